/*
 * Lets a teacher pick one of their classes and invite parents by sharing a fixed plain-text
 * message. initView loads the classes whose UserId matches the saved teacherId from the local
 * database. It shows the first one and feeds the whole list to a drop-down popup, and choosing an
 * item replaces the shown class. The invite button sends the title, description and link through
 * the system share chooser. A storage permission result with request code 0 that is not fully
 * granted shows a missing-permission dialog.
 */
package com.braralor.at.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.PermissionsUtil;
import com.braralor.at.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class InvitePatriarchActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.rl_select_class)
    RelativeLayout rlSelectClass;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.btn_goto_invite)
    Button btnGotoInvite;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * initView replaces this empty list with the query result, and the popup and the click
     * listener both read from that same list.
     */
    private List<ClassesInfo> infoList = new ArrayList<>();
    private SpinerPopWindow<ClassesInfo> mSpinerPopWindow;
    private static final int PERMISSON_REQUESTCODE = 0;
    private boolean isNeedCheck = false;
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int getContentView() {
        return R.layout.activity_invite_patriarch;
    }

    @Override
    protected void initView() {
        //获取班级信息
        infoList = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.UserId.eq(App.getInstance().getConfig("teacherId")))
                .build().list();
        for (int i = 0; i < infoList.size(); i++) {
        }
        // The popup receives the list as it stands here, so classes saved later do not appear
        // until the screen is opened again.
        mSpinerPopWindow = new SpinerPopWindow<>(this, infoList, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        // With no classes the text keeps its layout default. Otherwise the first class shows as
        // grade name followed by class name.
        if (infoList.size() > 0) {
            tvClass.setText(infoList.get(0).getGradeName() + infoList.get(0).getClassName());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * 检测权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the code this screen defines, is handled here. isNeedCheck is set
        // only after a denial.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissionsUtil.verifyPermissions(grantResults)) {
                PermissionsUtil.showMissingPermissionDialog("EXTERNAL_STORAGE");
                isNeedCheck = true;
            }
        }
    }

    //获取数据库里的数据
    private ClassesInfoDao getClassesInfoDao() {
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    @OnClick({R.id.iv_back, R.id.iv_down, R.id.rl_select_class, R.id.btn_goto_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                App.getInstance().finishActivity();
                break;
            case R.id.iv_down:
            case R.id.rl_select_class:
                // The width is read at click time, when the row has been laid out, so the popup
                // matches the row's width exactly.
                mSpinerPopWindow.setWidth(rlSelectClass.getWidth());
                mSpinerPopWindow.showAsDropDown(rlSelectClass);
                break;
            case R.id.btn_goto_invite:
                // ACTION_SEND with text/plain lets any app that accepts plain text take the
                // invitation.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                // The shared text is three lines: the title, then the description, then the link.
                intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + link);
                // The chooser makes the app picker appear each time, even if the user has set a
                // default share app.
                startActivity(Intent.createChooser(intent, "邀请家长"));
                break;
            default:
                break;
        }
    }

    /**
     * Closing the popup runs this listener, which does nothing.
     */
    private PopupWindow.OnDismissListener dismissListener = () -> {

    };

    private String title = "想了解孩子学习情况？不用开家长会！老师邀您APP上见！";
    private String description = "查成绩？看报告？找问题？下载星河学堂APP，实时掌握孩子在校动态，快速共建信息化家校互通。你想了解的，都在这里！";
    private String link = "https://sj.qq.com/myapp/detail.htm?apkName=com.braralor&info=F9E7ADD7E4CFD6FD317A326864989E60";

    /**
     * pos indexes infoList, the same list the popup was built from, so the item tapped and the
     * item shown always match.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            mSpinerPopWindow.dismiss();
            // The selected class shows its toString(), while initView builds the first label from
            // grade name plus class name.
            tvClass.setText(infoList.get(pos).toString());
        }
    };

}
