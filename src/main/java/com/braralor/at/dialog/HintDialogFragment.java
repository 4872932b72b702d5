/*
 * Confirmation dialog with a title, a message and one or two buttons. The Builder collects texts,
 * the cancel-button flag and a listener, and show passes them through newInstance. The texts
 * travel in the arguments bundle, which onCreate reads back. Once the view is inflated and bound,
 * onViewCreated blocks cancelling and initView copies the texts into the views. A button click
 * reports the button's id to the listener and dismisses the dialog.
 */
package com.braralor.at.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;

/**
 * 确认信息等
 */
public class HintDialogFragment extends BaseDialogFragment {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.hite)
    TextView hite;

    @Bind(R.id.edit_name_cancel)
    Button editNameCancel;
    @Bind(R.id.edit_name_submit)
    Button editNameSubmit;

    private String buttonCanceText;
    private boolean isShowButtonCance;
    private String buttonAcceptText;
    /**
     * Argument keys: param1 holds the title, param2 the message, param3 the cancel label and
     * param4 the accept label.
     */
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";

    private String mDialogTitle;
    private String mStrhite;

    /**
     * Texts and flag go into the arguments bundle, so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static HintDialogFragment newInstance(String param1, String param2, String buttonCanceText, String buttonAcceptText, boolean isShowButtonCance) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, buttonCanceText);
        args.putString(ARG_PARAM4, buttonAcceptText);
        args.putBoolean("isShowButtonCance", isShowButtonCance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every text stays null and the cancel button stays hidden.
        if (getArguments() != null) {
            mDialogTitle = getArguments().getString(ARG_PARAM1);
            mStrhite = getArguments().getString(ARG_PARAM2);
            buttonCanceText = getArguments().getString(ARG_PARAM3);
            buttonAcceptText = getArguments().getString(ARG_PARAM4);
            isShowButtonCance = getArguments().getBoolean("isShowButtonCance");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_select_num_layout, container, false);
        // Binding here fills the view fields before initView runs in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置对话框不可取消
        setCancelable(false);
        //点击对话框外部不消失
        getDialog().setCanceledOnTouchOutside(false);
        //屏蔽返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key; other keys
                // pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // The base class never calls these, so they are called here once the bound views exist.
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        editNameSubmit.setText(buttonAcceptText);
        editNameCancel.setText(buttonCanceText);
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space.
        editNameCancel.setVisibility(isShowButtonCance ? View.VISIBLE : View.GONE);
        title.setText(mDialogTitle);
        hite.setText(mStrhite);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is torn down.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.edit_name_cancel, R.id.edit_name_submit})
    public void onViewClicked(View view) {
        // Each button reports its own id with a null object before dismissing; with no listener
        // set it only dismisses.
        switch (view.getId()) {
            case R.id.edit_name_cancel:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.edit_name_cancel, null);
                }
                dismiss();
                break;
            case R.id.edit_name_submit:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.edit_name_submit, null);
                }
                dismiss();
                break;
        }
    }

    public static Builder createBuilder(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public static class Builder {

        private final FragmentManager mFragmentManager;
        /**
         * Defaults: both labels preset and the cancel button shown; title and message stay null
         * unless set.
         */
        private String buttonCanceText = "取消";
        private String strhite;
        private String mDialogTitle;
        private boolean isShowButtonCance = true;
        private String buttonAcceptText = "确定";
        private DialogTool.DialogSubmitListener mListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setButtonCanceText(String buttonCanceText) {
            this.buttonCanceText = buttonCanceText;
            return this;
        }

        public Builder setButtonAcceptText(String buttonAcceptText) {
            this.buttonAcceptText = buttonAcceptText;
            return this;
        }

        public Builder setShowButtonCance(boolean showButtonCance) {
            isShowButtonCance = showButtonCance;
            return this;
        }

        public Builder setStrHite(String strhite) {
            this.strhite = strhite;
            return this;
        }

        public Builder setmDialogTitle(String mDialogTitle) {
            this.mDialogTitle = mDialogTitle;
            return this;
        }

        public Builder setListener(DialogTool.DialogSubmitListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Creates and shows a new fragment on each call, tagged with its class name, and returns
         * it. The listener is set as a field, not stored in the arguments.
         */
        public HintDialogFragment show() {
            final HintDialogFragment dialog = HintDialogFragment.newInstance(mDialogTitle, strhite, buttonCanceText, buttonAcceptText, isShowButtonCance);
            dialog.setOnSubmitClickListener(mListener);
            dialog.show(mFragmentManager, dialog.getClass().getName());
            return dialog;
        }
    }
}
