/*
 * Binds marking-keyboard keys and sizes each one for the screen orientation. While the marking
 * question's custom panel is shown, each bind also rewrites the shared key list so that an empty
 * first key becomes the add key. That rewrite edits the list's beans in place, so later binds and
 * anything else holding the list see the changed value.
 */
package com.braralor.at.ui.adapter;

import android.content.res.Configuration;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.KeyboardBean;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;

import java.util.List;

public class keyboardAdapter extends BaseQuickAdapter<KeyboardBean, CustomViewHolder> {

    private QuestionForMarking mQuestionForMarking;
    private boolean isCustom;
    public keyboardAdapter(List<KeyboardBean> data, QuestionForMarking questionForMarking) {
        super(R.layout.item_key_bord, data);
        mQuestionForMarking = questionForMarking;

    }


    @Override
    public void convert(CustomViewHolder helper,final KeyboardBean item) {
        TextView mValue = helper.getView(R.id.value);
        if (mQuestionForMarking.isCustomPanelShow()){
            // only the first key is turned into the add key when it is empty
            boolean isInsert = false;
            // isInsert becomes true after index 0, so only the first key is ever tested: ["", "1"]
            // becomes ["⊕", "1"], while ["5", ""] stays as it is.
            for (int i = 0; i < getData().size(); i++) {
                KeyboardBean data = getData().get(i);
                if ((!data.getValue().equals("\u2295") || isInsert) && !isInsert && CheckUtils.isEmpty(data.getValue())){
                    data.setValue("\u2295");
                }
                isInsert = true;
            }
        }

        mValue.setText(item.getValue());
        // In portrait, keys get a fixed 35dp height and the method returns early, with the
        // collapse-keyboard label split across two lines.
        if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            ViewGroup.LayoutParams params  = mValue.getLayoutParams();
            params.height = DensityUtils.dip2px(35);
            mValue.setLayoutParams(params);
            if (item.getValue().equals("收起键盘")) {
                mValue.setText("收起\n键盘");
            }
            return;
        }
        ViewGroup.LayoutParams params  = mValue.getLayoutParams();
        // In landscape, the screen height minus 50dp is split into ten rows. With a 1080 px screen
        // and 150 px for 50dp, each key is 93 px tall.
        params.height = (DensityUtils.getScreenH()-DensityUtils.dip2px(50))/10 ;
        mValue.setLayoutParams(params);
    }
    public int getColors(@ColorRes int id){
        return ContextCompat.getColor(mContext,id);
    }
    @Override
    public CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
