/*
 * Runs the home screen: a bottom CommonTabLayout with three tabs switches among three fragments
 * kept together in one container, with one shown and the other two hidden. At setup it asks the
 * server for the latest app version, stores notch and screen measurements in App config, and
 * copies the logged-in teacher's classes from the stored login JSON into the local ClassesInfo
 * table. The version reply comes back through afterBLExecuted, which can open an update dialog.
 * That dialog's button downloads the APK with OkHttp into the external cache and then calls the
 * installer helper. initTab must run before initFragment, because initFragment selects a tab on
 * data that initTab sets.
 */
package com.braralor.at.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.QueryTeacherLatestAppVersionAsyncTask;
import com.braralor.at.callback.DownFileCallBack;
import com.braralor.at.callback.ErrorInfo;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.model.LatestAppVersion;
import com.braralor.at.model.LoginModel;
import com.braralor.at.model.TabEntity;
import com.braralor.at.ui.fragment.ExamTaskFragment;
import com.braralor.at.ui.fragment.HomeNewFrament;
import com.braralor.at.ui.fragment.UserFragment;
import com.braralor.at.util.AppUpdateUtils;
import com.braralor.at.util.AppUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ParseJsonUtil;
import com.braralor.at.util.PermissionsUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.util.UpdateManager;
import com.braralor.at.util.Utils;
import com.braralor.at.widget.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {
    /**
     * Tag set on the APK download request, so that onDestroy can cancel it through
     * OkHttpUtils.cancelTag.
     */
    private final String Tag = "WrongQuestionActivity";
    @Bind(R.id.framelayout)
    RelativeLayout framelayout;
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
    private HomeNewFrament indexFragment;
    private UserFragment userFragment;
    private ExamTaskFragment mMarkingFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    /**
     * Config keys for values that getNoHeight and initData write through App.setConfig.
     */
    public static final String NOTCH_HEIGHT="notchheight";
    public static final String SCREEN_WIDTH="screenWidth";
    public static final String SCREEN_HEIGHT="screenHeight";
    private LoginModel loginModel;
    private UpdateManager mUpdateManager;
    /**
     * Download URL, version name and release note. afterBLExecuted fills them from the version
     * reply, and the dialog and downloadVersion read them. filePath stays empty until that reply
     * arrives.
     */
    private String filePath = "";
    private String version;
    private String releaseNote;
    private int vPosition = 1;
    private LatestAppVersion latestAppVersion;

    /**
     * Saves the current tab index so that initFragment can show the same tab after the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabLayout != null) {
            outState.putInt("lastVisibleFragment", tabLayout.getCurrentTab());
        }

    }

    /**
     * On a fresh start it creates the three fragments and adds them under fixed tags. On a restore
     * the fragment manager has already re-added them, so they are found by those same tags instead
     * of being added twice. In both cases switchTo then shows the chosen fragment and
     * setCurrentTab syncs the highlight. Example: restored with lastVisibleFragment = 2 gives
     * tabPosition 2, so the user fragment is shown. If the key is missing, getInt returns 0 and
     * the home tab is shown.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        int tabPosition = 0;
        if (savedInstanceState != null) {
            indexFragment = (HomeNewFrament) getSupportFragmentManager().findFragmentByTag("IndexFragment");
            mMarkingFragment = (ExamTaskFragment) getSupportFragmentManager().findFragmentByTag("ExamTaskFragment");
            userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("UserFragment");

            tabPosition = savedInstanceState.getInt("lastVisibleFragment");
        } else {
            indexFragment = new HomeNewFrament();
            mMarkingFragment = new ExamTaskFragment();
            userFragment = new UserFragment();
            fragmentTransaction.add(R.id.framelayout, indexFragment, "IndexFragment");
            fragmentTransaction.add(R.id.framelayout, mMarkingFragment, "ExamTaskFragment");
            fragmentTransaction.add(R.id.framelayout, userFragment, "UserFragment");
        }
        // Fragment transactions run in commit order, so the hide and show from switchTo apply
        // after these adds.
        fragmentTransaction.commit();
        switchTo(tabPosition);
        tabLayout.setCurrentTab(tabPosition);
    }

    /**
     * Parallel arrays where index i gives the title, selected icon and unselected icon of tab i.
     * Indexes 0, 1 and 2 match the cases in switchTo.
     */
    private String[] mTitles = {"首页", "阅卷", "个人"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.ic_main_index_normal, R.drawable.ic_main_baogao_normal,
            R.drawable.ic_main_geren_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_main_index_select, R.drawable.ic_main_baogao_select,
            R.drawable.ic_main_geren_select};

    /**
     * Builds one TabEntity for each title, so calling this twice would append duplicate tabs to
     * mTabEntities.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Shows the fragment at position and hides the other two, then restyles the system bars for
     * that tab. commitAllowingStateLoss keeps a switch made after the state is saved from
     * throwing. Positions outside 0 to 2 commit nothing and leave the bars unchanged. All three
     * fragment fields must already be set by initFragment.
     */
    private void switchTo(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (position) {
            case 0:

                fragmentTransaction.hide(mMarkingFragment).hide(userFragment)
                        .show(indexFragment).commitAllowingStateLoss();
                break;
            case 1:
                fragmentTransaction.hide(indexFragment).hide(userFragment)
                        .show(mMarkingFragment).commitAllowingStateLoss();
                break;

            case 2:
                fragmentTransaction.hide(indexFragment).hide(mMarkingFragment)
                        .show(userFragment).commitAllowingStateLoss();
                break;
        }
        setSwitchstatusBarColor(position);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Starts the asynchronous notch query, then sets the tab data before initFragment uses it.
     * measure(0, 0) passes UNSPECIFIED specs, so the tab bar measures at its own preferred size.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getNoHeight();
        initTab();
        initFragment(savedInstanceState);
        tabLayout.measure(0,0);
    }


    /**
     * Stores the first-run flag, starts the version query and rebuilds the class table.
     */
    @Override
    protected void initData() {
        App.getInstance().setConfig("isFirstIn","isFirstIn");
        netWork();
        getLoginInfo();
        // The runnable runs after layout, when getBottom holds a real value instead of 0.
        // SCREEN_HEIGHT stores the pixel position of the tab bar's bottom edge in its parent, not
        // the display height.
        tabLayout.post(new Runnable() {
			@Override
			public void run() {
				int height = tabLayout.getBottom();//底部导航栏底边的位置
     	
				int width=DensityUtils.getScreenW();
				App.getInstance().setConfig(SCREEN_HEIGHT, height+"");
				App.getInstance().setConfig(SCREEN_WIDTH, width+"");
			}
		});

    }


    /**
     * Stores the notch height in App config when the library's callback arrives. With several
     * notch rects the loop keeps the last rect's bottom, not the largest. For example, bottoms of
     * 80 and then 60 store "60". Without a notch it stores an empty string, so readers of
     * NOTCH_HEIGHT must handle a non-numeric value.
     */
    private void getNoHeight() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
            	int height=0;
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        height=rect.bottom;
                    }
                    App.getInstance().setConfig(NOTCH_HEIGHT, height+"");
                } else {
                	App.getInstance().setConfig(NOTCH_HEIGHT, "");

                }
            }
        });
    }


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Tab 1 gets a white status bar and bars with dark status icons, and its content fits the
     * system windows. Tabs 0 and 2 reset ImmersionBar to its defaults with a primary-coloured
     * navigation bar.
     */
    public void setSwitchstatusBarColor(int position) {
        switch (position) {
            case 0:
                ImmersionBar.with(this)
                        .reset()
                        .navigationBarColor(R.color.colorPrimary)
                        .init();
                break;
            case 1:
                ImmersionBar.with(this)
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true, 0.2f)
                        .barColor(R.color.white)
                        .init();
                break;
            case 2:
                ImmersionBar.with(this)
                        .reset()
                        .navigationBarColor(R.color.colorPrimary)
                        .init();
                break;
        }
    }

    /**
     * Cancels any request still tagged with Tag, which is the APK download, when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(Tag);
    }

    /**
     * 获取最新版本
     */
    private void netWork() {
        // Role 1 is the value that afterBLExecuted checks to route the reply, parsed as
        // LatestAppVersion, to the version handling.
        QueryTeacherLatestAppVersionAsyncTask queryTeacherLatestAppVersionAsyncTask = new QueryTeacherLatestAppVersionAsyncTask(this);
        queryTeacherLatestAppVersionAsyncTask.doInBackground(this, 1, LatestAppVersion.class);
    }

    //班级名称保存到本地数据
    private void getLoginInfo() {
        loginModel = ParseJsonUtil.parseJsonToClass(App.getInstance().getConfig("loginInfo"), LoginModel.class);
        getClassesInfoDao().deleteAll();
        if (loginModel == null) {
            return;
        }
        for (int i = 0; i < loginModel.getData().getClasses().size(); i++) {
            ClassesInfo classesInfo = new ClassesInfo();
            classesInfo.setClassName(loginModel.getData().getClasses().get(i).getClassName());
            classesInfo.setGradeName(loginModel.getData().getClasses().get(i).getGradeName());
            classesInfo.setClassId(loginModel.getData().getClasses().get(i).getClassId());
            classesInfo.setUserId(loginModel.getData().getTeacherId());
            classesInfo.setGrade(loginModel.getData().getClasses().get(i).getGrade());
            getClassesInfoDao().insert(classesInfo);
        }
    }

    /**
     * Passes the current filePath and releaseNote to UpdateManager, so it is only useful after
     * afterBLExecuted has filled them.
     */
    private void checkUpdateInfo() {
        mUpdateManager = new UpdateManager(this);
        mUpdateManager.checkUpdateInfo(this, filePath, releaseNote);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * 对话框
     */
    public void showVersionUpdateDialog() {
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_version_update)
                .setGravity(17)
                .setScreenWidthP(0.78f)
                .setAnimStyle(-1)
                .setCancelableOutSide(false)
                .setCancelable(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        //Child View一般是用来获取一些控件然后设置内容、对应的点击事件
                        View tvDown = view.findViewById(R.id.tv_down);
                        NumberProgressBar numberProgressBar = view.findViewById(R.id.number_progressBar);
                        TextView tvVersion = view.findViewById(R.id.tv_version);
                        tvVersion.setText("v" + version + "更新内容");

                        TextView tvdescipition = view.findViewById(R.id.tv_description);
                        tvdescipition.setText(releaseNote);

                        tvDown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes this dialog's own views along, so the download can update
                                // the progress bar and dismiss the dialog.
                                downloadVersion(tvDown, numberProgressBar, dialog);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Swaps the button for the progress bar, then downloads filePath into the external cache
     * directory as ajiaAt.apk. progress is a fraction, so 0.375 shows 37 after the int cast. A
     * failure shows the error message and closes the dialog. Success closes the dialog and calls
     * AppUpdateUtils.installApk.
     */
    public void downloadVersion(View tvDown, NumberProgressBar numberProgressBar, IDialog dialog) {
        tvDown.setVisibility(View.GONE);
        numberProgressBar.setVisibility(View.VISIBLE);
        OkHttpUtils
                .get()
                .url(filePath)
                .tag(Tag)
                .build()
                .execute(new DownFileCallBack(Utils.getContext().getExternalCacheDir().getAbsolutePath(), "ajiaAt.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {

                        numberProgressBar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onFail(ErrorInfo errorInfo) {
                        super.onFail(errorInfo);
                        ToastUtil.show(errorInfo.getErrorMsg());
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        dialog.dismiss();
                        AppUpdateUtils.installApk(MainActivity.this);
                    }
                });
    }

    @Subscribe
    public void onEvent(Object event) {
    }

    /**
     * The activity is registered with EventBus only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private static final int PERMISSON_REQUESTCODE = 0;
    private boolean isNeedCheck = false;
    protected String[] needPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    /**
     * For request code 0, if PermissionsUtil.verifyPermissions rejects the grant results, it shows
     * the missing-permission dialog and sets isNeedCheck. Otherwise it opens the update dialog.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissionsUtil.verifyPermissions(grantResults)) {
                PermissionsUtil.showMissingPermissionDialog("EXTERNAL_STORAGE");
                isNeedCheck = true;
                return;
            }
            showVersionUpdateDialog();
        }
    }

    /**
     * Handles the return from the install flow. RESULT_OK for INSTALL_PERMISSION_REQUEST retries
     * installApk. Any other result for that code calls canRequestPackageInstalls on Android O and
     * later. For request code 2 it only logs that the user refused the install.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        //安装应用的回调

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case AppUpdateUtils.INSTALL_PERMISSION_REQUEST:

                    AppUpdateUtils.installApk(this);

                    break;

            }

        } else {

            switch (requestCode) {
                case AppUpdateUtils.INSTALL_PERMISSION_REQUEST:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        getPackageManager().canRequestPackageInstalls();

                    }


                    break;

                case 2:

                    LogUtil.e("从安装页面回到欢迎页面--拒绝安装");

                    break;

            }
        }
    }

    /**
     * Handles only role 1. A non-zero code shows a "try again later" toast. Otherwise it reads the
     * URL, version and note in that order. If a nested getter throws, the exception is swallowed,
     * so fields read before the failure keep their new values and no dialog opens. The dialog
     * opens when AppUtil.isShouldUpdate compares the installed version with the latest version and
     * returns true.
     */
    @Override
    public void afterBLExecuted(int role, Object json) {
        if (role == 1) {
            latestAppVersion = (LatestAppVersion) json;
            if (latestAppVersion != null) {
                if (latestAppVersion.getCode() != 0) {
                    ToastUtil.show(getString(R.string.please_try_again_later));
                    return;
                }
                try {
                    filePath = latestAppVersion.getData().getItem().getDownloadUrl();
                    version = latestAppVersion.getData().getItem().getLatestVersion();
                    releaseNote = latestAppVersion.getData().getItem().getReleaseNote();
                    if (AppUtil.isShouldUpdate(AppUtil.getApkVersion(), version)) {
                        showVersionUpdateDialog();
                    }
                    vPosition++;
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Looks up the DAO from the GreenDaoManager session on every call. getLoginInfo calls it once
     * per inserted row.
     */
    private ClassesInfoDao getClassesInfoDao() {
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();

    }

    /**
     * Needs two back presses within 2000 ms to exit. Example: a press at t=10000 shows the hint
     * and sets mExitTime. A press at 11500 is 1500 ms later, so finishAllActivity runs. A press at
     * 12500 instead would show the hint again. The menu key is consumed and does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().finishAllActivity();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
