/*
 * Edits the score keys, meaning the list of values offered as buttons, for the questions passed in
 * through the intent. Keys are shown in a quick-score grid and, when step scoring is allowed, in a
 * step add/deduct grid, and a segment tab picks which of the two is active. vUrlsBeanList holds
 * the questions and checkPos selects one of them. Each grid is filled from the intent data, from a
 * cached greenDAO CustomKeyNumberInfo row, or from a sequence built from a step length. The sort
 * checkboxes and the add/minus radios re-sort the keys, pin keys to the front and flip their sign.
 * Submitting either saves the cache locally or, on the quick tab, sends the values through
 * CustomScoreValuesAsyncTask; afterBLExecuted saves and closes only when the reply has code 0.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.CustomScoreValuesAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.eventbus.ScreenStateEvent;
import com.braralor.at.greendao.CustomKeyNumberInfoDao;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.CustomKeyBean;
import com.braralor.at.model.CustomKeyNumberInfo;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.ui.adapter.CustomQuestionNumberAdapter;
import com.braralor.at.ui.adapter.CustomScoreAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.util.KeysBoardUtil;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomScoreValuesActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.notch_screen)
    View notchScreen;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @Bind(R.id.ly_add_stepsize)
    LinearLayout lyAddStepsize;
    @Bind(R.id.segment_tab_layout)
    SegmentTabLayout segmentTabLayout;
    @Bind(R.id.cb_reverse)
    CheckBox cbReverse;
    @Bind(R.id.cb_top)
    CheckBox cbTop;
    @Bind(R.id.check_box_use)
    AppCompatCheckBox checkBoxUse;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.checkbox_layout)
    LinearLayout checkboxLayout;
    @Bind(R.id.ed_step_length)
    EditText edStepLength;
    @Bind(R.id.add_rb)
    RadioButton addRb;
    @Bind(R.id.minus_rb)
    RadioButton minusRb;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.cb_reverse1)
    CheckBox cbReverse1;
    @Bind(R.id.cb_top1)
    CheckBox cbTop1;
    @Bind(R.id.checkbox_layout1)
    LinearLayout checkboxLayout1;
    @Bind(R.id.ly_curren_volaue)
    LinearLayout lyCurrenVolaue;
    @Bind(R.id.rl_common)
    RelativeLayout rlCommon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_setting_common)
    TextView tvSettingCommon;
    @Bind(R.id.curren_volaue)
    TextView currenVolaue;
    @Bind(R.id.tv_common)
    TextView tvCommon;
    private boolean isCanStep;//是否支持步骤打分

    /**
     * Sends the quick-tab key values to the server; its reply comes back through afterBLExecuted
     * with loadId 1.
     */
    private CustomScoreValuesAsyncTask mCustomScoreValuesAsyncTask;
    /**
     * mCustomScoreAdapter backs the quick-score grid (recyclerView). mCustomScoreAdapter1 backs
     * the step grid (recyclerView1) and stays null when isCanStep is false, so callers check
     * isCanStep or null before using it.
     */
    private CustomScoreAdapter mCustomScoreAdapter;
    private CustomScoreAdapter mCustomScoreAdapter1;
    /**
     * Used as an index into both vUrlsBeanList and mFirstData. initData can move it away from the
     * intent value, and picking a question in the popup changes it again.
     */
    private int checkPos;//当前获取到点哪个题的坐标
    private boolean isLandscape;//是否支持横屏
    private String projectId;
    private String subjectCode;
    private String teacherId;
    /**
     * setTopValues finds the zero key by exact string match against this value, so
     * testQueryBalance gives it the same sign as the keys it generates ("-0" when deducting).
     */
    private KeyboardBean mKeyboardBean0;//0
    /**
     * setTopValues compares this by absolute numeric value, so "3" matches both "3.0" and "-3.0".
     */
    private KeyboardBean mKeyboardBeanfull;//满分值
    private final int DECIMAL_DIGITS = 1;

    /**
     * The row last found by queryCustomData, or null when the question has no cached row.
     */
    private CustomKeyNumberInfo numberInfo;
    /**
     * Parallel to vUrlsBeanList by index. When the entry's isFrist flag is set, updatekeyboardData
     * shows the intent's quick keys instead of the cached ones. A successful submit clears the
     * flag and returns the list in the result Intent.
     */
    private ArrayList<QuestionForMarking.DataBean.ListBean> mFirstData;//第一条数据是否初始化了

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setNotchScreen();
    }

    @Override
    protected void initView() {
        setNotchScreen();
        tvTitle.setText("阅卷设置");
        // isCanStep has to be read before initAdapter, because it decides whether the step grid
        // and its adapter are created. isLandscape defaults to true when the extra is missing.
        isCanStep = getIntent().getBooleanExtra("isCanStep", false);
        isLandscape = getIntent().getBooleanExtra("isLandscape", true);
        projectId = getIntent().getStringExtra("projectId");
        subjectCode = getIntent().getStringExtra("subjectCode");
        checkPos = getIntent().getIntExtra("checkPos", 0);
        vUrlsBeanList = getIntent().getParcelableArrayListExtra("vUrlsBeanList");
        mFirstData = getIntent().getParcelableArrayListExtra("firstData");
        // From here on mFirstData is never null, so later code only has to check its size against
        // checkPos.
        if (CheckUtils.isNull(mFirstData)) {
            mFirstData = new ArrayList<>();
        }
        teacherId = App.getInstance().getConfig("teacherId");
        // mTitles is replaced before initAdapter hands it to the tab layout, giving one tab when
        // step scoring is off.
        mTitles = isCanStep ? new String[]{"快速打分", "步骤加减分"} : new String[]{"快速打分"};
        initAdapter();
        // initListener attaches listeners to mCustomScoreAdapter, so it depends on initAdapter
        // having run first.
        mCustomScoreValuesAsyncTask = new CustomScoreValuesAsyncTask(this);
    }

    private void setNotchScreen() {
        // With no "notchheight" config value, the spacer keeps whatever size and visibility the
        // layout gives it.
        String string = App.getInstance().getConfig("notchheight");
        if (CheckUtils.isEmpty(string)){
            return;
        }
        int notchheight  = DecimalUtil.changeInt(string);
        ViewGroup.LayoutParams params = notchScreen.getLayoutParams();
        // In landscape the spacer is hidden. In portrait it spans the full width and is as tall as
        // the configured value, as converted by DecimalUtil.changeInt.
        if (CheckUtils.isLandscape(this)) {
            notchScreen.setVisibility(View.GONE);
        }else{
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = notchheight;
            notchScreen.setVisibility(View.VISIBLE);
            notchScreen.setLayoutParams(params);
        }
    }


    /**
     * Default titles, overwritten in initView before they are used.
     */
    private String[] mTitles = {"快速打分", "步骤加减分"};

    private void initAdapter() {
        segmentTabLayout.setTabData(mTitles);
        // The grid has 8 columns in landscape and 5 in portrait. The count is fixed when the grid
        // is created and is not changed in onConfigurationChanged.
        recyclerView.setLayoutManager(new GridLayoutManager(this, CheckUtils.isLandscape(this) ? 8 : 5));
        mCustomScoreAdapter = new CustomScoreAdapter(new ArrayList<>());
        recyclerView.setAdapter(mCustomScoreAdapter);
        // mGson is created here because queryCustomData and upDateLocaKeyData both need it to read
        // and write the cached key JSON.
        mGson = new Gson();
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mCustomScoreAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Keys are dragged by their questionNo child view; ItemDragAndSwipeCallback reorders the
        // adapter data as they move.
        mCustomScoreAdapter.enableDragItem(itemTouchHelper, R.id.questionNo, true);
        mCustomScoreAdapter.setOnItemDragListener(mOnItemDragListener);

        // With only one tab in portrait, the tab layout is moved to the left instead of keeping
        // its layout gravity.
        if (!isCanStep&&!CheckUtils.isLandscape(this)) {
            LinearLayout.LayoutParams layoutParams= ( LinearLayout.LayoutParams) segmentTabLayout.getLayoutParams();
            layoutParams.gravity= Gravity.LEFT;
            segmentTabLayout.setLayoutParams(layoutParams);
        }

        // The step grid is set up exactly like the quick grid, including column count and drag
        // handle, but only when step scoring is allowed.
        if (isCanStep) {
            recyclerView1.setLayoutManager(new GridLayoutManager(this, CheckUtils.isLandscape(this) ? 8 : 5));
            mCustomScoreAdapter1 = new CustomScoreAdapter(new ArrayList<>());
            recyclerView1.setAdapter(mCustomScoreAdapter1);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback1 = new ItemDragAndSwipeCallback(mCustomScoreAdapter1);
            ItemTouchHelper itemTouchHelper1 = new ItemTouchHelper(itemDragAndSwipeCallback1);
            itemTouchHelper1.attachToRecyclerView(recyclerView1);
            mCustomScoreAdapter1.enableDragItem(itemTouchHelper1, R.id.questionNo, true);
            mCustomScoreAdapter1.setOnItemDragListener(mOnItemDragListener);
        }


    }

    @Override
    protected void initData() {
        // Without questions there is nothing to show, and the rest of initData, which indexes
        // vUrlsBeanList by checkPos, is skipped.
        if (CheckUtils.isEmpty(vUrlsBeanList)) {
            return;
        }

        CustomKeyBean bean = vUrlsBeanList.get(checkPos);
        // A question with fixed scoresData and no custom scoring can't be edited here. The
        // selection moves to the next question, or back one when it is the last; stepping back
        // needs checkPos - 1 >= 0.
        if (!bean.isAllowOtherScore()) {
            if (!CheckUtils.isEmpty(bean.getScoresData())) {
                if (checkPos + 1 < vUrlsBeanList.size()) {
                    bean.setCheck(false);
                    checkPos += 1;
                    bean = vUrlsBeanList.get(checkPos);
                    bean.setCheck(true);
                } else {
                    if (checkPos - 1 >= 0) {
                        bean.setCheck(false);
                        checkPos -= 1;
                        bean = vUrlsBeanList.get(checkPos);
                        bean.setCheck(true);
                    }
                }
            }
        }
        // Both reference keys are reset for the chosen question so that setTopValues compares
        // against this question's full value.
        mKeyboardBean0 = new KeyboardBean();
        mKeyboardBean0.setValue("0");
        mKeyboardBeanfull = new KeyboardBean();
        mKeyboardBeanfull.setValue(bean.getFullValue());
        // The tab comes from the question's isCurrentStep flag. A cached row can change it again,
        // because the sjys argument of true lets queryCustomData restore the tab it saved.
        segmentTabLayout.setCurrentTab(bean.isCurrentStep() ? 1 : 0);
        setfillUi(bean.isCurrentStep() ? 1 : 0);
        updatekeyboardData(bean, mCustomScoreAdapter, bean.getmKeyNumberData(), true);
        if (isCanStep) {
            updatekeyboardData(bean, mCustomScoreAdapter1, bean.getmKeyStepNumberData(), true);
        }

        setCurrenVolaue();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideBar(this);
    }

    /**
     * Picks a source for one grid. Intent data is used only for the quick grid, when the
     * question's mFirstData entry is flagged first and lists is non-empty. Otherwise the cached
     * JSON is used, and with no cache a list is generated with step "1". For example, a question
     * with full value 3 and nothing cached gets "1.0", "2.0", "3.0", "0". sjys is passed on as
     * queryCustomData's setUi.
     */
    public void updatekeyboardData(CustomKeyBean mCurrentCustomKeyBean, CustomScoreAdapter mCustomScoreAdapter,
                                   ArrayList<KeyboardBean> lists, boolean sjys) {
        this.mCustomScoreAdapter.setfullValue(mCurrentCustomKeyBean.getFullValue());
        QuestionForMarking.DataBean.ListBean listBean = null;
        if (!CheckUtils.isEmpty(mFirstData) && checkPos < mFirstData.size()) {
            listBean = mFirstData.get(checkPos);
        }
        if (listBean != null && listBean.isFrist() && !CheckUtils.isEmpty(lists) && mCustomScoreAdapter == this.mCustomScoreAdapter) {
            mCustomScoreAdapter.setNewData(lists);
        } else {
            ArrayList<KeyboardBean> arrayList = queryCustomData(mCurrentCustomKeyBean, mCustomScoreAdapter, sjys);
            if (!CheckUtils.isEmpty(arrayList)) {
                mCustomScoreAdapter.setNewData(arrayList);
            } else {
                testQueryBalance(mCurrentCustomKeyBean, mCustomScoreAdapter, "1");
            }
        }


    }

    @Subscribe
    public void onEvent(ScreenStateEvent event) {
        switch (event.getMessage()) {
            case screenState:
                break;
        }
    }


    /**
     * Replaces the grid's keys with step, 2×step and so on, up to the full value, followed by a
     * zero key and, when the full value was not reached exactly, the full value itself. With step
     * "2" and full "5" the keys are "2.0", "4.0", "0", "5". With step "0.5" and full "2" they are
     * "0.5", "1.0", "1.5", "2.0", "0". On the step tab with minus checked every value gets a
     * leading "-" and isNegative is set.
     */
    public void testQueryBalance(CustomKeyBean mCurrentCustomKeyBean, CustomScoreAdapter mCustomScoreAdapter, String text) {
        ArrayList<KeyboardBean> arrayList = new ArrayList<>();
        double fullValue = Double.parseDouble(mCurrentCustomKeyBean.getFullValue());
        boolean haveFull = false;
        try {
            double balance = DecimalUtil.changeDouble(text);
            // A zero step would never reach the full value. Returning here leaves the grid's keys
            // unchanged.
            if (balance == 0) {//步长为0时不生成
                return;
            }
            while (balance <= fullValue) {
                if (balance == fullValue) {
                    haveFull = true;
                }
                KeyboardBean keyboardBean = new KeyboardBean();
                String result = String.valueOf(balance);
                // The sign is applied only on tab 1. Keys built for the quick tab leave isNegative
                // untouched.
                if (segmentTabLayout.getCurrentTab() == 1 && minusRb.isChecked()) {
                    keyboardBean.setNegative(true);
                    result = "-" + balance;
                } else if (segmentTabLayout.getCurrentTab() == 1) {
                    keyboardBean.setNegative(false);
                }
                keyboardBean.setValue(result);
                arrayList.add(keyboardBean);
                balance += DecimalUtil.changeDouble(text);
            }

            //数据全部初始化后加一个0分
            mKeyboardBean0 = new KeyboardBean();
            mKeyboardBean0.setValue(segmentTabLayout.getCurrentTab() == 1 && minusRb.isChecked() ? "-0" : "0");
            arrayList.add(mKeyboardBean0);


            //如果自定义的键值中不包含满分分数就加上
            if (!haveFull) {
                mKeyboardBeanfull = new KeyboardBean();
                if (segmentTabLayout.getCurrentTab() == 1 && minusRb.isChecked()) {//如果是步骤加减分时候有这个勾选框
                    // Math.abs before negating gives "-3.0" for a full value of "3" and keeps an
                    // already negative full value from turning positive.
                    mKeyboardBeanfull.setValue(String.valueOf(0 - Math.abs(DecimalUtil.changeDouble(mCurrentCustomKeyBean.getFullValue()))));

                } else {
                    mKeyboardBeanfull.setValue(mCurrentCustomKeyBean.getFullValue());
                }
                arrayList.add(mKeyboardBeanfull);

            }
            if (mCustomScoreAdapter != null) {
                mCustomScoreAdapter.setNewData(arrayList);
            }


        } catch (Exception e) {
            // A step that DecimalUtil cannot parse ends up here with a toast, and the grid keeps
            // its previous keys.
            ToastUtil.show("请输入正确步长值");

        }
    }


    /**
     * All three hooks are empty. Drag reordering is done by the adapters' drag support, and the
     * new order is saved when the grid's data is serialized.
     */
    OnItemDragListener mOnItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };


    private Gson mGson;


    /**
     * The four branches reduce to two rules: sort descending when reverse is checked and ascending
     * otherwise, then pin the zero and full keys to the front if top is checked. For example,
     * "2.0", "0", "3.0", "1.0" with only top checked ends up as "3.0", "0", "1.0", "2.0".
     */
    private void sortDisposes(CustomScoreAdapter mCustomScoreAdapter, CheckBox cbReverse, CheckBox cbTop) {
        if (cbReverse.isChecked() && !cbTop.isChecked()) {
            sortList(mCustomScoreAdapter.getData(), false);
            mCustomScoreAdapter.notifyDataSetChanged();
        } else if (cbReverse.isChecked() && cbTop.isChecked()) {
            sortList(mCustomScoreAdapter.getData(), false);
            setTopValues(mCustomScoreAdapter);
            mCustomScoreAdapter.notifyDataSetChanged();
        } else if (!cbReverse.isChecked() && !cbTop.isChecked()) {
            sortList(mCustomScoreAdapter.getData(), true);
            mCustomScoreAdapter.notifyDataSetChanged();
        } else if (!cbReverse.isChecked() && cbTop.isChecked()) {
            sortList(mCustomScoreAdapter.getData(), true);
            setTopValues(mCustomScoreAdapter);
            mCustomScoreAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取本地缓存键值的数据库操作对象
     */
    private CustomKeyNumberInfoDao getNumberInfoDao() {
        return GreenDaoManager.getInstance().getSession().getCustomKeyNumberInfoDao();
    }


    private ArrayList<KeyboardBean> queryCustomData(CustomKeyBean bean, CustomScoreAdapter adapter,
                                                    boolean setUi) {
        // A row is keyed by question, subject, project and teacher, and unique() expects at most
        // one row per key.
        numberInfo = getNumberInfoDao().queryBuilder()
                .where(CustomKeyNumberInfoDao.Properties.QuestionNo.eq(bean.getQuestionNo()),
                        CustomKeyNumberInfoDao.Properties.SubjectCode.eq(subjectCode),
                        CustomKeyNumberInfoDao.Properties.ProjectId.eq(projectId),
                        CustomKeyNumberInfoDao.Properties.TeacherId.eq(teacherId))
                .unique();
        if (numberInfo != null) {
            // The row id is remembered on the question, so a later upDateLocaKeyData updates this
            // row instead of inserting a new one.
            bean.setNumberId(numberInfo.getId());
            if (setUi) {
                // The saved step tab is restored only when step scoring is allowed now, and this
                // happens even when the JSON column turns out to be empty.
                if (numberInfo.isStep() && isCanStep) {
                    segmentTabLayout.setCurrentTab(1);
                    recyclerView1.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    segmentTabLayout.setCurrentTab(0);
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                setfillUi(segmentTabLayout.getCurrentTab());
            }
            String keyNumberJson = "";
            // Each grid has its own column: quick keys in keyNumberJson and step keys in
            // keyStepNumberJson.
            if (adapter == mCustomScoreAdapter) {
                keyNumberJson = numberInfo.getKeyNumberJson();
            } else {
                keyNumberJson = numberInfo.getKeyStepNumberJson();
            }
            if (!CheckUtils.isEmpty(keyNumberJson)) {//说明有本地的缓存
                ArrayList<KeyboardBean> keyboardBeen = mGson.fromJson(keyNumberJson,
                        new TypeToken<List<KeyboardBean>>() {
                        }.getType());
                // Checkbox and radio states are restored only when cached keys exist for this
                // grid. When the shared listener is already attached, each state change also runs
                // the re-sort.
                if (setUi) {
                    if (adapter == mCustomScoreAdapter1) {
                        cbReverse1.setChecked(numberInfo.isStepKeyReverse());//倒序显示
                        cbTop1.setChecked(numberInfo.isStepStickTop());//0与满分显示
                        addRb.setChecked(!numberInfo.isDeduction());
                        minusRb.setChecked(numberInfo.isDeduction());
                        addRb.setChecked(!numberInfo.isDeduction());
                    } else {
                        cbReverse.setChecked(numberInfo.isKeyReverse());
                        cbTop.setChecked(numberInfo.isStickTop());
                    }
                }
                return keyboardBeen;
            }
        }
        // A null result tells updatekeyboardData to generate the keys instead.
        return null;
    }


    @Override
    protected boolean usePortrait() {
        return !getIntent().getBooleanExtra("isLandscape", true);
    }

    public void setCurrenVolaue() {
        // Shows the question number and full value, for example question "5" with full value "10"
        // reads "5题（10）". It expects vUrlsBeanList to be non-empty and checkPos to be in range.
        CustomKeyBean bean = vUrlsBeanList.get(checkPos);
        tvCurrent.setText(bean.getQuestionNo() + "题（" + bean.getFullValue() + "）");
    }

    /**
     * The questions passed in through the intent. Besides the question data, each bean holds the
     * keys and flags last saved for each tab, which upDateLocaKeyData copies for the tab that is
     * not active.
     */
    ArrayList<CustomKeyBean> vUrlsBeanList;

    //设置0与满分置于队列的最前面
    private void setTopValues(CustomScoreAdapter mCustomScoreAdapter) {
        // For each reference key the last matching index wins, and both keys must be found or
        // nothing is moved. Zero is moved to the front first and then the full key is put in front
        // of it. A one-place swap follows, driven by the front key's sign and value. For example,
        // the ascending list "0", "1.0", "2.0", "3.0" becomes "3.0", "0", "1.0", "2.0", and no
        // swap happens because the second key is zero.
        int index0 = -1;
        int indexFull = -1;
        for (int i = 0; i < mCustomScoreAdapter.getData().size(); i++) {
            KeyboardBean keyboardBean = mCustomScoreAdapter.getData().get(i);
            if (keyboardBean.getValue().equals(mKeyboardBean0.getValue())) {
                index0 = i;
            }
            if (Math.abs(DecimalUtil.changeDouble(keyboardBean.getValue()))
                    == Math.abs(DecimalUtil.changeDouble(mKeyboardBeanfull.getValue()))) {
                indexFull = i;
            }
        }
        if (index0 !=-1&&indexFull!=-1) {
            mCustomScoreAdapter.getData().add(0, mCustomScoreAdapter.getData().remove(index0));
            mCustomScoreAdapter.getData().add(0, mCustomScoreAdapter.getData().remove(indexFull));
            if (mCustomScoreAdapter.getData().get(0).isNegative() && DecimalUtil.changeDouble(mCustomScoreAdapter.getData().get(0).getValue()) != 0) {
                Collections.swap(mCustomScoreAdapter.getData(), 0, 1);
            } else if (!mCustomScoreAdapter.getData().get(0).isNegative() && DecimalUtil.changeDouble(mCustomScoreAdapter.getData().get(1).getValue()) != 0) {
                Collections.swap(mCustomScoreAdapter.getData(), 0, 1);
            }
        }
    }

    /**
     * @param lists     数据
     * @param ascending 升序还是降序
     */
    public void sortList(List<KeyboardBean> lists, final boolean ascending) {
        // Values are compared as doubles, so "10" sorts after "9". Double.compare puts -0.0 just
        // below 0.0. A value that fails to parse makes the comparison return 0, and because
        // Collections.sort is stable, such keys keep their relative order.
        Collections.sort(lists, new Comparator<KeyboardBean>() {
            @Override
            public int compare(KeyboardBean o1, KeyboardBean o2) {
                try {
                    double m1 = DecimalUtil.changeDouble(o1.getValue());
                    double m2 = DecimalUtil.changeDouble(o2.getValue());
                    if (ascending) {
                        return Double.compare(m1, m2);
                    } else {
                        return Double.compare(m2, m1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }

            }
        });
    }

    /**
     * Shared by both pairs of sort checkboxes and the add/minus radios. The active tab's keys are
     * sorted and pinned anew; on the step tab, whatever control changed, all step keys are first
     * rewritten to the sign of the add/minus choice.
     */
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // On the quick tab every one of the six controls re-sorts the quick grid, the step
            // radios included.
            if (segmentTabLayout.getCurrentTab() == 0) {
                sortDisposes(mCustomScoreAdapter, cbReverse, cbTop);
            } else if (segmentTabLayout.getCurrentTab() == 1) {


                //加减分的状态切换
                if (addRb.isChecked() && !CheckUtils.isNull(mCustomScoreAdapter1)) {
                    for (KeyboardBean keyboardBean : mCustomScoreAdapter1.getData()) {
                        keyboardBean.setNegative(false);
                        keyboardBean.setValue(String.valueOf(Math.abs(DecimalUtil.changeDouble(keyboardBean.getValue()))));
                    }
                    mCustomScoreAdapter1.notifyDataSetChanged();
                } else if (!addRb.isChecked() && !CheckUtils.isNull(mCustomScoreAdapter1)) {
                    for (KeyboardBean keyboardBean : mCustomScoreAdapter1.getData()) {
                        keyboardBean.setNegative(true);
                        keyboardBean.setValue("-" + Math.abs(DecimalUtil.changeDouble(keyboardBean.getValue())));
                    }
                    mCustomScoreAdapter1.notifyDataSetChanged();
                }
                if (!CheckUtils.isNull(mCustomScoreAdapter1)) {
                    sortDisposes(mCustomScoreAdapter1, cbReverse1, cbTop1);
                }
            }
        }

    };

    /**
     * 初始化数据监听
     */
    @Override
    protected void initListener() {

        // Removing a key deletes it by adapter position and redraws the whole grid. Nothing checks
        // that the zero or full key is kept.
        mCustomScoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.remove:
                        mCustomScoreAdapter.getData().remove(position);
                        mCustomScoreAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The step grid only exists when step scoring is allowed.
        if (mCustomScoreAdapter1 != null) {
            mCustomScoreAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.remove:
                            mCustomScoreAdapter1.getData().remove(position);
                            mCustomScoreAdapter1.notifyDataSetChanged();
                            break;
                    }
                }
            });
        }

        // All six controls share one listener, which decides from the current tab which grid to
        // rework.
        cbReverse.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbTop.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbReverse1.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbTop1.setOnCheckedChangeListener(mOnCheckedChangeListener);
        addRb.setOnCheckedChangeListener(mOnCheckedChangeListener);
        minusRb.setOnCheckedChangeListener(mOnCheckedChangeListener);


        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setfillUi(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        edStepLength.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.e("actionId=" + actionId);
                // Done or Next regenerates the active tab's grid from the trimmed step text, just
                // like tapping tv_add. It returns true for every action, including those it
                // ignores.
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && !CheckUtils.isEmpty(vUrlsBeanList) && !CheckUtils.isEmpty(edStepLength.getText().toString().trim())) {
                    KeysBoardUtil.hideInputmethod(edStepLength);
                    testQueryBalance(vUrlsBeanList.get(checkPos),
                            segmentTabLayout.getCurrentTab() == 0 ? mCustomScoreAdapter : mCustomScoreAdapter1,
                            edStepLength.getText().toString().trim());
                }
                return true;
            }
        });
        edStepLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps one digit after the point, so "1.25" becomes "1.2". Calling setText inside
                // onTextChanged runs this watcher again on the new text, while this pass goes on
                // with its local s.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                        edStepLength.setText(s);
                        edStepLength.setSelection(s.length());
                    }
                }
                //判断第一个字符是否是点
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edStepLength.setText(s);
                    edStepLength.setSelection(2);
                }

                // A leading zero may only be followed by a point, so "05" becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    edStepLength.setText(s.subSequence(0, 1));
                    edStepLength.setSelection(1);
                    return;
                }

                String step = s.toString().trim();
                // A step larger than the full value loses its last character, for texts up to four
                // characters long. With full value 10, typing "12" gives "1".
                if (!CheckUtils.isEmpty(step) && !CheckUtils.isEmpty(vUrlsBeanList)) {
                    String currentStep = s.toString().trim();
                    double currentD = Double.parseDouble(currentStep);
                    double fullValue = Double.parseDouble(vUrlsBeanList.get(checkPos).getFullValue());
                    if (currentD > fullValue) {
                        if (currentStep.length() == 1) {
                            edStepLength.setText("");
                            edStepLength.setSelection(0);
                        } else if (currentStep.length() == 2) {
                            edStepLength.setText(currentStep.subSequence(0, 1));
                            edStepLength.setSelection(1);
                        } else if (currentStep.length() == 3) {
                            edStepLength.setText(currentStep.subSequence(0, 2));
                            edStepLength.setSelection(2);
                        } else if (currentStep.length() == 4) {
                            edStepLength.setText(currentStep.subSequence(0, 3));
                            edStepLength.setSelection(3);
                        }
                    }
                }


                //判断小数点后一位只能输入5
                if (step.contains(".")) {
                    int index = step.indexOf(".");
                    if (index != -1) {
                        if (index + 1 < step.length()) {
                            String decimal = step.substring(index + 1, step.length());
                            if (!decimal.equals("5")) {
                                decimal = step.substring(0, index + 1);
                                edStepLength.setText(decimal);
                                edStepLength.setSelection(decimal.length());
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setfillUi(int position) {
        // Tab 0 shows the quick grid and the lyCurrenVolaue panel, and tab 1 shows the step grid
        // and the rlCommon panel. Any other position changes nothing.
        if (position == 0) {
            lyCurrenVolaue.setVisibility(View.VISIBLE);
            rlCommon.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.GONE);

        } else if (position == 1) {
            recyclerView.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.VISIBLE);
            lyCurrenVolaue.setVisibility(View.GONE);
            rlCommon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        // The same layout is returned in both orientations. Column count and the notch spacer are
        // what change with orientation.
        return R.layout.activity_custom_score_values_land;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the ViewBinder and attaches the click handlers to
        // onViewClicked.
        ButterKnife.bind(this);
    }


    /**
     * 请求结果
     *
     * @param loadId
     * @param result
     */
    @Override
    public void afterBLExecuted(int loadId, Object result) {
        // The result is ignored when it is null or when the activity is already finishing.
        if (CheckUtils.isNull(result)) {
            return;
        }
        if (isFinishing()) return;
        switch (loadId) {
            // loadId 1 is the quick-tab submit from onViewClicked.
            case 1:
                BaseModel model = (BaseModel) result;
                if (model != null) {
                    // Only code 0 saves the keys locally and clears the question's first flag, so
                    // the next visit loads the cache instead of the intent keys. The caller then
                    // gets firstData and the active tab.
                    if (model.getCode() == 0) {//说明提交成功,本地要修改一下
                        //同步数据库
                        upDateLocaKeyData(vUrlsBeanList.get(checkPos));
                        if (!CheckUtils.isEmpty(mFirstData) && checkPos < mFirstData.size()) {
                            mFirstData.get(checkPos).setFrist(false);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("firstData", mFirstData);
                        intent.putExtra("isCurrentStep", segmentTabLayout.getCurrentTab() == 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Any other code keeps the screen open and shows the server's message,
                        // when there is one.
                        if (CheckUtils.isEmpty(model.getMessage())) {
                            return;
                        }
                        ToastUtil.show(model.getMessage());
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * The most recently shown question popup, kept so that an item click can dismiss it.
     */
    private CustomPopWindow mEnterFactoryWindow;

    @OnClick({R.id.btn_submit, R.id.iv_back, R.id.tv_add, R.id.tv_current})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // With apply-to-all checked, each question's cache row is written with the current
                // tab's keys and checkbox state, skipping questions that upDateLocaKeyData
                // excludes. This branch sends nothing to the server and leaves the screen open.
                if (checkBoxUse.isChecked()) {//应用到全部的时候要同步调用数据库
                    for (CustomKeyBean bean : vUrlsBeanList) {
                        upDateLocaKeyData(bean);
                    }
                } else {

                    //提交
                    CustomKeyBean mCurrentCustomKeyBean = vUrlsBeanList.get(checkPos);
                    // The quick keys are joined in their current order, for example "3.0", "0",
                    // "1.0" gives "3.0,0,1.0", and sent with loadId 1. Saving waits for
                    // afterBLExecuted.
                    if (segmentTabLayout.getCurrentTab() == 0) {
                        String questionNo = mCurrentCustomKeyBean.getQuestionNo();
                        StringBuffer stringBuffer = new StringBuffer();
                        for (KeyboardBean keyboardBean : mCustomScoreAdapter.getData()) {
                            stringBuffer.append(keyboardBean.getValue()).append(",");
                        }
                        //去掉末尾的逗号
                        String values = stringBuffer.length() > 0
                                ? stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString() : "";
                        mCustomScoreValuesAsyncTask.doInBackground(this, 1, BaseModel.class, projectId, subjectCode,
                                questionNo, values);
                    } else {
                        // On the step tab the keys are saved locally only, and the screen closes
                        // right away with the same result as a successful submit.
                        upDateLocaKeyData(mCurrentCustomKeyBean);
                        Intent intent = new Intent();
                        intent.putExtra("firstData", mFirstData);
                        intent.putExtra("isCurrentStep", segmentTabLayout.getCurrentTab() == 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // An empty step field or an empty question list leaves the grid as it is.
                if (CheckUtils.isEmpty(vUrlsBeanList) || CheckUtils.isEmpty(edStepLength.getText().toString().trim())) {
                    return;
                }
                testQueryBalance(vUrlsBeanList.get(checkPos),
                        segmentTabLayout.getCurrentTab() == 0 ? mCustomScoreAdapter : mCustomScoreAdapter1,
                        edStepLength.getText().toString().trim());
                break;
            case R.id.tv_current:
                if (CheckUtils.isEmpty(vUrlsBeanList)) {
                    return;
                }
                showPopQuestionNumbe(tvCurrent, this, vUrlsBeanList);

                break;
        }
    }

    void upDateLocaKeyData(CustomKeyBean mCurrentCustomKeyBean) {
        // Questions with fixed scoresData and no custom scoring are never written, which is the
        // same rule initData and the popup use.
        if (mCurrentCustomKeyBean.isAllowOtherScore() || CheckUtils.isEmpty(mCurrentCustomKeyBean.getScoresData())) {
            long numberId = mCurrentCustomKeyBean.getNumberId();
            CustomKeyNumberInfoDao dao = getNumberInfoDao();
            String questionNo = mCurrentCustomKeyBean.getQuestionNo();
            CustomKeyNumberInfo keyNumberInfo = new CustomKeyNumberInfo(projectId, teacherId, questionNo);
            // The row is always written in full. Columns for the active tab come from the live
            // widgets and adapter, and those for the other tab come from the values stored on the
            // bean, so the other tab's saved keys are copied rather than cleared.
            keyNumberInfo.setStep(segmentTabLayout.getCurrentTab() == 1);
            keyNumberInfo.setSubjectCode(subjectCode);

            if (segmentTabLayout.getCurrentTab() == 0) {
                keyNumberInfo.setKeyReverse(cbReverse.isChecked());
                keyNumberInfo.setStickTop(cbTop.isChecked());
                keyNumberInfo.setKeyNumberJson(mGson.toJson(mCustomScoreAdapter.getData()));
                keyNumberInfo.setStepKeyReverse(mCurrentCustomKeyBean.isStepKeyReverse());
                keyNumberInfo.setStepStickTop(mCurrentCustomKeyBean.isStepStickTop());
                keyNumberInfo.setIsDeduction(mCurrentCustomKeyBean.isDeduction());
                keyNumberInfo.setKeyStepNumberJson(mGson.toJson(mCurrentCustomKeyBean.getmKeyStepNumberData()));
            } else {
                keyNumberInfo.setKeyReverse(mCurrentCustomKeyBean.isKeyReverse());
                keyNumberInfo.setStickTop(mCurrentCustomKeyBean.isStickTop());
                keyNumberInfo.setKeyNumberJson(mGson.toJson(mCurrentCustomKeyBean.getmKeyNumberData()));
                keyNumberInfo.setStepKeyReverse(cbReverse1.isChecked());
                keyNumberInfo.setStepStickTop(cbTop1.isChecked());
                keyNumberInfo.setIsDeduction(minusRb.isChecked());
                if (!CheckUtils.isNull(mCustomScoreAdapter1)) {
                    keyNumberInfo.setKeyStepNumberJson(mGson.toJson(mCustomScoreAdapter1.getData()));
                }
            }

            // numberId is -1 until queryCustomData or an insert has supplied the row id. insert
            // returns the new id, which is stored on the question, so its next save goes straight
            // to update.
            if (numberId == -1) {//没有记录缓存的id时先查库，没有就插入，有就更新
                CustomKeyNumberInfo dbKeyNumberInfo = getNumberInfoDao().queryBuilder()
                        .where(CustomKeyNumberInfoDao.Properties.QuestionNo.eq(questionNo),
                                CustomKeyNumberInfoDao.Properties.SubjectCode.eq(subjectCode),
                                CustomKeyNumberInfoDao.Properties.ProjectId.eq(projectId),
                                CustomKeyNumberInfoDao.Properties.TeacherId.eq(teacherId))
                        .unique();
                if (CheckUtils.isNull(dbKeyNumberInfo)) {
                    mCurrentCustomKeyBean.setNumberId(dao.insert(keyNumberInfo));
                } else {
                    keyNumberInfo.setId(dbKeyNumberInfo.getId());
                    dao.update(keyNumberInfo);
                }

            } else {
                keyNumberInfo.setId(numberId);
                dao.update(keyNumberInfo);
            }

        }
    }


    /**
     * 弹出题号选择列表
     *
     * @param anchorView
     * @param list
     */
    public CustomPopWindow showPopQuestionNumbe(View anchorView, FragmentActivity context,
                                                final List<CustomKeyBean> list) {
        // Dropdown of questions under tv_current. Picking one switches checkPos and reloads the
        // keys of both grids without changing the tab or checkboxes.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_subject_layout, null);
        // This local recyclerView hides the field of the same name and refers to the popup's own
        // list.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CustomQuestionNumberAdapter mCustomKeyboardAdapter = new CustomQuestionNumberAdapter(list);
        mCustomKeyboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomKeyBean keyBean = list.get(position);
                if (CheckUtils.isNull(keyBean)) {
                    return;
                }
                // Questions with fixed scores and no custom scoring cannot be chosen; they only
                // show a toast.
                if (keyBean.isAllowOtherScore() || CheckUtils.isEmpty(keyBean.getScoresData())) {
                    if (!CheckUtils.isNull(keyBean)) {
                        checkPos = position;
                        setCurrenVolaue();
                        // Only the full key is reset here, while the zero key keeps its last
                        // value. Passing false keeps the current tab and checkboxes while both
                        // grids reload for the new question.
                        mKeyboardBeanfull = new KeyboardBean();
                        mKeyboardBeanfull.setValue(keyBean.getFullValue());
                        updatekeyboardData(keyBean, mCustomScoreAdapter, keyBean.getmKeyNumberData(), false);
                        if (isCanStep) {
                            updatekeyboardData(keyBean, mCustomScoreAdapter1, keyBean.getmKeyStepNumberData(), false);
                        }
                        mEnterFactoryWindow.dissmiss();
                    }
                } else {
                    ToastUtil.show("该题目不允许自定义给分值");
                }


            }
        });
        recyclerView.setAdapter(mCustomKeyboardAdapter);
        // The popup is as wide as tvCurrent and drops down below the anchor. It is stored before
        // any item can be clicked, so the click handler can dismiss it.
        mEnterFactoryWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(tvCurrent.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(anchorView);
        return mEnterFactoryWindow;
    }


}
