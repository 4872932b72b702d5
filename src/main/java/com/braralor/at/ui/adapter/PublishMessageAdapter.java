/*
 * Binds each published notification to a row showing its title, content, target class names and
 * creation date. The caller supplies the layout resource.
 */
package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.PublishMessge;

import java.util.List;

public class PublishMessageAdapter extends BaseQuickAdapter<PublishMessge.DataBean.ListNotificationBean, CustomViewHolder> {
    public PublishMessageAdapter(int layoutResId, List<PublishMessge.DataBean.ListNotificationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, PublishMessge.DataBean.ListNotificationBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        // getSendClassNames must not return null, because its size is read right away.
        List<String> lst=item.getSendClassNames();
        // tv_class shows the class names, or is cleared when there are none.
        if(lst.size() > 0){
            // Each name is prefixed with a comma and the first comma is cut off afterwards. For
            // example, ["1", "3"] builds ",1,3", which is trimmed to "1,3" and shown as "班级1,3班".
            String value = "";
            for (int k = 0; k < lst.size(); k++) {
                value += "," + lst.get(k);
            }
            helper.setText(R.id.tv_class,"班级" + value.substring(1, value.length()) + "班");
        } else {
            helper.setText(R.id.tv_class,"");
        }
        // The creation date is shown exactly as the bean returns it, with no formatting.
        helper.setText(R.id.tv_time,item.getCreateDate());

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
