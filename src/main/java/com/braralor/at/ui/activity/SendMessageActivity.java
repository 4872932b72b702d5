/*
 * Lets the user write a titled message, pick target classes and publish it through
 * PublishMessageAsyncTask. initView fills selectList with the locally stored classes for the
 * configured teacherId and inserts a select-all row at index 0. The click listener toggles flags
 * in that same list, and the adapter shares the list. The send handler checks the title, the
 * content and at least one selected class, joins the selected class ids with commas and starts the
 * task with request code 1. The result of that task is handled in afterBLExecuted.
 */
package com.braralor.at.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.PublishMessageAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.model.SelectClass;
import com.braralor.at.ui.adapter.SelectClassAdapter;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.StringUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends BaseActivity {
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.rl_choose_class)
    RelativeLayout rlChooseClass;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.editTitle)
    EditText editTitle;
    private List<String> imgListss = new ArrayList<>();
    //定义数据源
    private List<SelectClass> selectList = new ArrayList<>();
    private SelectClassAdapter selectClassAdapter;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        // Only classes whose UserId equals the stored teacherId config value are loaded. If none
        // match, the list ends up holding only the select-all row.
        List<ClassesInfo> list = getClassesInfoDao().queryBuilder().where(ClassesInfoDao.Properties.UserId.eq(App.getInstance().getConfig("teacherId"))).build().list();
        for (int i = 0; i < list.size(); i++) {
            SelectClass sc = new SelectClass();
            // The label is the grade name, then the class name, then 班. For example, grade 高一 and
            // class 3 give 高一3班.
            sc.setClassName(list.get(i).getGradeName() + list.get(i).getClassName() + "班");
            sc.setClassId(list.get(i).getClassId());
            sc.setSelect(false);
            selectList.add(sc);
        }
        SelectClass sc = new SelectClass();
        sc.setClassName("全选");
        // 全选 is used as both the name and the id. The send handler skips this row by its id,
        // because its name changes to 反选 while it is selected.
        sc.setClassId("全选");
        sc.setSelect(false);
        // The row is inserted at 0 after the loop so that it sits above every class, and the click
        // listener treats position 0 as this row.
        selectList.add(0, sc);
        selectClassAdapter = new SelectClassAdapter(R.layout.layout_select_class_item, selectList);
        //设置加载动画
        selectClassAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(selectClassAdapter);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is read before it is toggled. At position 0 every row, including the
                // select-all row itself, is set to the opposite of this flag, and the row's label
                // switches between 全选 and 反选.
                boolean select = selectClassAdapter.getData().get(position).isSelect();
                if (position == 0) {
                    if (select) {
                        selectList.get(position).setClassName("全选");
                        for (int i = 0; i < selectList.size(); i++) {
                            selectList.get(i).setSelect(false);
                        }
                    } else {
                        selectList.get(position).setClassName("反选");
                        for (int i = 0; i < selectList.size(); i++) {
                            selectList.get(i).setSelect(true);
                        }
                    }
                } else {
                    // Other positions flip only their own flag. The select-all row's flag and
                    // label are left as they are.
                    if (select) {
                        selectList.get(position).setSelect(false);
                    } else {
                        selectList.get(position).setSelect(true);
                    }
                }
                // The whole list is refreshed because a select-all click can change every row.
                selectClassAdapter.notifyDataSetChanged();
            }
        });
    }

    private ClassesInfoDao getClassesInfoDao() {
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_send_message;
    }


    @Override
    public void afterBLExecuted(int what, Object result) {
        // Request code 1 is the publish request. Code 0 shows a success toast and finishes the
        // activity, and any other code asks the user to retry. A null result does nothing.
        if (what == 1) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel != null) {
                if (baseModel.getCode() == 0) {
                    ToastUtil.show("发送成功");
                    App.getInstance().finishActivity();
                } else {
                    ToastUtil.show(getString(R.string.please_try_again_later));
                }
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                App.getInstance().finishActivity();
                break;
            case R.id.tv_send:
                String title = editTitle.getText().toString();
                String content = editText.getText().toString();
                if (StringUtil.isEmpty(title)) {
                    ToastUtil.show("标题不能为空");
                    return;
                }
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("内容不能为空");
                    return;
                }
                // Each selected class adds a leading comma and its id. For example, ids 11 and 12
                // give ",11,12", and the substring(1) below drops the first comma to give "11,12".
                String classId = "";
                for (int i = 0; i < selectList.size(); i++) {
                    boolean select = selectList.get(i).isSelect();
                    // 跳过"全选"项（其名称在选中后会变为"反选"）
                    if (StringUtil.isNotEmpty(selectList.get(i).getClassName()) && !("全选".equals(selectList.get(i).getClassId()))) {
                        if (select) {
                            classId += "," + selectList.get(i).getClassId();
                        }
                    }
                }

                // The string is empty when no real class is selected. The select-all row never
                // adds an id, even when it is selected.
                if (StringUtil.isEmpty(classId)) {
                    ToastUtil.show("请选择班级");
                    return;
                }
                int length = classId.length();
                String substring = classId.substring(1, length);
                PublishMessageAsyncTask publishMessageAsyncTask = new PublishMessageAsyncTask(this);
                // Request code 1 matches the branch in afterBLExecuted that handles the publish
                // result.
                publishMessageAsyncTask.doInBackground(this, 1, BaseModel.class, substring, title, content, content);
                break;
        }
    }
}
