/*
 * Shows a full-height dialog with an image loaded from the app config's picUrl, and the dialog
 * closes itself after 30 seconds unless a click closes it first. onCreateView binds the views.
 * onViewCreated blocks back-key and outside-touch dismissal, loads the image, sets the height and
 * posts the auto-dismiss callback on the Handler. onDestroyView unbinds the views and removes that
 * pending callback. Clicking save_image notifies the listener before dismissing, while image_close
 * only dismisses.
 */
package com.braralor.at.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.util.CheckUtils;

public class TeacherDialogFragment extends BaseDialogFragment {

    @Bind(R.id.save_image)
    ImageView saveImage;
    @Bind(R.id.image_logo)
    ImageView teacherOne;
    private static final int AUTO_DISMISS_DELAY = 30000; // 30秒

    private Handler autoDismissHandler = new Handler();

    /**
     * The isVisible() check skips dismiss when the dialog is no longer showing.
     */
    private Runnable autoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                dismiss();
            }
        }
    };

    /**
     * 老师的对话框
     **/
    public static TeacherDialogFragment newInstance() {
        TeacherDialogFragment myDialogFragment = new TeacherDialogFragment();
        Bundle args = new Bundle();

        myDialogFragment.setArguments(args);
        return myDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_teacher_onet, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false); // 点出外部不消失
        String picUrl = App.getInstance().getConfig("picUrl", "");
        // With an empty picUrl, including the "" default, Glide is not called and teacherOne is
        // left as inflated.
        if (!CheckUtils.isEmpty(picUrl)) {
            Glide.with(this)
                    .load(picUrl)
                    .into(teacherOne);


        }
        // Consuming the back key, together with setCancelable(false), leaves the close button, the
        // save button and the timer as the only ways to close the dialog.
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

        initView();
        initListener();
        // 启动自动关闭计时器
        startAutoDismissTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Removing the callback here keeps a pending auto-dismiss from running against a fragment
        // whose view is gone.
        cancelAutoDismissTimer();
    }


    @Override
    protected void initView() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void startAutoDismissTimer() {
        cancelAutoDismissTimer(); // 先取消之前的计时器，防止重复
        autoDismissHandler.postDelayed(autoDismissRunnable, AUTO_DISMISS_DELAY);
    }

    // 取消自动关闭的计时器
    private void cancelAutoDismissTimer() {
        autoDismissHandler.removeCallbacks(autoDismissRunnable);
    }


    @OnClick({R.id.image_close, R.id.save_image})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Closing with image_close does not notify the listener; only save_image reports
            // R.id.save_image, with a null payload.
            case R.id.image_close:

                dismiss();

                break;
            case R.id.save_image:

                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.save_image, null);
                }
                dismiss();
                break;

        }
    }


}
