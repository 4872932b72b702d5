/*
 * Shows a side-by-side comparison between the class passed in through the intent and a second
 * class that the user picks from a dropdown of classes in the same grade. initView reads the
 * intent extras and requests the first class's statistics with request code 1. It also loads the
 * grade's classes from the local greenDAO database into the popup. Picking a popup row requests
 * that class's statistics with code 2, and afterBLExecuted sends each reply to the first or second
 * column of views by its code. The task object, infoList and the project and subject ids are
 * shared by the first load and every later pick.
 */
package com.braralor.at.ui.activity;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hitomi.cslibrary.CrazyShadow;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ClassPKAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.ClassPKModel;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.SystemBarTintManager;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.util.UiUtils;
import com.braralor.at.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class ClassPkActivity extends BaseActivity {
    /**
     * Rows of the dropdown, replaced in initView by the classes whose grade name equals gradName.
     * itemClickListener indexes this list by popup position, so it must stay the same list the
     * popup was built with.
     */
    private List<ClassesInfo> infoList = new ArrayList<>();
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    /**
     * First column of values, for the class from the intent, filled by replies with code 1.
     */
    @Bind(R.id.pjf_1)
    TextView pjf1;
    @Bind(R.id.zgf_1)
    TextView zgf1;
    @Bind(R.id.njpm_1)
    TextView njpm1;
    @Bind(R.id.yxl_1)
    TextView yxl1;
    @Bind(R.id.lhl_1)
    TextView lhl1;
    @Bind(R.id.jgl_1)
    TextView jgl1;
    @Bind(R.id.kgtdf_1)
    TextView kgtdf1;
    @Bind(R.id.zgtdf_1)
    TextView zgtdf1;
    @Bind(R.id.tv_pk_class)
    TextView tvPkClass;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.rl_pull)
    RelativeLayout rlPull;
    /**
     * Second column of values, for the class chosen in the dropdown, filled by replies with code
     * 2.
     */
    @Bind(R.id.pjf_2)
    TextView pjf2;
    @Bind(R.id.zgf_2)
    TextView zgf2;
    @Bind(R.id.njpm_2)
    TextView njpm2;
    @Bind(R.id.yxl_2)
    TextView yxl2;
    @Bind(R.id.lhl_2)
    TextView lhl2;
    @Bind(R.id.jgl_2)
    TextView jgl2;
    @Bind(R.id.kgtdf_2)
    TextView kgtdf2;
    @Bind(R.id.zgtdf_2)
    TextView zgtdf2;
    @Bind(R.id.rl_pk)
    LinearLayout rlPk;

    private SpinerPopWindow<ClassesInfo> mSpinerPopWindow;
    /**
     * These are read once from the intent in initView. projectId and subjectId are reused for
     * every comparison request, so both columns describe the same project and subject.
     */
    private String classId, projectId, subjectId, gradName, className;
    private ClassPKAsyncTask classPKAsyncTask;

    @Override
    protected void initView() {
        //1.得到屏幕的density和分辨率
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //2.状态栏设置
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // A fully transparent tint lets the translucent status bar show the layout behind it.
        tintManager.setStatusBarTintColor(Color.parseColor("#00000000"));
        tintManager.setStatusBarDarkMode(true, this);

        context = this;
        App.getInstance().setOnActivityCreate(this);
        //设置屏幕方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Draws a shadow around the comparison panel rlPk. The 3dp radius and 5dp corner are
        // converted to pixels for the current screen density.
        new CrazyShadow.Builder()
                .setContext(this)
                .setDirection(4096)
                .setShadowRadius(UiUtils.dipToPx(this, 3))
                .setCorner(UiUtils.dipToPx(this, 5))
                .setBackground(Color.parseColor("#ffffff"))
                .setImpl("drawer")
                .action(rlPk);

        // Any extra missing from the intent is null, and string concatenation turns a null
        // className into the text "null" before the 班 suffix.
        classId = getIntent().getStringExtra("classId");
        projectId = getIntent().getStringExtra("projectId");
        subjectId = getIntent().getStringExtra("subjectId");
        gradName = getIntent().getStringExtra("gradName");
        className = getIntent().getStringExtra("className");
        tvClassName.setText(className+"班");


        classPKAsyncTask = new ClassPKAsyncTask(this);
        // Code 1 tells afterBLExecuted that this reply belongs in the first column.
        classPKAsyncTask.doInBackground(this, 1, ClassPKModel.class,classId ,projectId,subjectId);
        // Only classes whose grade name matches gradName are listed. If none match, the popup
        // opens with no rows.
        infoList = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.GradeName.eq(gradName)).build().list();
        mSpinerPopWindow = new SpinerPopWindow<>(this, infoList, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);

    }

    //设置透明状态栏
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, and the other window flags are kept.
        // The changed attributes take effect only when they are written back with setAttributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void afterBLExecuted(int what, Object response) {
        // Replies that arrive after the activity has begun finishing are dropped, so no views are
        // touched.
        if (isFinishing()) return;

        // what is the code given to doInBackground: 1 for the intent's class and 2 for the
        // dropdown choice. Any other code is ignored.
        switch (what) {
            case 1:
                ClassPKModel cm = (ClassPKModel) response;
                // A null reply changes nothing. A non-zero code keeps the values already shown and
                // only shows a toast.
                if (cm != null) {
                    if (cm.getCode() == 0) {
                        // Scores and averages get a 分 suffix and the rank is wrapped as 第N名, so a
                        // rank of 3 shows 第3名. The three rate values are shown as returned, with
                        // no suffix.
                        pjf1.setText(cm.getData().getSubjectAverage() + "分");
                        zgf1.setText(cm.getData().getMaxScore() + "分");
                        njpm1.setText("第" + cm.getData().getRank() + "名");
                        yxl1.setText(cm.getData().getExcellent() + "");
                        lhl1.setText(cm.getData().getGood() + "");
                        jgl1.setText(cm.getData().getPass() + "");
                        kgtdf1.setText(cm.getData().getObjectiveAverage() + "分");
                        zgtdf1.setText(cm.getData().getSubjectiveAverage() + "分");
                    } else {
                        ToastUtil.show("网络异常  请稍后再试");
                    }

                }
                break;
            // This is the same mapping as case 1, written into the second column's views.
            case 2:
                ClassPKModel cpm = (ClassPKModel) response;
                if (cpm != null) {
                    if (cpm.getCode() == 0) {
                        pjf2.setText(cpm.getData().getSubjectAverage() + "分");
                        zgf2.setText(cpm.getData().getMaxScore() + "分");
                        njpm2.setText("第" + cpm.getData().getRank() + "名");
                        yxl2.setText(cpm.getData().getExcellent() + "");
                        lhl2.setText(cpm.getData().getGood() + "");
                        jgl2.setText(cpm.getData().getPass() + "");
                        kgtdf2.setText(cpm.getData().getObjectiveAverage() + "分");
                        zgtdf2.setText(cpm.getData().getSubjectiveAverage() + "分");
                    } else {
                        ToastUtil.show("网络异常  请稍后再试");
                    }

                }
                break;
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private ClassesInfoDao getClassesInfoDao() {
        // Every call gets the DAO from the shared session that GreenDaoManager holds.
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_class_pk;
    }


    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {


        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The popup closes before the pick is shown. position indexes infoList directly, so
            // tapping the third row reads infoList.get(2).
            mSpinerPopWindow.dismiss();
            tvPkClass.setText(infoList.get(position).getClassName() + "班");
            // The same task object is reused with code 2 and the chosen class's id, together with
            // the project and subject from the intent.
            classPKAsyncTask.doInBackground(ClassPkActivity.this, 2, ClassPKModel.class, infoList.get(position).getClassId(),projectId,subjectId);
        }
    };


    @OnClick({R.id.iv_back, R.id.rl_pull})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.rl_pull:
                // The popup is sized to the pull row's width and opens below it. The width is read
                // at click time, once layout has given the row its size.
                mSpinerPopWindow.setWidth(rlPull.getWidth());
                mSpinerPopWindow.showAsDropDown(rlPull);
                break;
        }
    }


}
