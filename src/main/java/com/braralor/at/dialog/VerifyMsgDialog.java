/*
 * Hosts a slider Captcha in a dialog and closes the dialog once the Captcha reports success. The
 * view is bound in onCreateView. onViewCreated then sets wrap and margin in initView and attaches
 * the Captcha callbacks in initListener. A pass dismisses the dialog and notifies the listener
 * with R.id.captCha, while failures only return messages.
 */
package com.braralor.at.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braralor.at.R;
import com.braralor.at.widget.captcha.Captcha;

public class VerifyMsgDialog extends BaseDialogFragment {

    @Bind(R.id.captCha)
    Captcha captCha;

    /**
     * 滑块验证的对话框
     **/
    public static VerifyMsgDialog newInstance() {
        VerifyMsgDialog myDialogFragment = new VerifyMsgDialog();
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
        View v = inflater.inflate(R.layout.diaolog_verify_msg, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(30);

    }

    @Override
    public void initListener() {
        super.initListener();
        // The Captcha must already be bound here, which holds because onCreateView runs before
        // onViewCreated.
        captCha.setCaptchaListener(new Captcha.CaptchaListener() {

            @Override
            public String onAccess(long time) {

                // The dialog is dismissed before the listener is notified, so the listener runs
                // while the dialog is already closing. The returned text embeds the elapsed time;
                // for example, 850 gives 验证通过,耗时850毫秒.
                dismiss();
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.captCha, null);
                }
                return "验证通过,耗时" + time + "毫秒";
            }

            @Override
            public String onFailed(int failCount) {
                // Failures leave the dialog open, and failCount is inserted into the message, so 2
                // yields 已失败2次.
                return "验证失败,已失败" + failCount + "次";
            }

            @Override
            public String onMaxFailed() {
                return "验证失败,帐号已封锁";
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
