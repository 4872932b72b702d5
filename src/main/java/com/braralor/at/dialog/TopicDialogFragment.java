/*
 * A two-button dialog whose only logic is the shared click handler. The layout is bound in
 * onCreateView and unbound in onDestroyView.
 */
package com.braralor.at.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.at.R;

/**
 * 选题确认. Either button passes its own view id to the listener, then the dialog closes.
 */
public class TopicDialogFragment extends BaseDialogFragment {
    @Bind(R.id.btn_topic_cancel)
    Button btnCancel;
    @Bind(R.id.btn_topic_submit)
    Button btnSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_topic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Empty: no view here needs to be filled from code.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_topic_cancel, R.id.btn_topic_submit})
    public void onViewClicked(View view) {
        // The listener is optional; if none is set, the dialog just closes. The second argument is
        // always null, so the listener learns only which button was pressed: R.id.btn_topic_cancel
        // or R.id.btn_topic_submit.
        if (mDialogSubmitListener != null) {
            mDialogSubmitListener.onSubmitClick(view.getId(), null);
        }
        dismiss();
    }
}
