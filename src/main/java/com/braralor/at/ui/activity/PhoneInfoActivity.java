/*
 * Shows a student's name and phone numbers, fetched by the studentId passed in the intent, and
 * places a call when a number is tapped. initView reads studentId and attaches an adapter,
 * initData sends task 1 with that id, and afterBLExecuted fills in the name and the list. A tap
 * stores the number in the phone field and asks PermissionGen for CALL_PHONE under request code
 * 100. The framework's result is routed back to doSomething or doSomethingfile, so the field must
 * still hold the tapped number when the grant arrives.
 */
package com.braralor.at.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.PhoneAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.PhoneModel;
import com.braralor.at.ui.adapter.PhoneAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 联系电话
 */

public class PhoneInfoActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.circleImageView)
    CircleImageView circleImageView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private String studentId;
    private List<PhoneModel.DataBean.StudentPhonesBean> phoneList = new ArrayList<>();
    private PhoneAdapter phoneAdapter;
    private View views;
    /**
     * Number from the last tapped row, kept between the permission request and the success
     * callback that dials it.
     */
    private String phone;
    private static final int PERMISSON_REQUESTCODE = 0;
    private boolean isNeedCheck = false;


    @Override
    protected void initView() {
        views = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        studentId = getIntent().getStringExtra("studentId");
        phoneAdapter = new PhoneAdapter(R.layout.layout_phone_item, phoneList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(phoneAdapter);
    }

    @Override
    protected void initData() {
        PhoneAsyncTask phoneAsyncTask = new PhoneAsyncTask(this);
        // Depends on studentId having been read in initView; task id 1 is the one afterBLExecuted
        // handles.
        phoneAsyncTask.doInBackground(this, 1, PhoneModel.class, studentId);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code, 100 here.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }


    private void permission() {
        PermissionGen.with(this)
                .addRequestCode(100)
                .permissions(
                        Manifest.permission.CALL_PHONE

                ).request();
    }

    @PermissionFail(requestCode = 100)
    public void doSomethingfile() {
        ToastUtil.show("未同意拨打电话的权限");
    }

    /**
     * Runs only after CALL_PHONE is granted for request 100. For example, phone 12345 becomes the
     * URI tel:12345, and ACTION_CALL dials it directly rather than opening the dialer.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                phone = phoneAdapter.getItem(position).getPhone();
                // Rows whose number CheckUtils reports as empty are ignored, so no permission
                // prompt appears for them.
                if (!CheckUtils.isEmpty(phone)) {
                    permission();
                }
            }
        });
    }

    @Override
    public void afterBLExecuted(int taskId, Object dataObj) {
        if (isFinishing()) {
            return;
        }
        if (taskId == 1) {
            PhoneModel myClassModel = (PhoneModel) dataObj;
            if (myClassModel != null) {
                if (myClassModel.getCode() == 0) {
                    tvName.setText(myClassModel.getData().getStudentName());
                    phoneList = myClassModel.getData().getStudentPhones();
                    // An empty result sets only the empty view; setNewData is skipped, so the
                    // adapter keeps whatever list it currently holds.
                    if (CheckUtils.isEmpty(phoneList)) {
                        phoneAdapter.setEmptyView(views);
                    } else {
                        phoneAdapter.setNewData(phoneList);
                    }

                } else {
                    // A non-zero code only shows a toast; the name and the list keep their current
                    // content.
                    ToastUtil.show("网络异常  请稍后再试");
                }
            }
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_info;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }
}
