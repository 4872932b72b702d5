/*
 * Runs a marking screen that pages through answer papers within one score band for the given
 * project, subject and question numbers. Loading is a chain of requests whose results come back
 * through afterBLExecuted: fast-mark config (only for a single question number), then score
 * plates, then alarm scores, then the paper at position skipNum in the band. Each paper's beans
 * feed the pager and the left question-number list, whose one checked bean is the question being
 * scored. The right keypad is rebuilt for that bean. Keypad taps, the submit button and the
 * all-right/all-wrong buttons run through submitValue, goGiveMarks and rateRequest. After a
 * successful submit the band's score distribution is queried again, which reloads the paper at the
 * current position.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.braralor.at.asynctask.QueryQuestionForMarkingAsyncTask2;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.dialog.HintDialogFragment;
import com.braralor.at.dialog.MenuCheckDialogFragment;
import com.braralor.at.dialog.MenuDialogFragment;
import com.braralor.at.eventbus.PapeEvent;
import com.braralor.at.eventbus.ScreenStateEvent;
import com.braralor.at.greendao.CustomKeyNumberInfoDao;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.CustomKeyBean;
import com.braralor.at.model.CustomKeyNumberInfo;
import com.braralor.at.model.FinishedTask;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.model.QueryAlarmScore;
import com.braralor.at.model.QueryByQuestion;
import com.braralor.at.model.QueryScorePlateByQuestions;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.model.QuestionScore;
import com.braralor.at.model.ScoreDetail;
import com.braralor.at.ui.adapter.MyOpenPagerAdapter2;
import com.braralor.at.ui.adapter.QuestionNumberAdapter;
import com.braralor.at.ui.adapter.keyNewboardAdapter;
import com.braralor.at.ui.fragment.PapersFrament2;
import com.braralor.at.util.ButtonUtils;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.HackyViewPager;
import com.braralor.at.widget.marking.DragLinearLayouts;
import com.braralor.at.widget.marking.DragUpDownLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:新试卷展示
 */
public class GoNewExaminationActivity2 extends BaseActivity {

