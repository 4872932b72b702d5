/*
 * Shows a list of exam subjects passed in by the caller, marks the one matching the given
 * projectId as checked, and lets the user pick one or filter the list by name. initView reads the
 * intent extras, sets the check flags, fills the adapter and installs the item-click and keyboard
 * listeners. Picking an item returns its projectName and projectId as an OK result and closes the
 * screen. Searching, from the button or the keyboard, swaps the adapter's data between the full
 * list and a reused filtered list, and item clicks act on whichever list the adapter currently
 * holds.
 */
package com.braralor.at.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ReportInfo;
import com.braralor.at.ui.adapter.SwitchTestAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.KeysBoardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchTestActivity extends BaseActivity {


    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.search_btn)
    ImageView searchBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private View views;

    private SwitchTestAdapter mSwitchTestAdapter;
    /**
     * Full list from the intent, kept so that an empty search can restore it.
     */
    private ArrayList<ReportInfo.DataBean.ListExamSubjectBean> switchTestData;
    private String projectId;
    /**
     * Search results; the same list object is cleared and refilled on each non-empty search.
     */
    private ArrayList<ReportInfo.DataBean.ListExamSubjectBean> searchswitchTestData = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_switch_test;
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        switchTestData = getIntent().getParcelableArrayListExtra("SwitchTestData");
        // With no projectId, only the first item is checked and the other flags stay as they came
        // in; otherwise every flag is cleared and only items whose projectId equals the extra are
        // checked.
        if (CheckUtils.isEmpty(projectId) && !CheckUtils.isEmpty(switchTestData)) {
            switchTestData.get(0).setCheck(true);
        } else {

            if (switchTestData != null) {
                for (ReportInfo.DataBean.ListExamSubjectBean switchTestDatum : switchTestData) {
                    switchTestDatum.setCheck(false);
                    if (switchTestDatum.getProjectId().equals(projectId)) {
                        switchTestDatum.setCheck(true);
                    }
                }
            }

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwitchTestAdapter = new SwitchTestAdapter(switchTestData);
        recyclerView.setAdapter(mSwitchTestAdapter);
        views = LayoutInflater.from(this).inflate(R.layout.layout_report_nodata, null);
        // Shown by the adapter when its list is empty, including when a search matches nothing.
        mSwitchTestAdapter.setEmptyView(views);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int i) {
                ReportInfo.DataBean.ListExamSubjectBean test = mSwitchTestAdapter.getItem(i);
                if (test == null) return;
                List<ReportInfo.DataBean.ListExamSubjectBean> data = mSwitchTestAdapter.getData();
                // Clears every flag and checks only position i, so exactly one item is marked;
                // positions refer to the adapter's current list, which may be the filtered one.
                for (int j = 0; j < data.size(); j++) {
                    data.get(j).setCheck(false);
                    if (j == i) {
                        data.get(j).setCheck(true);
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("projectName", test.getProjectName());
                map.put("projectId", test.getProjectId());

                // The caller receives the chosen name and id as extras along with an OK result.
                Intent intent = new Intent().putExtra("projectName", test.getProjectName()).putExtra("projectId", test.getProjectId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Searches on a hardware Enter key event or on the keyboard's Done action; event
                // can be null for soft-keyboard actions, hence the null check. Returning false
                // lets the editor run its default handling as well.
                if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchBook();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        KeysBoardUtil.hideKeyboard(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_tv, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.search_btn:
                searchBook();
                break;
        }
    }
    /**
     * 按名称筛选考试，关键字为空时显示全部
     */
    private void searchBook() {
        String keyword = searchEdit.getText().toString();
        if (CheckUtils.isEmpty(keyword)) {
            mSwitchTestAdapter.setNewData(switchTestData);
        } else {
            searchswitchTestData.clear();
            for (ReportInfo.DataBean.ListExamSubjectBean datum : switchTestData) {
                ReportInfo.DataBean.ListExamSubjectBean bookCatalogueBean = datum;
                // Case-sensitive substring match on the name: the keyword "Math" keeps "Math
                // Final" but not "final math".
                if (bookCatalogueBean.getProjectName().contains(keyword)){
                    searchswitchTestData.add(bookCatalogueBean);
                }
            }
            // The adapter now holds the shared filtered list, so later item clicks index into it.
            mSwitchTestAdapter.setNewData(searchswitchTestData);
        }
    }
}
