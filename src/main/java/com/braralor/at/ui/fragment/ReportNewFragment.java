/*
 * Shows a ranked student list for one exam, subject and class in two switchable RecyclerViews,
 * with a name filter. newInstance packs the ids into arguments, onCreate reads them back, and
 * onViewCreated builds both adapters, wires listeners and calls lazyLoad, which starts netWork
 * once the view is ready and visible. The ReportNewTask result returns through afterBLExecuted
 * with request code 1; fillData then sorts the ranks by class rank for the first list and, when
 * elective analysis is on, by province weighting rank for the second. searchPoi filters both
 * sorted lists by name, and the radio group picks which list is shown.
 */
package com.braralor.at.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.Listene.MyTextWatcher;
import com.braralor.at.R;
import com.braralor.at.asynctask.ReportNewTask;
import com.braralor.at.model.ReportNewChildBean;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.ui.activity.RemarkOnActivity;
import com.braralor.at.ui.activity.ReportCardNewActivity;
import com.braralor.at.ui.activity.newPapers.AnsweSheetActivity;
import com.braralor.at.ui.adapter.ReportNewChildAdapter;
import com.braralor.at.ui.adapter.ReportWeightChildAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportNewFragment extends BaseFragment {

    private String projectId, subjectId, classId, authSubjectIds, schoolId, projectTime;
    private boolean paperMarkStatus; //是否允许阅卷

    private String[] mTitles = {"原始成绩", "赋分成绩"};
    private ReportNewChildBean.DataBean reportNewItem;
    private ReportNewChildAdapter mReportNewChildAdapter1;
    private ReportWeightChildAdapter mReportNewChildAdapter2;
    /**
     * Holds a copy of the student ranks, so the weighting-rank sort for the second list cannot
     * reorder the class-rank list held in mLastlist.
     */
    private List<ReportNewChildBean.DataBean.StudentRanksBean> mLastlist1 = new ArrayList<>();
    private List<ReportNewChildBean.DataBean.StudentRanksBean> mLastlist, mLastlist2;
    /**
     * Reused result buffers for searchPoi; both are cleared at the start of every search.
     */
    private List<ReportNewChildBean.DataBean.StudentRanksBean> mSearchList = new ArrayList<>(), mSearchList2 = new ArrayList<>();
    private ReportNewTask mReportNewTask;
    /**
     * Set only after a response with code 0, so lazyLoad does not request again; pull-to-refresh
     * calls netWork directly and ignores it.
     */
    private boolean isLoadSucceed;
    /**
     * Becomes true in onViewCreated before lazyLoad runs, so no request starts while the bound
     * views are still missing.
     */
    private boolean isPrepared;


    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.radio_button1)
    RadioButton radioButton1;
    @Bind(R.id.radio_button2)
    RadioButton radioButton2;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @Bind(R.id.recycler_view_two)
    RecyclerView recyclerViewTwo;
    @Bind(R.id.search_school)
    EditText searchSchool;
    @Bind(R.id.tv_project_time)
    TextView tvProjectTime;

    @OnClick(R.id.search_icon)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_icon) {
            String studentName2 = searchSchool.getText().toString().trim();
            // An empty query is ignored on a click, while the keyboard search action shows a toast
            // for it instead.
            if (!TextUtils.isEmpty(studentName2)) searchPoi(studentName2);
        }
    }

    public static ReportNewFragment newInstance(String authSubjectIds, String projectId, String subjectId, String classId, String projectTime, String schoolId, boolean paperMarkStatus) {
        Bundle args = new Bundle();
        args.putString("authSubjectIds", authSubjectIds);
        args.putString("projectId", projectId);
        args.putString("subjectId", subjectId);
        args.putString("classId", classId);
        args.putString("projectTime", projectTime);
        args.putString("schoolId", schoolId);
        args.putBoolean("paperMarkStatus", paperMarkStatus);
        ReportNewFragment fragment = new ReportNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because getArguments() is used here
        // without a null check.
        authSubjectIds = getArguments().getString("authSubjectIds");
        projectId = getArguments().getString("projectId");
        subjectId = getArguments().getString("subjectId");
        classId = getArguments().getString("classId");
        schoolId = getArguments().getString("schoolId");
        projectTime = getArguments().getString("projectTime");
        paperMarkStatus = getArguments().getBoolean("paperMarkStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_new_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoad below, which checks it before calling netWork.
        isPrepared = true;
        init();
        initListener();
        lazyLoad();
    }

    @Override
    public void init() {
        super.init();
        tvProjectTime.setText("考试时间：" + projectTime);
        mReportNewTask = new ReportNewTask(this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        // Both adapters start with no rows and a loading view as their empty view, which stays
        // until afterBLExecuted or searchPoi installs a no-data view.
        mReportNewChildAdapter1 = new ReportNewChildAdapter(new ArrayList<>(), false);
        mReportNewChildAdapter1.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.loading_view, null));
        // Adds 12dp below every row of the list.
        recyclerView1.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dip2px(12);
            }
        });
        recyclerView1.setAdapter(mReportNewChildAdapter1);
        recyclerViewTwo.setLayoutManager(new LinearLayoutManager(activity));
        mReportNewChildAdapter2 = new ReportWeightChildAdapter(new ArrayList<>(), true);
        mReportNewChildAdapter2.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.loading_view, null));
        recyclerViewTwo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dip2px(12);
            }
        });
        recyclerViewTwo.setAdapter(mReportNewChildAdapter2);
    }

    private void netWork() {
        // Request code 1 is the value afterBLExecuted checks to treat the result as a
        // ReportNewChildBean.
        mReportNewTask.doInBackground(
                activity,
                1,
                ReportNewChildBean.class,
                projectId,
                subjectId,
                classId,
                authSubjectIds
        );
    }

    @Override
    public void initListener() {
        super.initListener();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When the host activity has no answer bean yet, it is asked to fetch it, because
                // fillData reads that bean to set the paper-mark state.
                if (getActivity() instanceof ReportCardNewActivity) {
                    ReportCardNewActivity activity = (ReportCardNewActivity) getActivity();
                    if (CheckUtils.isNull(activity.getAnswerBean()))
                        activity.getAnswerEnabled();
                }
                netWork();
            }
        });

        searchSchool.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String studentName2 = searchSchool.getText().toString().trim();
                    if (!TextUtils.isEmpty(studentName2))
                        searchPoi(studentName2);
                    else ToastUtil.show("请输入学生名字");
                    // The search action is consumed whether or not the text is empty; other editor
                    // actions fall through to the default handling.
                    return true;
                }
                return false;
            }
        });
        searchSchool.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Runs on every edit, including clearing the box: an empty string is contained in
                // every name, so the full sorted lists come back.
                searchPoi(searchSchool.getText().toString().trim());
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button1:
                        showView(false);
                        break;
                    case R.id.radio_button2:
                        showView(true);
                        break;
                }
            }
        });
        // Only the first list gets child-click handling; rows of the second list have no child
        // click actions.
        mReportNewChildAdapter1.setOnItemChildClickListener(mOnItemChildClickListener);
    }

    /**
     * Declared as a field initializer, so it exists before initListener attaches it; the ids it
     * puts in the intents are read when a row is clicked.
     */
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = (adapter, view, position) -> {
        final ReportNewChildBean.DataBean.StudentRanksBean item = (ReportNewChildBean.DataBean.StudentRanksBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_answer:
                IntentUtil.startActivity(AnsweSheetActivity.class,
                        new Intent()
                                .putExtra("isFastEnter", false)
                                .putExtra("subjectid", subjectId)
                                .putExtra("projectId", projectId)
                                .putExtra("studentId", item.getStudentId())
                );
                break;
            case R.id.tv_remark_on:
            case R.id.tv_remark_on1:
                IntentUtil.startActivity(RemarkOnActivity.class, new Intent()
                        .putExtra("schoolId", schoolId)
                        .putExtra("classId", classId)
                        .putExtra("studentId", item.getStudentId())
                        .putExtra("studentName", item.getStudentName())
                        .putExtra("projectId", projectId)
                        .putExtra("subjectId", subjectId));
                break;
        }
    };

    /**
     * Matching uses String.contains, so it is a case-sensitive substring test; for example "Li"
     * matches "Li Ming" but not "li".
     */
    public final void searchPoi(String studentName2) {
        mSearchList.clear();
        mSearchList2.clear();
        // mLastlist is filled only in fillData after reportNewItem passed its null check, so
        // reportNewItem is set whenever this block runs; before the first load the first list
        // simply gets an empty result.
        if (!CheckUtils.isEmpty(mLastlist)) {
            for (ReportNewChildBean.DataBean.StudentRanksBean studentRanksBean : mLastlist) {
                if (studentRanksBean.getStudentName().contains(studentName2)) {
                    mSearchList.add(studentRanksBean);
                }
            }
            // The second list is searched only under elective analysis; otherwise mSearchList2
            // stays empty and the second list shows no data.
            if (reportNewItem.isIsElectiveAnalyze())
                for (ReportNewChildBean.DataBean.StudentRanksBean studentRanksBean : mLastlist2) {
                    if (studentRanksBean.getStudentName().contains(studentName2)) {
                        mSearchList2.add(studentRanksBean);
                    }
                }
            mReportNewChildAdapter2.setNewData(mSearchList2);
        }
        mReportNewChildAdapter1.setNewData(mSearchList);
        if (CheckUtils.isEmpty(mSearchList2))
            inflateView(mSearchList2, mReportNewChildAdapter2, R.string.no_data);
        if (CheckUtils.isEmpty(mSearchList))
            inflateView(mSearchList, mReportNewChildAdapter1, R.string.no_data);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // All three conditions are needed: views bound, fragment visible according to the base
        // class flag, and no earlier successful load.
        if (isPrepared && isVisible && !isLoadSucceed) netWork();
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        super.afterBLExecuted(requestCode, result);
        // The result can arrive after the fragment was removed; getString in inflateView needs an
        // attached fragment, so the result is dropped then.
        if (!isAdded() || isDetached()) return;
        // The field is null after ButterKnife.unbind in onDestroyView, so the spinner is stopped
        // only while views are bound.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1) {
            ReportNewChildBean mBean = (ReportNewChildBean) result;
            if (mBean != null) {
                // A nonzero code counts as a failure: the server message is toasted when present
                // and both lists show the no-data text.
                if (mBean.getCode() != 0) {
                    if (!CheckUtils.isEmpty(mBean.getMessage()))
                        ToastUtil.show(mBean.getMessage());
                    inflateView(null, mReportNewChildAdapter1, R.string.no_data);
                    inflateView(null, mReportNewChildAdapter2, R.string.no_data);
                    return;
                }
                isLoadSucceed = true;
                reportNewItem = mBean.getData();
                fillData();
            } else {
                // A null result uses the check_neet text instead of no_data in both lists.
                inflateView(null, mReportNewChildAdapter1, R.string.check_neet);
                inflateView(null, mReportNewChildAdapter2, R.string.check_neet);
            }
        }
    }

    private void fillData() {
        if (CheckUtils.isNull(reportNewItem)) return;
        // Reapplies the current radio choice so the right list is visible once data arrives.
        if (radioButton1.isChecked()) showView(false);
        else if (radioButton2.isChecked()) showView(true);
        // All list filling below depends on the host being ReportCardNewActivity; under any other
        // host the lists keep their loading views.
        if (getActivity() instanceof ReportCardNewActivity) {
            ReportCardNewActivity reportCardNewActivity = (ReportCardNewActivity) getActivity();
            StudentScoreModel.DataBean answerBean = reportCardNewActivity.getAnswerBean();
            if (!CheckUtils.isNull(answerBean))
                mReportNewChildAdapter1.setPaperMarkStatu(!subjectId.equals("000") && answerBean.isPaperMarkStatus());
            // Sorts the bean's own list in place, so mLastlist and reportNewItem.getStudentRanks()
            // are the same list afterwards.
            mLastlist = getLastDescList(reportNewItem.getStudentRanks(), false);
            // The no-data view is installed before setNewData so an empty result shows it at once.
            if (CheckUtils.isEmpty(mLastlist))
                inflateView(mLastlist, mReportNewChildAdapter1, R.string.no_data);
            mReportNewChildAdapter1.setReportNewChildBean(reportNewItem);
            mReportNewChildAdapter1.setNewData(mLastlist);
            if (reportNewItem.isIsElectiveAnalyze()) {
                mLastlist1.clear();
                mLastlist1.addAll(reportNewItem.getStudentRanks());
                // With students A (class rank 2, weighting rank 1) and B (class rank 1, weighting
                // rank 2), mLastlist becomes [B, A] and mLastlist2 becomes [A, B].
                mLastlist2 = getLastDescList(mLastlist1, true);
                if (CheckUtils.isEmpty(mLastlist2))
                    inflateView(mLastlist2, mReportNewChildAdapter2, R.string.no_data);
                mReportNewChildAdapter2.setShowUnionRank(reportNewItem.isShowUnionRank());
                mReportNewChildAdapter2.setNewData(mLastlist2);
            } else inflateView(null, mReportNewChildAdapter2, R.string.no_data);
            // Reapplies any text still in the search box, so a refresh keeps the current filter.
            String studentName2 = searchSchool.getText().toString().trim();
            if (!TextUtils.isEmpty(studentName2))
                searchPoi(studentName2);
        }
    }

    /**
     * Acts only when CheckUtils.isEmpty reports the list empty; callers pass null when there is no
     * list at all. A new empty view is inflated each call, with its text taken from the string
     * resource id.
     */
    private void inflateView(List<ReportNewChildBean.DataBean.StudentRanksBean> list, BaseQuickAdapter adapter, int id) {
        if (CheckUtils.isEmpty(list)) {
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, null);
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tvs_empty_view);
            emptyTextView.setText(getString(id));
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Exactly one list is visible: true shows recyclerViewTwo, false shows recyclerView1.
     */
    private void showView(boolean isCheck) {
        recyclerView1.setVisibility(isCheck ? View.GONE : View.VISIBLE);
        recyclerViewTwo.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    public List<ReportNewChildBean.DataBean.StudentRanksBean> getLastDescList(List<ReportNewChildBean.DataBean.StudentRanksBean> list, boolean type) {
        // Integer.compare gives ascending order, so rank 1 comes first: ranks [3, 1, 2] become [1,
        // 2, 3]. The list passed in is sorted in place and returned itself, not copied; type true
        // sorts by province weighting rank and false by class rank.
        Collections.sort(list, (StudentRanksBean1, StudentRanksBean2) -> {
            if (type)
                return Integer.compare(StudentRanksBean1.getProvinceRank().getWeightingRank(), StudentRanksBean2.getProvinceRank().getWeightingRank());
            return Integer.compare(StudentRanksBean1.getClazzRank().getRank(), StudentRanksBean2.getClazzRank().getRank());
        });
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; afterBLExecuted's null check on swipeRefreshLayout relies
        // on this when a result arrives after the view is gone.
        ButterKnife.unbind(this);
    }

}