    private String hide = "打分间隔过短，请稍后提交";
    @Bind(R.id.view_pager)
    HackyViewPager viewPager;
    @Bind(R.id.ml_left_layout)
    DragLinearLayouts DragLinearLayouts;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.check_left)
    ImageView checkLeft;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.check_right)
    ImageView checkRight;
    @Bind(R.id.tv_load)
    TextView tvLoad;
    @Bind(R.id.tv_all_right)
    TextView tvAllRight;
    @Bind(R.id.tv_all_wrong)
    TextView tvAllWrong;
    @Bind(R.id.tv_repulse)
    TextView tvRepulse;
    @Bind(R.id.menul_layout)
    DragUpDownLayout menulLayout;
    public QuestionNumberAdapter mLeftQuestionNumberAdapter;
    private keyNewboardAdapter mRightKeyNewboardAdapter;
    @Bind(R.id.left_recyclerView)
    RecyclerView leftRecyclerView;
    @Bind(R.id.tv_score_1)
    TextView tvScore1;
    @Bind(R.id.tv_score_2)
    TextView tvScore2;
    @Bind(R.id.tv_score_3)
    TextView tvScore3;
    @Bind(R.id.img_excellent)
    ImageView imgExcellent;
    @Bind(R.id.tv_exit_review)
    TextView tvExitReview;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_total_ppoints)
    TextView tvTotalPpoints;
    @Bind(R.id.image_close_menu)
    ImageView imageCloseMenu;
    @Bind(R.id.append_layput1)
    RelativeLayout appendLayput1;
    @Bind(R.id.append_image1)
    ImageView appendImage1;
    @Bind(R.id.append_layput2)
    RelativeLayout appendLayput2;
    @Bind(R.id.append_image2)
    ImageView appendImage2;
    @Bind(R.id.append_layput3)
    RelativeLayout appendLayput3;
    @Bind(R.id.append_image3)
    ImageView appendImage3;
    @Bind(R.id.append_layput4)
    RelativeLayout appendLayput4;
    @Bind(R.id.append_image4)
    ImageView appendImage4;
    @Bind(R.id.append_layput5)
    RelativeLayout appendLayput5;
    @Bind(R.id.append_image5)
    ImageView appendImage5;
    @Bind(R.id.menu_left_layout)
    LinearLayout menuLeftLayout;
    @Bind(R.id.right_recyclerView)
    RecyclerView rightRecyclerView;
    @Bind(R.id.image_setting)
    ImageView imageSetting;
    @Bind(R.id.notch_screen)
    View notchScreen;


    private QuestionScore.DataBean.DistributionListBean scoreItem;
    public String projectId;
    private String subjectCode;
    public String subjectId;
    private MyOpenPagerAdapter2 mPagerAdapter;
    private String teacherId;
    private String displayQuestionNo;
    public String questionNo;
    private int personFinalMarkingTotal;
    private int teacherFinishTotal;
    private int teacherMinTaskTotal;
    public String studentId = "";
    private ArrayList<QueryByQuestion.DataBean.TeacherListBean> teacherList;
    private String subjectName;
    private ArrayList<QuestionForMarking.DataBean.ListBean.FastMarkBean> fastMarkData;
    public GroupModel.DataBean.FastMarkConfigBean mFastMarkConfigBean;
    private List<QueryScorePlateByQuestions.DataBean.ScorePlatesBean> mScoringData;

    private Gson gson;

    private View[] menuLayoutArray;
    private View[] menuImageArray;
    private String[] straddArray;
    /**
     * One-based position of the shown paper within the current score band (scoreItem). It is kept
     * between 1 and scoreItem.getTotal() by the left/right buttons and the distribution refresh,
     * and is sent to the server as the page index.
     */
    int skipNum = 1;
    /**
     * Largest per-question time limit, in seconds, from the alarm-score response. It is only
     * raised, never lowered, and a positive value creates the countdown once.
     */
    int timeMax = 0;
    private List<QueryAlarmScore.DataBean.QuestionInfoListBean> mAlarmScoreList;
    /**
     * Created lazily by countDownTimer() and then reused. onPageSelected cancels it and restarts
     * it only on the last page when not in review.
     */
    private CountDownTimer countDownTimer;
    private int groupFinishTotal; //组内完成数
    List<QuestionForMarking.DataBean.ListBean> vUrlsBeanList;

    private CustomKeyNumberInfoDao getNumberInfoDao(){
        return GreenDaoManager.getInstance().getSession().getCustomKeyNumberInfoDao();
    }

    private String limitContent;
    private boolean hasExceptionRight; //异常卷
    private boolean isNotchScreen;
    private int notchheight;
    public int with;

    public boolean isReviewEnter, isFilterEnter; //来自筛选页面 true 是
    private QuestionForMarking.DataBean.ListBean mReviewEnteritem;
    private ArrayList<String> mReturnList;
    private String minTaskRange;
    private boolean onlyFinal; //仅限终评卷
    private boolean isShowFinisDialog = false;
    private boolean isUpdate = true;
    private boolean isReviewEnterError;
    private ArrayList<QuestionForMarking.DataBean.ListBean> mFirstData = new ArrayList<>();
    /**
     * Value of the last key tapped while the first bean is in step mode. updatekeyboardData uses
     * it to re-check the matching step key, and clears the bean's step mark when no step key
     * matches.
     */
    private String stepMark = "";
    /**
     * Seconds left on the countdown, updated on each tick. cancelCountDownTimer resets it to 0.
     */
    public int intervalTime;
    private int mCurItem;
    private Long numberId;
    private int position;
    private String returnStudentId;

    @Override
    protected void initData() {
        measureWidthHeight();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initConfigurationChanged();
    }

    public void setVisibility(Boolean bool) {
        if (null != tvLoad) {
            tvLoad.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * CountDownTimer.start() begins counting from the full duration again, so every call gives a
     * fresh limit. Before the alarm response has created the timer, this does nothing.
     */
    public void startCountDownTimer() {
        if (null != countDownTimer) {
            LogUtil.e("开始");
            countDownTimer.start();
        }
    }

    public void cancelCountDownTimer() {
        LogUtil.e("取消");
        if (null != countDownTimer) {
            // Reset before cancelling so that a cancelled timer reads as zero seconds left rather
            // than keeping its last tick value.
            intervalTime=0;
            countDownTimer.cancel();
        }
    }
    private boolean isExistOftenValue;
    private void initConfigurationChanged() {
        // Inflates the layout for the new orientation and rebinds every view, so all adapters and
        // listeners must be attached again below. Adapters bound to the old views are discarded,
        // and their list contents are only restored through onPageSelected.
        setContentView(getContentView());
        ButterKnife.bind(this);
        if (isReviewEnter){
            tvProgress.setVisibility(View.GONE);
        }
        setNotchScreen();
        initAdapter();
        // Rebuilds the pager over the pages already loaded, so no request is needed after a
        // rotation.
        if (!CheckUtils.isEmpty(mAllHistoryCachePaperData)) {
            mPagerAdapter = new MyOpenPagerAdapter2(getSupportFragmentManager(), mAllHistoryCachePaperData, notchheight);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.addOnPageChangeListener(mOnPageChangeListener);
            viewPager.setCurrentItem(mCurItem);
            // setCurrentItem on item 0 of a freshly set adapter does not fire the page listener,
            // so the selection work for page 0 is run directly.
            if (mCurItem == 0) {
                onPageSelected(mCurItem);
            }
            // Flags the first bean of the current page so the paper fragment knows it is being
            // shown after a screen switch.
            mAllHistoryCachePaperData.get(mCurItem).get(0).setChangeScreen(true); //切換屏幕
        }
        initListener();
        setProgress();
        measureWidthHeight();
    }

    private void setProgress() {
        // Text is "skipNum/total" with the total part coloured. For skipNum 3 and total 12 the
        // text is "3/12", the span runs from index 2 to 4, and only "12" gets the colour.
        String trim = (skipNum+ "/" + scoreItem.getTotal()).toString().trim();
        SpannableString ss = new SpannableString(skipNum + "/" + scoreItem.getTotal());
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000A0E")), (skipNum+"").length()+1, trim.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProgress.setText(ss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //初始化沉浸式
        ImmersionBar.with(this)
                .navigationBarColor(R.color.gray4a)
                .init();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Reads the launch parameters, then builds the adapters and starts the request chain.
        // Adapters must exist before netWork, because every response handler writes into them.
        projectId = intent.getStringExtra("projectId");
        subjectCode = intent.getStringExtra("subjectCode");
        questionNo = intent.getStringExtra("questionNo");
        scoreItem = intent.getParcelableExtra("score");
        teacherId = intent.getStringExtra("teacherId");
        teacherList = intent.getParcelableArrayListExtra("teacherList");
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        isFilterEnter = getIntent().getBooleanExtra("isFilterEnter", false);
        // The subject code doubles as the subject id for the submit and whole-paper requests, and
        // the incoming question numbers double as the display number passed to the custom keypad
        // screen.
        subjectId = subjectCode;
        displayQuestionNo = questionNo;
        hasExceptionRight = intent.getBooleanExtra("hasExceptionRight", false);
        teacherFinishTotal = intent.getIntExtra("teacherFinishTotal", teacherFinishTotal);
        teacherMinTaskTotal = intent.getIntExtra("teacherMinTaskTotal", teacherMinTaskTotal);
        subjectName = intent.getStringExtra("subjectName");
        gson = new Gson();
        setNotchScreen();
        initAdapter();
        queryQuestionForMarkingAsyncTask = new QueryQuestionForMarkingAsyncTask2(this);
        netWork();
        setProgress();
    }

    private void netWork() {
        // A single question number such as "5" starts with the fast-mark config request (code 13).
        // A list such as "5,6" skips it and starts with the score-plate request (code 7). Both
        // paths go on to alarm scores and then the paper.
        if (questionNo.split(",").length == 1) {
            queryQuestionForMarkingAsyncTask.doInBackground(this, 13, GroupModel.class, projectId, subjectCode, questionNo);
        } else {
            queryQuestionForMarkingAsyncTask.doInBackground(this, 7, QueryScorePlateByQuestions.class, projectId, subjectCode, questionNo);
        }
    }

    private void setNotchScreen() {
        // The three arrays are index-aligned: entry i of each refers to the same tier button, its
        // check image and its label. notificationMoreMaxValues and updateAppendMoreKey rely on
        // that alignment.
        menuLayoutArray = new View[]{appendLayput1, appendLayput2, appendLayput3, appendLayput4, appendLayput5};
        menuImageArray = new View[]{appendImage1, appendImage2, appendImage3, appendImage4, appendImage5};
        straddArray = new String[]{"10+", "20+", "30+", "40+", "50+"};
        NotchScreenManager manager = NotchScreenManager.getInstance();
        manager.setDisplayInNotch(this);   //将当前应用的 DecorView 设置成全屏显示模式
        manager.getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // The placeholder view is sized to each notch, using its width as the width
                // in landscape and its bottom edge as the height in portrait. With several
                // notches, the last one decides notchheight.
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        ViewGroup.LayoutParams layoutParams = notchScreen.getLayoutParams();
                        if (CheckUtils.isLandscape(GoNewExaminationActivity2.this)) {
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

    private void initAdapter() {
        LinearLayoutManager layoutmanagerleft;
        LinearLayoutManager layoutmanagerright;
        //判断当前设备方向
        if (!CheckUtils.isLandscape(this)) {
            layoutmanagerleft = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            layoutmanagerright = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            layoutmanagerleft = new LinearLayoutManager(this);
            layoutmanagerright = new LinearLayoutManager(this);
        }
        leftRecyclerView.setLayoutManager(layoutmanagerleft);
        mLeftQuestionNumberAdapter = new QuestionNumberAdapter(new ArrayList<>());
        leftRecyclerView.setAdapter(mLeftQuestionNumberAdapter);

        rightRecyclerView.setLayoutManager(layoutmanagerright);
        mRightKeyNewboardAdapter = new keyNewboardAdapter(new ArrayList<>());
        rightRecyclerView.setAdapter(mRightKeyNewboardAdapter);
    }

    @Override
    protected void initListener() {
        mLeftQuestionNumberAdapter.setOnItemClickListener(mOnItemClickListener);
        mRightKeyNewboardAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    public QueryQuestionForMarkingAsyncTask2 queryQuestionForMarkingAsyncTask;

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            GoNewExaminationActivity2.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    int checkPos = 0;

    //页面切换
    void onPageSelected(int position) {
        // Works out which bean of the page becomes the selected one, loads its keypad and question
        // list, and shows earlier teachers' scores for it. In review or abnormal-paper mode the
        // first bean is always selected. Otherwise the bean already flagged as checked is kept.
        List<QuestionForMarking.DataBean.ListBean> itemData = mPagerAdapter.getItemData(position);
        boolean mReview;
        boolean errorPaper;
        if (!CheckUtils.isEmpty(itemData)) {
            boolean excellent = itemData.get(0).isExcellent();
            //优秀卷
            if (isReviewEnter) {
                // In review mode only, remembers whether the page was marked excellent.
                isRnturnExcellent = excellent;
            }
            mReview = itemData.get(0).isReview();
            //异常卷
            errorPaper = itemData.get(0).isErrorPaper();
        } else {
            mReview = false;
            errorPaper = false;
        }
        //回评进入
        QuestionForMarking.DataBean.ListBean mListBean = null;
        if (mReview || errorPaper) {
            // With several questions all checks are cleared so that only the first stays selected.
            // A single bean is used as it is, without touching its check flag.
            if (itemData.size() != 1) {
                for (QuestionForMarking.DataBean.ListBean listBean : itemData) {
                    listBean.setCheck(false);
                }
                //如果是回评或者是异常卷进入后默认为第一题赋值
                mListBean = itemData.get(0);
                mListBean.setCheck(true);
            } else {
                mListBean = itemData.get(0);
            }
            updatekeyboardData(mListBean);
            mLeftQuestionNumberAdapter.setNewData(itemData);
        } else {

            // If more than one bean is checked, the last one wins. If none is checked, mListBean
            // stays null: the keypad update still runs, and the score lines below are skipped.
            for (int i = 0; i < itemData.size(); i++) {
                QuestionForMarking.DataBean.ListBean item = itemData.get(i);
                if (item.isCheck()) {
                    mListBean = item;
                }
            }
            updatekeyboardData(mListBean);
            mLeftQuestionNumberAdapter.setNewData(itemData);
        }
        if (CheckUtils.isNull(mListBean)) {
            return;
        }
        // A score detail means a single teacher marked this paper, so one line shows school,
        // teacher and score. Otherwise up to three earlier marking rounds come from the scores
        // list.
        if (!CheckUtils.isNull(mListBean.getScoreDetail())) {
            tvScore1.setVisibility(View.VISIBLE);
            ScoreDetail scoreDetail = mListBean.getScoreDetail();//单人评卷
            tvScore1.setText(scoreDetail.getTeacherSchoolName()+"/"+scoreDetail.getTeacherName()+"/"+scoreDetail.getScore()+"分");
        } else {
            List<QuestionForMarking.DataBean.ListBean.ScoresBean> scores = mListBean.getScores();
            if (!CheckUtils.isEmpty(scores)) {
                QuestionForMarking.DataBean.ListBean.ScoresBean scoresBean = scores.get(0);
                tvScore1.setText(scoresBean.getTeacherSchoolName()+"/"+scoresBean.getTeacherName()+"/"+"一评:"+scoresBean.getScore() + "分");
                tvScore1.setVisibility(View.VISIBLE);
                if (scores.size() > 1) {
                    QuestionForMarking.DataBean.ListBean.ScoresBean scoresBean2 = scores.get(1);
                    tvScore2.setText(scoresBean2.getTeacherSchoolName()+"/"+scoresBean2.getTeacherName()+"/"+"二评:"+scoresBean2.getScore() + "分");
                    tvScore2.setVisibility(View.VISIBLE);
                } else {
                    tvScore2.setVisibility(View.GONE);
                }
                // When no final round is needed, the third line shows the rounded final score as
                // an average instead of a third marker's score.
                if (!mListBean.isNeedFinal()) {
                    tvScore3.setVisibility(View.VISIBLE);
                    String s = DecimalUtil.round(mListBean.getFinalScore()) + "";
                    tvScore3.setText("平均分:" + s + "分");
                } else {
                    if (scores.size() > 2) {
                        QuestionForMarking.DataBean.ListBean.ScoresBean scoresBean3 = scores.get(2);
                        tvScore3.setText(scoresBean3.getTeacherSchoolName()+"/"+scoresBean3.getTeacherName()+"/"+"三评:"+scoresBean3.getScore() + "分");
                        tvScore3.setVisibility(View.VISIBLE);
                    } else {
                        tvScore3.setVisibility(View.GONE);
                    }

                }
            } else {
                tvScore1.setVisibility(View.GONE);
                tvScore2.setVisibility(View.GONE);
                tvScore3.setVisibility(View.GONE);
            }
        }
        // The timer is always stopped first, so only the last page of the pager, outside review,
        // runs a limit. For pages 0..2 it restarts only on page 2.
        cancelCountDownTimer();
        if (position == mPagerAdapter.getData().size() - 1) {
            if (!mReview) {
                startCountDownTimer();
            }
        }
    }

    //隐藏加分档位
    public void hideMaxValueState() {
        // Clears every tier highlight, used after a tier has been added into a mark so that the
        // next mark starts without one.
        for (int i = 0; menuImageArray.length > i; ++i) {
            View imageview = menuImageArray[i];
            View view = menuLayoutArray[i];
            imageview.setVisibility(View.GONE);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
        }
    }


    /**
     * Returns true, after a toast, when the new value equals the score already recorded, so an
     * unchanged mark is not resubmitted. With no score detail, or with fast-mark scores present,
     * it compares with the final score, and only if earlier scores exist. Otherwise it compares
     * with the single teacher's score. For example, detail score 6 and value "6" gives true.
     */
    private boolean equalScore(String value, QuestionForMarking.DataBean.ListBean mListBean) {
        if (CheckUtils.isNull(mListBean.getScoreDetail()) || !CheckUtils.isEmpty(mListBean.getScoreDetail().getFastMark())) {
            if (!CheckUtils.isEmpty(mListBean.getScores())) {
                if (DecimalUtil.changeDouble(value) == DecimalUtil.changeDouble(mListBean.getFinalScore())) {
                    ToastUtil.show("输入分数与当前分数一致");
                    return true;
                }
            }
        } else if (DecimalUtil.changeDouble(value) == mListBean.getScoreDetail().getScore()) {
            ToastUtil.show("输入分数与当前分数一致");
            return true;
        }
        return false;
    }

    public void showSubmitButton(QuestionForMarking.DataBean.ListBean listBean) {
        //是否于临时分数列表里别初始化了
        boolean isInitialize = !CheckUtils.isEmpty(listBean.getTemporaryScoreList()) && listBean.isCurrentStep();
        tvSubmit.setVisibility(isInitialize ? View.VISIBLE : View.GONE);
    }

    public void showSubmitButton() {
        tvSubmit.setVisibility((isAutuSubmit() ? View.GONE : View.VISIBLE));
    }

    /**
     * Any fast-mark config forces manual submission. Otherwise the stored "autuSubmit" setting
     * decides, and it defaults to "true" when nothing is stored.
     */
    public boolean isAutuSubmit() {
        String autuSubmit;
        if (CheckUtils.isNull(mFastMarkConfigBean)) {
            autuSubmit = App.getInstance().getConfig("autuSubmit", "true");
        } else {
            autuSubmit = "false";
        }
        return autuSubmit.equals("true"); //true  自动提交
    }


    //标记当前分值对应的加分档位
    void notificationMoreMaxValues(QuestionForMarking.DataBean.ListBean mListBean) {
        //当前选中的最大值
        String mark = mListBean.getMark();
        // A mark without "+" (plain score, empty or the abnormal marker) clears any visible tier
        // highlight and stops.
        if (CheckUtils.isEmpty(mark) || !mark.contains("+")) {
            for (int i = 0; i < menuLayoutArray.length; i++) {
                if (menuImageArray[i].getVisibility() == View.VISIBLE) {
                    menuImageArray[i].setVisibility(View.GONE);
                    menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
                }
            }
            return;
        }
        // Highlights only the tier whose label equals the mark exactly. A mark of "20+" lights
        // index 1 and greys out the other four.
        for (int i = 0; i < menuLayoutArray.length; i++) {
            if (mark.equals(straddArray[i])) {
                menuImageArray[i].setVisibility(View.VISIBLE);
                menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(this, R.color.keyffee));
            } else {
                menuImageArray[i].setVisibility(View.GONE);
                menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
            }
        }
    }

    private boolean isRnturnExcellent;

    BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The left list switches the selected question. Tapping the already-selected question
            // does nothing, so the keypad and picture are not reloaded for no reason.
            if (adapter == mLeftQuestionNumberAdapter) {
                QuestionForMarking.DataBean.ListBean mListBean = mLeftQuestionNumberAdapter.getItem(position);
                if (mListBean == null) {
                    return;
                }
                if (mListBean.isCheck()) {
                    return;
                }
                notificationAdapterSelection(position, mListBean);
            } else if (adapter == mRightKeyNewboardAdapter) {
                //当前页的数据
                List<QuestionForMarking.DataBean.ListBean> allData = mLeftQuestionNumberAdapter.getData();
                boolean autuSubmit = isAutuSubmit();
                QuestionForMarking.DataBean.ListBean mListBean = allData.get(0);
                // Step mode is decided by the first bean of the page. In that mode the keypad acts
                // as a single-choice list: only the tapped key is checked, and its value is kept
                // as the step mark without scoring.
                if (mListBean.isCurrentStep()) {
                    KeyboardBean item = mRightKeyNewboardAdapter.getItem(position);
                    //点击方式，单选框
                    List data = mRightKeyNewboardAdapter.getData();
                    for (int i = 0; data.size() > i; i++) {
                        KeyboardBean keyboardBean = (KeyboardBean) data.get(i);
                        if (i != position) {
                            keyboardBean.setCheck(false);
                        } else {
                            keyboardBean.setCheck(true);
                        }
                    }
                    stepMark = item.getValue();
                    mListBean.setStepMark(item.getValue());
                    mRightKeyNewboardAdapter.notifyDataSetChanged();
                } else {
                    // Taps less than 250 ms apart are rejected so that a double tap cannot score
                    // twice.
                    if (ButtonUtils.isFastTimeClick(250)) {
                        ToastUtil.show("您的打分太快了");
                        return;
                    }
                    //打分 对分数进行显示
                    KeyboardBean item = mRightKeyNewboardAdapter.getItem(position);
                    if (CheckUtils.isNull(item)&& tvTotalPpoints.getVisibility()==View.VISIBLE) {
                        return;
                    }
                    // Review and auto-submit score right away through submitValue. Manual mode
                    // only writes the mark into the selected bean and waits for the submit button.
                    if (isReviewEnter) {
                        //回评进来的，
                        submitValue(item.getValue(), autuSubmit);
                    } else {
                        if (autuSubmit) {
                            //自动提交
                            submitValue(item.getValue(), autuSubmit);
                        } else {
                            QuestionForMarking.DataBean.ListBean mListBean1 = null;
                            for (QuestionForMarking.DataBean.ListBean listBean : mLeftQuestionNumberAdapter.getData()) {
                                if (listBean.isCheck()) {
                                    mListBean1 = listBean;
                                }
                            }
                            if (CheckUtils.isNull(mListBean1)) {
                                return;
                            }
                            String value = item.getValue();

                            // With a tier active, the tapped key is added to it. Mark "20+" plus
                            // key "7" gives 27, which is rejected if above the full score; the
                            // tier highlight is then cleared and the 0-10 keypad refilled.
                            if (mListBean1.getMark().contains("+")) {

                                value = (DecimalUtil.changeInt(mListBean1.getMark().replace("+", "").trim()) + DecimalUtil.changeInt(value)) + "";

                                if (DecimalUtil.changeDouble(value) > DecimalUtil.changeDouble(mListBean1.getFullScore())) {
                                    ToastUtil.show("分值超过满分值，请重新打分");
                                    return;
                                }

                                hideMaxValueState();

                                if (menulLayout.isVisibility() && menuLeftLayout.getVisibility() == View.VISIBLE) {
                                    fill9keyboard(mListBean1, 10);
                                    mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
                                }
                            }

                            // The duplicate check uses the first bean of the page, while the mark
                            // is written into the selected bean.
                            if (equalScore(value, mListBean)) {
                                return;
                            }
                            updateAppendValue(value);
                        }
                    }
                }
            }
        }
    };


    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the total-score overlay; posted 800 ms after HitetotalPpoints shows it.
            tvTotalPpoints.setVisibility(View.GONE);
        }
    };


    /*条件判断*/
    public void submitValue(String value, boolean autuSubmit) {
        // Checks a value and, when it passes, hands it to goGiveMarks. Warning dialogs are shown
        // first when the score is far from earlier rounds or below the low alarm. Without a
        // checked bean nothing happens.
        List<QuestionForMarking.DataBean.ListBean> allData = mLeftQuestionNumberAdapter.getData();
        QuestionForMarking.DataBean.ListBean mListBean1 = null;
        for (QuestionForMarking.DataBean.ListBean listBean : allData) {
            if (listBean.isCheck()) {
                mListBean1 = listBean;
            }
        }
        if (CheckUtils.isNull(mListBean1)) {
            return;
        }
        //设置分数
        value = !mListBean1.isCurrentStep() ? (isReviewEnter || autuSubmit ? value : mListBean1.getMark()) : mListBean1.getmTotalGrade();
        // In manual mode an empty mark, or a tier such as "20+" with no digit added, is not
        // submitted.
        if (!mListBean1.isCurrentStep() && !isReviewEnter && !autuSubmit && (CheckUtils.isEmpty(value) || value.contains("+"))) {
            return;
        }
        //非步骤打分
        if (!mListBean1.isCurrentStep() && mListBean1.getMark().contains("+")) {
            value = (DecimalUtil.changeInt(mListBean1.getMark().replace("+", "").trim()) + DecimalUtil.changeInt(value)) + "";
            LogUtil.e("value=" + value);
            if (DecimalUtil.changeDouble(value) > DecimalUtil.changeDouble(mListBean1.getFullScore())) {
                ToastUtil.show("分值超过满分值，请重新打分");
                return;
            }
            if (equalScore(value, mListBean1)) {
                return;
            }
            hideMaxValueState();
            if (menulLayout.isVisibility() && menuLeftLayout.getVisibility() == View.VISIBLE) {
                fill9keyboard(mListBean1, 10);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            }
        } else {
            if (equalScore(value, mListBean1)) {
                return;
            }
        }

        // Checked again after the tier addition, so a plain value above the full score is also
        // rejected.
        if (DecimalUtil.changeDouble(value) > DecimalUtil.changeDouble(mListBean1.getFullScore())) {
            ToastUtil.show("分值超过满分值，请重新打分");
            return;
        }
        final String finalValue = value;
        //获取临时分数列表
        List<QuestionForMarking.DataBean.ListBean.ScoresBean> scores = mListBean1.getScores();
        double differenceOne = 0; //第一项相差参数
        double differenceTwo = 0;
        double AlarmScore = mListBean1.getAlarmScore();  //警报分
        double changeDouble = DecimalUtil.changeDouble(value);
        //存在终评.
        boolean aFinal = mListBean1.isFinal();
        // Only a final-round bean with at least two earlier scores and a positive alarm score gets
        // distances. For earlier scores 8 and 12, alarm 3 and value 4, the distances are 4 and 8,
        // so the warning dialog is shown.
        if (aFinal && scores.size() > 1 && !(AlarmScore <= 0)) {
            differenceOne = Math.abs(changeDouble - DecimalUtil.changeDouble(scores.get(0).getScore()));
            differenceTwo = Math.abs(changeDouble - DecimalUtil.changeDouble(scores.get(1).getScore()));

        }
        if (differenceOne > AlarmScore || differenceTwo > AlarmScore) {
            // 过大
            StringBuffer sb = new StringBuffer();
            sb.append("您的仲裁给分" + "(").append(value).append("分").append(")").append("和一评，二评给分都相差较大，确认提交？");
            HintDialogFragment.createBuilder(getSupportFragmentManager())
                    .setStrHite(sb.toString())
                    .setButtonCanceText("重新打分")
                    .setButtonAcceptText("确认无误")
                    .setmDialogTitle("警示")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int id, Object args) {
                            switch (id) {
                                case R.id.edit_name_submit:
                                    goGiveMarks(finalValue, allData, autuSubmit);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        } else {
            // A value under the bean's low alarm score asks for confirmation. Either way,
            // confirming sends the same value on to goGiveMarks.
            if (DecimalUtil.changeDouble(value) < mListBean1.getAlarmLowScore()) {
                //小于最低值
                HintDialogFragment.createBuilder(getSupportFragmentManager())
                        .setStrHite(getString(R.string.current_score_low))
                        .setButtonCanceText("重新打分")
                        .setButtonAcceptText("确认无误")
                        .setmDialogTitle("警示")
                        .setListener(new DialogTool.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int id, Object args) {
                                switch (id) {
                                    case R.id.edit_name_submit:
                                        goGiveMarks(finalValue, allData, autuSubmit);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
            } else {
                //正常范围
                goGiveMarks(value, allData, autuSubmit);
            }

        }

    }

    /**
     * Last total shown in the overlay, with a trailing ".0" removed.
     */
    public String totalMarkHite = "";

    //处理提交的信息
    void goGiveMarks(String value, List<QuestionForMarking.DataBean.ListBean> allData, boolean autuSubmit) {
        // In step mode the value goes straight to submission, and it is written into the selected
        // bean first unless that bean is itself in step mode.
        if (allData.get(0).isCanStep()) {
            //在步骤里
            if (!allData.get(0).isCurrentStep()) {
                updateAppendValue(value);
            }
            rateRequest(); //打分提交
            return;
        }
        //打分 对分数进行显示
        if (isReviewEnter) {
            // Review mode writes the value into the checked bean and remembers its index. It also
            // counts beans still marked abnormal and the first such index, so that scoring moves
            // through the questions in order.
            int size=0;
            int changeSize = 0;
            int errorPosition = 0;
            boolean isChage = false;
            boolean b = allData.get(0).isErrorPaper();
            for (int i = 0; allData.size() > i; ++i) {
                QuestionForMarking.DataBean.ListBean listBean1 = allData.get(i);
                if (listBean1.isCheck()) {
                    listBean1.setMark(value);
                    changeSize = i;
                }
                if (listBean1.getMark().equals("异常卷")){
                    size++;
                    if (!isChage){
                        errorPosition = i;
                        isChage = true;
                    }
                }
            }

            // An abnormal paper is submitted only once no bean still carries the abnormal marker.
            // Otherwise selection jumps to the first bean that still has it.
            if (b){
                //异常卷
                if (size==0){
                    if (autuSubmit || isReviewEnter) {
                        upDatePicture(allData);
                    }
                    rateRequest(); //打分提交
                }else{
                    notificationAdapterSelection(errorPosition,mLeftQuestionNumberAdapter.getItem(errorPosition));
                }
            }else{
                // For a normal review paper, scoring the last question submits. Scoring any
                // earlier one moves selection to the next index: scoring index 0 of three selects
                // index 1.
                changeSize++;
                if (changeSize==allData.size()) {
                    //返回提交
                    if (autuSubmit || isReviewEnter) {
                        upDatePicture(allData);
                    }
                    rateRequest(); //打分提交
                }else if (changeSize<allData.size()) {
                    QuestionForMarking.DataBean.ListBean mListBean = mLeftQuestionNumberAdapter.getItem(changeSize);
                    notificationAdapterSelection(changeSize, mListBean);
                }
            }
        } else {
            int size = 0;
            boolean isChage=false;
            int position = 0;
            // Outside review, a mark counts as given when it is non-empty, not the abnormal marker
            // and not a bare tier such as "10+". The first bean failing that becomes the next
            // selection.
            for (int i = 0; allData.size() > i; ++i) {
                QuestionForMarking.DataBean.ListBean listBean = allData.get(i);
                if (listBean.isCheck()) {
                    listBean.setMark(value);
                }
                if (!CheckUtils.isEmpty(listBean.getMark()) && !listBean.getMark().equals("异常卷") && !listBean.getMark().contains("+")) {
                    size++;
                }
                if (!isChage && (CheckUtils.isEmpty(listBean.getMark()) || listBean.getMark().equals("异常卷") || listBean.getMark().contains("+"))){
                    position = i;
                    isChage = true;
                }
            }
            //当前打分是所有题目的个数
            if (size == mLeftQuestionNumberAdapter.getData().size()) {
                //返回提交
                if (autuSubmit || isReviewEnter) {
                    upDatePicture(allData);
                }
                rateRequest(); //打分提交
            } else {
                notificationAdapterSelection(position, mLeftQuestionNumberAdapter.getItem(position));
            }
        }
    }

    /**
     * Builds and sends the score submission from the left list. Fast-mark beans (those with a mark
     * area) go into a JSON array of sub-question number and score. Other beans are joined into
     * comma-separated question numbers and marks, for example "5,6" with "3,4.5". The sum of all
     * marks is shown as the total.
     */
    private void rateRequest() {
        StringBuffer markStirng = new StringBuffer();  //各题分数
        StringBuffer questionNoString = new StringBuffer();  //各题题号
        double total = 0;
        JSONArray jsonArray = new JSONArray();
        boolean hasQuality = true;//快速打分的分数都未改变
        for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); ++i) {
            QuestionForMarking.DataBean.ListBean mListBean = mLeftQuestionNumberAdapter.getData().get(i);
            // The student id sent is the one on the last bean of the list.
            studentId = mListBean.getStudentId();
            total += DecimalUtil.changeDouble(mListBean.getMark());
            if (!CheckUtils.isNull(mListBean.getMarkArea())) {
                // hasQuality stays true only when every fast-mark bean's mark equals the fast-mark
                // score at the same index in its score detail. A missing detail or any difference
                // clears it.
                String score = CheckUtils.isNull(mListBean.getScoreDetail()) ? null : mListBean.getScoreDetail().getFastMark().get(i).getScore();
                if (score == null || DecimalUtil.changeDouble(mListBean.getMark()) != DecimalUtil.changeDouble(score)) {
                    hasQuality = false;
                }
                appendfastMark(jsonArray, i);
            } else {
                // Commas go between entries, with none after the last index of the whole list.
                if (i != mLeftQuestionNumberAdapter.getData().size() - 1) {
                    questionNoString.append(mListBean.getQuestionNo() + ",");
                    markStirng.append(mListBean.getMark() + ",");
                } else {
                    questionNoString.append(mListBean.getQuestionNo());
                    markStirng.append(mListBean.getMark());
                }
            }
        }
        // For fast-mark papers the mark string carries only the total and the question string
        // carries the activity's question numbers, and a submission identical to the stored scores
        // is dropped with a toast.
        if (jsonArray.length() != 0) {
            markStirng.append(total);
            questionNoString.append(questionNo);
            if (hasQuality) {
                ToastUtil.show("输入分数与当前分数一致");
                return;
            }
        }
        // The regex removes ".0" not followed by another digit, so 27.0 shows as "27" while 27.5
        // keeps its decimals.
        totalMarkHite = String.valueOf(total).replaceAll("\\.0(?!\\d)", "");
        HitetotalPpoints(totalMarkHite);
        //提交分数
        queryQuestionForMarkingAsyncTask.doInBackground(this, 3, BaseModel.class, projectId, subjectId, questionNoString.toString(), studentId, markStirng.toString(), (jsonArray.length() != 0 ? jsonArray.toString() : ""));
    }



    //显示总分
    public void HitetotalPpoints(String totalMark) {
        // The abnormal marker text gets a smaller size than a numeric total.
        if (totalMark.contains("异常")) {
            tvTotalPpoints.setTextSize(20);
        }else{
            tvTotalPpoints.setTextSize(28);
        }
        tvTotalPpoints.setText(totalMark);
        tvTotalPpoints.setVisibility(View.VISIBLE);

        // The overlay hides itself 800 ms later through mRunnable on the activity's handler.
        mHandler.postDelayed(mRunnable, 800);
    }

    /**
     * Adds one {"subQuestionNo", "score"} object for the bean at the given index of the left list.
     * A JSON error is printed and the bean is left out.
     */
    public void appendfastMark(JSONArray jsonArray, int position) {
        try {
            QuestionForMarking.DataBean.ListBean mListBean = mLeftQuestionNumberAdapter.getData().get(position);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("subQuestionNo", mListBean.getSubQuestionNo());
            jsonObject.put("score", mListBean.getMark());
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the given index the only checked bean, scrolls to it, then refreshes the paper
     * fragment and the keypad for that bean.
     */
    public void notificationAdapterSelection(int position, QuestionForMarking.DataBean.ListBean mListBean) {
        for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); i++) {
            if (position != i) {
                mLeftQuestionNumberAdapter.getData().get(i).setCheck(false);
            }
        }
        mListBean.setCheck(true); //设置当前数据
        leftRecyclerView.scrollToPosition(position);
        mLeftQuestionNumberAdapter.notifyDataSetChanged();
        upDatePicture(mLeftQuestionNumberAdapter.getData());
        updatekeyboardData(mListBean);
    }

    //消息传递
    private void upDatePicture(List<QuestionForMarking.DataBean.ListBean> mListBeans) {
        // Only the fragment the pager has cached for the current page is updated. If it is not
        // cached, nothing is redrawn. Step-capable data goes to updateData1 as well as updateData.
        PapersFrament2 item = mPagerAdapter.getCachedFragmentByPosition(viewPager.getCurrentItem());
        if (item != null) {
            if (mListBeans.get(0).isCanStep()) {
                item.updateData1(mListBeans);
            }
            item.updateData(mListBeans);
        }
    }

    private boolean isLandscape;
    private long keyDownDelay;

    @Override
    public void afterBLExecuted(int requestCode, Object response) {
        // Handles every request result by its code. Null results and results arriving while the
        // activity is finishing are ignored.
        if (!CheckUtils.isNull(response)&&!isFinishing()) {
            switch (requestCode) {
                // Paper load. On success the task bean becomes a one-bean list, fillallData
                // expands and configures it, and it replaces page 0 of the pager, or creates the
                // pager the first time.
                case 1:
                    dissLoadingDialog();
                    FinishedTask finishedTask = (FinishedTask) response;
                    if (finishedTask != null) {
                        int finishedTaskCode = finishedTask.getCode();
                        String message = finishedTask.getMessage();
                        if (finishedTaskCode == 0) {

                            final QuestionForMarking.DataBean.ListBean taskInfo = finishedTask.getData().getTaskInfo();
                            if (CheckUtils.isNull(taskInfo)){
                                return;
                            }
                            // Fast-mark scores from an earlier marking are kept so that
                            // fillallData can prefill each sub-question's mark.
                            fastMarkData = null;
                            if (!CheckUtils.isNull(taskInfo.getScoreDetail())) {
                                if (!CheckUtils.isEmpty(taskInfo.getScoreDetail().getFastMark())) {
                                    fastMarkData = (ArrayList<QuestionForMarking.DataBean.ListBean.FastMarkBean>) taskInfo.getScoreDetail().getFastMark();
                                }
                            }
                            ArrayList<QuestionForMarking.DataBean.ListBean> list = new ArrayList<>();
                            list.add(taskInfo);
                            fillallData(list);
                            // The current fragment releases its resources before the page data is
                            // swapped, and onPageSelected then rebuilds the list and keypad for
                            // the new paper.
                            if (mPagerAdapter!=null){
                                PapersFrament2 item = mPagerAdapter.getCurrentFragmentItem();
                                item.allrecycled();
                                mPagerAdapter.updateByPosition(0, list);
                                onPageSelected(0);
                            }else{
                                initPagerAdapter(list);
                            }

                        } else if (finishedTaskCode == -99) {
                            DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), finishedTask.getMessage());
                            return;
                        } else {
                            loadPaperDialog(message);
                            return;
                        }
                    } else {
                        loadPaperDialog("");
                    }
                    hideBar(this);// 重新隐藏虚拟按键,避免弹出减分弹框时,虚拟按键会影响减分按键使用
                    break;
                // Score distribution for the question, requested after each successful submit. An
                // empty list or a band that is no longer present means this band is finished, and
                // the spot-check dialog is offered.
                case 4:
                    QuestionScore responseScore = (QuestionScore) response;
                    if (responseScore != null) {
                        int responseCode = responseScore.getCode();
                        if (responseCode == 0) {
                            //长度为0时，说明已经评完，需要抽检筛选
                            if (CheckUtils.isEmpty(responseScore.getData().getDistributionList())) {
                                showRangDialog();
                            } else {
                                List<QuestionScore.DataBean.DistributionListBean> distributionList = responseScore.getData().getDistributionList();
                                // Matching relies on the distribution bean's equals. The refreshed
                                // band then replaces scoreItem so its total is current.
                                int indexOf = distributionList.indexOf(scoreItem);
                                //返回的数据中是否有点击的分数段?
                                if (indexOf == -1) {
                                    //抽检筛选
                                    showRangDialog();
                                } else {
                                    //第几套试卷
                                    scoreItem = distributionList.get(indexOf);
                                    // The position is clamped to the new total: skipNum 5 with a
                                    // new total of 4 becomes 4, and that paper is requested.
                                    if (skipNum > scoreItem.getTotal()) {
                                        skipNum = scoreItem.getTotal();
                                    }
                                    setProgress();
                                    queryFinishedTask(skipNum);
                                }
                            }
                        } else {
                            if (responseScore.getCode() == -99){
                                DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(),responseScore.getMessage());
                            }else {
                                resubmitDialogFragment(responseScore.getMessage());
                            }
                        }
                    }
                    break;
                // A successful score submit refreshes the distribution, which then reloads the
                // paper at the current position. Other failures offer a resubmit, which rebuilds
                // the submission from the current marks.
                case 3://打分
                    BaseModel baseModel = (BaseModel) response;
                    if (baseModel != null) {
                        int code = baseModel.getCode();
                        if (code == 0){
                            questionScoreRange();
                        }else if (code==-99){
                            DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(),baseModel.getMessage());
                        }else {
                            resubmitDialogFragment("");
                        }
                    }
                    break;
                // A successful abnormal-paper submit takes the same refresh path as a normal
                // score.
                case 2://异常卷提交
                    BaseModel baseModel1 = (BaseModel) response;
                    if (baseModel1 != null) {
                        int code = baseModel1.getCode();
                        if(code == 0 ){
                            questionScoreRange();
                        } else if (code==-99){
                            DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(),baseModel1.getMessage());
                        }else {
                            ToastUtil.show(baseModel1.getMessage());
                        }
                    }
                    break;
                // Alarm scores. The paper request is issued as soon as any response arrives, even
                // a failed one, and a loading dialog is shown outside review.
                case 5:
                    QueryAlarmScore responseScore1 = (QueryAlarmScore) response;
                    if (responseScore1 != null) {
                        if (!isReviewEnter){
                            showLoadingDialog();
                        }
                        queryFinishedTask(skipNum);
                        int responseCode = responseScore1.getCode();
                        if (responseCode == 0) {
                            mAlarmScoreList = responseScore1.getData().getQuestionInfoList();
                            if (isReviewEnter) {
                                return;
                            }
                            // Outside review, the longest limit wins: limits 20 and 45 create a
                            // 45-second timer ticking every second.
                            for (int i = 0; i < mAlarmScoreList.size(); ++i) {
                                QueryAlarmScore.DataBean.QuestionInfoListBean questionInfoListBean = mAlarmScoreList.get(i);
                                int limitTime = questionInfoListBean.getLimitTime();
                                if (limitTime > timeMax) {
                                    timeMax = limitTime;
                                }
                            }
                            if (timeMax > 0) {
                                countDownTimer(timeMax, 1);
                            }
                        }
                    }
                    break;
                // Score plates. Success stores them for fillallData and requests alarm scores, so
                // they are in place before the paper arrives.
                case 7:
                    QueryScorePlateByQuestions responseScore2 = (QueryScorePlateByQuestions) response;
                    HintDialogFragment dialogFragment = null;
                    if (responseScore2 != null) {
                        int responseCode = responseScore2.getCode();
                        if (responseCode == 0) {
                            queryQuestionForMarkingAsyncTask.doInBackground(this, 5, QueryAlarmScore.class, projectId, subjectCode, questionNo);
                            mScoringData = responseScore2.getData().getScorePlates();
                        } else {
                            loadFailedDialogFragment(responseScore2.getMessage());
                            return;
                        }
                    } else {
                        dialogFragment = loadFailedDialogFragment("");
                    }
                    if (!CheckUtils.isEmpty(mScoringData) && dialogFragment != null) {
                        if (dialogFragment.getDialog() != null) {
                            dialogFragment.dismiss();
                        }
                    }
                    break;
                // Fast-mark config. It is kept only when it has at least one entry, and the chain
                // then continues with score plates. A failure only shows its message.
                case 13:
                    GroupModel groupModel = (GroupModel) response;
                    GroupModel.DataBean.FastMarkConfigBean fastMarkConfig = null;
                    if (groupModel != null) {
                        if (groupModel.getCode() == 0) {
                            fastMarkConfig = groupModel.getData().getFastMarkConfig();
                            if (fastMarkConfig != null && !CheckUtils.isEmpty(fastMarkConfig.getFastMarkConfigList())) {
                                mFastMarkConfigBean = fastMarkConfig;
                            }
                            queryQuestionForMarkingAsyncTask.doInBackground(this, 7, QueryScorePlateByQuestions.class, projectId, subjectCode, questionNo);
                        } else {
                            promptErrorMessage(groupModel.getMessage());
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Shown when the band has no papers left. Cancel leaves the screen. Accept opens spot-check
     * filtering in the current orientation's activity, or simply finishes when this screen was
     * opened from filtering.
     */
    private void showRangDialog() {
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite("该分数段已经评完，请进行抽检筛选")
                .setButtonCanceText("取消")
                .setButtonAcceptText("去筛选")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object args) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                //返回上一级面面
                                finish();
                                break;
                            case R.id.edit_name_submit:
                                if (isFilterEnter) {
                                    finish();
                                } else {
                                    //进入筛选
                                    Intent intent = new Intent().putExtra("projectId", projectId)
                                            .putExtra("subjectCode", subjectCode)
                                            .putExtra("questionNo", questionNo)
                                            .putExtra("teacherId", teacherId);
                                    Class clazz = CheckUtils.isGoLandscape() ? SpotCheckActivity.class : SpotCheckPortActivity.class;
                                    IntentUtil.startActivity(clazz, intent);
                                    finish();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /*查询当前题目对应的分数分布情况*/
    private void questionScoreRange() {
        // Result arrives as code 4 and drives the position clamp and reload.
        queryQuestionForMarkingAsyncTask.doInBackground(this, 4, QuestionScore.class, projectId, subjectCode, questionNo, teacherId);
    }

    //查询处理下一页的分数
    private void queryFinishedTask(int skipNum) {
        // Requests the paper at the given position within the current band's score. Result arrives
        // as code 1.
        queryQuestionForMarkingAsyncTask.doInBackground(this, 1, FinishedTask.class, projectId, subjectCode, questionNo, scoreItem.getScore(), teacherId, String.valueOf(skipNum));

    }

    /**
     * Retry restarts the whole chain from netWork. Returning leaves the screen. An empty message
     * falls back to the generic load-failure string.
     */
    HintDialogFragment loadFailedDialogFragment(String message) {
        if (CheckUtils.isEmpty(message)){
            message = getString(R.string.failed_load_please_reload);
        }
        return HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(message)
                .setButtonCanceText("返回上一级")
                .setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object args) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                            case R.id.edit_name_submit:
                                netWork();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Retry reloads only the paper at the current position, with the loading dialog shown again.
     */
    void loadPaperDialog(String message) {
        if (CheckUtils.isEmpty(message)){
            message = getString(R.string.failed_loading_paper);
        }
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(message)
                .setButtonCanceText("返回上一级")
                .setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object args) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                            case R.id.edit_name_submit:
                                showLoadingDialog();
                                queryFinishedTask(skipNum);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Retry calls rateRequest again, so the values sent are whatever marks the list holds at that
     * moment.
     */
    void resubmitDialogFragment(String message) {
        if (CheckUtils.isEmpty(message)){
            message=getString(R.string.failure_submit_score);
        }
        HintDialogFragment.createBuilder(getSupportFragmentManager())
                .setStrHite(message)
                .setButtonCanceText("取消")
                .setButtonAcceptText("重新提交")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object args) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                rateRequest();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }


    //填充信息
    void fillallData(List<QuestionForMarking.DataBean.ListBean> mListBeans) {
        // Prepares freshly loaded beans in place. It sets review flags and initial selection, and
        // copies finished scores into marks. It also attaches low alarm scores, expands fast-mark
        // sub-questions and builds keypads from score plates. Callers must pass a mutable list,
        // since it may be cleared and refilled.
        for (int j = 0; j < mListBeans.size(); ++j) {
            QuestionForMarking.DataBean.ListBean mListBean = mListBeans.get(j);
            if (isReviewEnter) {
                mListBean.setReview(true);
            }
            if (CheckUtils.isNull(mFastMarkConfigBean)) {
                int size = mListBeans.size();
            }

            // Without fast-mark config the first bean starts selected. With config, the first
            // expanded sub-question is selected instead.
            if (j == 0 && CheckUtils.isNull(mFastMarkConfigBean)) {
                mListBean.setCheck(true); //设置当前数据
            }
            // A finished bean shows its stored score as its mark.
            if (!CheckUtils.isEmpty(mListBean.getScore()) && mListBean.isFinish()) {
                mListBean.setMark(mListBean.getScore()); //分数
            }
            //设置警报分
            if (!CheckUtils.isEmpty(mAlarmScoreList) && mAlarmScoreList.size() == mListBeans.size()) {
                // Alarm scores are paired by index, and applied only when the list sizes match and
                // the question numbers agree at that index.
                QueryAlarmScore.DataBean.QuestionInfoListBean QuestionInfoListBean = mAlarmScoreList.get(j);
                QuestionForMarking.DataBean.ListBean mListBean1 = mListBeans.get(j);
                if (QuestionInfoListBean.getQuestionNo().equals(mListBean1.getQuestionNo())) {
                    mListBean1.setAlarmLowScore(QuestionInfoListBean.getAlarmScore());
                }
            }
        }

        //快速打分配置
        if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
            // Each config entry becomes a clone of the first bean with its own sub-question
            // number, full score and mark area. Prefilled marks are taken by index only when the
            // counts match. Clones that come back null are skipped.
            ArrayList<QuestionForMarking.DataBean.ListBean> FastMarkConfigData = new ArrayList<>();
            List<GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean> FastMarkConfigList = mFastMarkConfigBean.getFastMarkConfigList();
            QuestionForMarking.DataBean.ListBean listBean = mListBeans.get(0);
            for (int l = 0; l < FastMarkConfigList.size(); ++l) {
                GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean fastMarkConfigBean = FastMarkConfigList.get(l);
                QuestionForMarking.DataBean.ListBean clone = listBean.clone();
                if (CheckUtils.isNull(clone)) {
                    continue;
                }
                if (!CheckUtils.isNull(fastMarkData) && fastMarkData.size() == FastMarkConfigList.size()) {
                    clone.setMark(fastMarkData.get(l).getScore()); //分数
                }
                clone.setSubQuestionNo(fastMarkConfigBean.getSubQuestionNo());
                clone.setFullScore(String.valueOf(fastMarkConfigBean.getFullScore()));
                clone.setMarkArea(fastMarkConfigBean.getMarkArea());
                FastMarkConfigData.add(clone);
            }
            // The list is replaced only when at least one clone was made. Otherwise the original
            // beans stay.
            if (!CheckUtils.isEmpty(FastMarkConfigData)) {
                FastMarkConfigData.get(0).setCheck(true);
                mListBeans.clear();
                mListBeans.addAll(FastMarkConfigData);
            }
        }

        //配置打分
        if (!CheckUtils.isEmpty(mScoringData) && mScoringData.size() == mListBeans.size()) {
            // Plates are paired with beans by index. Each plate's comma-separated scores, for
            // example "0,2,4", become that bean's keypad, in that order.
            for (int n = 0; n < mListBeans.size(); ++n) {
                QuestionForMarking.DataBean.ListBean mListBean = mListBeans.get(n);
                if (!CheckUtils.isNull(mScoringData.get(n))) {
                    mListBean.setAllowOtherScore(mScoringData.get(n).getAllowOtherScore());
                    mListBean.setScoresData(mScoringData.get(n).getScores());
                    String[] scoreStirngs = mScoringData.get(n).getScores().split(",");
                    if (!CheckUtils.isEmpty(scoreStirngs)) {
                        ArrayList<KeyboardBean> keyNumberData = new ArrayList<>();
                        for (String scores : scoreStirngs) {
                            KeyboardBean keyboardBean = new KeyboardBean();
                            keyboardBean.setValue(scores);
                            keyNumberData.add(keyboardBean);
                        }
                        mListBean.setmKeyNumberData(keyNumberData);
                        // Grows mFirstData with placeholder beans flagged as first, carrying the
                        // plate's question number. updatekeyboardData finds them with indexOf, so
                        // matching depends on the bean's equals.
                        if (mFirstData.size() < mScoringData.size() + 1) {
                            QuestionForMarking.DataBean.ListBean listBean = new QuestionForMarking.DataBean.ListBean();
                            listBean.setFrist(true);
                            listBean.setQuestionNo(mScoringData.get(n).getQuestionNo());
                            mFirstData.add(listBean);
                        }
                    }
                }
            }
        }
    }

    private List<List<QuestionForMarking.DataBean.ListBean>> mAllCacheUrlPaperData = new ArrayList<>();
    /**
     * Each element is one pager page, holding the list of beans for one paper. The pager adapter
     * is built over this list.
     */
    private List<List<QuestionForMarking.DataBean.ListBean>> mAllHistoryCachePaperData = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Creates the pager only once. Later papers replace page 0 through updateByPosition instead of
     * coming here.
     */
    void initPagerAdapter(List<QuestionForMarking.DataBean.ListBean> items) {
        if (CheckUtils.isNull(mPagerAdapter)){
            mAllHistoryCachePaperData.add(mAllHistoryCachePaperData.size(), items);
            mPagerAdapter = new MyOpenPagerAdapter2(getSupportFragmentManager(), mAllHistoryCachePaperData, notchheight);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(mPagerAdapter);
            viewPager.addOnPageChangeListener(mOnPageChangeListener);
            onPageSelected(0);
        }
    }

    private void promptErrorMessage(String message) {
        if (CheckUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.show(message);
    }

    /**
     * For full scores above 15, shows the tier buttons whose tier is below the full score and
     * fills the 0-10 keypad. A full score of 35 shows 10+, 20+ and 30+ and hides 40+ and 50+.
     * Lower full scores hide the tier panel.
     */
    public void showMenuValue(QuestionForMarking.DataBean.ListBean mListBean1 ) {
        double mark =DecimalUtil.changeDouble(mListBean1.getFullScore());
        LogUtil.e("fullScore="+mark);
        if (15 < mark ) {
            //满分大于15时显示加分档位
            fill9keyboard(mListBean1, 10);
            imageCloseMenu.setVisibility(View.VISIBLE);
            if (menulLayout.getVisibility() == View.GONE) {
                menulLayout.setVisibility(View.VISIBLE);
                if (!CheckUtils.isLandscape(this)){
                    imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
                }
            }
            appendLayput1.setVisibility((15 < mark ? View.VISIBLE : View.GONE));
            appendLayput2.setVisibility((20 < mark ? View.VISIBLE : View.GONE));
            appendLayput3.setVisibility((30 < mark ? View.VISIBLE : View.GONE));
            appendLayput4.setVisibility((40 < mark ? View.VISIBLE : View.GONE));
            appendLayput5.setVisibility((50 < mark ? View.VISIBLE : View.GONE));
            // Delayed so that the drag layout adjusts its border after the visibility change has
            // been laid out.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menulLayout.reventBorder();
                }
            }, 100);

        } else if (menulLayout.getVisibility() == View.VISIBLE) {
            menulLayout.setVisibility(View.GONE);
        }

        //更新数据
        if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE && menulLayout.isVisibility()) {
            // Shows the 0-10 keypad only when both the left panel and the tier panel are open.
            mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
        }
        //标记加分档位
        notificationMoreMaxValues(mListBean1);
    }


    /**
     * Posted to the view queue so the pager has been measured. The notch size read from the stored
     * "notchheight" setting is taken off the width in landscape and off the height in portrait
     * before the sizes are given to the drag layout.
     */
    private void measureWidthHeight() {
        viewPager.post(() -> {
            int notchheight = DecimalUtil.changeInt(App.getInstance().getConfig("notchheight", ""));
            int with;
            int height;
            if (CheckUtils.isLandscape(this)){
                with = viewPager.getWidth() - notchheight;
                height = viewPager.getHeight();
            }else{
                with = viewPager.getWidth() ;
                height = viewPager.getHeight() - notchheight;
            }
            menulLayout.setWithAndHeight(with, height);
        });
    }


    /**
     * Builds a default keypad from the full score: the whole numbers 1 up to it, then "0", then
     * the full score itself when it is not a whole number. "5" gives 1..5 and 0. "4.5" gives 1, 2,
     * 3, 4, 0 and "4.5". Any exception gives an empty list.
     */
    public List<KeyboardBean> testQueryBalance(QuestionForMarking.DataBean.ListBean listBean) {
        String fullScore = listBean.getFullScore();
        try {
            ArrayList<KeyboardBean> mKeyData = new ArrayList<>();
            double v = DecimalUtil.changeDouble(fullScore);
            boolean isFullScoreValueArr = false;
            for (double i = 1; i <= v; ++i) {
                if (i==v){
                    isFullScoreValueArr = true;
                }
                KeyboardBean keyboardBean = new KeyboardBean();
                // Whole doubles print as "3.0", so the ".0" is removed to show "3".
                keyboardBean.setValue(String.valueOf(i).replace(".0","").trim());
                mKeyData.add(keyboardBean);
            }
            KeyboardBean keyboardBean = new KeyboardBean();
            keyboardBean.setValue("0");
            mKeyData.add(keyboardBean);
            if (!isFullScoreValueArr){
                KeyboardBean keyboardBean1 = new KeyboardBean();
                keyboardBean1.setValue(fullScore);
                mKeyData.add(keyboardBean1);
            }
            return mKeyData;
        }catch (Exception e){

        }

        return  new ArrayList<>();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system bars are hidden again every time the window regains focus, for example after
        // a dialog closes.
        hideBar(this);
    }

    @OnClick({R.id.back, R.id.check_left, R.id.check_right, R.id.tv_all_right, R.id.tv_all_wrong, R.id.tv_repulse, R.id.image_setting, R.id.tv_exit_review, R.id.tv_submit, R.id.image_close_menu, R.id.append_layput1, R.id.append_layput2, R.id.append_layput3, R.id.append_layput4, R.id.append_layput5})
    public void onViewClicked(View view) {
        // Handles every bound button. The tier buttons pass their label together with their own
        // image and layout so that updateAppendMoreKey can toggle them.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.append_layput1:
                //10+
                updateAppendMoreKey("10+", appendImage1, appendLayput1);
                break;
            case R.id.append_layput2:
                //20+
                updateAppendMoreKey("20+", appendImage2, appendLayput2);
                break;
            case R.id.append_layput3:
                //30+
                updateAppendMoreKey("30+", appendImage3, appendLayput3);
                break;
            case R.id.append_layput4:
                //40+
                updateAppendMoreKey("40+", appendImage4, appendLayput4);
                break;
            case R.id.append_layput5:
                //50+
                updateAppendMoreKey("50+", appendImage5, appendLayput5);
                break;
            case R.id.image_close_menu:
                //打分按钮关闭
                boolean landscape = CheckUtils.isLandscape(this);
                // When the left keypad panel is hidden, it is shown again with the selected bean's
                // 0-10 keypad. Otherwise the tier panel is toggled, and the keypad switches
                // between the 0-10 keys and the bean's own keys to match.
                if (menuLeftLayout.getVisibility() == View.GONE) {
                    if (!landscape){
                        imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
                    }else{
                        imageCloseMenu.setImageResource(R.drawable.land_semicircle_normer);
                    }
                    List<QuestionForMarking.DataBean.ListBean> data = mLeftQuestionNumberAdapter.getData();
                   for (QuestionForMarking.DataBean.ListBean listBean : data){
                       if (listBean.isCheck()){
                           mRightKeyNewboardAdapter.setNewData(listBean.getM09KeyNumberData());
                       }
                   }
                    menuLeftLayout.setVisibility(View.VISIBLE);
                } else {
                    boolean isVisibility = menulLayout.setVisibility();
                    List<QuestionForMarking.DataBean.ListBean> data = mLeftQuestionNumberAdapter.getData();
                    for (QuestionForMarking.DataBean.ListBean listBean : data){
                        if (listBean.isCheck()){
                            mRightKeyNewboardAdapter.setNewData(isVisibility?listBean.getM09KeyNumberData():listBean.getmKeyNumberData());
                        }
                    }
                    if (!landscape){
                        imageCloseMenu.setImageResource(isVisibility?R.drawable.port_semicircle_normer:R.drawable.port_semicircle_press);
                    }else{
                        imageCloseMenu.setImageResource(isVisibility?R.drawable.land_semicircle_normer:R.drawable.land_semicircle_press);
                    }

                }
                break;
            case R.id.image_setting:
                //设置选择配置
                List<QuestionForMarking.DataBean.ListBean> data = mLeftQuestionNumberAdapter.getData();
                // Without a loaded paper the settings menu is not opened.
                if (CheckUtils.isEmpty(data)){
                    return;
                }
                MenuCheckDialogFragment newInstance = MenuCheckDialogFragment.newInstance(isFilterEnter,isExistOftenValue);
                newInstance.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object args) {
                        newInstance.dismiss();
                        String mSetting = (String) args;
                        if (mSetting.equals("取消居中")) {
                            App.getInstance().setConfig("isCenter", "false");
                            PapeEvent.postNoData(PapeEvent.Message.notifyCenter);
                        } else if (mSetting.equals("图片居中")) {
                            App.getInstance().setConfig("isCenter", "true");
                            PapeEvent.postNoData(PapeEvent.Message.notifyCenter);
                        }
                        // Menu entries are matched by their displayed text, so the strings here
                        // must match the menu dialog's labels exactly.
                        switch (mSetting) {
                            case "阅卷设置":
                                // Packs each question's keypad settings for the custom keypad
                                // screen, using the sub-question number when there is one. The
                                // checked index is kept in checkPos so onActivityResult can apply
                                // the result to the same bean.
                                List<QuestionForMarking.DataBean.ListBean> allData1 = mLeftQuestionNumberAdapter.getData();
                                if (CheckUtils.isNull(allData1)) {
                                    return;
                                }
                                ArrayList<CustomKeyBean> keyBeans = new ArrayList<>();
                                for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); i++) {
                                    QuestionForMarking.DataBean.ListBean listBean3 = mLeftQuestionNumberAdapter.getData().get(i);
                                    CustomKeyBean customKeyBean = new CustomKeyBean();
                                    customKeyBean.setAllowOtherScore(listBean3.isAllowOtherScore());
                                    customKeyBean.setQuestionNo(CheckUtils.isEmpty(listBean3.getSubQuestionNo()) ? listBean3.getQuestionNo() : listBean3.getSubQuestionNo());
                                    customKeyBean.setmKeyNumberData(listBean3.getmKeyNumberData());
                                    customKeyBean.setScoresData(listBean3.getScoresData());
                                    customKeyBean.setFullValue(listBean3.getFullScore());
                                    if (listBean3.isCheck()) {
                                        checkPos = i;
                                        customKeyBean.setCheck(true);
                                    } else {
                                        customKeyBean.setCheck(false);
                                    }
                                    keyBeans.add(customKeyBean);
                                }
                                boolean landscape = CheckUtils.isLandscape(GoNewExaminationActivity2.this);
                                Intent intent = new Intent();
                                intent.putExtra("isLandscape", landscape);
                                intent.putExtra("firstData", mFirstData);
                                intent.putExtra("subjectCode", subjectCode);
                                intent.putExtra("projectId", projectId);
                                intent.putExtra("vUrlsBeanList", keyBeans);
                                intent.putExtra("checkPos", checkPos);
                                intent.putExtra("displayQuestionNo", displayQuestionNo);
                                // Request code 5 is the one onActivityResult reacts to.
                                startActivityForResult(IntentUtil.startIntentActivity(!landscape ? CustomScoreValuesPortActivity.class : CustomScoreValuesActivity.class, intent), 5);
                                break;
                            case "横 屏":
                            case "竖 屏":
                                hideBar(GoNewExaminationActivity2.this);
                                // Flips the orientation from the current configuration and stores
                                // "1" for portrait or "0" for landscape as the screen state.
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    App.getInstance().setConfig("screenState", "1");
                                } else {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    App.getInstance().setConfig("screenState", "0");
                                }
                                break;
                            case "抽检筛选":
                                Intent intent1 = new Intent()
                                        .putExtra("projectId", projectId)
                                        .putExtra("subjectCode", subjectCode)
                                        .putExtra("questionNo", questionNo)
                                        .putExtra("teacherId", teacherId);
                                Class clazzFormAt = CheckUtils.isGoLandscape() ? SpotCheckActivity.class : SpotCheckPortActivity.class;
                                IntentUtil.startActivity(clazzFormAt, intent1);
                                break;
                            case "取消居中":
                                App.getInstance().setConfig("isCenter", "false");
                                PapeEvent.postNoData(PapeEvent.Message.notifyCenter);
                                break;
                            case "图片居中":
                                App.getInstance().setConfig("isCenter", "true");
                                PapeEvent.postNoData(PapeEvent.Message.notifyCenter);
                                break;
                            case "整 卷":
                                if (CheckUtils.isEmpty(mLeftQuestionNumberAdapter.getData())) {
                                    return;
                                }
                                // Opens the whole-paper view for the first bean's student, adding
                                // the fast-mark config only when it has entries.
                                Intent intent2 = new Intent()
                                        .putExtra("projectId", projectId)
                                        .putExtra("subjectId", subjectId)
                                        .putExtra("questionNo", questionNo)
                                        .putExtra("studentId", mLeftQuestionNumberAdapter.getData().get(0).getStudentId());
                                if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
                                    intent2.putExtra("fastMarkConfig", mFastMarkConfigBean);
                                }
                                IntentUtil.startActivity(CheckUtils.isGoLandscape() ? GoVolumeRellActivity.class : GoVolumeRellPortActivity.class, intent2);
                                break;
                            default:
                                break;
                        }
                    }
                });
                newInstance.show(getSupportFragmentManager(), MenuDialogFragment.class.getName());
                break;
            case R.id.check_left:
                // Positions start at 1, so going left from 1 only shows a toast.
                if ((skipNum - 1)==0){
                        ToastUtil.show("前面没有试卷了，看下一份试卷吧");
                    return;
                }
                skipNum = skipNum - 1;
                queryFinishedTask(skipNum);
                setProgress();
                break;
            case R.id.check_right:
                if (CheckUtils.isNull(scoreItem)) {
                    return;
                }
                // Moving right is allowed up to and including the band total. With a total of 12,
                // position 12 cannot advance.
                int totalNum = skipNum + 1;
                if (totalNum < scoreItem.getTotal() || totalNum == scoreItem.getTotal()) {
                    skipNum = totalNum;
                    queryFinishedTask(skipNum);
                    setProgress();
                } else {
                    //说明不能评卷了
                    ToastUtil.show("后面没有试卷了，看上一份试卷吧");
                }
                break;
            case R.id.tv_all_right:
                allOnceRata(1);
                break;
            case R.id.tv_all_wrong:
                allOnceRata(2);
                break;
            case R.id.tv_repulse:
                if (CheckUtils.isEmpty(mLeftQuestionNumberAdapter.getData())){
                    return;
                }
                // Abnormal-paper submission for the first bean's student. Its result arrives as
                // code 2.
                String studentId = mLeftQuestionNumberAdapter.getData().get(0).getStudentId();
                queryQuestionForMarkingAsyncTask.doInBackground(this, 2, BaseModel.class, projectId, subjectCode, questionNo, studentId);
                break;
            case R.id.tv_exit_review:
                // Confirming leaves review with RESULT_OK so the caller can continue marking.
                HintDialogFragment.createBuilder(getSupportFragmentManager())
                        .setStrHite("是否退出回评，返回继续阅卷？")
                        .setmDialogTitle("提示")
                        .setButtonCanceText("否")
                        .setButtonAcceptText("是")
                        .setListener(new DialogTool.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int id, Object args) {
                                switch (id) {
                                    case R.id.edit_name_submit:
                                        GoNewExaminationActivity2.this.setResult(RESULT_OK);
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
                break;
            // An empty value makes submitValue take the selected bean's own mark in manual mode,
            // or the step total in step mode.
            case R.id.tv_submit:
                //提交按钮
                submitValue("", isAutuSubmit());
                break;
        }
    }

    /*+50的按钮点击*/
    void updateAppendMoreKey(String straddKey, ImageView appendImage, View appendLayput) {
        // Toggles a tier such as "20+" on the selected bean. Other tier highlights are cleared
        // first, and the last visible tier button is found along the way.
        View imageview;
        int visibleIndex = 0;
        for (int i = 0; i < menuImageArray.length; i++) {
            imageview = menuImageArray[i];
            View keyLayput = menuLayoutArray[i];
            if (appendImage != imageview) {
                imageview.setVisibility(View.GONE);
                keyLayput.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
            }
            //最后一个可见的档位
            if (keyLayput.getVisibility() == View.VISIBLE) {
                // Tier buttons become visible in ascending order, so the last visible index is the
                // highest tier the full score allows.
                visibleIndex = i;
            }
        }
        List<QuestionForMarking.DataBean.ListBean> allData = mLeftQuestionNumberAdapter.getData();
        QuestionForMarking.DataBean.ListBean mListBean = null;
        for (int q = 0; q < allData.size(); q++) {
            QuestionForMarking.DataBean.ListBean item = allData.get(q);
            if (item.isCheck()) {
                mListBean = item;
            }
        }

        if (CheckUtils.isNull(mListBean)) {
            return;
        }
        // Turning a tier on writes it as the mark and highlights it. For the highest tier the
        // keypad stops at the points left below the full score: full 35 with "30+" gives 35-30 =
        // 5, so keys run 5..0. Lower tiers get the full 10..0.
        if (appendImage.getVisibility() != View.VISIBLE) {
            //显示箭头的ui
            if (straddArray[visibleIndex].equals(straddKey)) {
                int keyNumberMax = DecimalUtil.changeInt(mListBean.getFullScore()) - DecimalUtil.changeInt(straddKey.substring(0, 2));
                fill9keyboard(mListBean, keyNumberMax);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            } else {
                fill9keyboard(mListBean, 10);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            }
            appendImage.setVisibility(View.VISIBLE);
            updateAppendValue(straddKey);
            appendLayput.setBackgroundColor(ContextCompat.getColor(this, R.color.keyffee));
        } else {
            // Turning the active tier off clears the mark and restores the 10..0 keypad.
            appendImage.setVisibility(View.GONE);
            //给分数赋值恢复
            updateAppendValue("");
            fill9keyboard(mListBean, 10);
            mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            appendLayput.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
        }
    }


    /**
     * One shared list object. fill9keyboard clears and refills this same instance on every call
     * and gives it to the bean, so any earlier holder of it sees the new keys too.
     */
    private ArrayList<KeyboardBean> m09KeyNumberData = new ArrayList<>();

    /**
     * Fills keys from keyNumberMax down to 0, then puts the full score first. Full score "25" with
     * max 5 gives 25, 5, 4, 3, 2, 1, 0.
     */
    public void fill9keyboard(QuestionForMarking.DataBean.ListBean listBean, int keyNumberMax) {
        m09KeyNumberData.clear();
        for (int i = keyNumberMax; i >= 0; i--) {
            m09KeyNumberData.add(new KeyboardBean("" + i));
        }

        m09KeyNumberData.add(0, new KeyboardBean(listBean.getFullScore()));
        listBean.setM09KeyNumberData(m09KeyNumberData);
    }

    /**
     * Writes the value as the mark of every checked bean and redraws the paper fragment so the new
     * mark shows.
     */
    void updateAppendValue(String value) {
        List<QuestionForMarking.DataBean.ListBean> data = mLeftQuestionNumberAdapter.getData();
        for (QuestionForMarking.DataBean.ListBean listBean : data) {
            if (listBean.isCheck()) {
                listBean.setMark(value);
            }
            upDatePicture(data);
        }
    }

    private long startTime;

      /**
       * Scores every bean of the current page at once: full marks, zero, or the abnormal marker.
       * Zero asks for confirmation when it is far from earlier rounds or below a low alarm.
       */
      void allOnceRata(int mType) {
        /*
         * mType=1 全对
         * mType=2 全错
         * mType=3 异常卷
         * */
        boolean belowLowAlarm = false;
        boolean farFromEarlierScores = false;
        if (CheckUtils.isNull(mPagerAdapter)) {
            return;
        }
        List<QuestionForMarking.DataBean.ListBean> listBeanList = mPagerAdapter.getItemData(viewPager.getCurrentItem());
        for (QuestionForMarking.DataBean.ListBean mListBean : listBeanList) {
            if (mType == 1) {
                //满分值
                mListBean.setMark(mListBean.getFullScore());
            } else if (mType == 2) {
                //获取临时分数列表
                List<QuestionForMarking.DataBean.ListBean.ScoresBean> scores = mListBean.getScores();
                double differenceOne = 0; //第一项相差参数
                double differenceTwo = 0;
                double alarmScore = mListBean.getAlarmScore();  //警报分
                //存在终评.
                if (mListBean.isFinal() && scores.size() > 1 && !(alarmScore <= 0)) {
                    // With a mark of 0, the distance from each earlier score is the score itself.
                    // Earlier scores 5 and 1 with alarm 3 make 5 exceed the alarm, and the warning
                    // is shown.
                    differenceOne = DecimalUtil.changeDouble(scores.get(0).getScore());
                    differenceTwo = DecimalUtil.changeDouble(scores.get(1).getScore());
                }
                if (differenceOne > alarmScore || differenceTwo > alarmScore) {
                    farFromEarlierScores = true;
                } else if (0 < mListBean.getAlarmLowScore()) {
                    belowLowAlarm = true;
                }
            } else if (mType == 3) {
                studentId = mListBean.getStudentId();
                mListBean.setErrorPaper(true);
                mListBean.setMark("异常卷");
            }
        }
        if (farFromEarlierScores) {
            StringBuffer sb = new StringBuffer();
            //当前总分值
            sb.append("您的仲裁给分" + "(").append(0).append("分").append(")").append("和一评，二评给分都相差较大，确认提交？");
            HintDialogFragment.createBuilder(getSupportFragmentManager())
                    .setStrHite(sb.toString())
                    .setButtonCanceText("重新打分")
                    .setButtonAcceptText("确认无误")
                    .setmDialogTitle("警示")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int id, Object args) {
                            switch (id) {
                                case R.id.edit_name_submit:
                                    //制作最差分
                                    makeWorsts(listBeanList);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        } else if (belowLowAlarm) {
            HintDialogFragment.createBuilder(getSupportFragmentManager())
                    .setStrHite(getString(R.string.current_score_low))
                    .setButtonCanceText("重新打分")
                    .setButtonAcceptText("确认无误")
                    .setmDialogTitle("警示")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int id, Object args) {
                            switch (id) {
                                case R.id.edit_name_submit:
                                    //制作最差分
                                    makeWorsts(listBeanList);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();

        } else {
            // Zero marks go through makeWorsts. Full marks are drawn and submitted. The abnormal
            // marker is drawn, shown as the overlay text, and sent as an abnormal-paper request.
            if (mType == 2) {
                makeWorsts(listBeanList);
                return;
            }
            upDatePicture(listBeanList);
            if (mType == 3) {
                HitetotalPpoints("异常卷");
                queryQuestionForMarkingAsyncTask.doInBackground(this, 2, BaseModel.class, projectId, subjectId, studentId, questionNo);
            } else {
                rateRequest();
            }

        }
    }

    /**
     * Sets every mark on the page to "0", redraws and submits. It runs directly or after the
     * warning dialog is confirmed.
     */
    private void makeWorsts(List<QuestionForMarking.DataBean.ListBean> listBeanList) {
        for (QuestionForMarking.DataBean.ListBean listBean : listBeanList) {
            listBean.setMark(0 + "");
        }
        upDatePicture(listBeanList);
        rateRequest();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its ticks do not outlive the activity.
		if (countDownTimer!=null){
			countDownTimer.cancel();
		}
	}

	/**
	 * Builds the timer only on the first call, from whole seconds: timeMax 45 with interval 1
	 * gives a 45000 ms timer ticking every 1000 ms. Later calls are ignored even with a different
	 * limit, and nothing starts it here.
	 */
	public void countDownTimer(int timeMax , int intervalSecond){
		if (countDownTimer==null){
			 countDownTimer = new CountDownTimer(timeMax * 1000, intervalSecond * 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Rounded down to whole seconds, so 44999 ms left reads as 44.
					intervalTime = (int) (millisUntilFinished / 1000);
				}
				@Override
				public void onFinish() {
				}
			};
		}
	}
	@Override
	protected int getContentView() {
		return R.layout.activity_go_new_examination2;
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}


	@Subscribe
	public void onEvent(ScreenStateEvent event) {
		event.getMessage().ordinal();
	}
    private CustomKeyNumberInfo numberInfo;
   /**
    * Chooses the keypad for the given bean and the visibility of the submit button and tier panel.
    * It uses the configured plate keys when only those are allowed. Otherwise it uses a saved
    * custom keypad, the bean's own or step keys, or a generated 0..full keypad.
    */
   private void updatekeyboardData(QuestionForMarking.DataBean.ListBean mListBean) {
       List<KeyboardBean> mKeyNumberData =null;

       boolean autuSubmit = isAutuSubmit();
       // The submit button shows only for manual marking outside review and outside step mode.
       // Auto-submit outside review leaves its visibility unchanged.
       if (!isReviewEnter && !mListBean.isCanStep() && !autuSubmit) {
           //如果未进行步骤打分，是否提交控制是否展示
           tvSubmit.setVisibility(View.VISIBLE);
       } else if (!isReviewEnter && mListBean.isCanStep()) {
           tvSubmit.setVisibility(View.GONE);
       } else if (isReviewEnter) {
           tvSubmit.setVisibility(View.GONE);
       }
       // A bean that allows only configured scores shows the plate keys directly, and the tier
       // panel is hidden because tiers do not apply.
       if (!mListBean.getAllowOtherScore() && !CheckUtils.isEmpty(mListBean.getmKeyNumberData())) {
           //只允许配置的分值时直接使用配置的分值键盘
           mRightKeyNewboardAdapter.setNewData(mListBean.getmKeyNumberData());
           if (!isReviewEnter) {
               isExistOftenValue = mListBean.getAllowOtherScore();
           }
           if ( menulLayout.getVisibility() == View.VISIBLE) {
               menulLayout.setVisibility(View.GONE);
           }
       } else {
           if (!isReviewEnter) {
               isExistOftenValue = true;
           }
           // A bean found among mFirstData placeholders with the first flag set can keep its
           // current keys rather than reloading the saved custom keypad.
           int indexOf = mFirstData.indexOf(mListBean);
           boolean byFist = false;
           if (indexOf!=-1){
               byFist = mFirstData.get(indexOf).isFrist();
           }
           //是否是初次进行自定义控件处理
            numberInfo = getNumberInfo(CheckUtils.isEmpty(mListBean.getSubQuestionNo()) ? mListBean.getQuestionNo() : mListBean.getSubQuestionNo());
           // A saved custom keypad record exists: keep the bean's keys when it is a first-time
           // bean not in step mode, or otherwise load the saved JSON keys into the bean.
           if (numberInfo!=null&&!mListBean.isCurrentStep()&&byFist&&!CheckUtils.isEmpty(mListBean.getmKeyNumberData())){
               mKeyNumberData = mListBean.getmKeyNumberData();
           }else if (numberInfo != null && CheckUtils.isEmpty(mKeyNumberData)){
               mKeyNumberData = queryCustomData(mListBean, CheckUtils.isEmpty(mListBean.getSubQuestionNo()) ? mListBean.getQuestionNo() : mListBean.getSubQuestionNo());
           }

           // In step mode the last tapped step value is re-checked among the step keys. If no key
           // matches, the bean's step mark is cleared. The tier panel is hidden because step
           // scoring has no tiers.
           if (mListBean.isCurrentStep()) {
               int click = -1;
               if (!CheckUtils.isEmpty(stepMark)&&!CheckUtils.isEmpty(mListBean.getKeyStepNumberJson())){
                   ArrayList<KeyboardBean> keyStepNumberJson = mListBean.getKeyStepNumberJson();
                   for (int i=0;i<keyStepNumberJson.size();++i){
                       KeyboardBean keyboardBean = keyStepNumberJson.get(i);
                       if (stepMark.equals(keyboardBean.getValue())){
                           keyboardBean.setCheck(true);
                           click = i;
                       }else{
                           keyboardBean.setCheck(false);
                       }
                   }
               }
               mListBean.setStepMark(click!=-1?stepMark:"");
               imageCloseMenu.setVisibility(View.GONE);
               if (menulLayout.getVisibility() == View.VISIBLE) {
                   menulLayout.setVisibility(View.GONE);
               }
           } else {
               // Outside step mode any old step mark is dropped, and the tier panel is shown or
               // hidden from the full score.
               mListBean.setStepMark("");
               showMenuValue(mListBean);
           }

           // With no custom keys, the bean's own or step keys are used, and the default 1..full
           // keypad is generated and stored when it has none. The open tier keypad is never
           // replaced here.
           if (CheckUtils.isEmpty(mKeyNumberData)) {
               List<KeyboardBean> keyboardBeans = mListBean.isCurrentStep() ? mListBean.getKeyStepNumberJson() : mListBean.getmKeyNumberData();
               if (!CheckUtils.isEmpty(keyboardBeans)) {
                   // When both panels are open and the tier panel reports visible, the 0-10 tier
                   // keypad stays in place.
                   if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE && menulLayout.isVisibility()) {
                   } else {
                       mRightKeyNewboardAdapter.setNewData(keyboardBeans);
                   }
               } else {
                   if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE && menulLayout.isVisibility()) {
                   } else {
                       if (CheckUtils.isEmpty(mListBean.getmKeyNumberData())){
                           mListBean.setmKeyNumberData((ArrayList<KeyboardBean>) testQueryBalance(mListBean));
                       }
                       mRightKeyNewboardAdapter.setNewData(mListBean.isCurrentStep() ? mListBean.getKeyStepNumberJson() : mListBean.getmKeyNumberData());
                   }
               }
           } else {
               if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE && menulLayout.isVisibility()) {
               } else {
                   mRightKeyNewboardAdapter.setNewData(mKeyNumberData);
               }
           }
           mRightKeyNewboardAdapter.setCurrentStep(mListBean.isCurrentStep());
       }
   }


	private CustomKeyNumberInfo getNumberInfo(String questionNo) {
		// Looks up the saved custom keypad for this question, subject, project and the stored
		// teacher id. greenDAO's unique() gives null when nothing matches and throws when several
		// rows match. The result is also stored in numberInfo for queryCustomData.
		numberInfo = getNumberInfoDao().queryBuilder()
				.where(CustomKeyNumberInfoDao.Properties.QuestionNo.eq(questionNo),
						CustomKeyNumberInfoDao.Properties.SubjectCode.eq(subjectCode),
						CustomKeyNumberInfoDao.Properties.ProjectId.eq(projectId),
						CustomKeyNumberInfoDao.Properties.TeacherId.eq(App.getInstance().getConfig("teacherId")))
				.unique();
		return numberInfo;
	}


	/**
	 * Parses the stored JSON into keyboard keys with Gson and stores them on the bean, so later
	 * calls can use the bean's keys. An empty JSON gives null. A parse failure shows a toast and
	 * gives null.
	 */
	private List<KeyboardBean> queryCustomData(QuestionForMarking.DataBean.ListBean listBean, String questionNo) {
		try  {
			if (numberInfo != null) {
				String keyNumberJson = numberInfo.getKeyNumberJson();
				if (CheckUtils.isEmpty(keyNumberJson)) {
					return null;
				}
				ArrayList<KeyboardBean> keyboardData = gson.fromJson(keyNumberJson,new TypeToken<List<KeyboardBean>>() {
				}.getType());
				listBean.setmKeyNumberData(keyboardData);
				return keyboardData;

			}
		} catch (Exception e) {
			ToastUtil.show("自定义键盘设置失败，请重新定义");
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result of the custom keypad screen (request 5). It replaces mFirstData and applies the
		// returned step flag to the bean at checkPos, the index that was checked when the screen
		// was opened, and then rebuilds its keypad.
		if (resultCode==RESULT_OK&&requestCode==5){
			//当前数据
			List<QuestionForMarking.DataBean.ListBean> data1 = mLeftQuestionNumberAdapter.getData();
			boolean currentStep = data.getBooleanExtra("isCurrentStep", false);
			mFirstData = data.getParcelableArrayListExtra("firstData");
			if (CheckUtils.isEmpty(data1)) {
				return;
			}
			//当前选中的数据
			QuestionForMarking.DataBean.ListBean listBean = data1.get(checkPos);
			// checkPos indexes the current list, so the list must not have changed while the
			// keypad screen was open.
			listBean.setCurrentStep(currentStep);
			isUpdate = true;
			updatekeyboardData(listBean);
		}
	}




}
