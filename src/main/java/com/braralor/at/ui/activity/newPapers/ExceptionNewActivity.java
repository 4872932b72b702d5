/*
 * Runs the screen where a grader re-scores exception papers. It loads a paper's answer-sheet
 * image, outlines the selected question on it, takes a score for each question from a keypad, and
 * then submits all the scores together. Every server call goes through ExceptionMarkingAsyncTask
 * and comes back in afterBLExecuted, keyed by a numeric method id. Those ids chain the loading
 * order: fast-mark configuration (12) when still needed, then score plates (4), then alarm scores
 * (3), then the paper itself (1). The question beans in the left adapter are the shared state, and
 * the one flagged isCheck is the question being scored. Keypad taps, the "10+" to "50+" append
 * keys, drawing and submitting all read and write those beans. A successful submit (2) requests
 * the next paper, and page bitmaps are recycled when a new paper arrives or the screen is
 * destroyed.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.braralor.at.Listene.ImageRequestListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.ExceptionMarkingAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.dialog.HintDialogFragment;
import com.braralor.at.dialog.MenuDialogFragment;
import com.braralor.at.eventbus.CustomScoreEvent;
import com.braralor.at.greendao.CustomKeyNumberInfoDao;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.CustomKeyBean;
import com.braralor.at.model.CustomKeyNumberInfo;
import com.braralor.at.model.ExceptionMarking;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.model.QueryAlarmScore;
import com.braralor.at.model.QueryScorePlateByQuestions;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.ui.adapter.ExceptionNewAdapter;
import com.braralor.at.ui.adapter.keyNewboardAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MyScrollView;
import com.braralor.at.widget.marking.DragUpDownLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionNewActivity extends BaseActivity {
    @Bind(R.id.scroll_view1)
    MyScrollView scrollView1;
    @Bind(R.id.checkBox)
    ImageView checkBox;
    @Bind(R.id.right_recyclerView)
    RecyclerView rightRecyclerView;
    @Bind(R.id.tv_overturn)
    TextView tvOverturn;
    @Bind(R.id.image_setting)
    ImageView imageSetting;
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
    @Bind(R.id.tv_exit_review)
    TextView tvExitReview;
    @Bind(R.id.image_view_c)
    PhotoView imageView;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.tv_history)
    LinearLayout tvHistory;
    @Bind(R.id.left_recyclerView)
    RecyclerView leftRecyclerView;
    @Bind(R.id.tv_answer)
    LinearLayout tvAnswer;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.image_close_menu)
    ImageView imageCloseMenu;
    @Bind(R.id.menu_left_layout)
    LinearLayout menuLeftLayout;
    @Bind(R.id.ly_pic)
    FrameLayout lyPic;
    @Bind(R.id.menul_layout)
    DragUpDownLayout menulLayout;
    @Bind(R.id.bottom_menu_layout)
    FrameLayout bottomMenuLayout;
    @Bind(R.id.img_excellent)
    ImageView imgExcellent;
    @Bind(R.id.tv_excellent)
    TextView tvExcellent;
    @Bind(R.id.layout_excellent)
    LinearLayout layoutExcellent;
    @Bind(R.id.notch_screen)
    View notchScreen;
    @Bind(R.id.back)
    ImageView back;

    /**
     * Sends the numbered requests; every reply returns through afterBLExecuted carrying the same
     * id, which selects the branch that handles it.
     */
    private ExceptionMarkingAsyncTask mExceptionMarkingAsyncTask;
    private QuestionForMarking mQuestionForMarking = new QuestionForMarking();
    /**
     * Left-hand question list; it receives mSubjectiveQuestionList in fillData, and the bean whose
     * isCheck() is true is the question the keypad, the drawing and the append keys act on.
     */
    private ExceptionNewAdapter mLeftQuestionNumberAdapter;
    private String projectId;
    private String subjectId;
    private String questionNo;
    private String subjectCode;
    /**
     * When true, netWork skips the fast-mark configuration request (12); the handler for 12 sets
     * it so the follow-up netWork call goes straight to the score-plate request (4).
     */
    private boolean isQueryFast;
    /**
     * Remaining-paper count shown in tvProgress; it is decremented after each successful submit,
     * and the nonzero check there keeps it from going below zero.
     */
    private int intExceptionTotal;
    private String subjectName;
    private boolean hasExceptionRight;
    /**
     * True when the current question uses free scoring or saved custom keys rather than a fixed
     * score plate; updatekeyboardData sets it and it is passed to MenuDialogFragment.
     */
    private boolean isExistOftenValue;
    /**
     * Scroll offset captured in onPause and restored in onResume.
     */
    private int topOfVisibleView;
    private double alarmScore = -1;
    //追加分值键盘数据
    private ArrayList<KeyboardBean> m09KeyNumberData = new ArrayList<>();

    /**
     * Entries keyed by question number whose isFrist flag tells updatekeyboardData to keep the
     * plate keys already on a bean instead of querying saved custom keys; replaced wholesale by
     * the result of the custom key screen.
     */
    private ArrayList<QuestionForMarking.DataBean.ListBean> mFirstData = new ArrayList<>();
    private List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> mExceptionData = new ArrayList<>();
    /**
     * Paper currently being scored; it supplies both page image URLs and the student id used by
     * submit and excellent-paper requests.
     */
    private ExceptionMarking.DataBean.ExceptionPaperBean mExceptionPaper;
    /**
     * Questions of the current paper, replaced by per-sub-question clones when a fast-mark
     * configuration exists.
     */
    private List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> mSubjectiveQuestionList;
    /**
     * Score plates returned by request 4, matched to questions by index only when both lists have
     * the same size.
     */
    private List<QueryScorePlateByQuestions.DataBean.ScorePlatesBean> mScoringData;
    /**
     * Mutable copy of a page that repaintImg draws on; recycled before each redraw and on new
     * papers so only one copy is alive at a time.
     */
    private Bitmap copyBitmap;
    /**
     * Alarm-score entries from request 3, matched to questions by index and question number when a
     * paper loads.
     */
    private List<QueryAlarmScore.DataBean.QuestionInfoListBean> mAlarmScoreList;
    private String displayQuestionNo;
    private keyNewboardAdapter mRightKeyNewboardAdapter;
    /**
     * Notch thickness in pixels read from config; also subtracted from the usable screen size in
     * scrolltoyo.
     */
    private int notchheight;
    /**
     * 保存Bitmap
     */
    private Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
    /**
     * Fixed cache keys rather than URLs, so the cache holds at most one bitmap per page side, and
     * allrecycled must clear it when a different paper arrives.
     */
    public String paperPositivePath = "paperPositivePath";
    public String paperReverseUrlPath = "paperReverseUrlPath";
    /**
     * Bitmap-space bottom and top of the selected question from the last repaint, fed to
     * scrolltoyo to bring that question into view.
     */
    private double imagebottom;
    private double imagetop;
    /**
     * Fast-mark configuration either passed in by the intent or taken from request 12; when its
     * list is non-empty the paper's first question is split into sub-questions with their own mark
     * areas.
     */
    private GroupModel.DataBean.FastMarkConfigBean mFastMarkConfigBean;
    /**
     * Parallel arrays: index i pairs an append-tier layout, its check image and its label in
     * straddArray ("10+" at 0 up to "50+" at 4), and every tier loop relies on that alignment.
     */
    private View[] menuLayoutArray;
    private View[] menuImageArray;
    private String[] straddArray;
    private Gson gson;
    private String teacherId;
    /**
     * Main-thread handler used to delay the border refresh of the append menu.
     */
    private Handler mHandle = new Handler();
    /**
     * Index of the checked question, recorded before an orientation switch or the custom key
     * screen so onConfigurationChanged and onActivityResult can select the same question again.
     */
    int checkPos = 0;
    private Matrix mCurrentDisplayMatrix;
    private String loadimg;
    private Long numberId;

    @Override
    protected void initView() {
        // Rebuilt in onConfigurationChanged as well, because the arrays hold view references that
        // become stale when the layout is replaced.
        menuLayoutArray = new View[]{appendLayput1, appendLayput2, appendLayput3, appendLayput4, appendLayput5};
        menuImageArray = new View[]{appendImage1, appendImage2, appendImage3, appendImage4, appendImage5};
        straddArray = new String[]{"10+", "20+", "30+", "40+", "50+"};
        Intent intent = getIntent();
        // Request parameters passed by the caller; questionNo may be a comma-separated group,
        // which changes both the request path in netWork and whether excellent marking is allowed.
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        questionNo = intent.getStringExtra("questionNo");
        subjectCode = intent.getStringExtra("subjectCode");
        isQueryFast = intent.getBooleanExtra("isQueryFast", false);
        intExceptionTotal = intent.getIntExtra("exceptionTotal", 0);
        hasExceptionRight = intent.getBooleanExtra("hasExceptionRight", false);
        displayQuestionNo = intent.getStringExtra("displayQuestionNo");
        subjectName = intent.getStringExtra("subjectName");
        mFastMarkConfigBean = intent.getParcelableExtra("fastMarkConfig");
        // Teacher id from app config; it is one of the four keys used to look up saved custom
        // keypad values.
        teacherId = App.getInstance().getConfig("teacherId");
        // Adapters must exist before any request is sent, because every result handler writes into
        // them.
        initAdapter();
        gson = new Gson();
        /**
         * 接口异步请求
         */
        mExceptionMarkingAsyncTask = new ExceptionMarkingAsyncTask(this);
        // Starts the request chain: configuration or score plates first, the paper itself only
        // after alarm scores arrive.
        netWork();
    }


    /**
     * 添加图片到缓冲器中
     *
     * @param path
     * @param image
     */
    public void addBitmapToCache(String path, Bitmap image) {
        // Wraps the bitmap in a soft reference; a second put with the same path replaces the
        // earlier entry.
        SoftReference<Bitmap> bf = new SoftReference<Bitmap>(image);
        this.imageCache.put(path, bf);
    }

    /**
     * Returns null both when the path was never cached and when the soft reference has been
     * cleared, so callers must check and reload.
     */
    public Bitmap getBitmapByPath(String path) {
        SoftReference<Bitmap> bf = imageCache.get(path);
        if (bf == null) {
            return null;
        }
        Bitmap bitmap = bf.get();
        return bitmap;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the saved offset only when the view has moved from it and is not at the top;
        // the 150 ms delay lets the content settle before scrolling.
        if (scrollView1 != null && topOfVisibleView != scrollView1.getCurrentScrollY() && scrollView1.getCurrentScrollY() != 0) {
            scrollView1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView1.scrollTo(0, topOfVisibleView);
                }
            }, 150);
        }
    }

    @Override
    public void onPause() {
        // Captures the scroll position so onResume can return to the same spot.
        super.onPause();
        if (scrollView1 != null) {
            topOfVisibleView = scrollView1.getCurrentScrollY();
        }
    }


    @Override
    protected void initData() {
        // Shows the remaining count passed by the caller until the first submit updates it.
        tvProgress.setText("异常卷剩余：" + intExceptionTotal);
        setNotchScreen();
        measureWidthHeight();
    }

    /**
     * Sizes the spacer view that keeps content clear of a display notch: the notch sits along the
     * side in landscape, so the spacer's width is set there, and its height in portrait.
     */
    private void setNotchScreen() {
        String notchheightNet = App.getInstance().getConfig("notchheight");
        // No stored value means no notch, and the spacer keeps its layout default.
        if (CheckUtils.isEmpty(notchheightNet)) {
            return;
        }
        notchheight = DecimalUtil.changeInt(notchheightNet);
        ViewGroup.LayoutParams lp = notchScreen.getLayoutParams();
        if (CheckUtils.isLandscape(this)) {
            lp.width = notchheight;
        } else {
            lp.height = notchheight;
        }
        notchScreen.setLayoutParams(lp);
        notchScreen.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {
        // One listener serves both lists; onItemClick tells them apart by comparing the adapter
        // instance.
        mLeftQuestionNumberAdapter.setOnItemClickListener(mOnItemClickListener);
        mRightKeyNewboardAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private void netWork() {
        // A grouped question number (more than one comma-separated part) or a configuration
        // already known goes straight to score plates (4); a single question without it first asks
        // for the fast-mark configuration (12), whose handler calls this again.
        if (isQueryFast || questionNo.split(",").length != 1) {
            mExceptionMarkingAsyncTask.doInBackground(this, 4, QueryScorePlateByQuestions.class, projectId, subjectId, questionNo);
        } else {
            mExceptionMarkingAsyncTask.doInBackground(this, 12, GroupModel.class, projectId, subjectId, questionNo);
        }

    }


    BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Question tapped: switch the selection, then sync the append-tier highlight with the
            // tapped question's stored mark.
            if (adapter == mLeftQuestionNumberAdapter) {
                ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean item = mLeftQuestionNumberAdapter.getItem(position);
                // Tapping the question already selected does nothing, which avoids reloading and
                // redrawing the same image.
                if (null == item || item.isCheck()) {
                    return;
                }
                notificationAdapterSelection(position, item);
                String string = item.getMark();
                // A mark containing "+" is a pending append tier such as "20+", not a final score;
                // only the tier whose label equals it is highlighted.
                if (!CheckUtils.isEmpty(string) && string.contains("+")) {
                    for (int i = 0; i < menuLayoutArray.length; i++) {
                        if (string.equals(straddArray[i])) {
                            menuImageArray[i].setVisibility(View.VISIBLE);
                            menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(ExceptionNewActivity.this, R.color.keyffee));
                        } else {
                            menuImageArray[i].setVisibility(View.GONE);
                            menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(ExceptionNewActivity.this, R.color.gray4a));
                        }
                    }
                } else {
                    // Any other mark clears whichever tier highlight is showing.
                    for (int i = 0; i < menuLayoutArray.length; i++) {
                        if (menuImageArray[i].getVisibility() == View.VISIBLE) {
                            menuImageArray[i].setVisibility(View.GONE);
                            menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(ExceptionNewActivity.this, R.color.gray4a));
                        }
                    }
                }
            } else if (adapter == mRightKeyNewboardAdapter) {
                KeyboardBean keyboardBean = mRightKeyNewboardAdapter.getItem(position);
                if (CheckUtils.isNull(keyboardBean)) {
                    return;
                }

                // Missing config counts as automatic, so a key tap submits at once; in manual mode
                // the tap only stores the mark and tvSubmit sends it.
                String autuSubmit = App.getInstance().getConfig("autuSubmit", "true");
                boolean isauto = autuSubmit.equals("true") ? true : false;
                if(isauto) {
                    submitValue(keyboardBean.getValue(), isauto);
                }else{
                    // The last checked bean in the list is the target; without one the tap is
                    // ignored.
                    ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = null;
                    List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
                    for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean bean : data) {
                        if (bean.isCheck()) {
                            listBean = bean;
                        }
                    }
                    if (CheckUtils.isNull(listBean)) {
                        return;
                    }
                    String mark = keyboardBean.getValue();
                    // With a pending tier, the key adds to it: "20+" followed by key "7" becomes
                    // 27, rejected with a toast when above the question's full score.
                    if (listBean.getMark().contains("+")) {
                        mark = listBean.getMark().replace("+", "").trim();
                        mark = String.valueOf(DecimalUtil.changeInt(mark) + DecimalUtil.changeInt(keyboardBean.getValue()));
                        if (DecimalUtil.changeDouble(mark) > DecimalUtil.changeDouble(listBean.getFullScore())) {
                            ToastUtil.show("分值超过满分值，请重新打分");
                            return;
                        }
                        // A completed tier clears the highlights and, if the append panel is open,
                        // resets its keypad to full score plus 10 down to 0.
                        hideMaxValueState();
                        if (menulLayout.isVisibility() && menuLeftLayout.getVisibility() == View.VISIBLE) {
                            mRightKeyNewboardAdapter.setNewData(fill9keyboard(listBean, 10));
                        }
                    }
                    // Stores the new mark on the checked bean and redraws it; nothing is sent
                    // until tvSubmit is pressed.
                    updateAppendValue(mark);
                }

            }
        }
    };


    /**
     * Builds the append keypad: full score first, then intkey down to 0. With full score "35" and
     * intkey 10 the keys are 35, 10, 9, …, 0, twelve entries. The single field list is cleared and
     * refilled on each call, and the bean is also handed that list.
     */
    private ArrayList<KeyboardBean> fill9keyboard(ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean, int intkey) {
        m09KeyNumberData.clear();

         for (int i = intkey; i >= 0; i--) {
            KeyboardBean bean = new KeyboardBean("" + i);
            m09KeyNumberData.add(bean);
        }
        KeyboardBean bean = new KeyboardBean(listBean.getFullScore());
        m09KeyNumberData.add(0, bean);
        listBean.setM09KeyNumberData(m09KeyNumberData);
        return m09KeyNumberData;
    }

    /**
     * DAO for saved custom keypad values, taken from the app-wide greenDAO session.
     */
    private CustomKeyNumberInfoDao getNumberInfoDao() {
        return GreenDaoManager.getInstance().getSession().getCustomKeyNumberInfoDao();
    }

    /**
     * Looks up the saved custom keys for one question, matching question number, subject code,
     * project and teacher. It returns null when no row matches, when the stored JSON is empty, or
     * after any exception during the query or parsing; the exception case also shows a toast.
     */
    private ArrayList<KeyboardBean> queryCustomData(String questionNo) {
        ArrayList<KeyboardBean> mNumberData = null;
        try {
            CustomKeyNumberInfo unique = getNumberInfoDao().queryBuilder().where(CustomKeyNumberInfoDao.Properties.QuestionNo.eq(questionNo),
                    CustomKeyNumberInfoDao.Properties.SubjectCode.eq(subjectCode),
                    CustomKeyNumberInfoDao.Properties.ProjectId.eq(projectId),
                    CustomKeyNumberInfoDao.Properties.TeacherId.eq(teacherId)).unique();
            if (null != unique) {
                unique.getId();
                String keyNumberJson = unique.getKeyNumberJson();
                if (CheckUtils.isEmpty(keyNumberJson)) {
                    return null;
                }
                // The stored JSON is an array of KeyboardBean objects, parsed with a Gson
                // TypeToken to keep the element type.
                mNumberData = gson.fromJson(keyNumberJson, new TypeToken<List<KeyboardBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            ToastUtil.show("自定义键盘设置失败，请重新定义");
        }
        return mNumberData;
    }


    /**
     * Posting to lyPic defers the read until its layout has run, so the width and height passed to
     * the drag layout come from the measured frame rather than zero.
     */
    private void measureWidthHeight() {
        lyPic.post(() -> {
            DecimalUtil.changeInt(App.getInstance().getConfig("notchheight", ""));
            int width = 0;
            int height = 0;
            if (CheckUtils.isLandscape(this)) {
                width = lyPic.getWidth();
                height = lyPic.getHeight();
            } else {
                width = lyPic.getWidth();
                height = lyPic.getHeight();
            }
            Log.e("haha", "width=" + width);
            Log.e("haha", "height=" + height);
            menulLayout.setWithAndHeight(width, height);
        });
    }


    /**
     * Builds fresh adapters and layout managers. It is called again after rotation, so the
     * listeners must be reattached through initListener afterwards.
     */
    private void initAdapter() {
        String autuSubmit = App.getInstance().getConfig("autuSubmit", "true");
        boolean isauto = autuSubmit.equals("true") ? true : false;
        // The submit button exists only for manual mode; in automatic mode a key tap submits.
        tvSubmit.setVisibility(isauto ? View.GONE : View.VISIBLE);
        LinearLayoutManager lm;
        LinearLayoutManager rm;
        // Portrait shows both lists as horizontal rows; landscape shows them as vertical columns.
        if (!CheckUtils.isLandscape(this)) {
            lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            lm = new LinearLayoutManager(this);
            rm = new LinearLayoutManager(this);
        }

        leftRecyclerView.setLayoutManager(lm);
        mLeftQuestionNumberAdapter = new ExceptionNewAdapter(new ArrayList<>());
        leftRecyclerView.setAdapter(mLeftQuestionNumberAdapter);

        rightRecyclerView.setLayoutManager(rm);
        mRightKeyNewboardAdapter = new keyNewboardAdapter(new ArrayList<>());
        rightRecyclerView.setAdapter(mRightKeyNewboardAdapter);
    }

    //全部恢复记录状态
    private void hideMaxValueState() {
        // Clears every tier highlight, used whenever a tier has been consumed or the append panel
        // closes.
        for (int i = 0; i < menuImageArray.length; i++) {
            View o = menuImageArray[i];
            View o1 = menuLayoutArray[i];
            o.setVisibility(View.GONE);
            o1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
        }
    }


    @OnClick({R.id.append_layput1, R.id.append_layput2, R.id.append_layput3, R.id.append_layput4, R.id.append_layput5, R.id.back,
            R.id.tv_history, R.id.checkBox, R.id.image_setting, R.id.image_close_menu, R.id.tv_submit, R.id.layout_excellent,
            R.id.tv_overturn})
    public void onViewClicked(View view) {
        // Tier buttons toggle a pending "N+" mark on the checked question; the others handle
        // navigation, panels, settings, history, page flip, manual submit and excellent-paper
        // marking.
        switch (view.getId()) {
            //红色按键灯
            case R.id.append_layput1:
                updateAppendMoreKey("10+", appendImage1, appendLayput1);
                break;
            case R.id.append_layput2:
                updateAppendMoreKey("20+", appendImage2, appendLayput2);
                break;
            case R.id.append_layput3:
                updateAppendMoreKey("30+", appendImage3, appendLayput3);
                break;
            case R.id.append_layput4:
                updateAppendMoreKey("40+", appendImage4, appendLayput4);
                break;
            case R.id.append_layput5:
                updateAppendMoreKey("50+", appendImage5, appendLayput5);
                break;

            case R.id.back:// 返回
                finish();
                break;
            case R.id.checkBox://箭头显示与隐藏
                // Toggles the bottom menu and swaps the arrow icon to match its new state.
                if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
                    checkBox.setImageResource(R.drawable.go_exae_menu_left);
                    bottomMenuLayout.setVisibility(View.GONE);
                } else {
                    bottomMenuLayout.setVisibility(View.VISIBLE);
                    checkBox.setImageResource(R.drawable.go_exae_menu_right);
                }
                break;
            case R.id.image_close_menu:
                boolean isLandscape = CheckUtils.isLandscape(this);
                // Left panel hidden: show it again and restore the append keypad stored on the
                // checked question.
                if (menuLeftLayout.getVisibility() == View.GONE) {    //左滑关闭
                    if (!isLandscape) {
                        imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
                    }
                    List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
                    for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mtemdata : data) {
                        if (mtemdata.isCheck()) {
                            mRightKeyNewboardAdapter.setNewData(mtemdata.getM09KeyNumberData());
                        }
                    }
                    menuLeftLayout.setVisibility(View.VISIBLE);
                } else {
                    //右滑关闭
                    boolean mvisible = menulLayout.setVisibility();

                    // The drag layout's setVisibility() toggles the append panel and returns a
                    // flag. When false, the tier highlights are cleared and the question's normal
                    // keys are shown; when true, its append keys are shown.
                    if (!mvisible) {
                        hideMaxValueState();
                    }

                    List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
                    for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mtemdata : data) {
                        if (mtemdata.isCheck()) {
                            if (mvisible) {
                                mRightKeyNewboardAdapter.setNewData(mtemdata.getM09KeyNumberData());
                            } else {
                                mRightKeyNewboardAdapter.setNewData(mtemdata.getmKeyNumberData());
                            }
                        }
                    }
                    // Landscape has no semicircle icon state to update.
                    if (isLandscape) return;
                    if (!mvisible) {
                        imageCloseMenu.setImageResource(R.drawable.port_semicircle_press);
                    } else {
                        imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
                    }
                }
                break;
            case R.id.image_setting://对话框
                // isExistOftenValue tells the dialog whether the current question uses free or
                // custom scoring.
                MenuDialogFragment menuDialogFragment = MenuDialogFragment.newInstance(true, isExistOftenValue);
                menuDialogFragment.setOnSubmitClickListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        String str = (String) data;
                        int position = -1;
                        // Maps the dialog's label text to an action index; a label not listed
                        // leaves -1 and no branch runs.
                        switch (str) {
                            case "手 动":
                                position = 0;
                                break;
                            case "自 动":
                                position = 1;
                                break;
                            case "横 屏":
                                position = 2;
                                break;
                            case "竖 屏":
                                position = 3;
                                break;
                            case "阅卷设置":
                                position = 4;
                        }
                        if (position == 0) {
                            App.getInstance().setConfig("autuSubmit", "false");
                            tvSubmit.setVisibility(View.VISIBLE);
                        } else if (position == 1) {
                            App.getInstance().setConfig("autuSubmit", "true");
                            tvSubmit.setVisibility(View.GONE);
                        } else if (position == 2 || position == 3) {
                            // Remembers the checked question so onConfigurationChanged can select
                            // it after the orientation change.
                            List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data2 = mLeftQuestionNumberAdapter.getData();
                            for (int i = 0; i < data2.size(); i++) {
                                ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mpicBean = data2.get(i);
                                if (mpicBean.isCheck()) {
                                    checkPos = i;
                                }
                            }
                            // Requests the opposite orientation and stores "screenState" as 1 when
                            // moving to portrait and 0 when moving to landscape.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                App.getInstance().setConfig("screenState", "" + 1);
                            } else {
                                App.getInstance().setConfig("screenState", "" + 0);
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        } else if (position == 4) {
                            // Builds one CustomKeyBean per question for the custom score screen,
                            // marking the checked one and recording its index in checkPos.
                            if (CheckUtils.isNull(mLeftQuestionNumberAdapter.getData())) return;
                            ArrayList<CustomKeyBean> vUrlsBeanList = new ArrayList<>();
                            for (int j = 0; j < mLeftQuestionNumberAdapter.getData().size(); j++) {
                                ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean data1 = mLeftQuestionNumberAdapter.getData().get(j);
                                CustomKeyBean customKeyBean = new CustomKeyBean();
                                customKeyBean.setAllowOtherScore(data1.isAllowOtherScore());
                                // Fast-mark clones carry a sub-question number, which takes
                                // priority over the shared question number.
                                customKeyBean.setQuestionNo(CheckUtils.isEmpty(data1.getSubQuestionNo()) ? data1.getQuestionNo() : data1.getSubQuestionNo());
                                customKeyBean.setmKeyNumberData(data1.getmKeyNumberData());
                                customKeyBean.setScoresData(data1.getScoresData());
                                customKeyBean.setFullValue(data1.getFullScore());
                                if (data1.isCheck()) {
                                    checkPos = j;
                                    customKeyBean.setCheck(true);
                                } else {
                                    customKeyBean.setCheck(false);
                                }
                                vUrlsBeanList.add(customKeyBean);
                            }

                            boolean isLandscape = CheckUtils.isLandscape(ExceptionNewActivity.this);
                            Intent intent = new Intent();
                            intent.putExtra("isLandscape", isLandscape);
                            intent.putExtra("firstData", mFirstData);
                            intent.putExtra("subjectCode", subjectCode);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("vUrlsBeanList", vUrlsBeanList);
                            intent.putExtra("checkPos", checkPos);
                            intent.putExtra("displayQuestionNo", displayQuestionNo);
                            Intent intent2 = IntentUtil.startIntentActivity(isLandscape ? CustomScoreValuesActivity.class : CustomScoreValuesPortActivity.class, intent);
                            // Request code 5 is matched in onActivityResult, which reloads the
                            // returned first-data list and refreshes the keypad.
                            startActivityForResult(intent2,5);
                        }
                    }
                });
                menuDialogFragment.show(getSupportFragmentManager(), MenuDialogFragment.class.getName());
                break;
            case R.id.tv_history:
                // History needs a loaded paper; optional extras are attached only when they hold
                // data.
                if (CheckUtils.isEmpty(mSubjectiveQuestionList)) {
                    return;
                }
                Intent intent1 = new Intent().putExtra("projectId", projectId)
                        .putExtra("subjectId", subjectId).putExtra("subjectCode", subjectCode)
                        .putExtra("questionNo", questionNo).putExtra("subjectName", subjectName)
                        .putExtra("hasExceptionRight", hasExceptionRight)
                        .putExtra("displayQuestionNo", displayQuestionNo);
                if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
                    intent1.putExtra("fastMarkConfig", mFastMarkConfigBean);
                }
                if (!CheckUtils.isNull(mAlarmScoreList) && !CheckUtils.isEmpty(mAlarmScoreList)) {
                    intent1.putExtra("alarmScore", (ArrayList<QueryAlarmScore.DataBean.QuestionInfoListBean>) mAlarmScoreList);
                }
                if (!CheckUtils.isNull(mScoringData) && !CheckUtils.isEmpty(mScoringData)) {
                    intent1.putExtra("fixatioMark", (ArrayList<QueryScorePlateByQuestions.DataBean.ScorePlatesBean>) mScoringData);
                }
                IntentUtil.startActivity(ReturnNewCommentActivity.class, intent1);
                break;

            case R.id.tv_overturn://翻转试卷
                // Flips the checked question to the other page side. Clearing FrisPaperPositive
                // stops displayImage from recomputing the side from its rectangles, so the flip
                // sticks.
                List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
                for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean : data) {
                    if (mListBean.isCheck()) {
                        mListBean.setFrisPaperPositive(false);
                        mListBean.setShowPositive(!mListBean.isShowPositive());
                        displayImage(mListBean);
                    }
                }
                break;
            //提交打分
            case R.id.tv_submit://提交
                // Manual submit passes an empty value; submitValue then takes the mark already
                // stored on the checked question.
                String autuSubmit = App.getInstance().getConfig("autuSubmit", "true");
                boolean isauto = autuSubmit.equals("true") ? true : false;
                submitValue("",isauto);
                break;
            case R.id.layout_excellent://标记优秀卷
                // Only single-question papers can be marked excellent. A visible badge sends the
                // cancel request (11) and a hidden one sends the mark request (10), and the
                // handlers flip the badge.
                if (CheckUtils.isEmpty(questionNo)) return;
                if (questionNo.split(",").length == 1) {
                    if (CheckUtils.isNull(mExceptionPaper)) return;
                    String studentId = mExceptionPaper.getStudentId();
                    if (imgExcellent.getVisibility() == View.VISIBLE) {
                        mExceptionMarkingAsyncTask.doInBackground(this, 11, BaseModel.class, projectId, subjectId, questionNo, studentId);
                    } else {
                        mExceptionMarkingAsyncTask.doInBackground(this, 10, BaseModel.class, projectId, subjectId, questionNo, studentId);
                    }
                } else {
                    ToastUtil.show("合并题组不支持标记优秀卷");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a keypad value, or the stored mark in manual mode, into the checked question's final
     * score. It validates the score against the full score, warns below the alarm score, then
     * hands off to goGiveMarks.
     */
    private void submitValue(String value, boolean isauto) {
        ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = null;
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
        for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean bean : data) {
            if (bean.isCheck()) {
                listBean = bean;
            }
        }

        if (CheckUtils.isNull(listBean)) {
            return;
        }
        // In automatic mode the value is the key just tapped; manual mode below replaces it and
        // refuses an empty mark or an unfinished tier.
        String finalStr = value;
        //手动提交时使用已选分值
        if (!isauto) {
            finalStr = listBean.getMark();
            if (CheckUtils.isEmpty(finalStr) || finalStr.contains("+")) return;
        }
        // Only the automatic path can reach here with a "+" mark, since manual returned above. The
        // tier adds to the key, so "30+" and key "4" give "34".
        String storedMark = listBean.getMark();
        if (storedMark.contains("+")) {
            finalStr = String.valueOf(DecimalUtil.changeInt(storedMark.replace("+", "").trim()) + DecimalUtil.changeInt(finalStr));
            LogUtil.e("value=" + finalStr);
        }
        // Scores above the question's full score are rejected without changing the mark.
        if (DecimalUtil.changeDouble(finalStr) > DecimalUtil.changeDouble(listBean.getFullScore())) {
            ToastUtil.show("分值超过满分值，请重新打分");
            return;
        }
        // A consumed tier clears the highlights and resets the open append keypad to full score
        // plus 10 down to 0.
        if (storedMark.contains("+")) {
            hideMaxValueState();
            if (menulLayout.isVisibility() && menuLeftLayout.getVisibility() == View.VISIBLE) {
                mRightKeyNewboardAdapter.setNewData(fill9keyboard(listBean, 10));
            }
        }
        // A score below the question's alarm score asks for confirmation; only the accept button
        // records it, and cancel leaves the old mark in place.
        if (DecimalUtil.changeDouble(finalStr) < listBean.getAlarmScore()) {
            String finalStr1 = finalStr;
            HintDialogFragment.createBuilder(this.getSupportFragmentManager())
                    .setStrHite("当前打分较低，与单题总分值差距较大，请确认是否有误？")
                    .setButtonCanceText("重新打分")
                    .setButtonAcceptText("确认无误")
                    .setmDialogTitle("警示")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int id, Object o) {
                            switch (id) {
                                case R.id.edit_name_cancel:
                                    break;
                                case R.id.edit_name_submit:
                                    goGiveMarks(finalStr1, data, isauto);
                                    break;
                            }
                        }
                    })
                    .show();
        } else {
            goGiveMarks(finalStr, data, isauto);
        }
    }


    /**
     * 选中指定题目并刷新图片与键盘
     */
    private void notificationAdapterSelection(int pos, ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean) {
        // Unchecks every other question, checks the given one, scrolls the list to it, then
        // redraws the image and keypad for it. The check flag must be set before displayImage
        // runs, because repaintImg outlines whichever bean is checked.
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean bean = data.get(i);
            boolean isCheck = bean.isCheck();
            if (pos != i) {
                bean.setCheck(false);
            }
        }
        listBean.setCheck(true);
        leftRecyclerView.scrollToPosition(pos);
        mLeftQuestionNumberAdapter.notifyDataSetChanged();
        displayImage(listBean);
        updatekeyboardData(listBean);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideBar(this);
    }

    /**
     * Stores the score on the checked question, then counts finished marks (non-empty, without
     * "+") and finds the first unfinished one. With marks "5", "" and "20+" the count is 1 and the
     * next selection is index 1.
     */
    void goGiveMarks(String score, List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data, boolean isauto) {
        int size = 0;
        boolean isFrist = false;
        int pos = 0;
        for (int i = 0; i < data.size(); i++) {
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mMarkBean = data.get(i);
            if (mMarkBean.isCheck()) {
                mMarkBean.setMark(score);
            }
            if (!CheckUtils.isEmpty(mMarkBean.getMark()) && !mMarkBean.getMark().contains("+")) {
                size++;
            }
            if (!isFrist && (CheckUtils.isEmpty(mMarkBean.getMark()) || mMarkBean.getMark().contains("+"))) {
                pos = i;
                isFrist = true;
            }
        }

        // Every question has a final mark, so the paper is submitted. pos stays 0 in this case, so
        // automatic mode redraws using the first question.
        if (size == mLeftQuestionNumberAdapter.getData().size()) {
            if(isauto){
                displayImage(data.get(pos));
            }
            /**
             * 所有题目已打分
             */
            rateRequest();
        } else {
            notificationAdapterSelection(pos, mLeftQuestionNumberAdapter.getItem(pos));
        }
    }


    /**
     * 请求提交评分
     */
    private void rateRequest() {
        // Builds the submit payload. Fast-mark sub-questions are summed into one score and also
        // listed as JSON; other questions become parallel comma-separated question-number and
        // score strings.
        StringBuffer score = new StringBuffer();
        StringBuffer questionNos = new StringBuffer();
        JSONArray jsonArray = null;
        double fastTotal = 0d;
        // The JSON array exists only when a fast-mark configuration is present, and is sent only
        // if it ends up non-empty.
        if (!CheckUtils.isNull(mFastMarkConfigBean)) {
            jsonArray = new JSONArray();
        }
        for (int i = 0; i < mLeftQuestionNumberAdapter.getData().size(); i++) {
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean sqlListBean = mLeftQuestionNumberAdapter.getData().get(i);

            // Marks of fast-mark sub-questions are summed: marks "3" and "4" give a total of 7.0,
            // which is later sent under the group question number.
            if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isNull(sqlListBean.getMarkArea())) {
                if (!CheckUtils.isNull(jsonArray)) {
                    appendfastMark(jsonArray, i);
                }
                fastTotal += Double.parseDouble(mLeftQuestionNumberAdapter.getData().get(i).getMark());
            } else {
                // Ordinary questions are joined without a trailing comma, for example question
                // numbers "Q1,Q2" with scores "5,8".
                if (i != mLeftQuestionNumberAdapter.getData().size() - 1) {
                    questionNos.append(mLeftQuestionNumberAdapter.getData().get(i).getQuestionNo() + ",");
                    score.append(mLeftQuestionNumberAdapter.getData().get(i).getMark() + ",");
                } else {
                    questionNos.append(mLeftQuestionNumberAdapter.getData().get(i).getQuestionNo());
                    score.append(mLeftQuestionNumberAdapter.getData().get(i).getMark());
                }
            }
        }

        // With a configuration list, the summed total and the full questionNo are appended after
        // any ordinary entries.
        if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
            score.append(fastTotal);
            questionNos.append(questionNo);
        }
        // Nothing to send means no request is made.
        if (CheckUtils.isEmpty(score)) return;
        // Request 2 carries the question numbers, student id, scores and the sub-question JSON, or
        // an empty string when there is none.
        mExceptionMarkingAsyncTask.doInBackground(this, 2, BaseModel.class, projectId, subjectId, questionNos.toString(),
                mExceptionPaper.getStudentId(), score.toString(), (!CheckUtils.isNull(mFastMarkConfigBean) && jsonArray.length() != 0) ? jsonArray.toString() : "");
    }


    /**
     * Toggles an append tier on the checked question. Other tiers are cleared, and checkPos here
     * becomes the highest tier whose layout is visible, which showMenuValue sets from the full
     * score.
     */
    void updateAppendMoreKey(String mark, ImageView appendImage, View view) {
        int checkPos = 0;
        for (int i = 0; i < menuImageArray.length; i++) {
            View o = menuImageArray[i];
            View o1 = menuLayoutArray[i];
            if (appendImage != o) {
                o.setVisibility(View.GONE);
                o1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
            }
            if (o1.getVisibility() == View.VISIBLE) {
                checkPos = i;
            }
        }
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
        ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = null;
        for (int i = 0; i < data.size(); i++) {
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean bean = data.get(i);
            if (bean.isCheck()) {
                listBean = bean;
            }
        }
        if (CheckUtils.isNull(listBean)) {
            return;
        }
        // Pressing the active tier again cancels it: the mark is emptied and the keypad goes back
        // to full score plus 10 down to 0.
        if (appendImage.getVisibility() == View.VISIBLE) {
            appendImage.setVisibility(View.GONE);
            updateAppendValue("");
            fill9keyboard(listBean, 10);
            mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
        } else {
            // The highest visible tier only offers what remains below the full score. With full
            // score 35, "30+" is the top tier and the keys become 35, 5, 4, 3, 2, 1, 0.
            if (straddArray[checkPos].equals(mark)) {//最高一档
                double valueOf = DecimalUtil.changeInt(listBean.getFullScore()) - DecimalUtil.changeInt(mark.substring(0, 2));
                fill9keyboard(listBean, (int) valueOf);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            } else {//其余档位
                fill9keyboard(listBean, 10);
                mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
            }

            appendImage.setVisibility(View.VISIBLE);
            updateAppendValue(mark);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.keyffee));
        }
    }

    /**
     * Writes the mark to every checked bean and redraws it, so a pending tier such as "20+"
     * appears on the page at once.
     */
    void updateAppendValue(String s) {
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data = mLeftQuestionNumberAdapter.getData();
        for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean bean : data) {
            if (bean.isCheck()) {
                bean.setMark(s);
                displayImage(bean);
            }
        }
    }

    /**
     * 成员 SubjectiveQuestionListBean 提供坐标
     */
    public class Getcoord {
        /**
         * Question whose drawing geometry invoke computes; the getters are only valid after invoke
         * has run.
         */
        private ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean;
        private float left;
        private float right;
        private float top;
        private float bottom;
        private float with;
        private float tvheight;
        private RectF oval;

        public Getcoord(ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean) {
            this.mListBean = mListBean;
        }

        public RectF getOval() {
            return oval;
        }

        public float getLeft() {
            return left;
        }

        public float getWith() {
            return with;
        }

        public float getBottom() {
            return bottom;
        }

        public float getRight() {
            return right;
        }

        public float getTop() {
            return top;
        }

        public float getTvheight() {
            return tvheight;
        }

        /**
         * Computes the question's box in page-bitmap pixels and the text baseline. Without a mark
         * area it uses the first rectangle; with one, the mark area is offset by that rectangle's
         * origin. The rects list must be non-empty, since get(0) runs before any check.
         */
        public Getcoord invoke() {
            List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> rects = mListBean.getRects();
            GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea = mListBean.getMarkArea();
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean rectBean = rects.get(0);
            float markLX = 0;
            float markLY = 0;
            if (!CheckUtils.isNull(markArea)) {
                if (!CheckUtils.isEmpty(rects)) {
                    markLX = rectBean.getCoordinateX();
                    markLY = rectBean.getCoordinateY();
                }
                left = markArea.getCoordinateX() + markLX;
                top = markArea.getCoordinateY() + markLY;
                right = left + markArea.getWidth();
                bottom = top + markArea.getHeight();
            } else {
                left = rectBean.getCoordinateX();
                top = rectBean.getCoordinateY();
                right = rectBean.getCoordinateX() + rectBean.getWidth();
                bottom = rectBean.getCoordinateY() + rectBean.getHeight();
            }
            // Half the box width, so left plus with is the horizontal centre for the centred score
            // text.
            with = (right - left) / 2;
            float size = (bottom - top) / 2;
            //100高度
            if (size < 100) {
                // Baseline for the score text: for a box 80 high starting at y 200, half the
                // height is 40, giving 200 + 40 + 30 = 270; boxes 200 or taller use top + 100.
                tvheight = top + size + 30;
            } else {
                tvheight = top + 100;
            }
            oval = new RectF(left, top, right, bottom);
            return this;
        }
    }

    /**
     * Splits the question's rectangles into front page (index 0) and any other page, picks a side,
     * clears the previous drawing and loads that page. Nothing happens when the question has no
     * rectangles.
     */
    public void displayImage(ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mDataBean) {

        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> positiveRects = new ArrayList<>();
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> reverseRect = new ArrayList<>();
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> rects = mDataBean.getRects();
        if (CheckUtils.isEmpty(rects)) return;
        for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean mRect : rects) {
            int pageIndex = mRect.getPageIndex();
            if (pageIndex == 0) {
                positiveRects.add(mRect);
            } else if (pageIndex != 0) {
                reverseRect.add(mRect);
            }
        }

        // While the side is still automatic, a question with any front rectangles shows the front,
        // otherwise the back.
        if (mDataBean.isFrisPaperPositive()) {
            mDataBean.setShowPositive(!CheckUtils.isEmpty(positiveRects));
        }
        List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> rectsBeans = mDataBean.isShowPositive() ? positiveRects : reverseRect;

        // The previous drawn copy is recycled before a new page is prepared, so only one copy is
        // held.
        recycledCopy();
        if (mDataBean.isShowPositive()) {
            downPagePicture(rectsBeans, mDataBean);
        } else {
            downPagereverse(rectsBeans, mDataBean);
        }

    }

    /**
     * Detaches the bitmap from the view before recycling it, so the view never draws a recycled
     * bitmap.
     */
    private void recycledCopy() {
        imageView.setImageBitmap(null);
        if (null != copyBitmap && !copyBitmap.isRecycled()) {
            copyBitmap.recycle();
            copyBitmap = null;
        }
    }

    /**
     * Shows the back page, reusing the cached bitmap when it is still alive and otherwise
     * downloading it with Glide. The shown placeholder and error listener apply during the
     * download.
     */
    public void downPagereverse(List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> mrectsbeans, ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean ListBean) {
        Bitmap bmp = getBitmapByPath(paperReverseUrlPath);
        if (null != bmp && !bmp.isRecycled()) {
            loadImage(mrectsbeans, bmp);
        } else {
            Glide.with(this)
                    .load(mExceptionPaper.getPaper_reverse())
                    .asBitmap()
                    .listener(mImageRequestListener)
                    .placeholder(R.drawable.load)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The loaded resource is drawn into a new ARGB_8888 bitmap that this
                            // screen owns, and that copy is what gets cached and drawn over.
                            Bitmap bitmapCopy = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmapCopy);
                            canvas.drawBitmap(resource, 0, 0, null);
                            addBitmapToCache(paperReverseUrlPath, bitmapCopy);
                            loadImage(mrectsbeans, bitmapCopy);
                        }
                    });
        }
    }

    /**
     * Same flow as downPagereverse for the front page, using the front URL and cache key.
     */
    public void downPagePicture(List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> mrectsbeans, ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean ListBean) {
        Bitmap mBitmap = getBitmapByPath(paperPositivePath);
        if (null != mBitmap && !mBitmap.isRecycled()) {
            loadImage(mrectsbeans, mBitmap);
        } else {
            Glide.with(this)
                    .load(mExceptionPaper.getPaper_positive())
                    .asBitmap()
                    .listener(mImageRequestListener)
                    .placeholder(R.drawable.load)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap bitmapCopy = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmapCopy);
                            canvas.drawBitmap(resource, 0, 0, null);
                            addBitmapToCache(paperPositivePath, bitmapCopy);
                            loadImage(mrectsbeans, bitmapCopy);
                        }
                    });
        }
    }

    /**
     * Without rectangles the page is shown as loaded. Otherwise a mutable copy is drawn on so the
     * cached page stays clean; any exception or OutOfMemoryError is swallowed and the view stays
     * as it was.
     */
    void loadImage(List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean.RectsBean> mrectsbeans, Bitmap bitmap) {
        try {
            if (CheckUtils.isEmpty(mrectsbeans)) {
                //没有题目区域时直接显示原图
                imageView.setImageBitmap(bitmap);
            } else {
                copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                repaintImg(copyBitmap);
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Picks the keypad for a question. Fixed score plates show their own keys; free-scoring
     * questions, or those without plate keys, go through the append menu and either keep the plate
     * keys flagged in mFirstData or load saved custom keys.
     */
    private void updatekeyboardData(ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean) {
        boolean allowOtherScore = mListBean.isAllowOtherScore();
        ArrayList<KeyboardBean> mNumberData = mListBean.getmKeyNumberData();
        // Either flag routes through the free-scoring path, which may open the append menu for
        // large full scores.
        if (allowOtherScore || CheckUtils.isEmpty(mNumberData)) {
            showMenuValue(mListBean);
            isExistOftenValue = true;
            QuestionForMarking.DataBean.ListBean check = null;
            // The last mFirstData entry whose number matches wins; fast-mark clones are matched by
            // sub-question number.
            for (QuestionForMarking.DataBean.ListBean mfistListBean : mFirstData) {
                boolean blSame = mfistListBean.getQuestionNo().equals(CheckUtils.isNull(mListBean.getMarkArea()) ? mListBean.getQuestionNo() : mListBean.getSubQuestionNo());
                if (blSame) {
                    check = mfistListBean;
                }
            }
            // A first-time entry keeps the keys already on the bean; otherwise saved custom keys
            // are looked up, and null is treated like empty.
            if (null != check && check.isFrist() && !CheckUtils.isEmpty(mListBean.getmKeyNumberData())) {
                mNumberData = mListBean.getmKeyNumberData();
            } else {
                mNumberData = queryCustomData(CheckUtils.isNull(mListBean.getMarkArea()) ? mListBean.getQuestionNo() : mListBean.getSubQuestionNo());
            }
            if (!CheckUtils.isEmpty(mNumberData)) {
                // While the append panel is open and visible, its keys stay on screen, and the new
                // keys are only stored on the bean for later.
                if (!(menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE
                        && menulLayout.isVisibility())) {
                    mRightKeyNewboardAdapter.setNewData(mNumberData);
                }
                mListBean.setmKeyNumberData(mNumberData);
            } else {
                if (!CheckUtils.isEmpty(mListBean.getmKeyNumberData())) {
                    if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE
                            && menulLayout.isVisibility()) {

                    } else {
                        mRightKeyNewboardAdapter.setNewData(mListBean.getmKeyNumberData());
                    }
                } else {
                    if (!(menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE
                            && menulLayout.isVisibility())) {
                        mRightKeyNewboardAdapter.setNewData(new ArrayList<>());
                    }
                    mListBean.setmKeyNumberData(new ArrayList<>());
                }
            }
        } else {
            // Fixed plate only: show the plate keys and hide the append menu, since tiers do not
            // apply.
            mRightKeyNewboardAdapter.setNewData(mNumberData);
            isExistOftenValue = false;
            if (menulLayout.getVisibility() == View.VISIBLE) {
                menulLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the append menu only when the full score is above 15, preparing its keypad (full score
     * plus 10 down to 0). Tiers appear by threshold: full score 25 shows "10+" and "20+", and 45
     * shows the first four.
     */
    public void showMenuValue(ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean) {
        double fullScore = DecimalUtil.changeDouble(mListBean.getFullScore());
        LogUtil.e("fullScore=" + fullScore);
        //满分超过15时显示追加分值菜单
        int size = 8;
        if (15 < fullScore) {
            fill9keyboard(mListBean, 10);
            imageCloseMenu.setVisibility(View.VISIBLE);
            if (menulLayout.getVisibility() == View.GONE) {
                menulLayout.setVisibility(View.VISIBLE);
                if (!CheckUtils.isLandscape(this)) {
                    imageCloseMenu.setImageResource(R.drawable.port_semicircle_normer);
                }
            }
            // 8 is the value of View.GONE, so tiers at or below their threshold are hidden.
            appendLayput1.setVisibility(15 < fullScore ? View.VISIBLE : size);
            appendLayput2.setVisibility(20 < fullScore ? View.VISIBLE : size);
            appendLayput3.setVisibility(30 < fullScore ? View.VISIBLE : size);
            appendLayput4.setVisibility(40 < fullScore ? View.VISIBLE : size);
            appendLayput5.setVisibility(50 < fullScore ? View.VISIBLE : size);
            // The border refresh is delayed 100 ms so it runs after the panel has been laid out.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menulLayout.reventBorder();
                }
            }, 100);
        } else {
            if (menulLayout.getVisibility() == View.VISIBLE) {
                menulLayout.setVisibility(View.GONE);
            }
        }
        // If the append panel is open, its keypad replaces whatever was shown.
        if (menuLeftLayout.getVisibility() == View.VISIBLE && menulLayout.getVisibility() == View.VISIBLE
                && menulLayout.isVisibility()) {
            mRightKeyNewboardAdapter.setNewData(m09KeyNumberData);
        }

        notificationMoreMaxValues(mListBean);
    }

    /**
     * Highlights the tier matching a pending "N+" mark, or clears any highlight when the mark is
     * final or empty.
     */
    void notificationMoreMaxValues(ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean) {
        String string = mListBean.getMark();
        if (!CheckUtils.isEmpty(string) && string.contains("+")) {
            for (int i = 0; i < menuLayoutArray.length; i++) {
                if (string.equals(straddArray[i])) {
                    menuImageArray[i].setVisibility(View.VISIBLE);
                    menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(this, R.color.keyffee));
                } else {
                    menuImageArray[i].setVisibility(View.GONE);
                    menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
                }
            }
        } else {
            for (int i = 0; i < menuLayoutArray.length; i++) {
                if (menuImageArray[i].getVisibility() == View.VISIBLE) {
                    menuImageArray[i].setVisibility(View.GONE);
                    menuLayoutArray[i].setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
                }
            }
        }
    }


    /**
     * Scrolls the page so the selected question is visible. It scales bitmap coordinates by the
     * usable screen size over the bitmap width, and adds the scroll child's top padding.
     */
    void scrolltoyo(double scrollto, double heightB, int myinttoW) {
        double scrollTo = scrollto;
        // Starts 15 pixels above the question's top when that stays positive.
        double top = scrollTo - 15;
        if (top > 0) {
            scrollTo = top;
        }
        double finalScrollTo = scrollTo;
        scrollView1.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isLandscape = CheckUtils.isLandscape(ExceptionNewActivity.this);
                String heightNet = App.getInstance().getConfig("screenHeight");
                String widthNet = App.getInstance().getConfig("screenWidth");
                int screenHeight;
                int screenWidth;
                // The stored screen sizes are swapped in portrait, so screenHeight always holds
                // the side along the page width.
                if (isLandscape) {
                    screenHeight = DecimalUtil.changeInt(heightNet);
                } else {
                    screenHeight = DecimalUtil.changeInt(widthNet);
                }
                if (isLandscape) {
                    screenWidth = DecimalUtil.changeInt(widthNet);
                } else {
                    screenWidth = DecimalUtil.changeInt(heightNet);
                }
                // 106 dp plus the notch are taken off the side that the panels and notch occupy in
                // each orientation.
                if (isLandscape) {
                    screenHeight = screenHeight - DensityUtils.dip2px(106) - notchheight;
                } else {
                    screenWidth = screenWidth - DensityUtils.dip2px(106) - notchheight;
                }
                // Bitmap-to-view scale: a usable size of 1000 and bitmap width 2000 give 0.5, so a
                // question top of 615 becomes 600 and scrolls to 300 plus padding.
                double percent = Double.parseDouble(screenHeight + "") / Double.parseDouble(+myinttoW + "");// scrollView高度 /图片宽度
                int myinttoY = (int) (percent * finalScrollTo);
                int padd = (int) (heightB * percent);//底部高度
                myinttoY = myinttoY + scrollView1.childGetPaddingTop();
                // Scrolls when the question's scaled bottom exceeds the visible extent or the view
                // is already below the target; otherwise portrait returns to the top of the
                // content.
                if (padd > screenWidth || scrollView1.getCurrentScrollY() > myinttoY) {
                    scrollView1.scrollTo(0, myinttoY);
                } else {
                    if (!isLandscape) {
                        scrollView1.scrollTo(0, scrollView1.childGetPaddingTop());
                    }
                }
            }
        }, 150);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding happens here, so every @Bind field is valid before the base activity's setup
        // callbacks run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.with(this).navigationBarColor(R.color.gray4a).init();
    }


    /**
     * Draws score overlays on the mutable page copy. The checked question gets a dashed red
     * rounded outline and its mark, and every other question with a mark gets a faint filled box
     * and its mark. The result is then shown and scrolled into view.
     */
    private void repaintImg(Bitmap bitmap) {
        Canvas mBitmapCanvas = new Canvas(bitmap);
        Paint mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(getResources().getColor(R.color.red));
        mStrokePaint.setStrokeWidth(1.0f);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(3.0f);
        // Dash pattern of 10 pixels drawn and 15 pixels skipped, at the 3-pixel stroke set just
        // above.
        mStrokePaint.setPathEffect(new DashPathEffect(new float[]{10, 15}, 0));
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(getResources().getColor(R.color.glays80));
        // Low alpha keeps the filled boxes of other questions translucent over the answer image.
        mTextPaint.setAlpha(55);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.redf9Color));
        textPaint.setTextSize(65);
        // Iterates all questions of the paper, so marks already given stay visible while another
        // question is being scored.
        for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean : mSubjectiveQuestionList) {
            if (mListBean.isCheck()) {
                //选中
                Getcoord getcoord = new Getcoord(mListBean).invoke();
                RectF oval = getcoord.getOval();
                mBitmapCanvas.drawRoundRect(oval, 10, 8, mStrokePaint);
                if (!CheckUtils.isEmpty(mListBean.getMark())) {
                    float left = getcoord.getLeft();
                    float with = getcoord.getWith();
                    float tvheight = getcoord.getTvheight();
                    mBitmapCanvas.drawText(mListBean.getMark(), left + with, tvheight, textPaint);
                }
                // Kept for scrolltoyo; without a checked question the previous values remain.
                imagebottom = Double.parseDouble(getcoord.getBottom() + "");
                imagetop = Double.parseDouble(getcoord.getTop() + "");
            } else {
                //未选中
                if (!CheckUtils.isEmpty(mListBean.getMark())) {
                    Getcoord getcoord = new Getcoord(mListBean).invoke();
                    RectF oval = getcoord.getOval();
                    mBitmapCanvas.drawRoundRect(oval, 10, 8, mTextPaint);
                    float left = getcoord.getLeft();
                    float with = getcoord.getWith();
                    float tvheight = getcoord.getTvheight();
                    mBitmapCanvas.drawText(mListBean.getMark(), left + with, tvheight, textPaint);
                }
            }

        }

        // Save and restore are paired with no drawing between them.
        mBitmapCanvas.save();
        mBitmapCanvas.restore();
        imageView.setImageBitmap(bitmap);
        // Scale is computed from this bitmap's width, so the scroll matches the displayed copy.
        scrolltoyo(imagetop, imagebottom, bitmap.getWidth());
    }

    /**
     * On a failed image load, offers a retry that redraws the checked question, which restarts the
     * page download when the cache is empty.
     */
    private ImageRequestListener mImageRequestListener = new ImageRequestListener() {
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            HintDialogFragment.createBuilder(ExceptionNewActivity.this.getSupportFragmentManager())
                    .setStrHite("图片加载失败！")
                    .setButtonCanceText("取消")
                    .setButtonAcceptText("重新加载")
                    .setmDialogTitle("提示")
                    .setListener(new DialogTool.DialogSubmitListener() {
                        @Override
                        public void onSubmitClick(int id, Object data) {
                            switch (id) {
                                case R.id.edit_name_cancel:
                                    break;
                                case R.id.edit_name_submit:
                                    for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean : mSubjectiveQuestionList) {
                                        if (mListBean.isCheck()) {
                                            displayImage(mListBean);
                                        }
                                    }
                                    break;
                            }
                        }
                    })
                    .show();
            // Returns the base listener's result so its handling of the failure still applies.
            return super.onException(e, model, target, isFirstResource);
        }
    };


    /**
     * Handles every request result by method id: 1 paper, 2 submit, 3 alarm scores, 4 score
     * plates, 10 and 11 excellent mark and unmark, 12 fast-mark configuration. A null entity means
     * the request failed.
     */
    @Override
    public void afterBLExecuted(int method_id, Object business_entity) {
        // Results arriving after finish() are dropped so no dialogs or views are touched on a
        // closing screen.
        if (isFinishing()) return;
        HintDialogFragment hintDialogFragment = null;
        if (method_id == 1) {
            ExceptionMarking exceptionMarking = (ExceptionMarking) business_entity;
            if (null != exceptionMarking) {
                int code = exceptionMarking.getCode();
                switch (code) {
                    // Code -99 shows the shared load-failure dialog and returns before hideBar.
                    case -99:
                        // 加载失败对话框
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), exceptionMarking.getMessage());
                        return;
                    case 0://加载图片
                        mExceptionPaper = exceptionMarking.getData().getExceptionPaper();
                        // No paper or no questions means nothing is left to score; the dialog's
                        // confirm button closes the screen.
                        if (CheckUtils.isNull(mExceptionPaper) || CheckUtils.isEmpty(mExceptionPaper.getSubjectiveQuestionList())) {
                            imageView.setImageBitmap(null);
                            // 暂无异常卷提示
                            showHintDialogFragment("");
                            return;
                        }
                        //判断是否有反面
                        boolean empty = CheckUtils.isEmpty(mExceptionPaper.getPaper_reverse());
                        boolean empty1 = CheckUtils.isEmpty(mExceptionPaper.getPaper_positive());
                        // The flip button is offered only when both page URLs are present.
                        if (empty || empty1) {
                            tvOverturn.setVisibility(View.GONE);
                        } else {
                            tvOverturn.setVisibility(View.VISIBLE);
                        }

                        // Cached pages belong to the previous paper under the same fixed keys, so
                        // they are released before the new paper is drawn.
                        allrecycled();
                        mSubjectiveQuestionList = mExceptionPaper.getSubjectiveQuestionList();
                        boolean empty2 = CheckUtils.isEmpty(mAlarmScoreList);
                        // Alarm scores are applied only when both lists have equal length, and
                        // each pair must also share a question number.
                        if (!empty2 && mSubjectiveQuestionList.size() == mAlarmScoreList.size()) {
                            for (int i = 0; i < mSubjectiveQuestionList.size(); i++) {
                                ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mListBean = mSubjectiveQuestionList.get(i);
                                QueryAlarmScore.DataBean.QuestionInfoListBean mbean = mAlarmScoreList.get(i);
                                if (mListBean.getQuestionNo().equals(mbean.getQuestionNo())) {
                                    mListBean.setAlarmScore(mbean.getAlarmScore());
                                }
                            }
                        }
                        //**************** 快速标记 *****************//
                        if (!CheckUtils.isNull(mFastMarkConfigBean) && !CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
                            // The first question is cloned once per configuration entry, each
                            // clone taking that entry's sub-question number, full score and mark
                            // area. The clones replace the list, with the first one checked.
                            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean tempListBean = mSubjectiveQuestionList.get(0);
                            List<GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean> fastMarkConfigList = mFastMarkConfigBean.getFastMarkConfigList();
                            ArrayList<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> subjectiveQuestionListBeans1 = new ArrayList<>();
                            for (GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean mListBean : fastMarkConfigList) {
                                ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean cloneSubjectiveQuestionListBean = tempListBean.m13clone();
                                cloneSubjectiveQuestionListBean.setSubQuestionNo(mListBean.getSubQuestionNo());
                                cloneSubjectiveQuestionListBean.setFullScore(String.valueOf(mListBean.getFullScore()));
                                cloneSubjectiveQuestionListBean.setMarkArea(mListBean.getMarkArea());
                                subjectiveQuestionListBeans1.add(cloneSubjectiveQuestionListBean);
                            }
                            boolean empty7 = CheckUtils.isEmpty(subjectiveQuestionListBeans1);
                            if (!empty7) {
                                subjectiveQuestionListBeans1.get(0).setCheck(true);
                                mSubjectiveQuestionList.clear();
                                mSubjectiveQuestionList = subjectiveQuestionListBeans1;
                            }
                        }
                        // Fills each question: its source score is copied back as the mark, the
                        // first question is selected when there is no fast-mark configuration, and
                        // keys come from the score plates.
                        for (int i = 0; i < mSubjectiveQuestionList.size(); i++) {
                            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean sqlListBean = mSubjectiveQuestionList.get(i);
                            String marField = sqlListBean.getSource();
                            boolean stringNull = CheckUtils.isEmpty(marField);// 已有分值时回填
                            if (!stringNull) {
                                sqlListBean.setMark(marField);
                            }
                            if (i == 0) {
                                if (CheckUtils.isNull(mFastMarkConfigBean)) {
                                    sqlListBean.setCheck(true);
                                }
                            }
                            boolean empty3 = CheckUtils.isEmpty(mScoringData);
                            // Score plates apply only when their count equals the question count,
                            // matched by index.
                            if (!empty3 && mSubjectiveQuestionList.size() == mScoringData.size()) {
                                if (!CheckUtils.isNull(mScoringData.get(i))) {
                                    sqlListBean.setAllowOtherScore(mScoringData.get(i).getAllowOtherScore());
                                    sqlListBean.setScoresData(mScoringData.get(i).getScores());
                                    //3,4,5//*****************自定义键盘***********************//
                                    String scores = mScoringData.get(i).getScores();
                                    // A plate's scores string such as "3,4,5" becomes one key per
                                    // value.
                                    String[] split = scores.split(",");
                                    if (!CheckUtils.isEmpty(split)) {
                                        ArrayList<KeyboardBean> mqQuestionNumberData = new ArrayList<>();
                                        for (String s : split) {
                                            KeyboardBean keyboardBean = new KeyboardBean();
                                            keyboardBean.setValue(s);
                                            mqQuestionNumberData.add(keyboardBean);
                                        }

                                        sqlListBean.setmKeyNumberData(mqQuestionNumberData);
                                        // Adds a first-time entry for the plate's question while
                                        // the list has at most as many entries as there are
                                        // plates.
                                        if (mFirstData.size() < mScoringData.size() + 1) {
                                            QuestionForMarking.DataBean.ListBean listBean = new QuestionForMarking.DataBean.ListBean();
                                            listBean.setFrist(true);
                                            listBean.setQuestionNo(mScoringData.get(i).getQuestionNo());
                                            mFirstData.add(listBean);
                                        }
                                    }
                                } else {
                                    // A missing plate at this index gives every question a
                                    // generated keypad from 1 up to its full score.
                                    for (ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean mtemListBean : mSubjectiveQuestionList) {
                                        ArrayList<KeyboardBean> KeyNumberData = (ArrayList<KeyboardBean>) testQueryBalance(mtemListBean.getFullScore());
                                        mtemListBean.setmKeyNumberData(KeyNumberData);
                                    }
                                }
                            }
                        }//打分结束
                        // Loads the questions into the adapter and shows the first one.
                        fillData();
                        break;
                    default://加载异常
                        loadPaperDialog(exceptionMarking.getMessage());
                        return;
                }
            } else {
                loadPaperDialog("");
            }
        } else if (method_id == 2) {
            // Submit result: success advances to the next paper, failure offers a resubmit of the
            // same scores.
            BaseModel baseModel = (BaseModel) business_entity;
            if (null != baseModel) {
                int code = baseModel.getCode();
                switch (code) {
                    case -99:
                        DialogTool.getSingleton().loadFailedDialogFragment(this, getSupportFragmentManager(), baseModel.getMessage());
                        return;
                    case 0:
                        /**
                         * 打分成功完成
                         */
                        if (intExceptionTotal != 0) {
                            // The counter only counts down while it is above zero.
                            intExceptionTotal -= 1;
                            tvProgress.setText("异常卷剩余：" + intExceptionTotal);
                        }
                        // Requests the next paper with the same project, subject and question
                        // parameters.
                        mExceptionMarkingAsyncTask.doInBackground(this, 1, ExceptionMarking.class, projectId, subjectId, questionNo, "");
                        break;
                    default:
                        resubmitDialogFragment(baseModel.getMessage());
                        return;
                }
            } else {
                resubmitDialogFragment("");
            }
        } else if (method_id == 3) {
            // Alarm-score result: the paper request (1) is sent even when the code reports an
            // error, so loading continues without alarm scores.
            QueryAlarmScore qas = (QueryAlarmScore) business_entity;
            if (null != qas) {
                int code = qas.getCode();
                // Sent before mAlarmScoreList is assigned below.
                mExceptionMarkingAsyncTask.doInBackground(this, 1, ExceptionMarking.class, projectId, subjectId, questionNo, "");
                if (code != 0) {
                    promptErrorMessage(qas.getMessage());
                    return;
                }
                mAlarmScoreList = qas.getData().getQuestionInfoList();
            }
        } else if (method_id == 4) {
            //评分依据
            QueryScorePlateByQuestions baseModel = (QueryScorePlateByQuestions) business_entity;
            if (null != baseModel) {
                int code = baseModel.getCode();
                switch (code) {
                    case 0:
                        // Score plates loaded: the next step asks for alarm scores.
                        mExceptionMarkingAsyncTask.doInBackground(this, 3, QueryAlarmScore.class, projectId, subjectId, questionNo);
                        mScoringData = baseModel.getData().getScorePlates();
                        break;
                    default:
                        loadFailedDialogFragment(baseModel.getMessage());
                        return;
                }
            } else {//加载评分依据失败
                // A null result shows the reload dialog, whose retry restarts the whole chain
                // through netWork.
                hintDialogFragment = loadFailedDialogFragment("");
            }
            // That dialog is dismissed again if score plates are already present and it is
            // showing.
            if (!CheckUtils.isEmpty(mScoringData) && null != hintDialogFragment) {
                if (hintDialogFragment.getDialog() != null) {
                    if (hintDialogFragment.getDialog().isShowing()) {
                        hintDialogFragment.dismiss();
                    }
                }
            }
        } else if (method_id == 10) {
            BaseModel baseModel = (BaseModel) business_entity;
            if (null != baseModel) {
                int code = baseModel.getCode();
                if (code != 0) {
                    promptErrorMessage(baseModel.getMessage());
                    return;
                }
                // Marking succeeded: show the badge and switch the button icon.
                imgExcellent.setVisibility(View.VISIBLE);
                //标记成功
                drawableLeft(R.drawable.go_exae_yxj);
            }
        } else if (method_id == 11) {//取消标记
            BaseModel baseModel = (BaseModel) business_entity;
            if (null != baseModel) {
                int code = baseModel.getCode();
                if (code != 0) {
                    promptErrorMessage(baseModel.getMessage());
                    return;
                }
                // Unmarking succeeded: hide the badge and restore the original icon.
                imgExcellent.setVisibility(View.GONE);
                drawableLeft(R.drawable.go_exae_youxiuj);
            }
        } else if (method_id == 12) {
            GroupModel groupModel = (GroupModel) business_entity;
            if (null != groupModel) {
                int code = groupModel.getCode();
                if (code != 0) {
                    promptErrorMessage(groupModel.getMessage());
                    return;
                }
                // A configuration is stored only when its list is non-empty; either way
                // isQueryFast is set so netWork moves on to score plates.
                GroupModel.DataBean.FastMarkConfigBean model = groupModel.getData().getFastMarkConfig();
                if (!CheckUtils.isNull(model)) {
                    if (!CheckUtils.isEmpty(model.getFastMarkConfigList())) {
                        mFastMarkConfigBean = model;
                    }
                }
                isQueryFast = true;
                netWork();
            }
        }

        // Reapplies the immersive bar after dialogs or view changes; branches that return early
        // skip it.
        hideBar(this);
    }


    /**
     * Offers to resend the same scores after a failed submit; cancel keeps the paper and its marks
     * on screen.
     */
    void resubmitDialogFragment(String s) {//重新打分
        // Tier highlights are cleared only when the append menu button is showing.
        if (imageCloseMenu.getVisibility() == View.VISIBLE) {//重新提交前清除追加分值选中状态
            for (int i = 0; i < menuImageArray.length; i++) {
                View view = menuImageArray[i];
                if (view.getVisibility() == View.VISIBLE) {
                    View view1 = menuLayoutArray[i];
                    view1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray4a));
                    view.setVisibility(View.GONE);
                }
            }
        }
        // An empty server message falls back to a string resource.
        String mHint = CheckUtils.isEmpty(s) ? getString(R.string.failure_submit_score) : s;
        HintDialogFragment.createBuilder(this.getSupportFragmentManager())
                .setStrHite(mHint)
                .setButtonCanceText("取消")
                .setButtonAcceptText("重新提交")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                break;
                            case R.id.edit_name_submit:
                                rateRequest();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 设置优秀卷标记的左侧图标
     *
     * @param drawableId
     */
    public void drawableLeft(int drawableId) {
        // Bounds are set from the drawable's minimum size before it is placed to the left of the
        // text.
        Drawable drawableLeft = getResources().getDrawable(drawableId);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvExcellent.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }

    /**
     * Single-button notice; confirming closes the screen.
     */
    void showHintDialogFragment(String s) {
        String mHint = CheckUtils.isEmpty(s) ? getString(R.string.no_new_exception_volume_yet) : s;
        HintDialogFragment.createBuilder(this.getSupportFragmentManager())
                .setStrHite(mHint)
                .setShowButtonCance(false)
                .setButtonAcceptText("确认")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                break;
                            case R.id.edit_name_submit:
                                finish();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Empty messages are ignored, so no blank toast appears.
     */
    private void promptErrorMessage(String message) {
        if (CheckUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.show(message);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The activity handles rotation itself: it re-inflates the layout, rebinds views and
        // rebuilds the tier arrays. If a paper is loaded, adapters and listeners are recreated,
        // the question at checkPos is shown again, and the panel size is remeasured.
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.activity_new_exception);
        ButterKnife.bind(this);
        menuLayoutArray = new View[]{appendLayput1, appendLayput2, appendLayput3, appendLayput4, appendLayput5};
        menuImageArray = new View[]{appendImage1, appendImage2, appendImage3, appendImage4, appendImage5};
        setNotchScreen();
        // Before the first paper loads there is no question list, so the adapters are not rebuilt.
        if (!CheckUtils.isEmpty(mSubjectiveQuestionList)) {
            initAdapter();
            initListener();
            mLeftQuestionNumberAdapter.setNewData(mSubjectiveQuestionList);
            // checkPos must still be a valid index into the reloaded list.
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = mLeftQuestionNumberAdapter.getItem(checkPos);
            displayImage(listBean);
            updatekeyboardData(listBean);
            tvProgress.setText("异常卷剩余：" + intExceptionTotal);
            measureWidthHeight();
        }

    }


    /**
     * 填充题目数据
     */
    private void fillData() {
        mLeftQuestionNumberAdapter.setNewData(mSubjectiveQuestionList);
        ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = mLeftQuestionNumberAdapter.getItem(0);
        displayImage(listBean);
        updatekeyboardData(listBean);
    }


    /**
     * Releases every page bitmap held by the cache and the drawn copy, detaching the image view
     * first so it draws nothing recycled. Errors during release are ignored.
     */
    public void allrecycled() {
        try {
            Bitmap bitmap = getBitmapByPath(paperPositivePath);
            Bitmap bitmap1 = getBitmapByPath(paperReverseUrlPath);
            if (null != imageView) {
                imageView.setImageBitmap(null);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (bitmap1 != null && !bitmap1.isRecycled()) {
                bitmap1.recycle();
            }
            // Clearing the cache forces the next displayImage to download fresh pages.
            imageCache.clear();
            if (null != copyBitmap && !copyBitmap.isRecycled()) {
                copyBitmap.recycle();
                copyBitmap = null;
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        allrecycled();
        // Announces through CustomScoreEvent that reading should be refreshed once this screen
        // closes.
        CustomScoreEvent.postNoData(CustomScoreEvent.Message.updateRead);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_exception;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean usePortrait() {
        // Returning false lets the screen run in landscape as well as portrait.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom score screen (request code 5) returning RESULT_OK is handled.
        if (resultCode == RESULT_OK && requestCode == 5) {
            // The returned first-data list replaces the current one, and the keypad is refreshed
            // for the question recorded in checkPos.
            mFirstData = data.getParcelableArrayListExtra("firstData");
            List<ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean> data1 = mLeftQuestionNumberAdapter.getData();
            if (CheckUtils.isEmpty(data1)) return;
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = data1.get(checkPos);
            updatekeyboardData(listBean);
        }
    }

    /**
     * Returns the shown dialog so the score-plate handler can dismiss it later; retry restarts the
     * request chain and cancel closes the screen.
     */
    HintDialogFragment loadFailedDialogFragment(String s) {
        String mHint = CheckUtils.isEmpty(s) ? getString(R.string.failed_load_please_reload) : s;
        return HintDialogFragment.createBuilder(this.getSupportFragmentManager())
                .setStrHite(mHint)
                .setButtonCanceText("返回上一级")
                .setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                            case R.id.edit_name_submit:
                                netWork();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Retry re-requests only the paper (1), keeping the loaded score plates and alarm scores.
     */
    void loadPaperDialog(String mloadMessage) {
        String mHint = CheckUtils.isEmpty(mloadMessage) ? getString(R.string.failed_loading_paper) : mloadMessage;
        HintDialogFragment.createBuilder(this.getSupportFragmentManager())
                .setStrHite(mHint)
                .setButtonCanceText("返回上一级")
                .setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object data) {
                        switch (id) {
                            case R.id.edit_name_cancel:
                                finish();
                                break;
                            case R.id.edit_name_submit:
                                mExceptionMarkingAsyncTask.doInBackground(ExceptionNewActivity.this, 1, ExceptionMarking.class, projectId, subjectId, questionNo, "");
                                break;
                        }
                    }
                })
                .show();
    }


    /**
     * Appends one {subQuestionNo, score} object for the question at mpos; a JSONException is only
     * logged, and that item is then left out.
     */
    private void appendfastMark(JSONArray jsonArray, int mpos) {
        try {
            ExceptionMarking.DataBean.ExceptionPaperBean.SubjectiveQuestionListBean listBean = mLeftQuestionNumberAdapter.getData().get(mpos);
            JSONObject mItemObj = new JSONObject();
            mItemObj.put("subQuestionNo", listBean.getSubQuestionNo());
            mItemObj.put("score", listBean.getMark());
            jsonArray.put(mItemObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Generates a default keypad from the full score: 1 up to its whole part, then 0, then the
     * full score itself when it is not a whole number. "3" gives 1, 2, 3, 0 and "4.5" gives 1, 2,
     * 3, 4, 0, 4.5.
     */
    public List<KeyboardBean> testQueryBalance(String fullvalue) {
        try {
            ArrayList<KeyboardBean> keyNumberData = new ArrayList<>();
            double value = DecimalUtil.changeDouble(fullvalue);
            int alreadmax = 0;
            for (int i = 1; i <= value; i++) {
                double index = (double) i;
                if (index == value) {
                    alreadmax = 1;
                }
                KeyboardBean Keyboard = new KeyboardBean();
                // Whole values print as "3.0", so removing ".0" yields "3".
                Keyboard.setValue(("" + index).replace(".0", "").trim());
                keyNumberData.add(Keyboard);
            }
            KeyboardBean Keyboard = new KeyboardBean();
            Keyboard.setValue("0");
            keyNumberData.add(Keyboard);
            // No key equalled the full score, so it is added last to keep the maximum reachable.
            if (alreadmax == 0) {
                KeyboardBean Key = new KeyboardBean();
                Key.setValue(fullvalue);
                keyNumberData.add(Key);
            }
            return keyNumberData;
        } catch (Exception E) {

        }

        // Reached only after an exception, giving an empty keypad instead of failing.
        return new ArrayList<KeyboardBean>();
    }
}
