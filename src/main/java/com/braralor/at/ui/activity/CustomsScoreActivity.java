/*
 * Lets the user edit a list of custom score values for one question, shown in a four-column grid.
 * The list arrives in the "non" extra and goes back under the same key with RESULT_OK on save. A
 * TextWatcher keeps typed input to one decimal digit and a sensible leading zero. addScore
 * validates the value and prepends it when Enter/Done/Next is pressed or the add button is tapped.
 * Tapping a grid item removes it, and isRemove then allows saving even an emptied list.
 */
package com.braralor.at.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.ui.adapter.CustomsScoreAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.KeysBoardUtil;
import com.braralor.at.util.SpanUtils;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;

/**
 * 自定义分数界面
 */

public class CustomsScoreActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.save_tv)
    TextView saveTv;
    @Bind(R.id.edit_text_sroce)
    EditText editTextSroce;
    @Bind(R.id.score_recycler_view)
    RecyclerView scoreRecyclerView;
    private CustomsScoreAdapter mCustomsScoreAdapter;
    private ArrayList<KeyboardBean> mCustomData;
    /**
     * Number of digits the text watcher allows after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 1;// 小数点后保留一位
    @Bind(R.id.topic_tv)
    TextView topicTv;
    @Bind(R.id.full_tv)
    TextView fullTv;

    private ArrayList<KeyboardBean> mExistData = new ArrayList<>();
    /**
     * Set after any removal so save can return the list even when it has become empty.
     */
    private boolean isRemove = false;

    @Override
    protected void initView() {
        mCustomData = getIntent().getParcelableArrayListExtra("non");
        String displayQuestionNo = getIntent().getStringExtra("displayQuestionNo");
        String fullSroce = getIntent().getStringExtra("fullSroce");
        // The header shows the question number and, below, the full score, each with its value
        // coloured.
        topicTv.setText(mustSpanText("试题任务", displayQuestionNo, R.color.colorPrimaryDark, "题"));

        fullTv.setText(mustSpanText("试题满分", fullSroce, R.color.yellow, "分"));


    }

    /**
     * 拼接前缀、着色的文字和后缀
     */
    public CharSequence mustSpanText(String topText, String topColor, @ColorRes int targetColor, String suffixText) {

        return new SpanUtils().append(topText).append(topColor).setForegroundColor(getColors(targetColor)).append(suffixText).setForegroundColor(getColors(R.color.black)).create();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_customs_score;
    }

    @Override
    protected void initData() {
        // Gives the adapter and addScore a fresh list when the incoming one is empty.
        if (CheckUtils.isEmpty(mCustomData)) mCustomData = new ArrayList<>();
        scoreRecyclerView.setLayoutManager(new GridLayoutManager(CustomsScoreActivity.this, 4));
        mCustomsScoreAdapter = new CustomsScoreAdapter(mCustomData);
        scoreRecyclerView.setAdapter(mCustomsScoreAdapter);
        // Opens the app's custom keyboard on the score field through KeysBoardUtil.
        KeysBoardUtil.showKeyboard(editTextSroce);   //打开自定义软键盘
    }

    @Override
    protected void initListener() {
        editTextSroce.setOnEditorActionListener(mOnEditorActionListener);
        scoreRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //移除分数
                KeyboardBean item = mCustomsScoreAdapter.getItem(position);
                if (!CheckUtils.isNull(item)) {
                    isRemove = true;
                    mCustomsScoreAdapter.remove(position);
                    mCustomsScoreAdapter.notifyDataSetChanged();
                }
            }
        });
        editTextSroce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                        editTextSroce.setText(s);
                        editTextSroce.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after both characters.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editTextSroce.setText(s);
                    editTextSroce.setSelection(2);
                }
                // A leading zero followed by anything other than "." is cut back to "0", so "05"
                // becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editTextSroce.setText(s.subSequence(0, 1));
                        editTextSroce.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 自定义分数添加
     */
    private boolean addScore() {
        String score = editTextSroce.getText().toString().trim();
        if (CheckUtils.isEmpty(score)) return true;
        int indexOf = score.indexOf(".");
        if (indexOf != -1) {
            String afterNum = score.substring(indexOf + 1, score.length());
            if (afterNum.matches("\\d+")) {
                int i = Integer.parseInt(afterNum);
                if (i != 0 && i != 5) {
                    ToastUtil.show("请输入正确分数");
                    return true;
                }
            } else {
                try {
                    score = String.valueOf(Double.parseDouble(score));
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入正确分数");
                    return true;
                }
            }
        }
        // 统计已有分数个数
        int num = 0;
        // Only entries with a non-empty value count toward the limit of 10; at the limit the typed
        // text is kept and nothing is added.
        for (int i = 0; i < mCustomData.size(); i++) {
            if (!CheckUtils.isEmpty(mCustomData.get(i).getValue())) {
                num++;
            }
        }
        if (num == 10) {
            ToastUtil.show("自定义分数，数量最多10个");
        } else {
            editTextSroce.setText("");
            // Inserting at index 0 puts the newest score first in the grid.
            mCustomData.add(0, new KeyboardBean(score));
            mCustomsScoreAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Because && binds tighter than ||, this means (event present and Enter) or Done or
            // Next. Returning true marks every editor action as handled.
            if (!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                addScore();
            }
            return true;
        }
    };

    @OnClick({R.id.iv_back, R.id.save_tv, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_tv:
                //保存
                if (CheckUtils.isEmpty(mCustomsScoreAdapter.getData()) && !isRemove) {
                    ToastUtil.show("请输入自定义分数");
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("non", (ArrayList<KeyboardBean>) mCustomsScoreAdapter.getData());
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
                break;
            case R.id.add_tv:
                //添加自定义分数
                addScore();
                break;
        }
    }
}
