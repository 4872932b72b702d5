/*
 * Login form for one of two login kinds chosen by position: 0 uses a phone number and
 * NetWork.LOGIN, and 1 uses an EEID and NetWork.EEID_LOGIN. newInstance stores position and an
 * optional prefilled account in the arguments; onCreate reads position, and onCreateView builds
 * the form and wires the button to login. login checks the trimmed fields and posts the request
 * through VolleyUtil with this fragment as callback and request code LOGIN. On code 0,
 * afterBLExecuted stores the account, the login kind and the returned teacher, school, role and
 * token values in App config, then opens MainActivity and finishes the host activity.
 */
package com.braralor.at.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.NetWork;
import com.braralor.at.model.LoginModel;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ParamsUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.util.VolleyUtil;
import com.google.gson.Gson;

/**
 * 登录页：position 0 手机登录，1 EEID登录
 */
public class KongFrament extends BaseFragment {
    /**
     * Request code that tags the login request, so afterBLExecuted can ignore results with any
     * other code.
     */
    private static final int LOGIN = 1;
    private int position;
    private EditText etAccount;
    private EditText etPassword;
    private String account;
    private String password;

    public static KongFrament newInstance(int position, String account) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("account", account);
        KongFrament fragment = new KongFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so it is set before onCreateView picks the hint; getArguments is null
        // unless the fragment was built through newInstance.
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kong, container, false);
        etAccount = (EditText) view.findViewById(R.id.et_account);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        Button btnLogin = (Button) view.findViewById(R.id.btn_login);
        etAccount.setHint(position == 0 ? "请输入手机号" : "请输入EEID");
        etAccount.setText(getArguments().getString("account"));
        btnLogin.setOnClickListener(v -> login());
        return view;
    }

    private void login() {
        // Kept in fields because afterBLExecuted saves account once the response arrives; because
        // both are trimmed, input of only spaces counts as empty.
        account = etAccount.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (CheckUtils.isEmpty(account)) {
            ToastUtil.show(position == 0 ? "手机号不能为空" : "EEID不能为空");
            return;
        }
        if (CheckUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return;
        }
        if (position == 0) {
            VolleyUtil.volleyParams(activity, LoginModel.class, Request.Method.POST, this, LOGIN,
                    NetWork.LOGIN, ParamsUtil.postLogin(account, password), "true");
        } else {
            VolleyUtil.volleyParams(activity, LoginModel.class, Request.Method.POST, this, LOGIN,
                    NetWork.EEID_LOGIN, ParamsUtil.postEeIdLogin(account, password), "true");
        }
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        // Results with another code, null results and a missing activity stop here with nothing
        // stored.
        if (requestCode != LOGIN || result == null || activity == null) {
            return;
        }
        LoginModel model = (LoginModel) result;
        // A nonzero code means the server refused; its message is shown and the user stays on the
        // form.
        if (model.getCode() != 0) {
            ToastUtil.show(model.getMessage());
            return;
        }
        LoginModel.DataBean data = model.getData();
        App.getInstance().setConfig("loginPhone", account);
        // Only that a password login was made is kept: its readers check that the key is set, and
        // the password itself is not stored.
        App.getInstance().setConfig("loginPassword", "true");
        // Records which form was used: "true" for EEID (position 1), "false" for phone.
        App.getInstance().setConfig("eeIdReLogin", position == 1 ? "true" : "false");
        App.getInstance().setConfig("teacherId", data.getTeacherId());
        App.getInstance().setConfig("teacherName", data.getTeacherName());
        App.getInstance().setConfig("schoolName", data.getSchoolName());
        App.getInstance().setConfig("schoolId", data.getSchoolId());
        App.getInstance().setConfig("subjectName", data.getSubjectName());
        App.getInstance().setConfig("role", data.getRole());
        App.getInstance().setConfig("token", data.getToken());
        App.getInstance().setConfig("loginInfo", new Gson().toJson(model));
        // MainActivity starts first, then the host activity finishes, so Back does not return to
        // the login screen.
        IntentUtil.startActivity(MainActivity.class);
        activity.finish();
    }
}
