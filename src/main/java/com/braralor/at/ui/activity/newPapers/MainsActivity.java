/*
 * Builds a screen whose controls come from a layout inflated by hand in initView rather than from
 * getContentView, and passes that inflated view with this activity to a SonnyJackDragView builder.
 * Five row layouts each toggle their paired image and background colour when tapped, the close
 * icon calls setVisibility on menul_layout, and the all-right and all-wrong icons set the text of
 * mButton. Two listeners split the clicks: mOnClickListener takes the rows and close icon, the
 * activity itself takes the two icons.
 */
package com.braralor.at.ui.activity.newPapers;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.widget.SonnyJackDragView;
import com.braralor.at.widget.marking.MyImageView;
import com.braralor.at.widget.marking.MyLinearLayout2;

public class MainsActivity extends BaseActivity implements View.OnClickListener  {


    /**
     * Each appendimageN is the image inside the row appendlayputN; the pair is passed together to
     * updateAppendMoreKey, so the numbers must stay matched.
     */
    private ImageView appendimage5;
    private RelativeLayout appendlayput5;
    private ImageView appendimage4;
    private RelativeLayout appendlayput4;
    private ImageView appendimage3;
    private RelativeLayout appendlayput3;
    private ImageView appendimage2;
    private RelativeLayout appendlayput2;
    private ImageView appendimage1;
    private RelativeLayout appendlayput1;
    private MyLinearLayout2 menul_layout;
    private LinearLayout menuleftlayout;
    private MyImageView imageclosemenu;
    private MyImageView tvAllWrong;
    private MyImageView tvAllRight;

    private TextView mButton;

    /**
     * Dispatches by view id; every row case passes a label with its own image and row, and ids not
     * listed here are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.append_layput1:
                    updateAppendMoreKey("10+", appendimage1, appendlayput1);
                    break;
                case R.id.append_layput2:
                    updateAppendMoreKey("20+", appendimage2, appendlayput2);
                    break;
                case R.id.append_layput3:
                    updateAppendMoreKey("30+", appendimage3, appendlayput3);
                    break;
                case R.id.append_layput4:
                    updateAppendMoreKey("40+", appendimage4, appendlayput4);
                    break;
                case R.id.append_layput5:
                    updateAppendMoreKey("50+", appendimage5, appendlayput5);
                    break;
                case R.id.image_close_menu:
                    menul_layout.setVisibility();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Inflated with a null parent, so inflate alone does not attach this view to the activity;
        // every lookup below must go through this view, not the activity.
        View view = View.inflate(MainsActivity.this, R.layout.activity_mains,null);

        new SonnyJackDragView.Builder()
                .setActivity(MainsActivity.this)
                .setView(view)
                .build();
        // Each cast assumes the layout declares that widget type for the id, otherwise
        // ClassCastException is thrown here; a missing id yields null, which fails when the field
        // is first used.
        menul_layout = (MyLinearLayout2) view.findViewById(R.id.menul_layout);
        menuleftlayout = (LinearLayout) view.findViewById(R.id.menu_left_layout);
        appendlayput5 = (RelativeLayout) view.findViewById(R.id.append_layput5);
        appendimage5 = (ImageView) view.findViewById(R.id.append_image5);
        appendlayput4 = (RelativeLayout) view.findViewById(R.id.append_layput4);
        appendimage4 = (ImageView) view.findViewById(R.id.append_image4);
        appendlayput3 = (RelativeLayout) view.findViewById(R.id.append_layput3);
        appendimage3 = (ImageView) view.findViewById(R.id.append_image3);
        appendlayput2 = (RelativeLayout) view.findViewById(R.id.append_layput2);
        appendimage2 = (ImageView) view.findViewById(R.id.append_image2);
        appendlayput1 = (RelativeLayout) view.findViewById(R.id.append_layput1);
        appendimage1 = (ImageView) view.findViewById(R.id.append_image1);
        imageclosemenu = (MyImageView) view.findViewById(R.id.image_close_menu);
        tvAllWrong = (MyImageView) view.findViewById(R.id.tv_all_wrong);
        tvAllRight = (MyImageView) view.findViewById(R.id.tv_all_right);
        mButton = (TextView) view.findViewById(R.id.button);
        appendlayput1.setOnClickListener(mOnClickListener);
        appendlayput2.setOnClickListener(mOnClickListener);
        appendlayput3.setOnClickListener(mOnClickListener);
        appendlayput4.setOnClickListener(mOnClickListener);
        appendlayput5.setOnClickListener(mOnClickListener);
        imageclosemenu.setOnClickListener(mOnClickListener);
        // The all-right and all-wrong icons go to this activity's onClick, which handles their ids.
        tvAllRight.setOnClickListener(this);
        tvAllWrong.setOnClickListener(this);

    }

    /**
     * Toggles a row between selected and unselected: if the image is INVISIBLE or GONE it becomes
     * VISIBLE and the row gets keyffee, otherwise the image becomes INVISIBLE and the row gets
     * gray4a. For example, two taps on row 3 show and then hide appendimage3.
     */
    void updateAppendMoreKey(String str, ImageView mImageView, View v) {
        if (mImageView.getVisibility() != View.VISIBLE) {
            mImageView.setVisibility(View.VISIBLE);
            v.setBackgroundColor(ContextCompat.getColor(MainsActivity.this, R.color.keyffee));
        } else {
            mImageView.setVisibility(View.INVISIBLE);
            v.setBackgroundColor(ContextCompat.getColor(MainsActivity.this, R.color.gray4a));
        }
    }
    /**
     * Returns activity_main, which differs from the activity_mains layout inflated in initView;
     * the fields above are found only in the latter.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the two icon ids registered in initView are handled; each sets mButton to its own fixed
     * label, replacing any previous text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_right:
                mButton.setText("\u5168\u5bf9");
                break;
            case R.id.tv_all_wrong:
                mButton.setText("\u5168\u9519");
                break;
        }
    }
}
