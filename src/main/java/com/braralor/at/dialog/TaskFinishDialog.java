/*
 * Shows a modal notice whose buttons stay disabled for three seconds, then reports which button
 * was pressed. The Builder collects the texts and the listener. newInstance stores the texts and
 * the cancel-visibility flag in the arguments Bundle, and onCreate reads them back. onViewCreated
 * blocks back-key and outside-touch dismissal, dims and disables both buttons, and calls initView,
 * which fills the views and starts the countdown. When the countdown finishes the buttons come
 * back at full opacity, and a click notifies the listener with the button id and dismisses.
 */
package com.braralor.at.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class TaskFinishDialog extends BaseDialogFragment {

    /**
     * These keys are shared by newInstance and onCreate; changing one side alone makes onCreate
     * read null.
     */
    public static String ARG_PARAM1 = "param1";//标题
    public static String ARG_PARAM2 = "param2";//正文提示
    public static String ARG_PARAM3 = "param3";//"取消"
    public static String ARG_PARAM4 = "param4";//确定
    @Bind(R.id.edit_name_cancel)
    Button editNameCancel;
    @Bind(R.id.edit_name_submit)
    Button editNameSubmit;
    private String mDialogTitle;
    private String mStrhite;
    private boolean isShowButtonCance;
    private String buttonCanceText;
    private String buttonAcceptText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.hite)
    TextView hite;
    /**
     * Replaced by each startCountdown call and kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;


    /**
     * Null texts are stored as they are; the Builder supplies 取消 and 确定 as defaults, but direct
     * callers must pass their own.
     */
    public static TaskFinishDialog newInstance(String dialogTitle, String strhite, String buttonCanceText, String buttonAcceptText, boolean isShowButtonCance) {
        TaskFinishDialog myDialogFragment = new TaskFinishDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, dialogTitle);
        args.putString(ARG_PARAM2, strhite);
        args.putString(ARG_PARAM3, buttonCanceText);
        args.putString(ARG_PARAM4, buttonAcceptText);
        args.putBoolean("isShowButtonCance", isShowButtonCance);
        myDialogFragment.setArguments(args);
        return myDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every text field stays null and isShowButtonCance stays false, which
        // hides the cancel button.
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
        View v = inflater.inflate(R.layout.dialog_fragment_select_num_layout, container, false);
        // Binding here, before onViewCreated, lets the later steps use the button and text fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false); // 点出外部不消失
        // Returning true for the back key consumes it, so together with setCancelable(false) the
        // dialog can close only through its buttons.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        // The buttons start dimmed and disabled; the countdown's onFinish is the only place in
        // this class that re-enables them.
        editNameCancel.setAlpha(0.4f);
        editNameSubmit.setAlpha(0.4f);

        editNameCancel.setEnabled(false);
        editNameSubmit.setEnabled(false);
        initView();
        initListener();


    }

    @Override
    protected void initView() {
        editNameSubmit.setText(buttonAcceptText);
        editNameCancel.setText(buttonCanceText);
        // GONE rather than INVISIBLE, so a hidden cancel button takes up no space.
        editNameCancel.setVisibility(isShowButtonCance ? View.VISIBLE : View.GONE);
        // The countdown text replaces this title on the first tick.
        title.setText(mDialogTitle);
        hite.setText(mStrhite);
        startCountdown();


    }



    public void startCountdown() {

        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so one is added to round the seconds up: for
                // example, 2995 ms gives 2 + 1 = 3, and 1990 ms gives 1 + 1 = 2.
                int secondsRemaining = (int) (millisUntilFinished / 1000) + 1;
                title.setText("提示("+secondsRemaining+")秒后可关闭");
            }

            @Override
            public void onFinish() {
                // After the countdown the title shows 提示, not the value passed in as dialogTitle.
                title.setText("提示");
                editNameCancel.setEnabled(true);
                editNameSubmit.setEnabled(true);
                editNameCancel.setAlpha(1f);
                editNameSubmit.setAlpha(1f);
            }
        };

        countDownTimer.start();
    }
    @Override
    protected void initListener() {
        super.initListener();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if startCountdown has not run.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.edit_name_cancel, R.id.edit_name_submit})
    public void onViewClicked(View view) {

        // Both branches pass the clicked button's id and a null payload to the listener before
        // dismissing, so the listener tells cancel from confirm by the id alone.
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


    /**
     * A fluent builder: each setter returns this, and show() builds and displays the dialog with
     * the collected values.
     */
    public static class Builder {
        private final FragmentManager mFragmentManager;
        private String mDialogTitle;
        /**
         * These defaults apply when a setter is not called: the cancel text is 取消, the cancel
         * button is shown, and the accept text is 确定.
         */
        private String buttonCanceText = "取消";//取消按钮 名称
        private boolean isShowButtonCance = true;//是否显示取消
        private String buttonAcceptText = "确定";//确定按钮 名称

        private String strhite;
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

        public Builder setStrHite(String strHite) {
            strhite = strHite;
            return this;
        }


        public Builder setmDialogTitle(String mDialogTitle) {
            this.mDialogTitle = mDialogTitle;
            return this;
        }

        public Builder setListener(DialogTool.DialogSubmitListener listener) {
            mListener = listener;
            return this;
        }


        public TaskFinishDialog show() {
            // The texts go into the arguments Bundle, while the listener is handed directly to the
            // instance through setOnSubmitClickListener.
            TaskFinishDialog latentAlertDialog = newInstance(mDialogTitle, strhite, buttonCanceText, buttonAcceptText, isShowButtonCance);
            latentAlertDialog.setOnSubmitClickListener(mListener);
            // The class name serves as the fragment-manager tag.
            latentAlertDialog.show(mFragmentManager, latentAlertDialog.getClass().getName());
            return latentAlertDialog;
        }
    }


}
