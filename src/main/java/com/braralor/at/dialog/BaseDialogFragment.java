/*
 * Base class for dialog fragments that keep a full-screen, title-less style and a configurable
 * window layout. The chained setters store margin, size, wrap, top or bottom gravity and the
 * cancel flag. onSaveInstanceState saves these values (plus the animation style) and recoverData
 * restores them in onCreate. initParams applies them to the dialog window on every onStart.
 * Subclasses supply initView and may override initListener and useEventBus. EventBus registration
 * in onCreate is undone in onDestroy.
 */
package com.braralor.at.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set from getActivity in onCreate, so it is null until onCreate has run; subclasses use it as
     * their context.
     */
    protected Activity activity;
    //是否显示top
    private boolean showTop;
    //是否显示底部
    private boolean showBottom;
    //是否点击灰色区域消失
    private boolean outCancel = true;
    //宽度
    private int width;
    //高度
    private int height;
    //是否自适应
    private boolean isWithWrap=true;
    //布局文件id
    private static final String LAYOUT = "layout_id";
    //外边距
    private static final String MARGIN = "margin";
    //宽度
    private static final String WIDTH = "width";
    //高度
    private static final String HEIGHT = "height";
    //是否显示底部
    private static final String BOTTOM = "show_bottom";
    //是否显示顶部
    private static final String TOP = "show_top";
    //是否自适应
    private static final String WRAP = "with_wrap";
    //点击灰色区域是否消失
    private static final String CANCEL = "out_cancel";
    //动画
    private static final String ANIM = "anim_style";
    //外边距
    private int margin;
    //动画
    @StyleRes
    private int animStyle;
    /**
     * Cached from the host activity in onCreate and handed to subclasses through getResource.
     */
    protected Resources resources;
    public Resources getResource(){
        return resources;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only acts on recreation. On first creation the values given to the setters stand.
        // After recreation, margin, size, wrap flag, top and bottom gravity, cancel flag and
        // animation come back from the saved bundle.
        recoverData(savedInstanceState);
        //设置全屏
        int style = STYLE_NO_TITLE, theme = R.style.Dialog_FullScreen;
        // The style and theme are applied in onCreate, before the DialogFragment builds its
        // dialog.
        setStyle(style, theme);
        resources = getActivity().getResources();
        activity = getActivity();
        //注册EventBus
        if (useEventBus()) {
            // Paired with the unregister call in onDestroy; both check useEventBus, so an override
            // must return the same value for the fragment's whole life.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Read by subclasses to report button presses. It is a plain field and is not saved in the
     * bundle, so after recreation it stays null unless it is set again.
     */
    public DialogTool.DialogSubmitListener mDialogSubmitListener;
    public void setOnSubmitClickListener(DialogTool.DialogSubmitListener mDialogSubmitListener){
        this.mDialogSubmitListener = mDialogSubmitListener;
    }

    private void recoverData(@Nullable Bundle savedInstanceState){
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            showTop = savedInstanceState.getBoolean(TOP);
            // The wrap flag falls back to true when the key is missing, matching the field's
            // initial value; the other keys fall back to 0 or false.
            isWithWrap = savedInstanceState.getBoolean(WRAP, true);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window layout is applied here because getDialog() and its window only exist once the
        // dialog has been created.
        initParams();
    }

    /**
     * Runs on every start, so its final setCancelable(outCancel) call replaces any setCancelable
     * call a subclass made earlier, such as in onViewCreated.
     */
    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置动画
            window.setWindowAnimations(animStyle);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置显示在底部
            if (showBottom) {
                layoutParams.gravity = Gravity.BOTTOM;
            }
            // Checked after the bottom flag, so when both flags are true the dialog sits at the
            // top.
            if(showTop){
                layoutParams.gravity = Gravity.TOP;
            }
            //设置高宽度
            if (isWithWrap) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // A zero width means full screen width minus the margin on both sides; for
                // example, margin 16 gives getScreenW() minus 2 × dip2px(16). A non-zero width is
                // treated as dp.
                if(width == 0)
                    layoutParams.width = DensityUtils.getScreenW() - DensityUtils.dip2px(margin) * 2;
                else
                    layoutParams.width = DensityUtils.dip2px(width);
            }
            // Height uses 0 for wrap content and -1 for full height; any other value is treated as
            // dp and converted to pixels.
            if(height == 0){
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else if(height == -1){
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }else {
                layoutParams.height = DensityUtils.dip2px(height);
            }
            // The changed attributes only take effect once they are set back on the window.
            window.setAttributes(layoutParams);
        }

        //设置点击弹窗外部是否可取消
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys recoverData reads, so values given through the setters survive
        // recreation.
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(TOP, showTop);
        outState.putBoolean(WRAP, isWithWrap);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册Event Bus
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * Empty hook for attaching listeners; the base class never calls it or initView itself, so a
     * subclass must do so.
     */
    protected void initListener(){};

    /**
     * 是否使用Event Bus
     *
     * @return true/false
     */
    protected boolean useEventBus() {
        // Return true in a subclass to have onCreate register and onDestroy unregister the
        // fragment with the default EventBus.
        return false;
    }
    protected String getText(TextView textView){
        // Returns the view's text with surrounding whitespace trimmed; a null TextView throws.
        return textView.getText().toString().trim();
    }
    /**
     * 设置左右边距
     * @param margin
     */
    public BaseDialogFragment setMargin(int margin) {
        // Each setter returns this so calls can be chained. Values are only read in onStart, so a
        // change made after the dialog has started applies on the next start.
        this.margin = margin;
        return this;
    }

    /**
     * 设置弹窗宽度
     * @param width
     */
    public BaseDialogFragment setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 设置弹窗高度
     * @param height
     */
    public BaseDialogFragment setHeight(int height) {
        // 0 means wrap content, -1 full height, and any other value dp.
        this.height = height;
        return this;
    }

    /**
     * 是否显示顶部
     * @param showTop
     */
    public BaseDialogFragment setShowTop(boolean showTop) {
        this.showTop = showTop;
        return this;
    }

    /**
     * 是否显示底部
     * @param showBottom
     */
    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }
    /**
     * 对话框宽度是否自适应
     * @param isWithWrap
     */
    public BaseDialogFragment setIsWithWrap(boolean isWithWrap) {
        // When true, width and margin are ignored and the window width wraps its content.
        this.isWithWrap = isWithWrap;
        return this;
    }

    /**
     * 是否点击边缘关闭
     * @param cancel
     */
    public BaseDialogFragment setOutCancel(boolean cancel) {
        this.outCancel = cancel;
        return this;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception thrown while showing is caught and dropped, and the call then returns
            // without the dialog being shown.
            super.show(manager, tag);
        }catch (Exception e){
        }
    }

}
