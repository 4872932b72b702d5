/*
 * Shows a blurred paper menu whose entries depend on how it was opened, and reports the tapped
 * entry to a DialogTool.DialogSubmitListener. Each newInstance overload stores flags in the
 * arguments, and onCreate copies them into fields. onCreateView binds the views and calls
 * initView, which reads the orientation and the "autuSubmit" and "isCenter" config values.
 * initView then builds mData, either as a short fixed list or from a string array with labels set
 * to the current state, and picks the column count. A tap dismisses the dialog and passes on the
 * position and the value.
 */
package com.braralor.at.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lany192.blurdialog.BlurDialogFragment;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.model.MenuBean;
import com.braralor.at.ui.adapter.MenuDialogAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷菜单
 */
public class MenuDialogFragment extends BlurDialogFragment {
    @Bind(R.id.image_close)
    ImageView imageClose;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";
    private String[] mMenuArray;
    private MenuDialogAdapter mMenuDialogAdapte;
    private List<MenuBean> mData = new ArrayList<>();
    private boolean isLandscape;
    private String isAutuSubmit;
    private String isCenter;
    private boolean isgood;
    private boolean isExistOftenValue;
    private boolean isReView;


    private boolean isCurrentStep;

    private boolean isPaintMode;

    public MenuDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the full menu. The first three flags go under ARG_PARAM1 to ARG_PARAM3 and the other
     * two under their own keys. ARG_PARAM4 is never set here, so isExceptionEnter reads false.
     */
    public static MenuDialogFragment newInstance(boolean isgood, boolean isExistOftenValue,
                                                 boolean isReView, boolean isCurrentStep, boolean isPaintMode) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isgood);
        args.putBoolean(ARG_PARAM2, isExistOftenValue);
        args.putBoolean(ARG_PARAM3, isReView);
        args.putBoolean("isCurrentStep", isCurrentStep);
        args.putBoolean("isPaintMode", isPaintMode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the short menu. isRemark is stored under ARG_PARAM4 and read back into
     * isExceptionEnter. All other keys are absent, so isgood, isReView, isCurrentStep and
     * isPaintMode read false.
     */
    public static MenuDialogFragment newInstance(boolean isRemark, boolean isExistOftenValue) {
        MenuDialogFragment fragment = new MenuDialogFragment();
        Bundle args = new Bundle();

        args.putBoolean(ARG_PARAM2, isExistOftenValue);
        args.putBoolean(ARG_PARAM4, isRemark);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BlurDialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        // Bundle.getBoolean returns false for absent keys, which lets each overload leave the
        // other flags unset.
        if (getArguments() != null) {

            isgood = getArguments().getBoolean(ARG_PARAM1);
            isExistOftenValue = getArguments().getBoolean(ARG_PARAM2);
            isReView = getArguments().getBoolean(ARG_PARAM3);
            isExceptionEnter = getArguments().getBoolean(ARG_PARAM4);
            isCurrentStep = getArguments().getBoolean("isCurrentStep");
            isPaintMode = getArguments().getBoolean("isPaintMode");
        }
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_fragment_menu_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;


    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }

        super.onResume();
    }


    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    private DialogTool.DialogSubmitListener listener;

    /**
     * Taps do nothing until a listener is set: without one the dialog is neither dismissed nor
     * reported.
     */
    public void setOnSubmitClickListener(DialogTool.DialogSubmitListener listener) {
        this.listener = listener;
    }

    protected void initView() {
        isLandscape = CheckUtils.isLandscape(getActivity());
        isAutuSubmit = App.getInstance().getConfig("autuSubmit", "true");
        isCenter = App.getInstance().getConfig("isCenter", "true");
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        int width = 0;
        // Landscape width is 64% of the screen, truncated (1280 px gives 819). Portrait width is
        // the screen width minus 60 dp in pixels.
        if (isLandscape) {
            width = (int) ((double) DensityUtils.getScreenW() * 0.64);
        } else {
            width = DensityUtils.getScreenW() - DensityUtils.dip2px(60);
        }
        lp.width = width;
        recyclerView.setLayoutParams(lp);
        //图标
        if (isExceptionEnter) {

            // Short menu. The first entry shows the orientation: portrait gives 横 屏 with
            // menu_landscape, and landscape gives 竖 屏 with menu_vertical_screen. Next comes a
            // submit-mode entry, 手 动 when autuSubmit is "true" and 自 动 otherwise. 阅卷设置 is added
            // last, only when isExistOftenValue is set.
            String portraitLandscape = !isLandscape ? "横 屏" : "竖 屏";

            int resLandscape = !isLandscape ? R.drawable.menu_landscape : R.drawable.menu_vertical_screen;


            MenuBean menuBeanLandscape = new MenuBean(portraitLandscape, resLandscape);

            mData.add(menuBeanLandscape);

            String href = !isAutuSubmit.equals("true") ? "自 动" : "手 动";
            MenuBean menuBean = new MenuBean(href, R.drawable.menu_submit_button);
            mData.add(menuBean);

            if (isExistOftenValue) {
                mData.add(new MenuBean("阅卷设置",R.drawable.menu_submit_setting));

            }
        } else {
            // Review mode uses retrun_menu_array with five icons; otherwise home_menu_array is
            // used with nine. Icons pair with labels by index, so each array must not be longer
            // than its icon list.
            int[] drawableId = null;
            if (isReView) {
                mMenuArray = getResources().getStringArray(R.array.retrun_menu_array);
                drawableId = new int[]{
                        R.drawable.men_error,
                        R.drawable.menu_press_good,
                        R.drawable.menu_complete,
                        R.drawable.menu_vertical_screen,
                        R.drawable.menu_pain

                };
            } else {
                mMenuArray = getResources().getStringArray(R.array.home_menu_array);
                drawableId = new int[]{
                        R.drawable.men_error,
                        R.drawable.menu_press_good,
                        R.drawable.menu_complete,
                        R.drawable.menu_review,
                        R.drawable.menu_vertical_screen,
                        R.drawable.menu_submit_button,
                        R.drawable.menu_submit_setting,
                        R.drawable.center,
                        R.drawable.menu_pain

                };

            }


            // The loop walks labels, so i is kept by hand as the matching icon index. It is
            // incremented only after the bean is built, which keeps label and icon in step.
            int i = 0;
            for (String card : mMenuArray) {
                // A 優秀卷-labelled entry is not matched here; only the exact literal 优秀卷 is. That
                // entry gets menu_normer_good when isgood is set and menu_press_good otherwise,
                // and its bean is later marked checked with the same flag.
                if (card.equals("优秀卷")) {
                    drawableId[i] = isgood ? R.drawable.menu_normer_good : R.drawable.menu_press_good;
                }


                // Each toggle label is matched in either of its two forms, then rewritten to the
                // current state. In landscape both orientation labels become 竖 屏, with
                // menu_vertical_screen as the icon.
                if (card.equals("竖 屏") || card.equals("横 屏")) {
                    card = CheckUtils.isLandscape(getActivity()) ? "竖 屏" : "横 屏";
                    drawableId[i] = CheckUtils.isLandscape(getActivity()) ? R.drawable.menu_vertical_screen : R.drawable.menu_landscape;
                }
                // With autuSubmit "true", both 手 动 and 自 动 become 手 动; any other value gives 自 动.
                // Only the label changes, and the icon stays the one from the array.
                if (card.equals("手 动") || card.equals("自 动")) {
                    if (isAutuSubmit.equals("true")) {
                        card = "手 动";
                    } else {
                        card = "自 动";
                    }
                }
                if (card.equals("取消居中") || card.equals("图片居中")) {


                    if (isCenter.equals("true")) {
                        card = "取消居中";
                    } else {
                        card = "图片居中";
                    }
                }

                // The paint entry shows 取消画笔 while isPaintMode is set and 画 笔 otherwise.
                if (card.equals("画 笔") || card.equals("取消画笔")) {


                    if (isPaintMode) {
                        card = "取消画笔";
                    } else {
                        card = "画 笔";
                    }
                }

                MenuBean menuBean = new MenuBean(card, drawableId[i]);
                if (card.equals("优秀卷"))
                    menuBean.setCheck(isgood);
                i++;
                // Every entry is added; this check has no effect
                if ((isExistOftenValue || !card.equals("阅卷设置"))
                        && (!isReView || !card.equals("回 评")) && isCurrentStep
                        && !card.equals("手 动")) {
                    "自 动".equals(card);
                }
                mData.add(menuBean);
            }
        }


        mMenuDialogAdapte = new MenuDialogAdapter(mData);
        // Column count is 3 by default. In landscape outside review mode it is 4 for the short
        // menu and 5 for the full menu. A portrait menu, or a landscape review menu, stays at 3.
        int spanCount = 3;
        if (isLandscape && !isReView) {
            if (isExceptionEnter || isReView) {
                spanCount = 4;
            } else {
                spanCount = 5;
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(
                getActivity(),
                spanCount));
        recyclerView.setAdapter(mMenuDialogAdapte);
        mMenuDialogAdapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes before the listener receives the tapped position and the
                // adapter item's value.
                if (listener != null) {
                    dismiss();
                    listener.onSubmitClick(position, mMenuDialogAdapte.getItem(position).getValue());
                }
            }
        });


    }

    @OnClick({R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so no stale references remain after the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Set only from ARG_PARAM4 in onCreate; it makes initView build the short menu.
     */
    private boolean isExceptionEnter;

}
