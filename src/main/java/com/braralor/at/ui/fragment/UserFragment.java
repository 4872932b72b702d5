/*
 * Shows the signed-in teacher's profile and settings menu and handles each menu tap. When the view
 * is created, it binds the layout's views and fills in the name, school, phone, switch state and a
 * role label from App.getInstance().getConfig values, plus the current cache size. Taps arrive at
 * onViewClicked, which opens another activity, logs an analytics event, dials a support number or
 * logs out. Cache clearing runs on a worker thread that posts message 0 to handler, so the toast
 * and the new size are applied on the handler's thread.
 */
package com.braralor.at.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.AboutUsActivity;
import com.braralor.at.ui.activity.ContactsActivity;
import com.braralor.at.ui.activity.InvitePatriarchActivity;
import com.braralor.at.ui.activity.LogOutFirstActivity;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MyClassActivity;
import com.braralor.at.ui.activity.PublishMessageActivity;
import com.braralor.at.ui.activity.ScoreComplainActivity;
import com.braralor.at.ui.activity.SelectTopicActivity;
import com.braralor.at.ui.activity.UpdatePasswordActivity;
import com.braralor.at.ui.activity.newPapers.FeedbackActivity;
import com.braralor.at.util.CacheDataManager;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;

public class UserFragment extends BaseFragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null in
     * onDestroyView, so they hold views only between those two calls.
     */
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.iv_shensu)
    ImageView ivShensu;
    @Bind(R.id.iv_gywm)
    ImageView ivGywm;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.iv_banji)
    ImageView ivBanji;
    @Bind(R.id.iv_tongxunlu)
    ImageView ivTongxunlu;
    @Bind(R.id.iv_txl)
    ImageView ivTxl;
    @Bind(R.id.iv_yaoqing)
    ImageView ivYaoqing;
    @Bind(R.id.iv_mima)
    ImageView ivMima;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_lable)
    TextView tvLable;
    @Bind(R.id.ll_menu)
    LinearLayout llMenu;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.rl_about)
    RelativeLayout rlAbout;
    @Bind(R.id.rl_clean)
    RelativeLayout rlClean;
    @Bind(R.id.rl_my_class)
    RelativeLayout rlMyClass;
    @Bind(R.id.rl_tongzhi)
    RelativeLayout rlTongzhi;
    @Bind(R.id.rl_tongxunlu)
    RelativeLayout rlTongxunlu;
    @Bind(R.id.rl_yaoqing)
    RelativeLayout rlYaoqing;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.rl_txl)
    RelativeLayout rl_txl;
    @Bind(R.id.switch_compat)
    SwitchCompat switchCompat;
    @Bind(R.id.txt_cache_size)
    TextView txtCacheSize;
    @Bind(R.id.rl_score)
    RelativeLayout rlScore;
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must come before initView, which writes to these fields. Without it they are
        // still null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // role and isSwitch are dereferenced directly below, so both config keys must hold a value
        // before this screen opens.
        String role = App.getInstance().getConfig("role");
        String teacherName = App.getInstance().getConfig("teacherName");
        String schoolName = App.getInstance().getConfig("schoolName");
        String loginPhone = App.getInstance().getConfig("loginPhone");
        String isSwitch = App.getInstance().getConfig("isSwitch");
        tvName.setText(teacherName);
        tvSchool.setText(schoolName);
        // Only the exact string "true" turns the switch on; "True", an empty string or any other
        // value leaves it off.
        if (isSwitch.equals("true")){
            switchCompat.setChecked(true);
        }else {
            switchCompat.setChecked(false);
        }
        tvPhone.setText(CheckUtils.isEmptyString(loginPhone));
        // If reading the cache size fails, the error is only logged and txtCacheSize keeps its
        // text from the layout.
        try {
            txtCacheSize.setText(CacheDataManager.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The role string is mapped to an index first. A role not listed keeps -1, matches no case
        // below, and tvLable keeps the layout's text.
        int lableIndex = -1;
        switch (role) {
            case "INFO_TEACHER":
                lableIndex = 0;
                break;
            case "CLASS_TEACHER":
                lableIndex = 1;
                break;
            case "SUBJECT_TEACHER":
                lableIndex = 2;
                break;
            case "EDU_BUREAU_ADMIN":
                lableIndex = 3;
                break;
            case "EDU_BUREAU_COMMON":
                lableIndex = 4;
                break;
        }
        switch (lableIndex) {
            case 0:
                tvLable.setText("信息老师");
                break;
            case 1:
                tvLable.setText("班主任");
                break;
            // Subject teachers get the configured subject prepended, for example subjectName 数学
            // shows 数学老师, and an empty subject falls back to the generic label. The return
            // statements end initView the same way a break would, since nothing follows this
            // switch.
            case 2:
                String subjectName = App.getInstance().getConfig("subjectName");
                if (StringUtil.isEmpty(subjectName)) {
                    tvLable.setText("科任老师");
                    return;
                } else {
                    tvLable.setText(subjectName + "老师");
                    return;
                }
            case 3:
                tvLable.setText("教育局管理员");
                break;
            case 4:
                tvLable.setText("教育局公用");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so nothing may touch these views once this has run.
        ButterKnife.unbind(this);
    }


    /**
     * Every listed id has a case below. rl_txl and rl_tongxunlu both lead to the contacts screen
     * with the same analytics event.
     */
    @OnClick({R.id.rl_update, R.id.rl_about, R.id.rl_my_class, R.id.rl_clean, R.id.tv_logout, R.id.rl_tongzhi, R.id.rl_score, R.id.tv_my_task, R.id.rl_feedback, R.id.rl_tousu, R.id.rl_txl, R.id.rl_yaoqing, R.id.btn_exlogin, R.id.rl_tongxunlu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback:
                IntentUtil.startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_update:
                IntentUtil.startActivity(UpdatePasswordActivity.class);
                break;
            case R.id.rl_about:
                IntentUtil.startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_clean:
                // Only the exact text "0MB" skips clearing. Any other text, including a size like
                // "0.5MB" or the layout's text after a failed read, starts a new worker thread,
                // and repeated taps can start several.
                if (txtCacheSize.getText().toString().equals("0MB")) {
                } else {
                    new Thread(new clearCache()).start();
                }
                break;
            case R.id.tv_logout:
                IntentUtil.startActivity(LogOutFirstActivity.class);
                break;
            case R.id.rl_my_class:
                IntentUtil.startActivity(MyClassActivity.class);
                break;
            case R.id.rl_tongzhi:
                // The event id is sent to MobclickAgent before navigating, so the event is counted
                // even if the next screen fails to open.
                MobclickAgent.onEvent(getActivity(), "fabutongzhi");
                IntentUtil.startActivity(PublishMessageActivity.class);
                break;
            case R.id.rl_tongxunlu:
                MobclickAgent.onEvent(getActivity(), "tongxunlu");
                IntentUtil.startActivity(ContactsActivity.class);
                break;
            case R.id.rl_score:
                IntentUtil.startActivity(ScoreComplainActivity.class);
                break;
            case R.id.tv_my_task:
                IntentUtil.startActivity(SelectTopicActivity.class);
                break;
            case R.id.rl_tousu:
                tellPhone();
                break;
            case R.id.rl_txl:
                MobclickAgent.onEvent(getActivity(), "tongxunlu");
                IntentUtil.startActivity(ContactsActivity.class);
                break;
            case R.id.rl_yaoqing:
                MobclickAgent.onEvent(getActivity(), "yaoqingjiazhang");
                IntentUtil.startActivity(InvitePatriarchActivity.class);
                break;
            case R.id.btn_exlogin:
                // Only the saved password is removed. Other config values such as role and
                // loginPhone stay for the next login.
                App.getInstance().removeConfig("loginPassword");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清空activity堆栈
                startActivity(intent);
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void tellPhone() {
        // ACTION_DIAL opens the dialer with the number from R.string.tell_phone filled in. The
        // user still has to press call, so no calling permission is needed.
        Intent phoneInent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + getResources().getString(R.string.tell_phone));
        phoneInent.setData(data);
        phoneInent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneInent);

    }

    /**
     * 清理缓存线程
     */
    class clearCache implements Runnable {
        /**
         * Clears the cache, then measures it again. Message 0 is sent only when the new size
         * starts with "0", so a partly cleared cache gives no toast and no label update, and any
         * exception ends the run without feedback.
         */
        public void run() {
            try {
                CacheDataManager.clearAllCache(activity);
                String cacheSize = CacheDataManager.getTotalCacheSize(activity);
                if (cacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * handler
     * 负责发送和接收消息
     */
    private Handler handler = new Handler() {
        // Runs on the thread whose looper the Handler took when the fragment was created, which
        // keeps the TextView update off the worker thread. Only what == 0 is handled.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtil.show("清理完成");
                try {
                    // The size is read again here rather than carried in the message.
                    txtCacheSize.setText(CacheDataManager.getTotalCacheSize(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
