/*
 * Shows a one-button tip with a title and a text. newInstance stores both in the fragment
 * arguments and onCreate reads them back. Once onCreateView has bound the views, initView fills
 * them, falling back to fixed defaults for empty values. The button handler writes a config value
 * before it closes the dialog.
 */
package com.braralor.at.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.util.StringUtil;

/**
 * Tip over the score table that its columns scroll sideways. Closing it sets config
 * "isFirstStudent", so the table shows it only until it has been closed once.
 */
public class LeftTipsDialogFragment extends BaseDialogFragment {
    public static String ARG_PARAM1 = "param1";//提示内容
    public static String ARG_PARAM2 = "param2";//标题
    @Bind(R.id.tv_left_tips_title)
    TextView tvTitle;
    @Bind(R.id.tv_left_tips_content)
    TextView tvContent;
    @Bind(R.id.btn_left_tips_ok)
    Button btnOk;
    private String mStrhite;
    private String mDialogTitle;

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment
     * through its no-argument constructor.
     */
    public static LeftTipsDialogFragment newInstance(String strhite, String dialogTitle) {
        LeftTipsDialogFragment fragment = new LeftTipsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, strhite);
        args.putString(ARG_PARAM2, dialogTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null and initView shows the default title and
        // default text.
        if (getArguments() != null) {
            mStrhite = getArguments().getString(ARG_PARAM1);
            mDialogTitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_left_tips, container, false);
        // The views must be bound here, before onViewCreated calls initView; otherwise tvTitle and
        // tvContent would still be null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        tvTitle.setText(StringUtil.isEmpty(mDialogTitle) ? "提示" : mDialogTitle);
        tvContent.setText(StringUtil.isEmpty(mStrhite) ? "左右滑动表格，查看各科成绩" : mStrhite);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no reference to a destroyed view.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_left_tips_ok)
    public void onViewClicked() {
        // Stores "1" before closing. Closing the dialog any other way does not call this method.
        App.getInstance().setConfig("isFirstStudent", "1");
        dismiss();
    }
}
