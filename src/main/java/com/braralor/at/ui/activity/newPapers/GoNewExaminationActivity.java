package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.QueryQuestionForMarkingAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.dialog.HintDialogFragment;
import com.braralor.at.dialog.MenuDialogFragment;
import com.braralor.at.dialog.TaskFinishDialog;
import com.braralor.at.dialog.TopicInDialogFragment;
import com.braralor.at.eventbus.CustomScoreEvent;
import com.braralor.at.eventbus.PapeEvent;
import com.braralor.at.eventbus.ScreenStateEvent;
import com.braralor.at.greendao.CustomKeyNumberInfoDao;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.CustomKeyBean;
import com.braralor.at.model.CustomKeyNumberInfo;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.model.NumBean;
import com.braralor.at.model.ProjectBean;
import com.braralor.at.model.QueryAlarmScore;
import com.braralor.at.model.QueryProjectInfo;
import com.braralor.at.model.QueryScorePlateByQuestions;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.model.TaskAndFinishTotalInfo;
import com.braralor.at.model.TeacherRemarks;
import com.braralor.at.ui.adapter.MyOpenPagerAdapter;
import com.braralor.at.ui.adapter.QuestionNumberAdapter;
import com.braralor.at.ui.adapter.keyNewboardAdapter;
import com.braralor.at.ui.fragment.PapersFrament;
import com.braralor.at.util.ButtonUtils;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.SpanUtils;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.HackyViewPager;
import com.braralor.at.widget.marking.DragLinearLayouts;
import com.braralor.at.widget.marking.DragUpDownLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoNewExaminationActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    HackyViewPager viewPager;
    @Bind(R.id.right_recyclerView)
    RecyclerView rightRecyclerView;

    @Bind(R.id.tv_exit_review)
    TextView tvExitReview;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.image_setting)
    ImageView imageSetting;

    @Bind(R.id.tv_progress)
    TextView tvProgress;

    @Bind(R.id.menu_left_layout)
    LinearLayout menuLeftLayout;

    /**
     * The five append buttons each pair a layout with an indicator image. setNotchScreen gathers
     * them into menuLayoutArray and menuImageArray, so index i of those arrays and of straddArray
     * always describe the same button.
     */
    @Bind(R.id.append_image1)
    ImageView appendImage1;
    @Bind(R.id.append_layput1)
    RelativeLayout appendLayput1;
    @Bind(R.id.append_image2)
    ImageView appendImage2;
    @Bind(R.id.append_layput2)
    RelativeLayout appendLayput2;
    @Bind(R.id.append_image3)
    ImageView appendImage3;
    @Bind(R.id.append_layput3)
    RelativeLayout appendLayput3;
    @Bind(R.id.append_image4)
    ImageView appendImage4;
    @Bind(R.id.append_layput4)
    RelativeLayout appendLayput4;
    @Bind(R.id.append_image5)
    ImageView appendImage5;
    @Bind(R.id.append_layput5)
    RelativeLayout appendLayput5;
    @Bind(R.id.tv_load)
    TextView tvLoad;
    /**
     * Spacer that setNotchScreen sizes to the notch rectangle; it is made visible only when the
     * device reports a notch.
     */
    @Bind(R.id.notch_screen)
    View notchScreen;
    @Bind(R.id.image_close_menu)
    ImageView imageCloseMenu;
    @Bind(R.id.ml_left_layout)
    DragLinearLayouts mlLeftLayout;
    @Bind(R.id.menul_layout)
    DragUpDownLayout menulLayout;
    @Bind(R.id.tv_all_right)
    TextView tvAllRight;
    @Bind(R.id.tv_all_wrong)
    TextView tvAllWrong;
    @Bind(R.id.left_recyclerView)
    RecyclerView leftRecyclerView;
    @Bind(R.id.tv_score_1)
    TextView tvScore1;
    @Bind(R.id.tv_score_2)
    TextView tvScore2;
    @Bind(R.id.back)
    ImageView back;

    /**
     * Its visibility also serves as the current excellent state: the settings menu passes it to
     * MenuDialogFragment, and the "优秀卷" action sends request 11 when it is shown and request 10
     * when it is hidden.
     */
    @Bind(R.id.img_excellent)
    ImageView imgExcellent;
    /**
     * Overlay for the submitted total, shown by HitetotalPpoints and hidden again 800 ms later by
     * mRunnable.
     */
    @Bind(R.id.tv_total_ppoints)
    TextView tvTotalPpoints;

    /**
     * 当前准考证号学生的试卷集合
     **/
    List<QuestionForMarking.DataBean.ListBean> vUrlsBeanList;
    /**
     * Labels of the five append buttons, index-matched to menuLayoutArray and menuImageArray. A
     * mark equal to one of these labels marks a pending base score; updateAppendMoreKey parses its
     * first two characters, so "30+" gives 30.
     */
    private String[] straddArray;
    private MyOpenPagerAdapter mPagerAdapter;
    /**
     * Taken from the "isReview" extra. When true, the activity works on the single page passed in
     * the "url" extra, netWork sends nothing, progress stays hidden, and onDestroy posts the
     * outcome through CustomScoreEvent.
     */
    public boolean isReviewEnter;
    /**
     * Set once a request-2 submission succeeds in isReviewEnter mode, just before finish();
     * onDestroy reads it to choose which event to post.
     */
    private boolean isReviewEnterError;
    /**
     * Excellent flag of the shown page in isReviewEnter mode, updated by onPageSelected and by
     * results 10 and 11, and reported back in onDestroy.
     */
    private boolean isRnturnExcellent;
    public String projectId;
    public String subjectId;
    public String questionNo;
    private String subjectName;
    /**
     * Student id of the last submission, set by rateRequest or before a request-2 call.
     * completeScore and nextStepPage act only when it equals the first item's student id of the
     * current list, so a response for another student changes nothing. It starts as "" so equals
     * never meets null.
     */
    public String studentId = "";
    /**
     * Fallback text for showTopicInDialogFragment when limitContent is empty.
     */
    private String hide = "打分间隔过短，请稍后提交";
    /**
     * Page index saved before a requested orientation switch; initConfigurationChanged restores it
     * on the rebuilt pager.
     */
    private int mCurItem;
    /**
     * Index of the checked item when the custom keyboard screen opens; onActivityResult refreshes
     * the item at this index.
     */
    int checkPos = 0;
    /**
     * First item's student id of the passed-in page, reported back through CustomScoreEvent in
     * onDestroy.
     */
    private String returnStudentId;

    private String subjectCode;


    /**
     * First item of the page after a successful request 4; onDestroy returns its sub-score list
     * and teacher remarks.
     */
    private QuestionForMarking.DataBean.ListBean mReviewEnteritem;
    private boolean onlyFinal;
    /**
     * From result 6. While it is null or empty, setCurrenProgerss does nothing and onResume does
     * not poll; the value "non" means progress is shown without a total task count.
     */
    private String minTaskRange;
    /**
     * Limit message from result 12, preferred over hide in showTopicInDialogFragment.
     */
    private String limitContent;
    private String teacherId;
    private boolean hasExceptionRight;
    private String displayQuestionNo;

    /**
     * 总任务量
     */
    private int teacherMinTaskTotal;
    /**
     * 完成任务量
     */
    private int teacherFinishTotal;

    private int personFinalMarkingTotal;
    private int groupFinishTotal;
    //总分高亮提示
    public String totalMarkHite = "";
    public QuestionNumberAdapter mLeftQuestionNumberAdapter;
    private keyNewboardAdapter mRightKeyNewboardAdapter;

    /**
     * Queue of fetched papers not yet in the pager. addPage moves the head into the pager and asks
     * for more papers once the queue is empty.
     */
    private List<List<QuestionForMarking.DataBean.ListBean>> mAllCacheUrlPaperData = new ArrayList<>();

    /**
     * List the pager adapter was built on. initPagerAdapter appends the first paper to it, and
     * initConfigurationChanged builds a new adapter over it after a configuration change.
     */
    private List<List<QuestionForMarking.DataBean.ListBean>> mAllHistoryCachePaperData = new ArrayList<>();

    public QueryQuestionForMarkingAsyncTask queryQuestionForMarkingAsyncTask;
    /**
     * 标记间隔时间
     **/
    public int intervalTime = 0;
    private CountDownTimer countDownTimer;
    /**
     * Largest limitTime among the alarm-score entries, in seconds; 0 means no timer is created.
     */
    int timeMax = 0;
    private List<QueryAlarmScore.DataBean.QuestionInfoListBean> mAlarmScoreList;
    /**
     * Indicator images and layouts of the append buttons, rebuilt in setNotchScreen because the
     * views are rebound after each configuration change.
     */
    private View[] menuImageArray;
    private View[] menuLayoutArray;

    public int with;

    private ArrayList<QuestionForMarking.DataBean.ListBean.FastMarkBean> fastMarkData;
    public GroupModel.DataBean.FastMarkConfigBean mFastMarkConfigBean;
    public boolean isPaintMode;
    /**
     * Passed to MenuDialogFragment. Outside isReviewEnter mode, updatekeyboardData sets it true
     * when the checked item accepts other scores or has no plate keys, and false otherwise.
     */
    private boolean isExistOftenValue;
    private boolean isLandscape;
    private boolean isNotchScreen;
    /**
     * Scoring plates from result 7, one per item. fillallData only applies them when their count
     * equals the item count.
     */
    private List<QueryScorePlateByQuestions.DataBean.ScorePlatesBean> mScoringData;
    /**
     * Final value of each item after a successful request 4 in isReviewEnter mode, posted back in
     * onDestroy.
     */
    private ArrayList<String> mReturnList;
    /**
     * Index from the "position" extra, echoed back in onDestroy so the caller can locate the
     * entry.
     */
    private int position;

    private Handler mHandler = new Handler();
    /**
     * Makes the task-finished dialog appear at most once per activity instance.
     */
    private boolean isShowFinisDialog = false;
    private Gson gson;
    private boolean isUpdate = true;
    private long startTime;
    private long keyDownDelay;
    private CustomKeyNumberInfo numberInfo;
    /**
     * Keypad value last chosen while the first item is in step mode; updatekeyboardData re-checks
     * the matching step key so the choice survives a keypad rebuild.
     */
    private String stepMark = "";
    /**
     * Shared list that fill9keyboard clears and refills on every call, holding the full score
     * followed by a descending run down to 0.
     */
    private ArrayList<KeyboardBean> m09KeyNumberData = new ArrayList<>();
    /**
     * Placeholder items flagged with setFrist(true), one per scoring plate and carrying its
     * question number. They go to the custom keyboard screen, come back from it in
     * onActivityResult, and updatekeyboardData looks items up in them with indexOf.
     */
    private ArrayList<QuestionForMarking.DataBean.ListBean> mFirstData = new ArrayList<>();
    private Long numberId;

    /**
     * Notch size in pixels from setNotchScreen, passed to every MyOpenPagerAdapter.
     */
    private int notchheight;

    //定时刷新任务进度
    Runnable mTaskRunnable = () -> minTaskAndFinish();

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_go_new_examination;
    }

    @Override
    protected void initData() {
        measureWidthHeight();
    }

    /**
     * Posting delays the measurement until the pager has been laid out, so getWidth and getHeight
     * are real. The stored "notchheight" config is subtracted from the width in landscape and from
     * the height in portrait; a 1080×2000 portrait pager with 80 stored gives 1080×1920.
     */
    private void measureWidthHeight() {
        viewPager.post(() -> {
            int hight = DecimalUtil.changeInt(App.getInstance().getConfig("notchheight", ""));
            int with;
            int height;
            if (CheckUtils.isLandscape(this)) {
                with = viewPager.getWidth() - hight;
                height = viewPager.getHeight();
            } else {
                with = viewPager.getWidth();
                height = viewPager.getHeight() - hight;
            }
            menulLayout.setWithAndHeight(with, height);
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //修改View的布局
        initConfigurationChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("aini", "onResume");
        // Polling starts only after result 6 has supplied minTaskRange and never in isReviewEnter
        // mode; together with onPause this keeps the 60 s loop running only while the screen is in
        // the foreground.
        if (!CheckUtils.isNull(minTaskRange) && !isReviewEnter) {
            minTaskAndFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("aini", "onPause");
        mHandler.removeCallbacks(mTaskRunnable);
    }

    public void setVisibility(Boolean visibility) {
        if (tvLoad != null) tvLoad.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    /**
     * Does nothing until result 5 has created the timer, which happens only when some limitTime is
     * above zero.
     */
    public void startCountDownTimer() {
        if (countDownTimer != null) {
            LogUtil.e("开始");
            countDownTimer.start();
        }
    }

    /**
     * intervalTime is cleared only when a timer exists, so cancelling unblocks rateRequest right
     * away instead of waiting for onFinish.
     */
    public void cancelCountDownTimer() {
        LogUtil.e("取消");
        if (countDownTimer != null) {
            intervalTime = 0;
            countDownTimer.cancel();
        }
    }


    /**
     * setContentView recreates every view, so ButterKnife must bind again and the adapters and
     * button arrays must be rebuilt before any view is touched. The new pager adapter wraps the
     * same mAllHistoryCachePaperData, so pages already loaded survive the rotation.
     */
    private void initConfigurationChanged() {
        setContentView(R.layout.activity_go_new_examination);
        ButterKnife.bind(this);
        if (isReviewEnter) {
            tvProgress.setVisibility(View.GONE);
        }
        setNotchScreen();
        initAdapter();
        if (!CheckUtils.isEmpty(mAllHistoryCachePaperData)) {
            mPagerAdapter = new MyOpenPagerAdapter(getSupportFragmentManager(), mAllHistoryCachePaperData, notchheight, projectId, subjectId, questionNo);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.addOnPageChangeListener(mOnPageChangeListener);
            viewPager.setCurrentItem(mCurItem);
            // setCurrentItem(0) on a fresh adapter already at 0 triggers no page change, so the
            // keypad and score lines are set up by calling onPageSelected directly.
            if (mCurItem == 0) onPageSelected(mCurItem);
            // Flags the shown page's first item so its fragment knows the screen changed.
            mAllHistoryCachePaperData.get(mCurItem).get(0).setChangeScreen(true);
        }
        initListener();
        setCurrenProgerss();
        measureWidthHeight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this).navigationBarColor(R.color.gray4a).init();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        isReviewEnter = intent.getBooleanExtra("isReview", false);
        onlyFinal = intent.getBooleanExtra("onlyFinal", false);
        subjectCode = intent.getStringExtra("subjectCode");
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        questionNo = intent.getStringExtra("questionNo");
        teacherId = App.getInstance().getConfig("teacherId");
        mFastMarkConfigBean = intent.getParcelableExtra("fastMarkConfig");
        hasExceptionRight = intent.getBooleanExtra("hasExceptionRight", false);
        displayQuestionNo = intent.getStringExtra("displayQuestionNo");
        // The fields are still 0 here, so a missing extra leaves them at 0 until result 8 arrives.
        teacherFinishTotal = intent.getIntExtra("teacherFinishTotal", teacherFinishTotal);
        teacherMinTaskTotal = intent.getIntExtra("teacherMinTaskTotal", teacherMinTaskTotal);
        subjectName = intent.getStringExtra("subjectName");
        gson = new Gson();
        setNotchScreen();
        initAdapter();
        if (isReviewEnter) {
            tvProgress.setVisibility(View.GONE);
            intent.getBooleanExtra("isPaperseEnter", false);
            fastMarkData = intent.getParcelableArrayListExtra("fastMark");
            mFastMarkConfigBean = intent.getParcelableExtra("fastMarkBean");
            mAlarmScoreList = intent.getParcelableArrayListExtra("alarmScore");
            mScoringData = intent.getParcelableArrayListExtra("fixatioMark");
            position = intent.getIntExtra("position", 0);
            isExistOftenValue = false;
            ArrayList<QuestionForMarking.DataBean.ListBean> list = intent.getParcelableArrayListExtra("url");
            // The "url" list must hold at least one item; its first student id is kept for
            // onDestroy.
            returnStudentId = list.get(0).getStudentId();
            fillallData(list);
            initPagerAdapter(list);
        }
        queryQuestionForMarkingAsyncTask = new QueryQuestionForMarkingAsyncTask(this);
        netWork();
    }

    /**
     * Only three requests start here. Result 7 sends request 5 and result 5 sends the paper
     * request 1, so papers are fetched after the scoring plates and alarm scores that fillallData
     * reads. The reload button in loadFailedDialogFragment calls this again.
     */
    private void netWork() {
        if (!isReviewEnter) {
            queryQuestionForMarkingAsyncTask.doInBackground(this, 7, QueryScorePlateByQuestions.class, projectId, subjectId, questionNo);
            queryQuestionForMarkingAsyncTask.doInBackground(this, 6, QueryProjectInfo.class, projectId, subjectId, questionNo);
            queryQuestionForMarkingAsyncTask.doInBackground(this, 12, ProjectBean.class, projectId);//限制提示语
        }
    }

    /**
     * The notch callback may run later; it sizes notchScreen to each reported rect, and
     * notchheight ends up as the last rect's width in landscape or its bottom in portrait.
     */
    private void setNotchScreen() {
        menuLayoutArray = new View[]{appendLayput1, appendLayput2, appendLayput3, appendLayput4, appendLayput5};
        menuImageArray = new View[]{appendImage1, appendImage2, appendImage3, appendImage4, appendImage5};
        straddArray = new String[]{"10+", "20+", "30+", "40+", "50+"};
        NotchScreenManager notchScreenManager = NotchScreenManager.getInstance();
        //设置内容全屏显示时，是否延伸到刘海区域
        notchScreenManager.setDisplayInNotch(this);
        //获取刘海屏信息
        notchScreenManager.getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        ViewGroup.LayoutParams layoutParams = notchScreen.getLayoutParams();
                        if (CheckUtils.isLandscape(GoNewExaminationActivity.this)) {
                            // A landscape notch takes its width from rect.width(), a portrait notch
                            // its height from rect.bottom; with several rects the last one wins.
                            layoutParams.width = rect.width();
                            notchheight = rect.width();
                        } else {
                            layoutParams.height = rect.bottom;
                            notchheight = rect.bottom;
                        }
                        notchScreen.setLayoutParams(layoutParams);
                        notchScreen.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Both lists scroll horizontally in portrait and vertically in landscape, and each starts with
     * an empty adapter that onPageSelected and updatekeyboardData fill later.
     */
    private void initAdapter() {
        RecyclerView.LayoutManager layoutManager;
        RecyclerView.LayoutManager layoutManager1;
        if (!CheckUtils.isLandscape(GoNewExaminationActivity.this)) {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            layoutManager = new LinearLayoutManager(this);
            layoutManager1 = new LinearLayoutManager(this);
        }
        leftRecyclerView.setLayoutManager(layoutManager);
        mLeftQuestionNumberAdapter = new QuestionNumberAdapter(new ArrayList<>());
        leftRecyclerView.setAdapter(mLeftQuestionNumberAdapter);

        rightRecyclerView.setLayoutManager(layoutManager1);
        mRightKeyNewboardAdapter = new keyNewboardAdapter(new ArrayList<>());
        rightRecyclerView.setAdapter(mRightKeyNewboardAdapter);
    }


    @Override
    protected void initListener() {
        mLeftQuestionNumberAdapter.setOnItemClickListener(mOnItemClickListener);
        mRightKeyNewboardAdapter.setOnItemClickListener(mOnItemClickListener);
    }


    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            GoNewExaminationActivity.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Sets up the left list, keypad and score lines for the page at position. For a page already
     * marked (isReview) or flagged as an error paper, the check is reset to the first item so it
     * can be changed again; otherwise the item the user last checked keeps the keypad.
     */
    void onPageSelected(final int position) {
        List<QuestionForMarking.DataBean.ListBean> list = mPagerAdapter.getItemData(position);
        boolean isReview = false;
        boolean isErrorPaper = false;
        if (CheckUtils.isEmpty(list)) {
            isErrorPaper = false;
            isReview = false;
        } else {
            boolean isExcellent = list.get(0).isExcellent();
            if (isReviewEnter) isRnturnExcellent = isExcellent;
            isReview = list.get(0).isReview();
            isErrorPaper = list.get(0).isErrorPaper();
            if (isExcellent) {
                imgExcellent.setVisibility(View.VISIBLE);
            } else {
                imgExcellent.setVisibility(View.GONE);
            }
            // A single-item page needs no item picker, so the left list is hidden and shown again
            // for multi-item pages.
            if (list.size() == 1 && mlLeftLayout.getVisibility() == View.VISIBLE) {
                mlLeftLayout.setVisibility(View.GONE);
            } else if (list.size() != 1 & mlLeftLayout.getVisibility() == View.GONE) {
                mlLeftLayout.setVisibility(View.VISIBLE);
            }
        }
        QuestionForMarking.DataBean.ListBean listBean = null;
        if (isReview || isErrorPaper) {
            if (list.size() != 1) {
                for (QuestionForMarking.DataBean.ListBean item : list) {
                    item.setCheck(false);
                }
                listBean = list.get(0);
                listBean.setCheck(true);
            } else {
                listBean = list.get(0);
            }
            updatekeyboardData(listBean);
        } else {
            for (int i = 0; i < list.size(); i++) {
                QuestionForMarking.DataBean.ListBean item = list.get(i);
                if (item.isCheck()) listBean = item;
            }
            updatekeyboardData(listBean);
        }
        mLeftQuestionNumberAdapter.setNewData(list);
        // Without a checked item the method stops here, so neither the score lines nor the timer
        // are touched.
        if (CheckUtils.isNull(listBean)) return;
        if (listBean.isHighScoreReview()) {
            tvScore1.setVisibility(View.VISIBLE);
            tvScore2.setVisibility(View.GONE);
            tvScore1.setText("高分卷复核");
        } else if (listBean.isFinal()) {
            List<QuestionForMarking.DataBean.ListBean.ScoresBean> scores = listBean.getScores();
            if (!CheckUtils.isEmpty(scores)) {
                QuestionForMarking.DataBean.ListBean.ScoresBean scoresBean = listBean.getScores().get(0);
                String mustSpanText = appendMoreScore(scoresBean, "一评:");
                tvScore1.setText(mustSpanText);
                tvScore1.setVisibility(View.VISIBLE);
                if (scores.size() > 1) {
                    scoresBean = listBean.getScores().get(1);
                    mustSpanText = appendMoreScore(scoresBean, "二评:");
                    tvScore2.setText(mustSpanText);
                    tvScore2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvScore1.setVisibility(View.GONE);
            tvScore2.setVisibility(View.GONE);
        }
        // The interval timer restarts only when the last page is shown and it is not yet marked,
        // which is where addPage places each new paper; returning to earlier pages stops the
        // count.
        cancelCountDownTimer();
        if (position == mPagerAdapter.getData().size() - 1 && !isReview) startCountDownTimer();
    }

    /**
     * Clears every append indicator and resets the button backgrounds.
     */
    public void hideMaxValueState() {
        for (int i = 0; i < menuImageArray.length; i++) {
            View imageView = menuImageArray[i];
            View viewLayout = menuLayoutArray[i];
            imageView.setVisibility(View.GONE);
            viewLayout.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.gray4a));
        }
    }

    /**
     * 显示多评分数
     */
    private String appendMoreScore(QuestionForMarking.DataBean.ListBean.ScoresBean scoresBean, String stype) {
        String teacherSchoolName = scoresBean.getTeacherSchoolName();
        String teacherName = scoresBean.getTeacherName();
        String score = scoresBean.getScore();
        StringBuilder strMeges = new StringBuilder();
        if (!CheckUtils.isEmpty(teacherSchoolName))
            strMeges.append(teacherSchoolName);
        if (!CheckUtils.isEmpty(teacherName)) {
            if (strMeges.length() > 0) {
                strMeges.append("/");
            }
            strMeges.append(teacherName);
        }
        if (!CheckUtils.isEmpty(teacherSchoolName) || !CheckUtils.isEmpty(teacherName)) {
            strMeges.append("/");
        }
        strMeges.append(stype).append(score).append("分");
        String mustSpanText = strMeges.toString();
        return mustSpanText;
    }

    /**
     * 提交分数
     *
     * @param value
     * @param isAutuSubmit
     */
    public void submitValue(final String value, final boolean isAutuSubmit) {
        final List<QuestionForMarking.DataBean.ListBean> localData = mLeftQuestionNumberAdapter.getData();
        QuestionForMarking.DataBean.ListBean listBean = null;
        for (QuestionForMarking.DataBean.ListBean item : localData) {
            if (item.isCheck())
                listBean = item;
        }
        if (CheckUtils.isNull(listBean)) return;
        String finalStr = value;
        if (listBean.isCurrentStep()) {//当前是总分状态下
            finalStr = listBean.getmTotalGrade();
        } else {
            if (!isReviewEnter && !isAutuSubmit) {
                String mark = listBean.getMark();
                finalStr = mark;
                if (CheckUtils.isEmpty(mark)) {
                    return;
                }
                // A mark such as "20+" is only a pending base, so the manual submit button ignores
                // it until a key adds the rest.
                if (mark.contains("+"))      //当前加过分
                    return;
            }
        }

        // A pending base is added to the entered value: mark "20+" with value "7" gives "27". A
        // sum above the full score is rejected before anything changes, and the 0–10 keypad is
        // rebuilt when the drag menu is open.
        if (!listBean.isCurrentStep() && listBean.getMark().contains("+")) {
            int i = DecimalUtil.changeInt(listBean.getMark().replace("+", "").trim());
            int i1 = DecimalUtil.changeInt(finalStr);
            finalStr = String.valueOf(i + i1);
            LogUtil.e("value=" + finalStr);
            if (DecimalUtil.changeDouble(finalStr) > DecimalUtil.changeDouble(listBean.getFullScore())) {
                ToastUtil.show("分值超过满分值，请重新打分");
                return;
            }
            hideMaxValueState();
            if (menulLayout.isVisibility() && menuLeftLayout.getVisibility() == View.VISIBLE) {
                fill9keyboard(listBean, 10);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            }
        }

        // Catches values entered without a base, e.g. "12" on a 10-point item.
        if (DecimalUtil.changeDouble(finalStr) > DecimalUtil.changeDouble(listBean.getFullScore())) {
            ToastUtil.show("分值超过满分值，请重新打分");
            return;
        }
        final QuestionForMarking.DataBean.ListBean bean = listBean;
        final List<QuestionForMarking.DataBean.ListBean.ScoresBean> scores = bean.getScores();
        double alarmScore = bean.getAlarmScore();
        double subtract = 0;
        double subtract1 = 0;
        // The difference alarm applies only to final scoring with two earlier scores and a
        // positive alarmScore. With alarmScore 3, earlier scores 10 and 12 and a final 5, the
        // differences are 5 and 7, so the dialog appears; cancelling it sends nothing and leaves
        // the marks as they were.
        if (bean.isFinal() && scores.size() > 1 && !(alarmScore <= 0)) {   //与一评、二评分差预警
            subtract = Math.abs(DecimalUtil.changeDouble(finalStr) - DecimalUtil.changeDouble(scores.get(0).getScore()));
            subtract1 = Math.abs(DecimalUtil.changeDouble(finalStr) - DecimalUtil.changeDouble(scores.get(1).getScore()));
        }
        if (subtract > alarmScore || subtract1 > alarmScore) {
            final String finalStr2 = finalStr;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("您的仲裁给分").append("(").append(finalStr).append("分)")
                    .append("和一评，二评给分都相差较大，确认提交？");
            HintDialogFragment.createBuilder(getSupportFragmentManager())
                    .setStrHite(stringBuffer.toString())
                    .setButtonCanceText("重新打分").setButtonAcceptText("确认无误")
                    .setmDialogTitle("警示")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int id, Object data) {
                            switch (id) {
                                case R.id.edit_name_submit:
                                    goGiveMarks(finalStr2, localData, isAutuSubmit);
                                    break;
                            }
                        }
                    })
                    .show();

        } else {
            // Scores under the item's alarm low score also need confirmation before goGiveMarks
            // runs.
            if (DecimalUtil.changeDouble(finalStr) < bean.getAlarmLowScore()) {
                final String finalStr1 = finalStr;
                String scoreHite = getString(R.string.current_score_low);
                HintDialogFragment.createBuilder(getSupportFragmentManager())
                        .setStrHite(scoreHite)
                        .setButtonCanceText("重新打分").setButtonAcceptText("确认无误")
                        .setmDialogTitle("警示")
                        .setListener(new DialogTool.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int id, Object data) {
                                switch (id) {
                                    case R.id.edit_name_submit:
                                        goGiveMarks(finalStr1, localData, isAutuSubmit);
                                        break;
                                }
                            }
                        })
                        .show();
            } else {
                goGiveMarks(finalStr, localData, isAutuSubmit);
            }
        }
    }

    /**
     * 是否显示提交按钮
     *
     * @param bean
     */
    public void showSubmitButton(QuestionForMarking.DataBean.ListBean bean) {
        int visibility = View.GONE;
        if (!CheckUtils.isEmpty(bean.getTemporaryScoreList()) && bean.isCurrentStep()) {
            visibility = View.VISIBLE;
        }
        tvSubmit.setVisibility(visibility);
    }


    /**
     * Reads the "autuSubmit" setting, which counts as on when absent; auto mode hides the manual
     * submit button.
     */
    public void showSubmitButton() {
        if (isReviewEnter) return;
        boolean aBoolean = App.getInstance().getConfig("autuSubmit", "true").equals("true");
        tvSubmit.setVisibility(aBoolean ? View.GONE : View.VISIBLE);

    }

    /**
     * Lights the append button whose label equals the item's mark and turns all others off; a mark
     * without "+" only turns off buttons that are lit.
     */
    void notificationMoreMaxValues(final QuestionForMarking.DataBean.ListBean bean) {
        String mark = bean.getMark();
        if (!CheckUtils.isEmpty(mark) && mark.contains("+")) {
            for (int i = 0; i < menuLayoutArray.length; i++) {
                View imageView = menuImageArray[i];
                View viewLayout = menuLayoutArray[i];
                if (mark.equals(straddArray[i])) {
                    imageView.setVisibility(View.VISIBLE);
                    viewLayout.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.keyffee));
                } else {
                    imageView.setVisibility(View.GONE);
                    viewLayout.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.gray4a));
                }
            }
        } else {
            for (int i = 0; i < menuLayoutArray.length; i++) {
                View imageView = menuImageArray[i];
                View viewLayout = menuLayoutArray[i];
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setVisibility(View.GONE);
                    viewLayout.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.gray4a));
                }
            }
        }
    }


    /**
     * 给分
     *
     * @param value
     * @param listList
     */
    void goGiveMarks(String value, List<QuestionForMarking.DataBean.ListBean> listList, boolean isAutuSubmit) {
        if (listList.get(0).isCanStep()) {   //可以分步打分
            if (!listList.get(0).isCurrentStep()) {
                updateAppendValue(value);
            }
            rateRequest();
            return;
        }
        // Error papers in isReviewEnter mode submit only once no item still carries "异常卷";
        // otherwise the first such item is selected. Other pages step to the item after the
        // checked one and submit after the last.
        if (isReviewEnter) {   //回评：后面还有未填的题则跳过去，否则直接提交
            boolean errorPaper = listList.get(0).isErrorPaper();
            int countExce = 0;
            int countFlag = 0;
            int pos = 0;
            int posExce = 0;
            for (int i = 0; i < listList.size(); i++) {
                QuestionForMarking.DataBean.ListBean bean = listList.get(i);
                if (bean.isCheck()) {
                    bean.setMark(value);
                    pos = i;
                }
                if (bean.getMark().equals("异常卷")) {
                    countExce++;
                    if (countFlag == 0) {
                        posExce = i;
                        countFlag = 1;
                    }
                }
            }
            if (errorPaper) {
                if (countExce == 0) {
                    if (isAutuSubmit || isReviewEnter) {
                        upDatePicture(listList);
                    }
                    rateRequest();
                } else {
                    QuestionForMarking.DataBean.ListBean listItem = mLeftQuestionNumberAdapter.getItem(posExce);
                    notificationAdapterSelection(posExce, listItem);
                }
                return;
            }
            int nextIndex = pos + 1;
            if (nextIndex == listList.size()) {
                if (isAutuSubmit || isReviewEnter) {
                    upDatePicture(listList);
                }
                rateRequest();
            } else if (nextIndex < listList.size()) {
                QuestionForMarking.DataBean.ListBean listBean2 = mLeftQuestionNumberAdapter.getItem(nextIndex);
                notificationAdapterSelection(nextIndex, listBean2);
            }
        } else {  //非回评下
            // count tallies items holding a final numeric mark (not empty, not "异常卷", no "+"), and
            // curLocation is the first item lacking one. With marks "5", "", "" after the write,
            // count is 1 and item 1 is selected; once all items qualify the page is submitted.
            int count = 0;
            int curLocation = 0;
            int once = 0;
            for (int i = 0; i < listList.size(); i++) {
                QuestionForMarking.DataBean.ListBean bean = listList.get(i);
                if (bean.isCheck()) bean.setMark(value);
                if (!CheckUtils.isEmpty(bean.getMark()) && !bean.getMark().equals("异常卷") && !bean.getMark().contains("+"))
                    count = count + 1;
                if (once == 0 && (CheckUtils.isEmpty(bean.getMark()) || bean.getMark().equals("异常卷") || bean.getMark().contains("+"))) {
                    curLocation = i;
                    once = 1;
                }
            }
            if (count == mLeftQuestionNumberAdapter.getData().size()) {  //满足自动提交
                if (isAutuSubmit || isReviewEnter) {   //设置自动提交
                    upDatePicture(listList);
                }
                rateRequest();
            } else {
                QuestionForMarking.DataBean.ListBean listBean2 = mLeftQuestionNumberAdapter.getItem(curLocation);
                notificationAdapterSelection(curLocation, listBean2);
            }
        }
    }

    /**
     * Builds one submission from every item of the left list. studentId, finalFlag, reviewFlag,
     * isReview and isErrorPaper end up with the last item's values, and json holds all teacher
     * remarks gathered so far.
     */
    private void rateRequest() {
        StringBuffer strMarks = new StringBuffer();
        StringBuffer questionNos = new StringBuffer();
        JSONArray mArray = new JSONArray();
        JSONArray mTemporaryScoreArray = new JSONArray();
        String finalFlag = "";
        String reviewFlag = "false";
        String json = null;
        double totalScore = 0;
        ArrayList<TeacherRemarks> teacherRemark = new ArrayList<>();
        boolean isReview = false;
        boolean isErrorPaper = false;
        for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); i++) {
            QuestionForMarking.DataBean.ListBean listBean1 = mLeftQuestionNumberAdapter.getData().get(i);
            studentId = listBean1.getStudentId();
            if (listBean1.isFinal()) {
                finalFlag = "true";
            } else {
                finalFlag = "false";
            }

            if (listBean1.getReview()) {
                reviewFlag = "true";
            } else {
                reviewFlag = "false";
            }
            isReview = listBean1.isReview();
            isErrorPaper = listBean1.isErrorPaper();
            List<TeacherRemarks> teacherRemarks = listBean1.getTeacherRemark();
            if (!CheckUtils.isEmpty(teacherRemarks)) {
                for (TeacherRemarks item : teacherRemarks) {
                    teacherRemark.add(new TeacherRemarks(item.getQuestionNo(), item.getUrl(), item.getImageIndex()));
                }
                json = gson.toJson(teacherRemark);
            }
            // A step-scored item replaces totalScore with its total grade and sends each step
            // point with x, y, picIndex and score; a JSONException on one point just skips that
            // point.
            if (!CheckUtils.isEmpty(listBean1.getTemporaryScoreList())) {  //可分步打分
                totalScore = DecimalUtil.changeDouble(listBean1.getmTotalGrade());
                questionNos.append(listBean1.getQuestionNo());
                for (NumBean item : listBean1.getTemporaryScoreList()) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("x", item.getX());
                        object.put("y", item.getY());
                        object.put("picIndex", item.getPicIndex());
                        object.put("score", item.getScore());
                        mTemporaryScoreArray.put(object);
                    } catch (Exception e) {
                    }
                }
            } else {
                // Other items add their mark to totalScore. Items with a mark area go into mArray;
                // the rest are joined with commas: question numbers "1","2" with marks "3","4"
                // give "1,2" and "3,4", with totalScore 7.0.
                totalScore = totalScore + DecimalUtil.changeDouble(listBean1.getMark()); // 小题快捷方式
                if (!CheckUtils.isNull(listBean1.getMarkArea())) {
                    appendfastMark(mArray, i);
                } else if (i != mLeftQuestionNumberAdapter.getData().size() - 1) {
                    questionNos.append(listBean1.getQuestionNo() + ",");
                    strMarks.append(listBean1.getMark() + ",");
                } else {
                    questionNos.append(listBean1.getQuestionNo());
                    strMarks.append(listBean1.getMark());
                }
            }
        }
        // Pages opened in isReviewEnter mode count as already marked, so they never wait for the
        // interval timer.
        if (isReviewEnter) isReview = true;
        if (intervalTime > 0 && !isReview && !isErrorPaper) {
            showTopicInDialogFragment();
            return;
        }
        //手动分步
        if (mTemporaryScoreArray.length() > 0) {
            // Step scores go through request 4 for pages already marked and 3 for new ones, and
            // nothing else is sent.
            queryQuestionForMarkingAsyncTask.doInBackground(this, isReview ? 4 : 3, BaseModel.class, projectId, subjectId,
                    questionNos.toString(), studentId,
                    String.valueOf(totalScore), finalFlag, "", reviewFlag, mTemporaryScoreArray.toString(), json);
            return;
        }
        //通过快捷方式
        if (mArray.length() != 0) {
            strMarks.append(totalScore);
            questionNos.append(questionNo);
        }
        // The regex drops a ".0" not followed by a digit: "7.0" gives "7", "10.0" gives "10", and
        // "7.5" stays as it is.
        totalMarkHite = String.valueOf(totalScore).replaceAll("\\.0(?!\\d)", "");
        HitetotalPpoints(totalMarkHite);
        // Error papers go through request 9, adding the mark-area array only when a quick config
        // exists and the array has entries. Otherwise quick marks use 3/4 with the array, plain
        // marks use 3/4 without it, and an empty strMarks sends nothing.
        if (isErrorPaper) {
            queryQuestionForMarkingAsyncTask.doInBackground(this, 9, BaseModel.class, projectId, subjectId,
                    questionNos.toString(), studentId, strMarks.toString(), CheckUtils.isNull(mFastMarkConfigBean) || mArray.length() == 0 ? "" : mArray.toString());
        } else if (!CheckUtils.isNull(mFastMarkConfigBean) && mArray.length() != 0) {
            queryQuestionForMarkingAsyncTask.doInBackground(this, isReview ? 4 : 3, BaseModel.class, projectId, subjectId,
                    questionNos.toString(), studentId,
                    strMarks.toString(), finalFlag, mArray.toString(), reviewFlag, null, json);  //标记采点区域
        } else if (!CheckUtils.isEmpty(strMarks))
            queryQuestionForMarkingAsyncTask.doInBackground(this, isReview ? 4 : 3, BaseModel.class, projectId, subjectId,
                    questionNos.toString(), studentId,
                    strMarks.toString(), finalFlag, "", reviewFlag, null, json);
    }

    /**
     * 时间间隔过短提示
     */
    public void showTopicInDialogFragment() {
        // Uses the project's limit text from result 12, or hide when that is empty.
        String hite = limitContent;
        TopicInDialogFragment newInstance = TopicInDialogFragment.newInstance(CheckUtils.isEmpty(hite) ? this.hide : hite, "");
        newInstance.show(getSupportFragmentManager(), newInstance.getClass().getName());
    }

    //高分总分
    public void HitetotalPpoints(String str) {
        if (str.contains("异常")) {
            tvTotalPpoints.setTextSize(20);
        } else {
            tvTotalPpoints.setTextSize(28);
        }
        tvTotalPpoints.setText(str);
        tvTotalPpoints.setVisibility(View.VISIBLE);
        mHandler.postDelayed(mRunnable, 800);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tvTotalPpoints.setVisibility(View.GONE);
        }
    };


    /**
     * 发送多采点数据
     *
     * @param jsonArray
     * @param poi
     */
    public void appendfastMark(JSONArray jsonArray, int poi) {
        // Adds the item at poi as {subQuestionNo, score}, using its current mark as the score.
        try {
            QuestionForMarking.DataBean.ListBean listBean2 = mLeftQuestionNumberAdapter.getData().get(poi);
            JSONObject object2 = new JSONObject();
            object2.put("subQuestionNo", listBean2.getSubQuestionNo());
            object2.put("score", listBean2.getMark());
            jsonArray.put(object2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 适配器item点击
     *
     * @param pos
     * @param listBean1
     */
    public void notificationAdapterSelection(int pos, QuestionForMarking.DataBean.ListBean listBean1) {
        // Keeps exactly one checked item, scrolls the list to it, then refreshes the page fragment
        // and rebuilds the keypad for the new item.
        for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); i++) {
            if (pos != i) {
                QuestionForMarking.DataBean.ListBean listBean2 = mLeftQuestionNumberAdapter.getData().get(i);
                listBean2.setCheck(false);
            }
        }
        listBean1.setCheck(true);
        leftRecyclerView.scrollToPosition(pos);
        mLeftQuestionNumberAdapter.notifyDataSetChanged();
        upDatePicture(mLeftQuestionNumberAdapter.getData());
        updatekeyboardData(listBean1);
    }


    /* 统一全部更新图片 */
    private void upDatePicture(List<QuestionForMarking.DataBean.ListBean> listBeans) {
        int pos = viewPager.getCurrentItem();
        PapersFrament papersFrament = mPagerAdapter.getCachedFragmentByPosition(pos);
        if (papersFrament != null) {
            if (listBeans.get(0).isCanStep()) {
                papersFrament.updateData1(listBeans);
            }
            papersFrament.updateData(listBeans);
        }
    }

    /**
     * A left-list tap only changes the selection. A keypad tap in step mode (tested on the first
     * item) only records the chosen key in stepMark and the item; otherwise clicks closer than 250
     * ms apart are refused with a toast.
     */
    BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
            if (adapter == mLeftQuestionNumberAdapter) {
                final QuestionForMarking.DataBean.ListBean item = mLeftQuestionNumberAdapter.getItem(pos);
                if (item != null) {
                    if (!item.isCheck()) {
                        notificationAdapterSelection(pos, item);
                    }
                }
            } else if (adapter == mRightKeyNewboardAdapter) {
                List<QuestionForMarking.DataBean.ListBean> listBeans = mLeftQuestionNumberAdapter.getData();
                boolean aBoolean = App.getInstance().getConfig("autuSubmit", "true").equals("true");
                QuestionForMarking.DataBean.ListBean pecuar = listBeans.get(0);
                if (pecuar.isCurrentStep()) {
                    KeyboardBean item = mRightKeyNewboardAdapter.getItem(pos);
                    List<KeyboardBean> data = mRightKeyNewboardAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        KeyboardBean bean = data.get(i);
                        if (i != pos) {
                            bean.setCheck(false);
                        } else {
                            bean.setCheck(true);
                        }
                    }
                    stepMark = item.getValue();
                    pecuar.setStepMark(item.getValue());
                    mRightKeyNewboardAdapter.notifyDataSetChanged();
                } else {
                    if (!ButtonUtils.isFastTimeClick(250)) {
                        KeyboardBean item = mRightKeyNewboardAdapter.getItem(pos);
                        // A missing key item stops the click only while the total overlay is
                        // visible.
                        if (CheckUtils.isNull(item) && tvTotalPpoints.getVisibility() == View.VISIBLE)
                            return;
                        // In isReviewEnter mode or with auto submit, the key goes through
                        // submitValue; in manual mode it is only stored as the item's mark, after
                        // adding any pending "+" base and checking the full score.
                        if (isReviewEnter) {
                            submitValue(item.getValue(), aBoolean);
                        } else if (aBoolean) {
                            submitValue(item.getValue(), aBoolean ? true : false);
                        } else {
                            QuestionForMarking.DataBean.ListBean listBean = null;
                            for (QuestionForMarking.DataBean.ListBean item1 : mLeftQuestionNumberAdapter.getData()) {
                                if (item1.isCheck()) listBean = item1;
                            }
                            if (CheckUtils.isNull(listBean)) return;
                            String value = item.getValue();
                            if (listBean.getMark().contains("+")) {
                                int i = DecimalUtil.changeInt(listBean.getMark().replace("+", "").trim());
                                int i1 = DecimalUtil.changeInt(value);
                                value = String.valueOf(i + i1);
                                if (DecimalUtil.changeDouble(value) > DecimalUtil.changeDouble(listBean.getFullScore())) {
                                    ToastUtil.show("分值超过满分值，请重新打分");
                                    return;
                                }
                                hideMaxValueState();
                                if (menulLayout.isVisibility() && menuLeftLayout.getVisibility() == View.VISIBLE) {
                                    fill9keyboard(listBean, 10);
                                    mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
                                }
                            }
                            updateAppendValue(value);
                        }
                    } else {
                        ToastUtil.show("您的打分太快了");
                    }
                }
            }
        }
    };


    @Override
    public void afterBLExecuted(final int what, Object obj) {
        if (CheckUtils.isNull(obj) || isFinishing()) {
            return;
        }
        switch (what) {
            case 1:
                dissLoadingDialog();
                final QuestionForMarking questionForMarking = (QuestionForMarking) obj;
                if (questionForMarking != null) {
                    int code = questionForMarking.getCode();
                    String message = questionForMarking.getMessage();
                    if (code == 0) {
                        List<List<QuestionForMarking.DataBean.ListBean>> list = questionForMarking.getData().getList();
                        // Drops incoming papers whose first student id matches a page already in
                        // the pager, and identical lists within the batch. The batch is replaced
                        // only when at least one paper survives.
                        if (!CheckUtils.isEmpty(list) && !CheckUtils.isNull(mPagerAdapter) && !CheckUtils.isEmpty(mPagerAdapter.getData())) {   //迭加剔除缓存里的数据
                            List<List<QuestionForMarking.DataBean.ListBean>> lists1 = mPagerAdapter.getData();
                            List<List<QuestionForMarking.DataBean.ListBean>> finalLists = new ArrayList<>();
                            for (List<QuestionForMarking.DataBean.ListBean> list1 : list) {
                                if (!CheckUtils.isEmpty(list1)) {
                                    boolean shown = false;
                                    for (List<QuestionForMarking.DataBean.ListBean> lists : lists1) {
                                        if (!CheckUtils.isEmpty(lists) && lists.get(0).getStudentId().equals(list1.get(0).getStudentId())) {
                                            shown = true;
                                        }
                                    }
                                    if (!shown && !finalLists.contains(list1)) {
                                        finalLists.add(list1);
                                    }
                                }
                            }
                            if (!CheckUtils.isEmpty(finalLists)) {
                                list.clear();
                                list.addAll(finalLists);
                            }
                        }
                        // An empty fetch after pages exist shows the no-more dialog only if the
                        // last page is already marked; while an unmarked page is still open
                        // nothing is shown.
                        if (mPagerAdapter != null && CheckUtils.isEmpty(list) && !CheckUtils.isEmpty(mAllHistoryCachePaperData)) {
                            if (mAllHistoryCachePaperData.get(mAllHistoryCachePaperData.size() - 1).get(0).isReview())
                                notePageDiaolog(message);
                            return;
                        } else if (mPagerAdapter == null && CheckUtils.isEmpty(list)) {
                            notePageDiaolog(message);
                            return;
                        } else {
                            if (!CheckUtils.isEmpty(list)) {
                                for (List<QuestionForMarking.DataBean.ListBean> items : list) {   //仅仅处理新数据
                                    fillallData(items);
                                }
                                // New papers join the queue; the first batch opens the pager with
                                // its head paper.
                                if (!mAllCacheUrlPaperData.contains(list))
                                    mAllCacheUrlPaperData.addAll(list);
                                if (mPagerAdapter == null && !CheckUtils.isEmpty(mAllCacheUrlPaperData)) {
                                    initPagerAdapter(mAllCacheUrlPaperData.get(0));
                                    mAllCacheUrlPaperData.remove(0);
                                    setCurrenProgerss();
                                }
                                // If the user already finished the last page, the next queued
                                // paper is added at once instead of waiting for the next
                                // submission.
                                if (mPagerAdapter != null && !CheckUtils.isEmpty(mAllCacheUrlPaperData) &&
                                        mPagerAdapter.getItemData(mPagerAdapter.getData().size() - 1).get(0).isReview())
                                    addPage(false, -1, false);
                            }
                        }
                    } else if (code == -99) {
                        // Code -99 goes to the shared failure dialog from DialogTool; any other
                        // non-zero code offers a reload.
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), questionForMarking.getMessage());
                        return;
                    } else {
                        loadPaperDialog(message);
                        return;
                    }
                } else {  //试卷为空
                    if (!CheckUtils.isEmpty(mAllHistoryCachePaperData)) {
                        if (mAllHistoryCachePaperData.get(mAllHistoryCachePaperData.size() - 1).get(0).isReview())
                            loadPaperDialog("");
                    } else {
                        loadPaperDialog("");
                    }
                }
                hideBar(this);
                break;
            // Result of the error-paper request. In isReviewEnter mode the activity closes. A page
            // already marked is dropped and the pager reselected; otherwise completeScore(true)
            // marks it as an error paper and moves on.
            case 2:    //提交试卷标记都调用
                BaseModel baseModel2 = (BaseModel) obj;
                if (baseModel2 != null) {
                    int code = baseModel2.getCode();
                    if (code == 0) {
                        if (mPagerAdapter != null) {
                            List<QuestionForMarking.DataBean.ListBean> listBeans = mLeftQuestionNumberAdapter.getData();
                            boolean isReview = !CheckUtils.isEmpty(listBeans) ? listBeans.get(0).isReview() : false;
                            if (isReviewEnter) {  //回评中提交异常卷后直接退出
                                isReviewEnterError = true;
                                ToastUtil.show("提交异常卷成功");
                                finish();
                            } else if (isReviewEnter || (isReview)) {   //已被审阅过
                                removeFrament(viewPager.getCurrentItem());
                                onPageSelected(viewPager.getCurrentItem());
                                mPagerAdapter.notifyDataSetChanged();
                            } else {
                                completeScore(true);
                            }
                        }
                    } else {
                        if (code == -99)
                            DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), baseModel2.getMessage());
                        else
                            errorDialogFrament(baseModel2.getMessage());
                    }
                } else {
                    errorDialogFrament("");
                }
                break;
            // Saves the accepted step scores and remarks on the first item, then
            // completeScore(false) advances to the next paper.
            case 3:   //提交试卷分数
                BaseModel baseModel3 = (BaseModel) obj;
                if (baseModel3 != null) {
                    int code = baseModel3.getCode();
                    if (code == 0) {
                        QuestionForMarking.DataBean.ListBean listBean = mLeftQuestionNumberAdapter.getData().get(0);
                        if (listBean.isCanStep()) {    //分步打分逻辑
                            listBean.setSubScoreList(listBean.getTemporaryScoreList());
                            listBean.setCanStepFastMark(listBean.getMark());
                        } else {
                            listBean.setSubScoreList(null);
                        }
                        listBean.setSuccessTeacherRemark(listBean.getTeacherRemark());
                        completeScore(false);
                    } else if (code == -99) {
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), baseModel3.getMessage());
                    } else {
                        resubmitDialogFragment(baseModel3.getMessage());
                    }
                } else {
                    resubmitDialogFragment("");
                }
                break;
            // Same bookkeeping as request 3, but the pager only moves forward through
            // nextStepPage. In isReviewEnter mode each item's final value is also kept for
            // onDestroy: the total grade in step mode, the saved quick mark for other step-capable
            // items, or the plain mark.
            case 4: //回评提交

                BaseModel baseModel4 = (BaseModel) obj;
                if (baseModel4 != null) {
                    int code = baseModel4.getCode();
                    if (code == 0) {
                        mReviewEnteritem = mLeftQuestionNumberAdapter.getData().get(0);
                        if (mReviewEnteritem.isCanStep()) {
                            mReviewEnteritem.setSubScoreList(mReviewEnteritem.getTemporaryScoreList());
                            mReviewEnteritem.setCanStepFastMark(mReviewEnteritem.getMark());
                        } else {
                            mReviewEnteritem.setSubScoreList(null);
                        }
                        mReviewEnteritem.setSuccessTeacherRemark(mReviewEnteritem.getTeacherRemark());
                        if (isReviewEnter) {
                            ToastUtil.show("回评成功");
                            mReturnList = new ArrayList<>();
                            for (QuestionForMarking.DataBean.ListBean listBean : mLeftQuestionNumberAdapter.getData()) {  //回评传值退出
                                if (listBean.isCanStep()) {
                                    mReturnList.add(listBean.isCurrentStep() ? listBean.getmTotalGrade() : listBean.getCanStepFastMark());
                                } else {
                                    mReturnList.add(listBean.getMark());
                                }
                            }
                        }
                        nextStepPage();
                    } else if (code == -99) {
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), baseModel4.getMessage());
                    } else {
                        resubmitDialogFragment(baseModel4.getMessage());
                    }
                } else {
                    resubmitDialogFragment("");
                }
                break;
            // Outside isReviewEnter mode the paper request 1 is sent whatever the response code,
            // so papers still load when alarm scores fail.
            case 5:
                QueryAlarmScore queryAlarmScore = (QueryAlarmScore) obj;
                if (queryAlarmScore != null) {
                    if (!isReviewEnter) {
                        showLoadingDialog();
                        queryQuestionForMarkingAsyncTask.doInBackground(this, 1, QuestionForMarking.class, projectId,
                                subjectId, questionNo, "", "false");
                    }
                    if (queryAlarmScore.getCode() != 0) {
                        return;
                    }
                    mAlarmScoreList = queryAlarmScore.getData().getQuestionInfoList();
                    if (isReviewEnter) {
                        return;
                    }
                    // The timer uses the largest limit: entries of 30 and 45 seconds give a
                    // 45-second timer with a 1-second tick.
                    for (int i = 0; i < mAlarmScoreList.size(); i++) {
                        QueryAlarmScore.DataBean.QuestionInfoListBean questionInfoListBean = mAlarmScoreList.get(i);
                        if (questionInfoListBean.getLimitTime() > timeMax) {
                            timeMax = questionInfoListBean.getLimitTime();
                        }
                    }
                    if (timeMax > 0) countDownTimer(timeMax, 1);
                }
                break;
            case 6:   //查询阅卷信息包括时间进度显示
                final QueryProjectInfo queryProjectInfo = (QueryProjectInfo) obj;
                if (queryProjectInfo != null) {
                    if (queryProjectInfo.getCode() == 0) {
                        // minTaskRange is stored even in isReviewEnter mode, but polling only
                        // starts outside it.
                        minTaskRange = queryProjectInfo.getData().getMinTaskRange();
                        if (isReviewEnter) return;
                        minTaskAndFinish();
                    } else {
                        ToastUtil.show(getString(R.string.please_try_again_later));
                    }
                }

                break;
            case 7: //查询打分数据
                HintDialogFragment failedDialog = null;
                QueryScorePlateByQuestions queryScorePlateByQuestions = (QueryScorePlateByQuestions) obj;
                if (queryScorePlateByQuestions != null) {
                    // Success requests alarm scores (5), which in turn loads papers, so a failure
                    // here stops the whole load until the dialog's reload reruns netWork.
                    if (queryScorePlateByQuestions.getCode() == 0) {
                        queryQuestionForMarkingAsyncTask.doInBackground(this, 5, QueryAlarmScore.class, projectId, subjectId, questionNo);
                        mScoringData = queryScorePlateByQuestions.getData().getScorePlates();
                    } else {
                        loadFailedDialogFragment(queryScorePlateByQuestions.getMessage());
                        return;
                    }
                } else {
                    failedDialog = loadFailedDialogFragment("");
                }
                if (!CheckUtils.isEmpty(mScoringData)) {
                    if (!CheckUtils.isNull(failedDialog) && !CheckUtils.isNull(failedDialog.getDialog()))
                        failedDialog.dismiss();
                }
                break;
            case 8:
                TaskAndFinishTotalInfo taskAndFinishTotalInfo = (TaskAndFinishTotalInfo) obj;
                if (taskAndFinishTotalInfo != null) {
                    int code1 = taskAndFinishTotalInfo.getCode();
                    if (code1 == 0) {
                        TaskAndFinishTotalInfo.DataBean data = taskAndFinishTotalInfo.getData();
                        if (data != null) {
                            if (data.getMinTaskAndFinish() != null) {
                                TaskAndFinishTotalInfo.DataBean.MinTaskAndFinishBean minTaskAndFinish = data.getMinTaskAndFinish();
                                //老师阅卷量
                                this.teacherFinishTotal = minTaskAndFinish.getPersonFinalMarkingTotal() + minTaskAndFinish.getPersonFinishTotal();
                                this.personFinalMarkingTotal = minTaskAndFinish.getPersonFinalMarkingTotal();
                                this.groupFinishTotal = minTaskAndFinish.getPersonFinishTotal();
                                this.teacherMinTaskTotal = minTaskAndFinish.getPersonMinTaskTotal();
                                setCurrenProgerss();
                            }
                        }
                    } else if (code1 == -99) {
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), taskAndFinishTotalInfo.getMessage());
                        return;
                    } else {
                        promptErrorMessage(taskAndFinishTotalInfo.getMessage());
                        return;
                    }
                }
                // The next poll is scheduled only after a successful or null-data response; error
                // codes return earlier, so polling stops until onResume starts it again.
                mHandler.removeCallbacks(mTaskRunnable);
                mHandler.postDelayed(mTaskRunnable, 60000);
                break;
            // After a successful request 9, the page is marked done and the pager moves forward
            // without removing it.
            case 9:   //标记异常卷
                BaseModel baseModel = (BaseModel) obj;
                if (baseModel != null) {
                    int code = baseModel.getCode();
                    if (code == 0) {
                        nextStepPage();
                    } else {
                        resubmitDialogFragment(baseModel.getMessage());
                    }
                } else {
                    resubmitDialogFragment("");
                }
                break;
            case 10:

                // Success shows the excellent badge and flags the first item; result 11 below
                // undoes both.
                BaseModel baseModel10 = (BaseModel) obj;
                if (baseModel10 != null) {
                    int code = baseModel10.getCode();
                    if (code == 0) {
                        imgExcellent.setVisibility(View.VISIBLE);
                        isRnturnExcellent = true;
                        List<QuestionForMarking.DataBean.ListBean> data = mLeftQuestionNumberAdapter.getData();
                        if (CheckUtils.isEmpty(data)) return;
                        data.get(0).setExcellent(true);
                    } else {
                        promptErrorMessage(baseModel10.getMessage());
                    }
                }
                break;
            case 11:
                BaseModel baseModel11 = (BaseModel) obj;
                if (baseModel11 != null) {
                    int code = baseModel11.getCode();
                    if (code == 0) {
                        imgExcellent.setVisibility(View.GONE);
                        isRnturnExcellent = false;
                        List<QuestionForMarking.DataBean.ListBean> data = mLeftQuestionNumberAdapter.getData();
                        if (CheckUtils.isEmpty(data)) return;
                        data.get(0).setExcellent(false);
                    } else {
                        promptErrorMessage(baseModel11.getMessage());
                    }
                }
                break;
            case 12:  //限制提示语
                ProjectBean projectBean = (ProjectBean) obj;
                if (projectBean != null) {
                    if (projectBean.getCode() != 0) {
                        promptErrorMessage(projectBean.getMessage());
                        return;
                    }
                    // A missing data or projectInfo level throws, and the catch leaves
                    // limitContent as it was.
                    try {
                        ProjectBean.DataDTO data = projectBean.getData();
                        ProjectBean.DataDTO.ProjectInfoDTO projectInfo = data.getProjectInfo();
                        limitContent = projectInfo.getLimitContent();
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    /**
     * Asks for current task counts; the reply lands in result 8, which schedules the next call.
     */
    public void minTaskAndFinish() {
        queryQuestionForMarkingAsyncTask.doInBackground(this, 8, TaskAndFinishTotalInfo.class, projectId, subjectId, questionNo, "false");
    }

    //最近的一张
    void notePageDiaolog(String hite) {
        // Its only button finishes the activity, so it is used when no paper is left to score.
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(CheckUtils.isEmpty(hite) ? getString(R.string.no_questions_found) : hite)
                .setShowButtonCance(false)
                .setButtonAcceptText("确定").setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                finish();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Retry calls netWork, so all three start requests are sent again. The dialog is returned so
     * the caller can dismiss it.
     */
    HintDialogFragment loadFailedDialogFragment(String hite) {
        hite = CheckUtils.isEmpty(hite) ? getString(R.string.failed_load_please_reload) : hite;
        HintDialogFragment fragment = HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(hite)
                .setButtonCanceText("返回上一级").setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                netWork();
                                break;
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                        }
                    }
                })
                .show();
        return fragment;
    }

    /**
     * Retry sends request 2 again for the current page's first student, with the "异常卷" overlay.
     */
    void errorDialogFrament(String hite) {
        hite = CheckUtils.isEmpty(hite) ? getString(R.string.failed_submit_exception_volume) : hite;
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(hite)
                .setButtonCanceText("取消").setButtonAcceptText("重新提交")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                List<QuestionForMarking.DataBean.ListBean> listBeans = mLeftQuestionNumberAdapter.getData();
                                if (CheckUtils.isEmpty(listBeans))
                                    return;
                                studentId = listBeans.get(0).getStudentId();
                                HitetotalPpoints("异常卷");
                                queryQuestionForMarkingAsyncTask.doInBackground(GoNewExaminationActivity.this, 2, BaseModel.class,
                                        projectId, subjectId, studentId, questionNo);
                                break;
                        }
                    }
                })
                .show();
    }

    //重新打开试卷
    void loadPaperDialog(String hite) {
        // Retry asks for papers after the student of vUrlsBeanList, the paper last moved into the
        // pager, or with "" when none was moved.
        hite = CheckUtils.isEmpty(hite) ? getString(R.string.failed_loading_paper) : hite;
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(hite)
                .setButtonCanceText("返回上一级").setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                String studentId = "";
                                if (!CheckUtils.isEmpty(vUrlsBeanList))
                                    studentId = vUrlsBeanList.get(0).getStudentId();
                                showLoadingDialog();
                                queryQuestionForMarkingAsyncTask.doInBackground(GoNewExaminationActivity.this, 1, QuestionForMarking.class, projectId, subjectId, questionNo, studentId, "false");
                                break;
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Retry rebuilds and resends the submission from the marks still on the left list.
     */
    void resubmitDialogFragment(String hite) {
        hite = CheckUtils.isEmpty(hite) ? getString(R.string.failure_submit_score) : hite;
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(hite)
                .setButtonCanceText("取消").setButtonAcceptText("重新提交")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                rateRequest();
                                break;
                        }
                    }
                })
                .show();
    }


    /**
     * Prepares a fetched paper in place before it is queued. The first item is checked by default
     * only without a quick config, and only a lone item without a quick config becomes
     * step-capable.
     */
    void fillallData(List<QuestionForMarking.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            QuestionForMarking.DataBean.ListBean listBean = list.get(i);
            if (isReviewEnter) listBean.setReview(true);
            if (CheckUtils.isNull(mFastMarkConfigBean) && list.size() == 1) listBean.setCanStep(true);
            if (i == 0 && CheckUtils.isNull(mFastMarkConfigBean))
                listBean.setCheck(true);// 默认选中第一题
            // A finished item with a stored score shows that score as its mark.
            if (!CheckUtils.isEmpty(listBean.getScore()) && listBean.isFinish())
                listBean.setMark(listBean.getScore());
            // Alarm low scores are matched by index, and only when the lists have the same length
            // and the question numbers agree.
            if (!CheckUtils.isEmpty(mAlarmScoreList) && mAlarmScoreList.size() == list.size()) {
                QueryAlarmScore.DataBean.QuestionInfoListBean questionInfoListBean = mAlarmScoreList.get(i);
                QuestionForMarking.DataBean.ListBean listBean1 = list.get(i);
                if (questionInfoListBean.getQuestionNo().equals(listBean1.getQuestionNo()))
                    listBean1.setAlarmLowScore(questionInfoListBean.getAlarmScore());
            }
        }

        // In quick mode the list is replaced by clones of its first item, one per quick config
        // entry, each with its own sub-question number, full score and mark area. Previous scores
        // from the "fastMark" extra are reused only when their count matches the config.
        if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {   //快捷模式处理
            List<QuestionForMarking.DataBean.ListBean> listBeans = new ArrayList<>();
            List<GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean> fastMarkConfigList = mFastMarkConfigBean.getFastMarkConfigList();
            QuestionForMarking.DataBean.ListBean listBean = list.get(0);
            for (int i = 0; i < fastMarkConfigList.size(); i++) {
                GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean fastMarkConfigListBean = fastMarkConfigList.get(i);
                QuestionForMarking.DataBean.ListBean clone = listBean.clone();
                if (!CheckUtils.isNull(clone)) {
                    if (!CheckUtils.isNull(fastMarkData) && fastMarkData.size() == fastMarkConfigList.size())
                        clone.setMark(fastMarkData.get(i).getScore());  //直接设置已有分值
                    clone.setSubQuestionNo(fastMarkConfigListBean.getSubQuestionNo());
                    clone.setFullScore(String.valueOf(fastMarkConfigListBean.getFullScore()));
                    clone.setMarkArea(fastMarkConfigListBean.getMarkArea());
                    listBeans.add(clone);
                }
            }
            if (!CheckUtils.isEmpty(listBeans)) {
                listBeans.get(0).setCheck(true);
                list.clear();
                list.addAll(listBeans);
            }
        }

        // Each item's keypad comes from its plate's comma-separated scores: "0,2,4" gives keys
        // "0", "2" and "4". mFirstData gains one placeholder per plate until it holds one more
        // entry than there are plates.
        if (!CheckUtils.isEmpty(mScoringData) && mScoringData.size() == list.size()) {   //处理限制分数逻辑
            for (int i = 0; i < list.size(); i++) {
                QuestionForMarking.DataBean.ListBean bean = list.get(i);
                if (!CheckUtils.isNull(mScoringData.get(i))) {
                    bean.setAllowOtherScore(mScoringData.get(i).getAllowOtherScore());
                    bean.setScoresData(mScoringData.get(i).getScores());
                    String[] split = mScoringData.get(i).getScores().split(",");
                    if (!CheckUtils.isEmpty(split)) {
                        ArrayList<KeyboardBean> scoreList = new ArrayList<>();
                        for (String item : split) {
                            KeyboardBean item1 = new KeyboardBean();
                            item1.setValue(item);
                            scoreList.add(item1);
                        }
                        bean.setmKeyNumberData(scoreList);
                        if (mFirstData.size() < mScoringData.size() + 1) {
                            QuestionForMarking.DataBean.ListBean listBean2 = new QuestionForMarking.DataBean.ListBean();
                            listBean2.setFrist(true);
                            listBean2.setQuestionNo(mScoringData.get(i).getQuestionNo());
                            mFirstData.add(listBean2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only for the first paper. The ViewPager fires no selection for the initial page, so
     * onPageSelected(0) is called directly.
     */
    void initPagerAdapter(List<QuestionForMarking.DataBean.ListBean> list) {
        if (CheckUtils.isNull(mPagerAdapter)) {
            mAllHistoryCachePaperData.add(mAllHistoryCachePaperData.size(), list);
            mPagerAdapter = new MyOpenPagerAdapter(getSupportFragmentManager(), mAllHistoryCachePaperData, notchheight, projectId, subjectId, questionNo);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.addOnPageChangeListener(mOnPageChangeListener);
            onPageSelected(0);
        }
    }

    /**
     * Marks every item of the current page as done and sets its error flag from mark. It then
     * drops or recycles the page, keeps the pager at 20 pages by dropping the oldest, and asks
     * addPage for the next paper.
     */
    void completeScore(boolean mark) {
        if (studentId.equals(mLeftQuestionNumberAdapter.getData().get(0).getStudentId())) {
            for (QuestionForMarking.DataBean.ListBean bean : mLeftQuestionNumberAdapter.getData()) {
                bean.setReview(true);  //标记已被批阅过
                bean.setErrorPaper(mark);//异常卷标记
            }
            boolean isLoadMore = false;
            int countItem = viewPager.getCurrentItem();
            if (!CheckUtils.isEmpty(mLeftQuestionNumberAdapter.getData()) && mLeftQuestionNumberAdapter.getData().get(0).getReview()) {
                removeFrament(viewPager.getCurrentItem());
                isLoadMore = true;
            }
            if (mark && !isLoadMore) {
                removeFrament(viewPager.getCurrentItem());
                isLoadMore = true;
            }
            // A page that is kept only has its fragment recycled instead of being removed.
            PapersFrament papersFrament = mPagerAdapter.getCurrentFragmentItem();
            if (!isLoadMore && papersFrament != null)
                papersFrament.recycled();
            if (mPagerAdapter.getData().size() == 20) {//删至20个
                removeFrament(0);
                isLoadMore = true;
            }
            addPage(isLoadMore, countItem, mark);
        }
    }

    /**
     * Releases the page's fragment and deletes its data at pos; the adapter is notified later by
     * addPage.
     */
    private void removeFrament(int pos) {
        PapersFrament papersFrament = mPagerAdapter.getItem(pos);
        if (papersFrament != null)
            papersFrament.allrecycled();
        mPagerAdapter.getData().remove(pos);
    }

    /**
     * Moves the queue head to the end of the pager and shows it. countItem is the index before
     * removal: if the current page at 3 was removed from pages 0–3, the new page lands at 3 again,
     * setCurrentItem fires no change, and onPageSelected is called by hand.
     */
    private void addPage(boolean isLoad, int countItem, boolean mark) {
        if (!CheckUtils.isEmpty(mAllCacheUrlPaperData)) {
            vUrlsBeanList = mAllCacheUrlPaperData.get(0);
            int count = mPagerAdapter.getData().size();
            mPagerAdapter.addData(count, vUrlsBeanList);
            if (countItem == count) onPageSelected(countItem);
            viewPager.setCurrentItem(count);
            // For a normal paper, teacherFinishTotal grows by one, and groupFinishTotal too when
            // the page before the new one is not final; personFinalMarkingTotal is their
            // difference.
            if (!mark) {   //异常卷不增加进度
                teacherFinishTotal = teacherFinishTotal + 1;
                if (!(mPagerAdapter.getData().size() <= 1) && !(mPagerAdapter.getData().get(mPagerAdapter.getData().size() - 2).get(0).isIsFinal())) {
                    //上一张非终评时计入
                    groupFinishTotal = groupFinishTotal + 1;
                }
                personFinalMarkingTotal = teacherFinishTotal - groupFinishTotal;
                setCurrenProgerss();
            }

            // Emptying the queue triggers the next fetch right away, starting after the student
            // just shown.
            mAllCacheUrlPaperData.remove(vUrlsBeanList);
            if (CheckUtils.isEmpty(mAllCacheUrlPaperData)) {
                queryQuestionForMarkingAsyncTask.doInBackground(this, 1, QuestionForMarking.class, projectId, subjectId, questionNo, vUrlsBeanList.get(0).getStudentId(), "false");
            }
        } else {//缓存地址为空
            vUrlsBeanList = null;
            if (isLoad) mPagerAdapter.notifyDataSetChanged();//对原数据更新
            queryQuestionForMarkingAsyncTask.doInBackground(this, 1, QuestionForMarking.class, projectId, subjectId, questionNo, "", "false");
        }
    }

    /**
     * 回评或下一张
     */
    void nextStepPage() {
        if (mPagerAdapter == null || !(studentId.equals(mLeftQuestionNumberAdapter.getData().get(0).getStudentId())))
            return;
        for (QuestionForMarking.DataBean.ListBean bean : mLeftQuestionNumberAdapter.getData()) {
            bean.setReview(true);  //标记已被批阅过
            bean.setErrorPaper(false);// 正常卷
        }
        int count = viewPager.getCurrentItem() + 1;
        if (count < mPagerAdapter.getCount()) {
            viewPager.setCurrentItem(count);
        }
    }

    /**
     * On a final-scoring last page the text is "person/group/total", or "person/group" when
     * minTaskRange is "non"; other pages use setother. The finish dialog needs a positive total
     * and an exact match of finished to total, e.g. 50/50.
     */
    private void setCurrenProgerss() {
        if (CheckUtils.isEmpty(minTaskRange)) return;
        if (isReviewEnter) tvProgress.setVisibility(View.GONE);
        if (mPagerAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            if (!CheckUtils.isEmpty(mPagerAdapter.getData())) {
                if (mPagerAdapter.getData().get(mPagerAdapter.getData().size() - 1).get(0).isIsFinal()) {
                    if (!minTaskRange.equals("non")) {  //需要有总任务量
                        tvProgress.setText(personFinalMarkingTotal + "/" + groupFinishTotal + "/" + teacherMinTaskTotal);
                    } else {    //没有总任务量
                        tvProgress.setText(personFinalMarkingTotal + "/" + groupFinishTotal);
                    }
                } else {
                    setother();
                }
            }
        }
        if (teacherMinTaskTotal > 0 && !isShowFinisDialog && !CheckUtils.isEmptyString(minTaskRange).equals("non") && teacherFinishTotal == teacherMinTaskTotal) {
            isShowFinisDialog = true;
            showTaskFinishDialog();
        }
    }


    /**
     * Cancel finishes the activity; the accept button does nothing more, so marking continues.
     */
    public void showTaskFinishDialog() {
        String hite = "您的阅卷量已完成,是否继续阅卷！";
        TaskFinishDialog.createBuilder(getSupportFragmentManager())
                .setStrHite(hite)
                .setButtonCanceText("返回上一级").setButtonAcceptText("继续阅卷")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                break;
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * The personal final count is left out while it is 0: group 12, person 0 and total 50 give
     * "12/50", and person 3 gives "3/12/50".
     */
    private void setother() {
        if (!minTaskRange.equals("non")) {//需要有总任务量
            if (personFinalMarkingTotal == 0) {
                tvProgress.setText(groupFinishTotal + "/" + teacherMinTaskTotal);
            } else {
                tvProgress.setText(personFinalMarkingTotal + "/" + groupFinishTotal + "/" + teacherMinTaskTotal);
            }
        } else {//没有总任务量
            if (personFinalMarkingTotal == 0) {
                tvProgress.setText("" + groupFinishTotal);
            } else {
                tvProgress.setText(personFinalMarkingTotal + "/" + groupFinishTotal);
            }
        }
    }


    /**
     * Returns first, then height in colorRest, then end in black, as one spanned string.
     */
    public CharSequence mustSpanText(String first, String height, @ColorRes int colorRest, String end) {
        SpanUtils spanUtils = new SpanUtils();
        CharSequence create = spanUtils.append(first)
                .append(height).setForegroundColor(getColors(colorRest))
                .append(end).setForegroundColor(getColors(R.color.black)).create();
        return create;
    }

    /**
     * 错误弹出提示语
     *
     * @param str
     */
    private void promptErrorMessage(String str) {
        // Empty messages are not shown.
        if (CheckUtils.isEmpty(str)) return;
        ToastUtil.show(str);
    }

    /**
     * Sets the submit button and keypad for the given item. Items that refuse other scores and
     * have plate keys show the plate keys and close the drag menu; the rest take keys from the
     * custom keyboard saved for this teacher, project, subject and (sub)question.
     */
    private void updatekeyboardData(QuestionForMarking.DataBean.ListBean listBean) {
        boolean autoSubmit = App.getInstance().getConfig("autuSubmit", "true").equals("true");
        if (!isReviewEnter && !listBean.isCanStep() && !autoSubmit) {
            tvSubmit.setVisibility(View.VISIBLE);

        } else if (!isReviewEnter && listBean.isCanStep()) {
            tvSubmit.setVisibility(View.GONE);

        } else if (isReviewEnter) {
            tvSubmit.setVisibility(View.GONE);

        }
        if (listBean.getAllowOtherScore() || CheckUtils.isEmpty(listBean.getmKeyNumberData())) {

            if (!isReviewEnter) isExistOftenValue = true;
            int index = mFirstData.indexOf(listBean);
            boolean isFirst = false;
            if (index != -1)
                isFirst = mFirstData.get(index).isFrist();
            List<KeyboardBean> list2 = null;
            String qiestionNo = CheckUtils.isEmpty(listBean.getSubQuestionNo()) ? listBean.getQuestionNo() : listBean.getSubQuestionNo();
            numberInfo = getNumberInfo(qiestionNo);
            // Plate keys win only when a saved non-step config exists, the item is not in step
            // mode, its placeholder in mFirstData is flagged, and plate keys are present;
            // otherwise the saved JSON keys are loaded.
            if (!CheckUtils.isNull(numberInfo) && !numberInfo.isStep() && !listBean.isCurrentStep() && isFirst && !CheckUtils.isEmpty(listBean.getmKeyNumberData()))
                list2 = listBean.getmKeyNumberData();
            else {
                if (!CheckUtils.isNull(numberInfo) && CheckUtils.isEmpty(list2)) {
                    qiestionNo = CheckUtils.isEmpty(listBean.getSubQuestionNo()) ? listBean.getQuestionNo() : listBean.getSubQuestionNo();
                    list2 = queryCustomData(listBean, qiestionNo);
                }
            }
            boolean isCurrentStep = listBean.isCurrentStep();
            // In step mode the step key equal to stepMark is checked again; when none matches, the
            // item's step mark is cleared, and the drag menu and its handle are hidden.
            if (isCurrentStep) {   //分步状态下恢复已选中的步骤分
                int count = -1;
                if (!CheckUtils.isEmpty(stepMark) && !CheckUtils.isEmpty(listBean.getKeyStepNumberJson())) {
                    ArrayList<KeyboardBean> bean = listBean.getKeyStepNumberJson();
                    for (int i = 0; i < bean.size(); i++) {
                        KeyboardBean pe = bean.get(i);
                        if (stepMark.equals(pe.getValue())) {
                            pe.setCheck(true);
                            count = i;
                        } else {
                            pe.setCheck(false);
                        }
                    }
                }
                listBean.setStepMark(count != -1 ? stepMark : "");
                imageCloseMenu.setVisibility(View.GONE);
                if (menulLayout.getVisibility() == View.VISIBLE)
                    menulLayout.setVisibility(View.GONE);
            } else {
                listBean.setStepMark(""); //设置默认初始化让后面显示分步时候为空
                showMenuValue(listBean);
            }
            // Without custom keys the item's step or plate keys are shown; if both are missing,
            // plate keys are generated from the full score. None of the branches replace the
            // keypad while the 0–10 drag menu is open.
            if (CheckUtils.isEmpty(list2)) {   //都为空
                if (!CheckUtils.isEmpty(listBean.isCurrentStep() ? listBean.getKeyStepNumberJson() : listBean.getmKeyNumberData())) {
                    if (menuLeftLayout.getVisibility() != View.VISIBLE || !(menulLayout.getVisibility() == View.VISIBLE) || !menulLayout.isVisibility())
                        mRightKeyNewboardAdapter.setNewData(listBean.isCurrentStep() ? listBean.getKeyStepNumberJson() : listBean.getmKeyNumberData());// 显示分步
                } else {   //源数据申请异常
                    if (menuLeftLayout.getVisibility() != View.VISIBLE || menulLayout.getVisibility() != View.VISIBLE || !menulLayout.isVisibility()) {
                        if (CheckUtils.isEmpty(listBean.getmKeyNumberData()))
                            listBean.setmKeyNumberData((ArrayList<KeyboardBean>) testQueryBalance(listBean));
                        mRightKeyNewboardAdapter.setNewData(listBean.isCurrentStep() ? listBean.getKeyStepNumberJson() : listBean.getmKeyNumberData());
                    }
                }
            } else {     //自定义填值
                if (menuLeftLayout.getVisibility() != View.VISIBLE || menulLayout.getVisibility() != View.VISIBLE || !menulLayout.isVisibility())
                    mRightKeyNewboardAdapter.setNewData(list2);
            }
        } else {
            mRightKeyNewboardAdapter.setNewData(listBean.getmKeyNumberData());
            if (!isReviewEnter) isExistOftenValue = false;
            if (menulLayout.getVisibility() == View.VISIBLE)
                menulLayout.setVisibility(View.GONE);
            return;
        }
        mRightKeyNewboardAdapter.setCurrentStep(listBean.isCurrentStep());
    }

    /**
     * Items with a full score above 15 get the 0–10 keypad and the append buttons whose thresholds
     * they exceed: a full score of 35 shows "10+", "20+" and "30+". Lower full scores close the
     * drag menu.
     */
    public void showMenuValue(QuestionForMarking.DataBean.ListBean bean2) {
        double value = DecimalUtil.changeDouble(bean2.getFullScore());
        LogUtil.e("fullScore=" + value);
        if (5 * 3.00 < value) {
            fill9keyboard(bean2, 10);
            imageCloseMenu.setVisibility(View.VISIBLE);
            if (menulLayout.getVisibility() == View.GONE) {
                menulLayout.setVisibility(View.VISIBLE);
                if (!CheckUtils.isLandscape(this))
                    imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
            }
            appendLayput1.setVisibility(15 < value ? View.VISIBLE : View.GONE);
            appendLayput2.setVisibility(20 < value ? View.VISIBLE : View.GONE);
            appendLayput3.setVisibility(30 < value ? View.VISIBLE : View.GONE);
            appendLayput4.setVisibility(40 < value ? View.VISIBLE : View.GONE);
            appendLayput5.setVisibility(50 < value ? View.VISIBLE : View.GONE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menulLayout.reventBorder();
                }
            }, 100);
        } else {
            if (menulLayout.getVisibility() == View.VISIBLE)
                menulLayout.setVisibility(View.GONE);
        }

        if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE && menulLayout.isVisibility())
            mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
        notificationMoreMaxValues(bean2);
    }

    /**
     * 产生第三级按钮的数据源
     */
    public List<KeyboardBean> testQueryBalance(QuestionForMarking.DataBean.ListBean listBean) {
        // Counts up from 1 to the full score, then adds "0" and, for a fractional full score, the
        // full score itself: "5" gives "1".."5","0" and "7.5" gives "1".."7","0","7.5". An
        // unparsable value gives only "0" and the raw string.
        String fullValue = listBean.getFullScore();
        try {
            ArrayList<KeyboardBean> list = new ArrayList<>();
            double parseDouble = DecimalUtil.changeDouble(fullValue);
            boolean mark = false;
            for (double i = 1; i <= parseDouble; i++) {
                if (i == parseDouble) {
                    mark = true;
                }
                KeyboardBean keyboardBean = new KeyboardBean();
                keyboardBean.setValue(String.valueOf(i).replace(".0", "").trim());
                list.add(keyboardBean);
            }
            KeyboardBean keyboardBean = new KeyboardBean();
            keyboardBean.setValue("0");
            list.add(keyboardBean);
            if (!mark) {
                KeyboardBean bean1 = new KeyboardBean();
                bean1.setValue(fullValue);
                list.add(bean1);
            }
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * 当窗口焦点改变的时候会执行这个方法
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideBar(this);
    }

    private CustomKeyNumberInfoDao getNumberInfoDao() {
        return GreenDaoManager.getInstance().getSession().getCustomKeyNumberInfoDao();
    }

    /**
     * Copies the saved keyboard flags onto the item, then parses the step JSON in step mode or the
     * plain JSON otherwise and stores the result on the item. An empty JSON returns null; a parse
     * failure shows a toast and returns null.
     */
    private List<KeyboardBean> queryCustomData(QuestionForMarking.DataBean.ListBean bean1, String questionNo) {
        try {
            if (!CheckUtils.isNull(numberInfo)) {
                bean1.setKeyReverse(numberInfo.isKeyReverse());
                bean1.setStickTop(numberInfo.isStickTop());
                bean1.setCurrentStep(numberInfo.isStep());
                bean1.setStepKeyReverse(numberInfo.isStepKeyReverse());
                bean1.setStepStickTop(numberInfo.isStepStickTop());
                bean1.setDeduction(numberInfo.isDeduction());
                String bean = numberInfo.getKeyNumberJson();
                String str2 = numberInfo.getKeyStepNumberJson();
                String str = numberInfo.isStep() ? str2 : bean;
                if (CheckUtils.isEmpty(str))   //自定义为空时候
                    return null;
                ArrayList<KeyboardBean> keyboardBeans = gson.fromJson(str, new TypeToken<List<KeyboardBean>>() {
                }.getType());
                if (numberInfo.isStep())
                    bean1.setKeyStepNumberJson(keyboardBeans);
                else
                    bean1.setmKeyNumberData(keyboardBeans);
                return keyboardBeans;
            }
        } catch (Exception e) {
            ToastUtil.show("自定义键盘设置失败，请重新定义");
        }
        return null;
    }


    /**
     * 查询本题的自定义键盘配置
     */
    private CustomKeyNumberInfo getNumberInfo(String questionNo) {
        // unique() yields null when no row matches, and the result also replaces the numberInfo
        // field.
        numberInfo = getNumberInfoDao().queryBuilder()
                .where(CustomKeyNumberInfoDao.Properties.QuestionNo.eq(questionNo),
                        CustomKeyNumberInfoDao.Properties.SubjectCode.eq(subjectCode),
                        CustomKeyNumberInfoDao.Properties.ProjectId.eq(projectId),
                        CustomKeyNumberInfoDao.Properties.TeacherId.eq(teacherId)).unique();
        return numberInfo;
    }


    @Subscribe
    public void onEvent(ScreenStateEvent event) {
        event.getMessage().ordinal();
    }

    @OnClick({R.id.image_setting, R.id.tv_exit_review, R.id.tv_submit, R.id.tv_all_right, R.id.tv_all_wrong, R.id.back, R.id.append_layput1, R.id.append_layput2, R.id.append_layput3,
            R.id.append_layput4, R.id.append_layput5, R.id.image_close_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_right:
                allOnceRata(1);
                break;
            case R.id.tv_all_wrong:
                allOnceRata(2);
                break;
            case R.id.image_setting: {
                if (CheckUtils.isEmpty(mLeftQuestionNumberAdapter.getData())) return;
                MenuDialogFragment newInstance = MenuDialogFragment.newInstance(imgExcellent.getVisibility() == View.VISIBLE, isExistOftenValue, isReviewEnter, mLeftQuestionNumberAdapter.getData().get(0).isCurrentStep(), isPaintMode);
                newInstance.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        newInstance.dismiss();
                        String menuValue = (String) data;
                        if (menuValue.equals("取消居中")) {
                            App.getInstance().setConfig("isCenter", "false");
                            PapeEvent.postNoData(PapeEvent.Message.notifyCenter);
                        } else if (menuValue.equals("图片居中")) {
                            App.getInstance().setConfig("isCenter", "true");
                            PapeEvent.postNoData(PapeEvent.Message.notifyCenter);
                        }
                        switch (menuValue) {
                            case "取消画笔":
                                isPaintMode = false;
                                break;
                            case "画 笔":
                                isPaintMode = true;
                                break;
                            // Saves the page index and flips the requested orientation, storing
                            // "1" for portrait and "0" for landscape in "screenState".
                            case "竖 屏":
                            case "横 屏":
                                hideBar(GoNewExaminationActivity.this);
                                Configuration configuration = getResources().getConfiguration();
                                mCurItem = viewPager.getCurrentItem();
                                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换成竖屏
                                    App.getInstance().setConfig("screenState", "1");
                                } else {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换成横屏
                                    App.getInstance().setConfig("screenState", "0");
                                }
                                break;
                            // One CustomKeyBean is built per item. If every item has fixed plate
                            // scores that refuse others, nothing opens; otherwise the settings
                            // screen starts with request code 5, which onActivityResult handles.
                            case "阅卷设置":
                                if (CheckUtils.isNull(mLeftQuestionNumberAdapter.getData()))
                                    return;
                                ArrayList<CustomKeyBean> customKeyBeans = new ArrayList<>();
                                int fixedScoreItemCount = 0;
                                QuestionForMarking.DataBean.ListBean bean = null;
                                for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); i++) {
                                    bean = mLeftQuestionNumberAdapter.getData().get(i);
                                    CustomKeyBean customKeyBean = new CustomKeyBean();
                                    customKeyBean.setFirstStep(bean.isFirstStep());
                                    customKeyBean.setAllowOtherScore(bean.isAllowOtherScore());
                                    customKeyBean.setQuestionNo(CheckUtils.isEmpty(bean.getSubQuestionNo()) ? bean.getQuestionNo() : bean.getSubQuestionNo());
                                    customKeyBean.setmKeyNumberData(bean.getmKeyNumberData());
                                    customKeyBean.setScoresData(bean.getScoresData());
                                    customKeyBean.setFullValue(bean.getFullScore());
                                    customKeyBean.setKeyReverse(bean.isKeyReverse());     //1~10 10~1
                                    customKeyBean.setStickTop(bean.isStickTop());      //0 固定大项
                                    customKeyBean.setCurrentStep(bean.isCurrentStep());     //是否是分步打分
                                    customKeyBean.setStepKeyReverse(bean.isStepKeyReverse());    //步骤自定义键盘1~10 10~1
                                    customKeyBean.setStepStickTop(bean.isStepStickTop());          //步骤自定义键盘0 固定大项
                                    customKeyBean.setDeduction(bean.isDeduction());          //是否是减法
                                    customKeyBean.setmKeyStepNumberData(bean.getKeyStepNumberJson());
                                    if (!bean.isAllowOtherScore() && !CheckUtils.isEmpty(bean.getScoresData()))
                                        fixedScoreItemCount++;
                                    if (bean.isCheck()) {
                                        checkPos = i;
                                        customKeyBean.setCheck(true);
                                    } else
                                        customKeyBean.setCheck(false);
                                    customKeyBeans.add(customKeyBean);
                                }

                                if (fixedScoreItemCount == mLeftQuestionNumberAdapter.getData().size()) {
                                    ToastUtil.show("该题目不允许自定义给分值");
                                } else {
                                    boolean landscape = CheckUtils.isLandscape(GoNewExaminationActivity.this);
                                    Intent intent = new Intent();
                                    intent.putExtra("firstData", mFirstData);
                                    intent.putExtra("isLandscape", landscape);
                                    intent.putExtra("subjectCode", subjectCode);
                                    intent.putExtra("projectId", projectId);
                                    intent.putExtra("vUrlsBeanList", customKeyBeans);
                                    intent.putExtra("checkPos", checkPos);
                                    intent.putExtra("displayQuestionNo", displayQuestionNo);
                                    intent.putExtra("isCanStep", bean.isCanStep());
                                    Intent startIntentActivity = IntentUtil.startIntentActivity(landscape ? CustomScoreValuesActivity.class : CustomScoreValuesPortActivity.class, intent);
                                    startActivityForResult(startIntentActivity, 5);
                                }
                                break;
                            case "回 评":
                                if (CheckUtils.isNull(mPagerAdapter)) return;
                                Intent intent = new Intent().putExtra("projectId", projectId)
                                        .putExtra("subjectId", subjectId).putExtra("questionNo", questionNo)
                                        .putExtra("isLandscape", CheckUtils.isLandscape(GoNewExaminationActivity.this))
                                        .putExtra("subjectName", subjectName).putExtra("subjectCode", subjectCode)
                                        .putExtra("isPaperseEnter", true).putExtra("hasExceptionRight", hasExceptionRight)
                                        .putExtra("displayQuestionNo", displayQuestionNo);
                                if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
                                    intent.putExtra("fastMarkConfig", mFastMarkConfigBean);
                                }

                                if (!CheckUtils.isNull(mAlarmScoreList) && !CheckUtils.isEmpty(mAlarmScoreList)) {
                                    intent.putParcelableArrayListExtra("alarmScore", (ArrayList<? extends Parcelable>) mAlarmScoreList); //标题数据
                                }
                                if (!CheckUtils.isNull(mScoringData) && !CheckUtils.isEmpty(mScoringData)) {
                                    intent.putParcelableArrayListExtra("fixatioMark", (ArrayList<? extends Parcelable>) mScoringData); //分值数据
                                }

                                IntentUtil.startActivity(CheckUtils.isLandscape(GoNewExaminationActivity.this) ?
                                        ReturnNewCommentActivity.class : ReturnNewCommentPortActivity.class, intent);
                                break;
                            case "整 卷":
                                if (CheckUtils.isEmpty(mLeftQuestionNumberAdapter.getData())) return;
                                Intent intent2 = new Intent().putExtra("projectId", projectId)
                                        .putExtra("subjectId", subjectId).putExtra("questionNo", questionNo)
                                        .putExtra("studentId", mLeftQuestionNumberAdapter.getData().get(0).getStudentId());
                                if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
                                    intent2.putExtra("fastMarkConfig", mFastMarkConfigBean);
                                }
                                IntentUtil.startActivity(CheckUtils.isLandscape(GoNewExaminationActivity.this) ? GoVolumeRellActivity.class : GoVolumeRellPortActivity.class, intent2);
                                break;
                            // Manual mode shows the submit button except for step-capable papers,
                            // where it stays hidden.
                            case "手 动":
                                App.getInstance().setConfig("autuSubmit", "false");
                                if (mLeftQuestionNumberAdapter.getData().get(0).isCanStep()) { //分步打分时候默认隐藏提交按钮
                                    return;
                                }
                                tvSubmit.setVisibility(View.VISIBLE);
                                break;
                            case "自 动":
                                App.getInstance().setConfig("autuSubmit", "true");
                                tvSubmit.setVisibility(View.GONE);
                                break;
                            // Excellent marking works for a single question number only; "a,b" is
                            // refused with a toast.
                            case "优秀卷":
                                if (CheckUtils.isEmpty(questionNo)) return;
                                String[] split = questionNo.split(",");
                                if (split.length == 1) {
                                    List<QuestionForMarking.DataBean.ListBean> listBeans = mLeftQuestionNumberAdapter.getData();
                                    if (CheckUtils.isEmpty(listBeans)) return;
                                    String studetId = listBeans.get(0).getStudentId();
                                    if (imgExcellent.getVisibility() == View.VISIBLE)
                                        queryQuestionForMarkingAsyncTask.doInBackground(GoNewExaminationActivity.this, 11, BaseModel.class, projectId, subjectId, questionNo, studetId);
                                    else
                                        queryQuestionForMarkingAsyncTask.doInBackground(GoNewExaminationActivity.this, 10, BaseModel.class, projectId, subjectId, questionNo, studetId);
                                } else
                                    ToastUtil.show("合并题组不支持标记优秀卷");
                                break;
                            case "异常卷":
                                HintDialogFragment.createBuilder(getSupportFragmentManager())
                                        .setStrHite("是否将该试卷提交为“异常卷”？")
                                        .setmDialogTitle("提示")
                                        .setListener(new DialogTool.DialogSubmitListener() {
                                            @Override
                                            public void onSubmitClick(int id, Object data) {
                                                switch (id) {
                                                    case R.id.edit_name_submit:
                                                        allOnceRata(3);
                                                        break;
                                                }
                                            }
                                        })
                                        .show();
                                break;
                        }
                    }
                });
                newInstance.show(getSupportFragmentManager(), MenuDialogFragment.class.getName());
                break;
            }
            case R.id.back:
                finish();
                break;
            case R.id.append_layput1:
                updateAppendMoreKey(straddArray[0], appendImage1, appendLayput1);
                break;
            case R.id.append_layput2:
                updateAppendMoreKey(straddArray[1], appendImage2, appendLayput2);
                break;
            case R.id.append_layput3:
                updateAppendMoreKey(straddArray[2], appendImage3, appendLayput3);
                break;
            case R.id.append_layput4:
                updateAppendMoreKey(straddArray[3], appendImage4, appendLayput4);
                break;
            case R.id.append_layput5:
                updateAppendMoreKey(straddArray[4], appendImage5, appendLayput5);
                break;
            // When menuLeftLayout is hidden it is shown with the checked item's 0–10 keys.
            // Otherwise menulLayout.setVisibility() returns the new state, and the keypad switches
            // between the 0–10 keys and the plate keys to match.
            case R.id.image_close_menu:
                boolean landscape = CheckUtils.isLandscape(this);
                if (menuLeftLayout.getVisibility() == View.GONE) {
                    if (!landscape)
                        imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
                    else
                        imageCloseMenu.setImageResource(R.drawable.land_semicircle_normer);
                    for (QuestionForMarking.DataBean.ListBean item : mLeftQuestionNumberAdapter.getData()) {
                        if (item.isCheck()) {
                            ArrayList<KeyboardBean> keyboardBeans = item.getM09KeyNumberData();
                            mRightKeyNewboardAdapter.setNewData(keyboardBeans);
                        }
                    }
                    menuLeftLayout.setVisibility(View.VISIBLE);
                } else {
                    boolean has = menulLayout.setVisibility();
                    for (QuestionForMarking.DataBean.ListBean item : mLeftQuestionNumberAdapter.getData()) {
                        if (item.isCheck()) {
                            ArrayList<KeyboardBean> keyboardBeans = item != null ? has ? item.getM09KeyNumberData() : item.getmKeyNumberData() : null;
                            mRightKeyNewboardAdapter.setNewData(keyboardBeans);
                        }
                    }
                    if (!landscape) {
                        imageCloseMenu.setImageResource(!has ? R.drawable.port_semicircle_press : R.drawable.port_semicircle_normer);
                    } else {
                        imageCloseMenu.setImageResource(!has ? R.drawable.land_semicircle_press : R.drawable.land_semicircle_normer);
                    }
                }
                break;
            // In manual mode the empty value makes submitValue use each item's stored mark.
            case R.id.tv_submit:     //更改完所有答案就提交
                boolean autuSubmit = App.getInstance().getConfig("autuSubmit", "true").equals("true");
                submitValue("", autuSubmit);
                break;

            case R.id.tv_exit_review:
                HintDialogFragment.createBuilder(getSupportFragmentManager())
                        .setStrHite("是否退出回评，返回继续阅卷？")
                        .setmDialogTitle("提示")
                        .setButtonCanceText("否")
                        .setButtonAcceptText("是")
                        .setListener(new DialogTool.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int id, Object data) {
                                switch (id) {
                                    case R.id.edit_name_submit:
                                        setResult(RESULT_OK);
                                        finish();
                                        break;
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * poi ends as the index of the last visible append button, i.e. the highest threshold below
     * the full score. Pressing that button with full score 35 and "30+" gives keys 35, 5..0; any
     * other button gives keys 35, 10..0, and the item's mark becomes the label.
     */
    void updateAppendMoreKey(String str, ImageView imageView, View viewLayout) {
        int poi = 0;
        for (int i = 0; i < menuImageArray.length; i++) {
            View imageView1 = menuImageArray[i];
            View viewLayout1 = menuLayoutArray[i];
            if (imageView != imageView1) {
                imageView1.setVisibility(View.GONE);
                viewLayout1.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.gray4a));
            }
            if (viewLayout1.getVisibility() == View.VISIBLE) {
                poi = i;
            }
        }
        List<QuestionForMarking.DataBean.ListBean> listBeans = mLeftQuestionNumberAdapter.getData();
        QuestionForMarking.DataBean.ListBean pecuar = null;
        for (int i = 0; i < listBeans.size(); i++) {
            QuestionForMarking.DataBean.ListBean listBean = listBeans.get(i);
            if (listBean.isCheck()) pecuar = listBean;
        }
        if (CheckUtils.isNull(pecuar)) return;
        if (imageView.getVisibility() != View.VISIBLE) {
            if (straddArray[poi].equals(str)) {
                int fullScore = DecimalUtil.changeInt(pecuar.getFullScore());
                int pos = DecimalUtil.changeInt(str.substring(0, 2));
                fill9keyboard(pecuar, fullScore - pos);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            } else {
                fill9keyboard(pecuar, 10);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            }
            imageView.setVisibility(View.VISIBLE);
            updateAppendValue(str);
            viewLayout.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.keyffee));
        } else {
            imageView.setVisibility(View.GONE);
            updateAppendValue("");
            fill9keyboard(pecuar, 10);
            mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            viewLayout.setBackgroundColor(ContextCompat.getColor(GoNewExaminationActivity.this, R.color.gray4a));
        }
    }

    /**
     * 适配9个键位
     *
     * @param bean
     * @param pos
     */
    public void fill9keyboard(QuestionForMarking.DataBean.ListBean bean, int pos) {
        // Builds [full score, pos, pos-1, ..., 0]: full "35" with pos 5 gives
        // "35","5","4","3","2","1","0". A negative pos leaves only the full score.
        m09KeyNumberData.clear();
        while (pos >= 0) {
            m09KeyNumberData.add(new KeyboardBean(pos + ""));
            pos--;
        }
        m09KeyNumberData.add(0, new KeyboardBean(bean.getFullScore()));
        bean.setM09KeyNumberData(m09KeyNumberData);
    }

    /**
     * Only the checked item's mark changes; the fragment of the current page is then updated from
     * the whole list.
     */
    void updateAppendValue(String value) {  //对选中对象更改给分值
        List<QuestionForMarking.DataBean.ListBean> list = mLeftQuestionNumberAdapter.getData();
        for (QuestionForMarking.DataBean.ListBean listBean : list) {
            if (listBean.isCheck()) listBean.setMark(value);
            upDatePicture(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5: {
                    List<QuestionForMarking.DataBean.ListBean> list = mLeftQuestionNumberAdapter.getData();
                    // The placeholders are replaced from the settings screen, and the item that
                    // was checked when it opened gets its step flag and keypad rebuilt.
                    boolean isCurrentStep = data.getBooleanExtra("isCurrentStep", false);
                    mFirstData = data.getParcelableArrayListExtra("firstData");
                    if (CheckUtils.isEmpty(list)) return;
                    QuestionForMarking.DataBean.ListBean bean = list.get(checkPos);
                    bean.setCurrentStep(isCurrentStep);
                    isUpdate = true;
                    updatekeyboardData(bean);
                    break;
                }
            }
        }
    }


    /**
     * what is 1 for full marks, 2 for zero and 3 for the error paper. With zero proposed, the
     * difference to each earlier score is that score itself, so the earlier scores are compared
     * with alarmScore directly, and any positive alarm low score asks for confirmation.
     */
    void allOnceRata(int what) {
        if (mPagerAdapter != null) {
            List<QuestionForMarking.DataBean.ListBean> listBeans = mPagerAdapter.getItemData(viewPager.getCurrentItem());
            boolean chaozi = false;
            boolean low = false;
            for (QuestionForMarking.DataBean.ListBean bean : listBeans) {
                if (what == 1) {
                    bean.setMark(bean.getFullScore());
                } else if (what == 2) {
                    List<QuestionForMarking.DataBean.ListBean.ScoresBean> scores = bean.getScores();
                    double alarmScore = bean.getAlarmScore();
                    double subtract = 0;
                    double subtract1 = 0;
                    if (bean.isFinal() && scores.size() > 1 && !(alarmScore <= 0)) {   //与一评、二评分差预警
                        subtract = DecimalUtil.changeDouble(scores.get(0).getScore());
                        subtract1 = DecimalUtil.changeDouble(scores.get(1).getScore());
                    }
                    if (subtract > alarmScore || subtract1 > alarmScore) {
                        chaozi = true;
                    } else {
                        if (0 < bean.getAlarmLowScore()) low = true;
                    }
                } else if (what == 3) {   //异常卷
                    studentId = bean.getStudentId();
                    bean.setErrorPaper(true);
                    bean.setMark("异常卷");
                }
            }

            // The confirmation paths then set every mark to 0 and submit through makeWorsts.
            if (chaozi) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("您的仲裁给分").append("(").append(0).append("分)")
                        .append("和一评，二评给分都相差较大，确认提交？");
                HintDialogFragment.createBuilder(getSupportFragmentManager())
                        .setStrHite(stringBuffer.toString())
                        .setButtonCanceText("重新打分").setButtonAcceptText("确认无误")
                        .setmDialogTitle("警示")
                        .setListener(new DialogTool.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int id, Object data) {
                                switch (id) {
                                    case R.id.edit_name_submit:
                                        makeWorsts(listBeans);
                                        break;
                                }
                            }
                        })
                        .show();
            } else if (low) {
                String scoreHite = getString(R.string.current_score_low);
                HintDialogFragment.createBuilder(getSupportFragmentManager())
                        .setStrHite(scoreHite)
                        .setButtonCanceText("重新打分").setButtonAcceptText("确认无误")
                        .setmDialogTitle("警示")
                        .setListener(new DialogTool.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int id, Object data) {
                                switch (id) {
                                    case R.id.edit_name_submit:
                                        makeWorsts(listBeans);
                                        break;
                                }
                            }
                        })
                        .show();
            } else if (what == 2) {//分值零直接提交
                makeWorsts(listBeans);
            } else {//设置满分值
                upDatePicture(listBeans);
                if (what == 3) {   //异常卷
                    HitetotalPpoints("异常卷");
                    queryQuestionForMarkingAsyncTask.doInBackground(GoNewExaminationActivity.this, 2, BaseModel.class,
                            projectId, subjectId, studentId, questionNo);
                } else
                    rateRequest();
            }
        }
    }

    /**
     * Sets every item to 0, refreshes the page and submits.
     */
    private void makeWorsts(List<QuestionForMarking.DataBean.ListBean> listBeans) {
        for (QuestionForMarking.DataBean.ListBean bean : listBeans) {
            bean.setMark("0");
        }
        upDatePicture(listBeans);
        rateRequest();
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (isReviewEnter) {
            if (isReviewEnterError || !CheckUtils.isEmpty(mReturnList)) {
                HashMap<String, Object> map = new HashMap<>();
                if (!CheckUtils.isNull(mReviewEnteritem)) {
                    map.put("subScoreList", mReviewEnteritem.getSubScoreList());
                    map.put("successTeacherRemark", mReviewEnteritem.getSuccessTeacherRemark());
                }
                map.put("excellent", isRnturnExcellent);
                map.put("isReviewEnterError", isReviewEnterError);
                map.put("position", position);
                map.put("returnStudentId", returnStudentId);
                map.put("mReturnList", mReturnList);
                CustomScoreEvent.postHasData(CustomScoreEvent.Message.refreshRetrun, map);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("excellent", isRnturnExcellent);
                map.put("position", position);
                CustomScoreEvent.postHasData(CustomScoreEvent.Message.excellent, map);
            }
        }
        if (!isReviewEnter) CustomScoreEvent.postNoData(CustomScoreEvent.Message.updateRead);
    }

    /**
     * Created once; later calls keep the first timer. intervalTime is the remaining milliseconds
     * divided by 1000 at each tick of totalTime seconds and drops to 0 in onFinish.
     */
    public void countDownTimer(int second, int totalTime) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(second * 1000, totalTime * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    intervalTime = (int) (millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    intervalTime = 0;
                }
            };
        }
    }
}
