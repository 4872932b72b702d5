/*
 * Lets a marker score and annotate pages of answer images, in a plain mode or, for isCanStep
 * items, a step mode, starting from lazyLoad once the view is bound and visible. In plain mode
 * pages are fetched one by one and stitched, or a single fast-mark page is used, and overlays and
 * score-area frames are painted on a copy that the PhotoView shows zoomed to the checked area. In
 * step mode pages are scaled to one width and joined into a clean composite, and score labels go
 * on fresh copies as the ZoomView is tapped. Bitmaps are freed when the page hides or its view is
 * destroyed, and the paint screens report back through onActivityResult.
 */
package com.braralor.at.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.dialog.HintDialogFragment;
import com.braralor.at.eventbus.PapeEvent;
import com.braralor.at.model.DateComparator;
import com.braralor.at.model.GoAllbitmaps;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.ImageLoader;
import com.braralor.at.model.NumBean;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.model.TeacherRemarks;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.PaintActivity;
import com.braralor.at.ui.activity.newPapers.PaintPortActivity;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MyScrollView;
import com.braralor.at.widget.ZoomView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;

public class PapersFrament extends BaseFragment {
    private static final String TAG = "PapersFrament";
    @Bind(R.id.image_view_c)
    PhotoView imageViewC;
    @Bind(R.id.scroll_view1)
    MyScrollView scrollView1;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    /**
     * Base image: the stitched pages in plain mode, or the single page in fast-mark mode. After it
     * is built it is only copied into copybitmap for each redraw, so it can be reused without
     * another fetch.
     */
    private Bitmap bitmap;
    /**
     * Mutable copy of bitmap that carries the overlays, frames and marks; imageViewC shows it, and
     * recycledCopy or allrecycled free it before each rebuild.
     */
    private Bitmap copybitmap;
    List<QuestionForMarking.DataBean.ListBean> mListBean;
    /**
     * Item being marked: the first item in lazyLoad, then the last checked item chosen by
     * updateData.
     */
    private QuestionForMarking.DataBean.ListBean mListBeanItem;
    /**
     * Index of the next page to fetch; both sequential loaders advance it in their Glide callbacks
     * and reset it to 0 before a fresh load.
     */
    private int iMageLoadPosition;
    /**
     * Summed height of the stitched pages, used to map a PhotoView tap fraction back to a page.
     */
    private int imageHeightTotal;
    /**
     * Width and height of the base image in its own pixels; scrolltoyo and setCenterImage convert
     * area coordinates with them.
     */
    private int with;
    private int mHeight;
    private String mTotalGrade;
    private GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea;
    /**
     * Nine values of the PhotoView support matrix, captured by getimage; scrolltoyo overwrites the
     * scale and translate entries and applies them again.
     */
    private float[] values;
    private Matrix matrix;
    /**
     * Zoom factor restored from the imageSale setting that the scale listener saves.
     */
    private float scale;
    /**
     * One entry per page of every item, in item then page order, holding each page's bitmap, size
     * and cumulative bottom (aboveHeight).
     */
    private List<GoAllbitmaps> mAllNetworkImageData = new ArrayList<>();
    /**
     * Bitmaps received so far in a plain-mode load; when its size reaches the page count,
     * stitching starts.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Step pages in url order; steploadPicture replaces each entry with its zoomWidth-wide scaled
     * version.
     */
    private ArrayList<Bitmap> stepBitmaps = new ArrayList<>();
    /**
     * Url of the page the fast-mark base image came from; a different url makes drawFastMark drop
     * that image and fetch again.
     */
    private String drawFast = "";
    private Matrix mCurrentDisplayMatrix;
    /**
     * Clean step composite of all scaled pages and overlays; labels never go on it, only on the
     * curDraw copies made from it.
     */
    private Bitmap mOBitmap;
    /**
     * Delete icon drawn beside each score label, decoded and scaled once and reused until it is
     * recycled.
     */
    private Bitmap deleteBitmap;
    /**
     * Composite copy with the score labels that zoomView shows; recyclecur recycles it without
     * clearing the field, so other code tests isRecycled.
     */
    private Bitmap curDraw;
    /**
     * Score labels on the step composite: percentX and percentY are composite pixel positions,
     * while x and y are fractions within the label's page.
     */
    private ArrayList<NumBean> pageNumData = new ArrayList<>();
    private String questionNo, projectId;
    /**
     * Height of the step composite, the sum of the scaled page heights.
     */
    private int zoomHeight;
    @Bind(R.id.zoomView)
    ZoomView zoomView;
    /**
     * Last size given to setCenterImage, kept so the notifyCenter event can centre the image
     * again.
     */
    private int zoomCenterHeight;
    /**
     * Set once the view is bound and cleared in onDestroyView; lazyLoad and onInvisible do nothing
     * while it is false.
     */
    private boolean isPrepared;
    private int zoomCenterWidth;
    private static final int DISPLAY_IMAGES = 11;
    /**
     * Cumulative bottom of each scaled step page in the composite; pages 1750 and 900 high give
     * [1750, 2650].
     */
    private ArrayList<Integer> imageHData = new ArrayList<>();
    /**
     * Composite width in step mode; 1250 selects the larger label metrics and tap boxes.
     */
    int zoomWidth = 0;
    /**
     * Label metrics: size is the width given to each character of a score label, used to place the
     * delete icon after the text; mTextSize, deleteWith and deleteY are the text size, the icon
     * side and how far above the baseline the icon sits. steploadPicture sets all four again.
     */
    int size = 21;
    float mTextSize = 42;
    int deleteWith = 30;
    int deleteY = 56;
    /**
     * Cutout height, taken off the visible area in scrolltoyo.
     */
    private int notchheight;
    private String subjectCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.go_page, container, false);
        ButterKnife.bind(this, view);
        // Set before the first lazyLoad call below, which checks this flag.
        isPrepared = true;
        if (imageViewC != null) {
            // Every zoom change is saved as the imageSale setting, and getimage reads it back so
            // the next page opens at the same zoom.
            imageViewC.setOnScaleChangeListener(new OnScaleChangedListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    if(imageViewC != null){
                        // The save runs later on the view's queue and checks imageViewC again,
                        // because the views may have been unbound by then.
                        imageViewC.post(new Runnable() {
                            @Override
                            public void run() {
                                if(imageViewC != null){
                                    App.getInstance().setConfig("imageSale", String.valueOf(imageViewC.getScale()));
                                }
                            }
                        });

                    }

                }
            });
            imageViewC.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // Taps open the paint screen only under a GoNewExaminationActivity host that
                    // is in paint mode.
                    if (getActivity() instanceof GoNewExaminationActivity) {
                        GoNewExaminationActivity activity = (GoNewExaminationActivity) getActivity();
                        if (activity != null) {
                            if (activity.isPaintMode) {
                                // Without a mark area or current item the tap picks a page of the
                                // stitched image; with both, the mark area's page of the current
                                // item is opened.
                                if (CheckUtils.isNull(markArea) || mListBeanItem == null) {
                                    float scale = (float) imageHeightTotal / imageViewC.getHeight();
                                    int mm = 0;
                                    for (int i = 0; i < mAllNetworkImageData.size(); i++) {
                                        mm = mm + mAllNetworkImageData.get(i).getHeight();
                                        // x and y are fractions of the image, so height times y
                                        // times scale is y times imageHeightTotal. For pages 1000
                                        // and 1500 px high and y = 0.5 this gives 1250, which is
                                        // past the first bottom of 1000 and within 2500, so the
                                        // second page opens.
                                        if (imageViewC.getHeight() * y * scale <= mm) {
                                            GoAllbitmaps goAllbitmaps = mAllNetworkImageData.get(i);
                                            String pathUrl = goAllbitmaps.getUrl();
                                            jumpToPaintActivity(pathUrl, goAllbitmaps.getIndex(), goAllbitmaps.getQuestionNo());
                                            break;
                                        }
                                    }
                                } else {
                                    int pageIndex = markArea.getPageIndex();
                                    String pageIndex1 = mListBeanItem.getUrls().get(pageIndex);//根据pageIndex获取图片,pageIndex为几,就在第几张图片上批注
                                    String questionNo = mListBeanItem.getQuestionNo();
                                    jumpToPaintActivity(pageIndex1, pageIndex, questionNo);
                                }
                            }
                        }
                    }
                }
            });
        }
        zoomView.setOnBitClick(new ZoomView.OnBitClick() {

            @Override
            public void onBitClick(float x, float y) {
                // In paint mode, a tap on an item that is not in step scoring opens annotation and
                // returns; other taps remove or add score labels.
                if (getActivity() instanceof GoNewExaminationActivity) {//对步骤的批注
                    if (!mListBeanItem.isCurrentStep()) {
                        GoNewExaminationActivity activity = (GoNewExaminationActivity) getActivity();
                        if (activity != null) {
                            if (activity.isPaintMode) {
                                int mm = 0;
                                boolean isFlag = false;
                                int StepIndex = 0;
                                // The first page whose cumulative bottom passes y is chosen, y
                                // being in composite pixels: pages 800 and 900 high with y = 1000
                                // pick index 1. If none matches, index 0 is used.
                                for (int i = 0; i < stepBitmaps.size(); i++) {
                                    Bitmap bitmap = stepBitmaps.get(i);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        mm = mm + bitmap.getHeight();
                                        if (mm > y && !isFlag) {
                                            StepIndex = i;
                                            isFlag = true;
                                        }
                                    }
                                }
                                String pathUrl = mListBeanItem.getUrls().get(StepIndex);
                                jumpToPaintActivity(pathUrl, StepIndex, mListBeanItem.getQuestionNo());
                                return;
                            }
                        }
                    }
                }
                boolean isDeduction = false;
                boolean isClick = false;
                NumBean bean = null;
                // Each label's delete box lies to the right of its text. The character count
                // includes the '+' drawn before positive scores, so with size 21 the score "2" at
                // percentX 100 gives i = 2 and a box from x 132 to 182, around the 30 px icon
                // drawn from 142 to 172.
                if (!CheckUtils.isEmpty(pageNumData)) {
                    for (NumBean bean1 : pageNumData) {
                        String score = bean1.getScore();
                        int i = 0;
                        if (score.contains("-")) {
                            i = bean1.getScore().length();
                        } else {
                            i = bean1.getScore().length() + 1;
                        }
                        RectF rectF1;
                        if (zoomWidth == 1250) {
                            rectF1 = new RectF(bean1.getPercentX() + size * i - 10, bean1.getPercentY() - 65, bean1.getPercentX() + i * size + 40, bean1.getPercentY() - 20);
                        } else {
                            rectF1 = new RectF(bean1.getPercentX() + size * i - 10, bean1.getPercentY() - 45, bean1.getPercentX() + i * size + 25, bean1.getPercentY() - 20);
                        }
                        // isDeduction becomes true when any label up to the hit is negative, or
                        // any label at all when nothing is hit; only the no-hit path uses it.
                        if (bean1.getScore().contains("-")) {
                            isDeduction = true;
                        }
                        if (rectF1.contains(x, y)) {
                            isClick = true;
                            bean = bean1;//点击了已经添加了的图标,点击之后就删除添加了的记录信息,并重新画到图片上
                            break;
                        }
                    }
                }
                // A hit removes that label and redraws the rest. Otherwise a new label with the
                // chosen step score is added, but only while the item is in step scoring.
                if (isClick) {
                    pageNumData.remove(bean);
                    deletePageNumBeam();
                } else {
                    if (mListBeanItem.isCurrentStep()) {
                        if (!CheckUtils.isEmpty(mListBeanItem.getStepMark())) {
                            addNumSetting(isDeduction, mListBeanItem.getStepMark(), x, y, null);
                        } else if (CheckUtils.isEmpty(mListBeanItem.getStepMark())) {
                            ToastUtil.show("请选择步骤打分分值");
                        }
                    }
                }
            }
        });
        // The pager makes its shown page visible before the page has its view, so it loads here.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Nothing loads until the view is bound and the page is visible.
        if (isPrepared && isVisible) {//fragment可见时加载数据
            if (!CheckUtils.isEmpty(mListBean)) {
                mListBeanItem = mListBean.get(0);
                mListBeanItem.getTeacherRemark();
                // Outside a screen change, the remarks are rebuilt as new objects from the
                // successful ones, holding only question number, url and image index.
                if (!mListBeanItem.isChangeScreen() && !CheckUtils.isEmpty(mListBeanItem.getSuccessTeacherRemark())) {
                    List<TeacherRemarks> remarksList = new ArrayList<>();
                    for (TeacherRemarks remarks : mListBeanItem.getSuccessTeacherRemark()) {
                        remarksList.add(new TeacherRemarks(remarks.getQuestionNo(), remarks.getUrl(), remarks.getImageIndex()));
                    }
                    mListBeanItem.setTeacherRemark(remarksList);
                }
                // Step items keep the flag until steploadPicture has read it.
                if (!mListBeanItem.isCanStep()) {
                    mListBeanItem.setChangeScreen(false);
                }
                // Step items use the ZoomView composite and all others the PhotoView; the two are
                // never shown together.
                zoomView.setVisibility(mListBeanItem.isCanStep() ? View.VISIBLE : View.GONE);
                imageViewC.setVisibility(mListBeanItem.isCanStep() ? View.GONE : View.VISIBLE);
                if (mListBeanItem.isCanStep()) {
                    updateStepData();
                } else {
                    updateData(mListBean);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(PapeEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case notifyCenter:
                // Centres whichever of the two views is shown, using the size stored by the last
                // setCenterImage call.
                setCenterImage(zoomCenterHeight, zoomCenterWidth, zoomView.getVisibility() == View.VISIBLE?zoomView:imageViewC);
                break;
        }
    }

    public static PapersFrament newInstance(List<QuestionForMarking.DataBean.ListBean> mListBean, int notchheight, String projectId, String subjectCode, String questionNo) {
        Bundle args = new Bundle();
        // The list is cast to ArrayList, so callers must pass one or a ClassCastException follows.
        args.putParcelableArrayList("mListBean", (ArrayList<? extends Parcelable>) mListBean);
        args.putInt("notchheight", notchheight);
        args.putString("projectId", projectId);
        args.putString("questionNo", questionNo);
        args.putString("subjectCode", subjectCode);
        PapersFrament fragment = new PapersFrament();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; a fragment made without arguments throws here on the
        // null bundle.
        mListBean = getArguments().getParcelableArrayList("mListBean");
        notchheight = getArguments().getInt("notchheight", 0);
        questionNo = getArguments().getString("questionNo");
        projectId = getArguments().getString("projectId");
        this.subjectCode = getArguments().getString("subjectCode");
    }

    @Override
    protected boolean useEventBus() {
        // Opting in to the event bus lets onEvent receive PapeEvent messages.
        return true;
    }

    /**
     * Pans and zooms imageViewC so the checked area shows. left and right are the area's
     * horizontal edges and finalPicDownTop and picDownBottom1 its top and bottom, all in
     * base-image pixels. getimage must run first, since values and matrix come from it.
     */
    void scrolltoyo(final QuestionForMarking.DataBean.ListBean listBeanItem, final float left, final float top, final float right, final float bottom, final double finalPicDownTop, final double picDownBottom1) {
        imageViewC.post(new Runnable() {
            @Override
            public void run() {
                if (CheckUtils.isNull(imageViewC)) {
                    return;
                }
                int visibleWidth;
                int visibleHeight;
                // The saved screenWidth and screenHeight settings are swapped in landscape.
                boolean isLandscape = CheckUtils.isLandscape(activity);
                String screenH = App.getInstance().getConfig("screenHeight");
                String screenW = App.getInstance().getConfig("screenWidth");
                //横竖屏的问题
                if (isLandscape) {
                    visibleWidth = DecimalUtil.changeInt(screenH);
                } else {
                    visibleWidth = DecimalUtil.changeInt(screenW);
                }
                if (isLandscape) {
                    visibleHeight = DecimalUtil.changeInt(screenW);
                } else {
                    visibleHeight = DecimalUtil.changeInt(screenH);
                }
                //减去下部高度和刘海高度
                if (isLandscape) {
                    visibleWidth = visibleWidth - DensityUtils.dip2px(106) - notchheight;
                } else {
                    visibleHeight = visibleHeight - DensityUtils.dip2px(106) - notchheight;
                }
                //屏幕与图片宽度的比例
                double v1 = Double.parseDouble(visibleWidth + "") / Double.parseDouble(with + "");
                int yss = (int) (picDownBottom1 * v1);//题底部
                int customViewTop = (int) (v1 * finalPicDownTop) + scrollView1.childGetPaddingTop();//题顶部

                // Reads as (scale is 1 and the area's bottom is below the visible height) or (the
                // view is scrolled past the area's top); in either case the view scrolls to the
                // area's top.
                if (scale == 1 && yss > visibleHeight || scrollView1.getCurrentScrollY() > customViewTop) {
                    scrollView1.post(new Runnable() {
                        @Override
                        public void run() {
                            // By the time the scroll runs the fragment may be detached, and then
                            // nothing is done.
                            if (PapersFrament.this == null
                                    || !PapersFrament.this.isAdded()
                                    || PapersFrament.this.isDetached()) {
                                return;
                            }
                            scrollView1.scrollTo(0, customViewTop);
                        }
                    });
                }
                //可视宽度
                int viewWith = DensityUtils.px2sp(getActivity(), visibleWidth);
                float rightp = right * scale * viewWith / with;
                float widthp = (right - left) * scale * viewWith / with;
                float f;
                if (widthp > viewWith) {
                    f = -(rightp - widthp);
                } else {
                    f = viewWith - rightp;
                }
                if (f > 0) {
                    f = 0;
                }
                f = DensityUtils.dip2px(f);
                values[2] = (f);
                //可视高度
                int dehumanizationwidth = DensityUtils.px2sp(getActivity(), visibleHeight);
                int viewHeight = viewWith * mHeight / with;
                double bottomtop1 = picDownBottom1 * scale * viewHeight / mHeight;
                double originalheight = (picDownBottom1 - finalPicDownTop) * scale * viewHeight / mHeight;

                float heightp;
                if ((float) originalheight > dehumanizationwidth) {
                    heightp = -((float) bottomtop1 - (float) originalheight);
                } else {
                    heightp = dehumanizationwidth - (float) bottomtop1;
                }
                if (heightp > 0) heightp = 0;
                heightp = DensityUtils.dip2px(heightp);
                float translateY = heightp;

                // In Android's 3x3 matrix order, slots 2 and 5 are the x and y translations and
                // slots 0 and 4 the x and y scales.
                values[5] = translateY;

                values[0] = scale;

                values[4] = scale;

                matrix.setValues(values);

                // As the support matrix, this pan and zoom is applied on top of PhotoView's own
                // fit.
                imageViewC.setSuppMatrix(matrix);
            }
        });


    }


    /**
     * Fetches the step pages one at a time in url order: each Glide callback stores its bitmap and
     * starts the next fetch, until stepBitmaps holds one per url and loadZoomPainImage takes over.
     * It does nothing while a composite exists, and callers reset stepBitmaps and
     * iMageLoadPosition first.
     */
    public void stepjointNewBitmaps() {
        if (mOBitmap == null || mOBitmap.isRecycled()) {
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(true);
            }
            try {
                // Stops once the position reaches or passes the url count.
                if (mListBeanItem.getUrls().size() == iMageLoadPosition) {
                    return;
                }
                if (mListBeanItem.getUrls().size() < iMageLoadPosition) {
                    return;
                }
                Glide.with(this).load(mListBeanItem.getUrls().get(iMageLoadPosition)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Completion is judged by the list size, so stepBitmaps must start empty
                        // for this count to match the urls.
                        stepBitmaps.add(resource);
                        if (mListBeanItem.getUrls().size() == stepBitmaps.size()) {//加载完毕显示图片
                            loadZoomPainImage();//步骤加载完批注图资源
                            return;
                        }
                        iMageLoadPosition++;
                        stepjointNewBitmaps();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Prepares what scrolltoyo needs: the saved zoom, 1.0 when none was saved, and the current
     * support matrix's nine values.
     */
    public void getimage() {
        //读取保存的缩放比例
        scale = DecimalUtil.changeFloat(App.getInstance().getConfig("imageSale", "1.0"));
        values = new float[9];
        matrix = new Matrix();
        imageViewC.getSuppMatrix(matrix);
        matrix.getValues(values);
    }

    private void loadZoomPainImage() {//加载批注图资源
        // Overlay bitmaps for the first item are fetched before composing. On failure the toast is
        // shown and the composite is built without them.
        List<TeacherRemarks> successTeacherRemark = mListBean.get(0).getTeacherRemark();
        if (!CheckUtils.isEmpty(successTeacherRemark)) {
            ImageLoader.loadImagesAsBitmaps(getActivity(), successTeacherRemark, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onImagesLoaded(List<TeacherRemarks> bitmaps, Map<String, TeacherRemarks> teacherRemarksMap) {
                    mListBean.get(0).setTeacherRemark(bitmaps);
                    steploadPicture();
                }

                @Override
                public void onImagesLoadeFail(String errorMessage) {
                    ToastUtil.show(errorMessage);
                    steploadPicture();
                }
            });
        } else {
            steploadPicture();
        }
    }

    /**
     * Builds the step composite once, then restores labels from the first source that has data:
     * labels kept across a screen change, saved page fractions, saved composite positions, or
     * none. Every path ends with a copy of the composite shown in zoomView.
     */
    public void steploadPicture() {//加载图片,对以加载出来的图片进行缩放,然后重绘制,批注文字
        try {
            if (mOBitmap == null || mOBitmap.isRecycled()) {
                // Either branch sets zoomWidth to 1250, so the larger label metrics below are the
                // ones applied.
                int maxWidth = ((Collections.max(stepBitmaps, new DateComparator())).getWidth());
                if (maxWidth > 1200) {
                    zoomWidth = 1250;
                } else {
                    zoomWidth = 1250;
                }
                if (zoomWidth == 1250) {
                    mTextSize = 50;
                    deleteWith = 30;
                    deleteY = 56;
                    size = 21;
                } else {
                    mTextSize = 30;
                    deleteWith = 20;
                    deleteY = 43;
                    size = 16;
                }
                // Heights are summed again from zero for each new composite.
                imageHData.clear();
                zoomHeight = 0;
                Map<Integer, TeacherRemarks> map = null;
                List<TeacherRemarks> successTeacherRemark = mListBean.get(0).getTeacherRemark();
                if (!CheckUtils.isEmpty(successTeacherRemark)) {
                    map = new HashMap<>();
                    for (int i1 = 0; i1 < successTeacherRemark.size(); i1++) {
                        TeacherRemarks remarks = successTeacherRemark.get(i1);
                        Bitmap resource = remarks.getResource();
                        if (CheckUtils.isNull(resource)) {
                            continue;
                        }
                        if (resource.isRecycled()) {
                            continue;
                        }
                        // Overlays are scaled to the composite width with their aspect kept, so
                        // 2500 x 3500 becomes 1250 x 1750, and are stored by page index.
                        Bitmap painScaledBitmap = Bitmap.createScaledBitmap(resource, zoomWidth, resource.getHeight() * zoomWidth / resource.getWidth(), true);
                        remarks.setPainScaledBitmap(painScaledBitmap);
                        map.put(remarks.getImageIndex(), remarks);
                    }
                }
                for (int i = 0; i < stepBitmaps.size(); i++) {
                    Bitmap bitmap = stepBitmaps.get(i);
                    if (bitmap != null) {
                        // Each page is scaled the same way and replaces its entry, while
                        // zoomHeight and imageHData collect the page bottoms.
                        Bitmap mm = Bitmap.createScaledBitmap(bitmap, zoomWidth, bitmap.getHeight() * zoomWidth / bitmap.getWidth(), true);
                        stepBitmaps.set(i, mm);
                        zoomHeight = zoomHeight + stepBitmaps.get(i).getHeight();
                        imageHData.add(zoomHeight);
                    }
                }
                // A zero height means no page bitmap was present, so nothing is composed.
                if (zoomHeight == 0) {
                    ToastUtil.show("图片加载失败");
                    return;
                }

                setCenterImage(zoomHeight, zoomWidth, zoomView);


                // A square composite is given one extra row, and when there is a single page its
                // recorded bottom is moved to match.
                if (zoomWidth == zoomHeight) {
                    zoomHeight = zoomHeight + 1;
                    if (!CheckUtils.isEmpty(imageHData) && imageHData.size() == 1) {
                        imageHData.set(0, zoomHeight);
                    }
                }
                mOBitmap = Bitmap.createBitmap(zoomWidth, zoomHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mOBitmap);
                ArrayList<Bitmap> bitmaps = stepBitmaps;
                int jointheight = 0;

                // Each page is drawn at the running height, with its overlay, if any, on top at
                // the same offset.
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    if (bitmap != null) {

                        canvas.drawBitmap(bitmap, 0, jointheight, new Paint());
                        if (!CheckUtils.isEmpty(map) && !CheckUtils.isNull(map.get(i))) {
                            TeacherRemarks remarks = map.get(i);
                            if (remarks.getPainScaledBitmap() != null) {
                                canvas.drawBitmap(remarks.getPainScaledBitmap(), 0, jointheight, new Paint());
                            }
                        }
                        jointheight = jointheight + bitmap.getHeight();
                    }
                }
            }
            // Labels are rebuilt from scratch for each composite.
            pageNumData = new ArrayList<>();

            recyclecur();
            if (!CheckUtils.isNull(curDraw)) {
                if (curDraw.isRecycled()) {

                } else {
                    return;
                }
            }
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(false);
            }
            // After a screen change the labels in the item's temporary list are reused as they
            // are.
            if (mListBeanItem.isChangeScreen() && !CheckUtils.isEmpty(mListBeanItem.getTemporaryScoreList())) {
                mListBeanItem.setChangeScreen(false);
                pageNumData.addAll(mListBeanItem.getTemporaryScoreList());
                drawPageNumBeam();
            } else if (!CheckUtils.isEmpty(mListBeanItem.getSubScoreInfoList())) {
                for (NumBean bean : mListBeanItem.getSubScoreInfoList()) {
                    NumBean numBean = new NumBean();
                    //分数位置 百分比为比率相乘
                    int number = Integer.parseInt(bean.getPicIndex() + "");
                    String numbers = DecimalUtil.multiply(String.valueOf(bean.getX()), String.valueOf(zoomWidth));

                    numBean.setPercentX(DecimalUtil.changeFloat(numbers));

                    int begin = 0;
                    if ((number - 1) < 0) {
                        begin = 0;
                    } else {
                        begin = imageHData.get(number - 1);
                    }
                    numBean.setX(bean.getX());
                    numBean.setY(bean.getY());

                    numBean.setScore(bean.getScore());
                    numBean.setPicIndex(bean.getPicIndex());

                    int end = imageHData.get(number);
                    int resultList = end - begin;
                    String listmultiply = DecimalUtil.multiply(String.valueOf(resultList), String.valueOf(bean.getY()));
                    listmultiply = DecimalUtil.add(listmultiply, String.valueOf(begin), 1);
                    numBean.setPercentY(DecimalUtil.changeFloat(listmultiply));

                    pageNumData.add(numBean);

                }
                drawPageNumBeam();
            } else if (!CheckUtils.isEmpty(mListBeanItem.getSubScoreList())) {
                for (NumBean bean : mListBeanItem.getSubScoreList()) {
                    NumBean numBean = new NumBean();
                    numBean.setX(bean.getX());
                    numBean.setY(bean.getY());
                    numBean.setPicIndex(bean.getPicIndex());
                    numBean.setScore(bean.getScore());
                    numBean.setPercentY(bean.getPercentY());
                    numBean.setPercentX(bean.getPercentX());
                    pageNumData.add(numBean);
                }
                drawPageNumBeam();
            } else {//未打分,显示最基本的
                mListBeanItem.setmTotalGrade("");
                tvGrade.setVisibility(View.GONE);

                if (mListBeanItem.isChangeScreen() && !CheckUtils.isEmpty(mListBeanItem.getMark())) {
                    tvGrade.setText(mListBeanItem.getMark());
                    tvGrade.setVisibility(View.VISIBLE);
                }

                if (!CheckUtils.isEmpty(mListBeanItem.getCanStepFastMark())) {
                    tvGrade.setText(mListBeanItem.getCanStepFastMark());
                    tvGrade.setVisibility(View.VISIBLE);
                }
                // A plain copy is shown so that the clean composite is never drawn on.
                curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, true);
                getaVoid(curDraw);
            }
            // The screen-change flag is used up once the labels have been restored.
            mListBeanItem.setChangeScreen(false);
        } catch (IllegalArgumentException exception) {

        } catch (OutOfMemoryError error) {
            allStepRecycled();
            System.gc();
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(false);
            }
            ToastUtil.show("图片加载失败");
            LogUtil.e("内存泄漏");
            return;
        }
    }

    /**
     * Releases the scaled overlays and clears their references, so the next composite scales them
     * again.
     */
    private void recyclePainScaledBitmaps() {
        if (!CheckUtils.isEmpty(mListBean) && !CheckUtils.isEmpty(mListBean.get(0).getTeacherRemark())) {
            for (TeacherRemarks remarks : mListBean.get(0).getTeacherRemark()) {
                if (remarks.getPainScaledBitmap() != null) {
                    remarks.getPainScaledBitmap().recycle();
                    remarks.setPainScaledBitmap(null);
                }
            }
        }
    }

    /**
     * Pushes an image shorter than the screen down by a top margin so it sits centred, when the
     * isCenter setting is "true", its default. i1 is image pixels per screen pixel at
     * fit-to-width. Portrait example: a 1080 x 2340 screen with 106 dp = 318 px and an image of
     * 1250 x 1000 give i1 of about 1.157, a usable height of 2022, or about 2340 image px, half
     * the gap about 670, and a margin of about 579 screen px. A taller image keeps its margin
     * unchanged.
     */
    public void setCenterImage(int zoomCenterHeight, int zoomCenterWidth, final ImageView image) {
        this.zoomCenterHeight = zoomCenterHeight;
        this.zoomCenterWidth = zoomCenterWidth;
        // Zero sizes are stored but not applied, so a later notifyCenter also does nothing.
        if (this.zoomCenterHeight == 0 || this.zoomCenterWidth == 0) {
            return;
        }
        String activity1 = App.getInstance().getConfig("isCenter", "true");
        boolean landscape = CheckUtils.isLandscape(getActivity());
        if (landscape) {
            int mHeight = DensityUtils.getScreenH();
            int i = DensityUtils.getScreenW();
            int mWith = i - DensityUtils.dip2px(106);
            double i1 = Double.parseDouble(DecimalUtil.divide(String.valueOf(zoomCenterWidth), String.valueOf(mWith)));
            double mHeight1 = i1 * mHeight;
            if (zoomCenterHeight < mHeight1) {
                int a = (int) ((mHeight1 - zoomCenterHeight) / 2.0D);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                margin.topMargin = activity1.equals("true") ? (int) (a / i1) : 0;
                image.setLayoutParams(margin);
            }
        } else {
            int mWith = DensityUtils.getScreenW();//屏幕宽度
            int mHeight = DensityUtils.getScreenH() - DensityUtils.dip2px(106);//屏幕高度减去下部高度
            double i1 = Double.parseDouble(DecimalUtil.divide(String.valueOf(zoomCenterWidth), String.valueOf(mWith)));
            double mHeight1 = i1 * mHeight;
            if (zoomCenterHeight < mHeight1) {
                int a = (int) ((mHeight1 - zoomCenterHeight) / 2.0D);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                margin.topMargin = activity1.equals("true") ? (int) (a / i1) : 0;
                image.setLayoutParams(margin);
            }
        }

    }

    /**
     * Recycles the shown labelled copy but leaves curDraw pointing at it, so other code checks
     * isRecycled rather than null.
     */
    private void recyclecur() {//回收画面
        if (curDraw != null) {
            zoomView.setImageBitmap(null);
            curDraw.recycle();
        }
    }

    /**
     * Both branches set the bitmap, so passing null clears zoomView.
     */
    private void getaVoid(Bitmap curDraw) {
        if (curDraw != null) {
            zoomView.setImageBitmap(curDraw);
        } else {
            zoomView.setImageBitmap(curDraw);
        }
    }

    /**
     * 只更新所打分数
     */
    public void updateData1(List<QuestionForMarking.DataBean.ListBean> list) {

        // Acts only while a labelled copy is shown. For an item not in step scoring the step
        // labels are dropped and a clean copy is shown; then the grade shows the first item's mark
        // and the host's submit button is updated.
        try {
            if (!CheckUtils.isNull(curDraw)) {
                if (curDraw.isRecycled()) {
                    return;
                }
                if (!CheckUtils.isEmpty(pageNumData)) {
                    if (!mListBeanItem.isCurrentStep()) {//如果当前不步骤,就清空图标数据
                        pageNumData.clear();
                        mListBeanItem.setTemporaryScoreList(null);
                        getaVoid(null);
                        recyclecur();
                        curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, true);//重绘制
                        getaVoid(curDraw);
                        tvGrade.setVisibility(View.VISIBLE);
                    }
                }
                tvGrade.setText(list.get(0).getMark());
                tvGrade.setVisibility(View.VISIBLE);

                if (getActivity() instanceof GoNewExaminationActivity) {
                    GoNewExaminationActivity activity = (GoNewExaminationActivity) getActivity();
                    if (activity != null) {
                        activity.showSubmitButton();
                    }
                }
            }
        } catch (OutOfMemoryError e) {

        }
    }

    /**
     * Step items are left to updateStepData. Otherwise the last checked item becomes current, the
     * previous one staying when none is checked, and its image is displayed.
     */
    public void updateData(List<QuestionForMarking.DataBean.ListBean> list) {
        //如果是可以步骤打分就不执行
        if (list.get(0).isCanStep()) {
            return;
        }
        for (QuestionForMarking.DataBean.ListBean bean : list) {
            if (bean.isCheck()) {
                mListBeanItem = bean;
            }
        }
        if (CheckUtils.isNull(mListBeanItem)) {
            return;
        }
        displayImage(mListBeanItem);
    }

    /**
     * Redraws all labels on a fresh copy of the clean composite and works out the total: with any
     * negative label it starts from the full score, otherwise from 0. Full score 10 with labels -2
     * and -1.5 gives 6.5. Replacing ".0" turns a result like "5.0" into "5". The item's mark is
     * cleared and its total and labels are stored for submission and screen changes.
     */
    public void drawPageNumBeam() {//数字分数
        recyclecur();
        curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, false);

        boolean isdeduction = false;

        for (NumBean bean : pageNumData) {
            if (bean.getScore().contains("-")) {
                isdeduction = true;
            }
        }
        String totalScore;
        if (isdeduction) {
            totalScore = mListBeanItem.getFullScore();
        } else {
            totalScore = "0";
        }
        for (NumBean bean : pageNumData) {
            addNumBean(curDraw, bean, bean.getPercentX(), bean.getPercentY(), isdeduction);
            totalScore = DecimalUtil.add(totalScore, bean.getScore(), 1);
        }
        LogUtil.e("mTotalGrade=" + totalScore);
        if (!CheckUtils.isEmpty(pageNumData)) {
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText(totalScore.replace(".0", ""));
        } else {
            tvGrade.setVisibility(View.GONE);
        }
        mListBeanItem.setMark("");
        mListBeanItem.setmTotalGrade(totalScore);
        mListBeanItem.setTemporaryScoreList(pageNumData);
        getaVoid(curDraw);

        if (getActivity() instanceof GoNewExaminationActivity) {
            GoNewExaminationActivity activity = (GoNewExaminationActivity) getActivity();
            if (activity != null) {
                activity.showSubmitButton(mListBeanItem);
            }
        }
    }

    /**
     * 不可见的时候执行，回收bitmap
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        // Leaving the page frees every bitmap, so the next load has to rebuild them.
        if (isPrepared) {
            allrecycled();
            allStepRecycled();
        }
    }

    /**
     * Restarts the step load from page 0 after the old bitmaps are freed. The host is cast to
     * GoNewExaminationActivity without a check, and a missing or destroyed host stops the load.
     */
    private void updateStepData() {//步骤更新资源重新加载
        if (mListBeanItem.isCanStep()) {

        } else {
            return;
        }
        GoNewExaminationActivity activity = (GoNewExaminationActivity) getActivity();
        if (CheckUtils.isNull(activity)) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        allStepRecycled();
        stepBitmaps.clear();
        iMageLoadPosition = 0;
        stepjointNewBitmaps();//加载其它图片资源步骤图
    }

    /**
     * 在bitmap上绘制数字分数和删除图标
     */
    @SuppressLint("RestrictedApi")
    public void addNumBean(Bitmap bitmap, NumBean bean, float x, float y, boolean isdeduction) {
        // Draws the score with (x, y) as its baseline start, with '+' before it unless labels are
        // in deduction, then the delete icon one size step per character to the right and deleteY
        // above. "+2" at x 100 with size 21 puts the icon at x 142, 56 px above the baseline.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(mTextSize);
        paint.setColor(getActivity().getResources().getColor(R.color.redf9Color));
        if (deleteBitmap == null || deleteBitmap.isRecycled()) {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.delete);
            deleteBitmap = Bitmap.createScaledBitmap(decodeResource, deleteWith, deleteWith, true);
        }
        LogUtil.e("isDeduction=" + isdeduction);
        canvas.drawText(isdeduction ? bean.getScore() : "+" + bean.getScore(), x, y, paint);
        canvas.drawBitmap(deleteBitmap, x + (bean.getScore().contains("-") ? bean.getScore().length() : bean.getScore().length() + 1) * size, y - deleteY, paint);
    }


    public void deletePageNumBeam() {//删除数字分数图标
        // The same redraw and total as drawPageNumBeam after a label is removed, except that the
        // item's mark is left alone; an empty list hides the grade.
        try {
            recyclecur();
            curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, true);
            boolean isdeduction = false;

            for (NumBean bean : pageNumData) {
                if (bean.getScore().contains("-")) {
                    isdeduction = true;
                }
            }
            String totalScore;
            if (isdeduction) {
                totalScore = mListBeanItem.getFullScore();
            } else {
                totalScore = "0";
            }
            for (NumBean bean : pageNumData) {
                addNumBean(curDraw, bean, bean.getPercentX(), bean.getPercentY(), isdeduction);
                totalScore = DecimalUtil.add(totalScore, bean.getScore(), 1);
            }
            LogUtil.e("mTotalGrade=" + totalScore);
            if (!CheckUtils.isEmpty(pageNumData)) {
                tvGrade.setVisibility(View.VISIBLE);
                tvGrade.setText(totalScore.replace(".0", ""));
            } else {
                tvGrade.setVisibility(View.GONE);
            }
            mListBeanItem.setmTotalGrade(totalScore);
            mListBeanItem.setTemporaryScoreList(pageNumData);
            getaVoid(curDraw);

            if (getActivity() instanceof GoNewExaminationActivity) {
                GoNewExaminationActivity activity = (GoNewExaminationActivity) getActivity();
                if (activity != null) {
                    activity.showSubmitButton(mListBeanItem);
                }
            }
        } catch (OutOfMemoryError error) {

        }
    }

    /**
     * Adds a step label with the given score at a tap point, after checking that the new total
     * stays between 0 and the full score. isdeduction tells whether existing labels are negative;
     * when it differs from the item's mode, the labels are cleared first.
     */
    public void addNumSetting(boolean isdeduction, String score, float x, float y, NumBean bean) {

        if (isdeduction != mListBeanItem.isDeduction()) {//说明切换加分扣分 点击的那里不一样
            pageNumData.clear();
            mListBeanItem.setTemporaryScoreList(null);
        }

        if (CheckUtils.isEmpty(pageNumData) && !CheckUtils.isNull(bean)) {
            bean = null;
        }

        String totalScore;
        if (mListBeanItem.isDeduction()) {
            totalScore = mListBeanItem.getFullScore();
        } else {
            totalScore = "0";
        }

        for (NumBean bean2 : pageNumData) {
            totalScore = DecimalUtil.add(totalScore, bean2.getScore(), 1);
        }
        // With full score 10, labels +4 and +5 and a new +2, the total 11 exceeds 10 and is
        // refused; in deduction mode a total below 0 is refused.
        double add = DecimalUtil.changeDouble(DecimalUtil.add(totalScore, score, 1));
        if (mListBeanItem.isDeduction()) {
            if (add < 0) {
                ToastUtil.show("当前已达0分下限");
                return;
            }
        } else {
            if (add > DecimalUtil.changeDouble(mListBeanItem.getFullScore())) {
                ToastUtil.show("当前已达满分上限");
                return;
            }
        }
        // y is raised to at least 57, or 43 for narrow composites, so the icon drawn deleteY above
        // the baseline stays inside the image.
        int offset = 28;
        if (zoomWidth == 1250) {
            offset = 28;
            if (y < 56 + 1) {
                y = 56 + 1;
            }
        } else {
            offset = 25;
            if (y < 43) {
                y = 43;
            }
        }

        int i;
        if (score.contains("-")) {
            i = score.length();
        } else {
            i = score.length() + 1;
        }

        // x is moved left so the text, icon and offset fit: "+2" at x 1230 needs 42 + 28 more px,
        // which passes 1250, so x becomes 1250 - 28 - 42 = 1180.
        if (i * size + x + offset > zoomWidth) {//字符串长度大于外加偏移大于整个图片宽度,减小 x "-"字符算一个字符长度
            x = zoomWidth - offset - i * size;
        }
        // When an existing label is passed in, the score is added to that label instead of placing
        // a new one; the tap handler passes null.
        if (!CheckUtils.isEmpty(pageNumData) && !CheckUtils.isNull(bean)) {//bean不为空
            if (DecimalUtil.changeDouble(score) != 0) {//只允许改变大于或者小于的分数
                String add1 = DecimalUtil.add(score, bean.getScore(), 1);
                bean.setScore(add1);
            }

        } else {
            NumBean bean3 = new NumBean();//点击其它地方增加分数标签
            //定位一张图片 判断点击在哪张图上
            int heightTotal = 0;
            boolean isJmpo = false;
            // A new label belongs to the first page whose cumulative bottom passes y. x is stored
            // as a fraction of the width and y as a fraction of that page, the reverse of
            // steploadPicture's mapping. With pages 1750 and 900 high and y 2200: page 1, y
            // fraction (2200 - 1750) / 900 = 0.5.
            for (int i2 = 0; i2 < stepBitmaps.size(); i2++) {
                Bitmap bitmap = stepBitmaps.get(i2);
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        continue;
                    }
                    heightTotal = heightTotal + bitmap.getHeight();
                    if (heightTotal > y) {

                        if (!isJmpo) {
                            bean3.setPicIndex(i2);
                            float productY = (heightTotal - bitmap.getHeight());
                            bean3.setX(DecimalUtil.changeDouble(DecimalUtil.divide(String.valueOf(x), zoomWidth + "")));
                            bean3.setY(DecimalUtil.changeDouble(DecimalUtil.divide(String.valueOf(y - productY), bitmap.getHeight() + "")));
                            isJmpo = true;
                        }
                    }
                }
            }
            bean3.setScore(score);
            bean3.setPercentX(x);
            bean3.setPercentY(y);
            pageNumData.add(bean3);

        }
        drawPageNumBeam();


    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Finds the overlay for this question's page under the key questionNo + page index, so "Q1"
     * and 2 give "Q12", fetches it if found and then draws the page. Below API 24 no lookup is
     * made, and the page is drawn without an overlay, as it is when the fetch fails.
     */
    private void loadfastPainImage(int pageIndex, String urls, QuestionForMarking.DataBean.ListBean listBean) {
        List<TeacherRemarks> successTeacherRemark = mListBean.get(0).getTeacherRemark();
        Map<String, TeacherRemarks> map = null;
        if (Build.VERSION.SDK_INT >= 24 && successTeacherRemark != null) {
            map = successTeacherRemark.stream().collect(Collectors.toMap(remarks -> remarks.getQuestionNo() + remarks.getImageIndex(), remarks -> remarks));
        }// key = questionNo + index(0,1,2,3) 获取批注图
        TeacherRemarks remarks;
        if (map != null) {
            remarks = map.get(listBean.getQuestionNo() + pageIndex);
        } else {
            remarks = null;
        }
        if (CheckUtils.isNull(remarks)) {
            drawFastMark(pageIndex, urls, listBean, null);
        } else {
            Glide.with(this).load(remarks.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    remarks.setResource(resource);
                    drawFastMark(pageIndex, urls, listBean, remarks);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    ToastUtil.show("涂鸦图片加载失败");
                    drawFastMark(pageIndex, urls, listBean, null);
                }
            });
        }


    }

    /**
     * Picks the plain-mode path. A mark area means fast marking of the page named by its page
     * index: an item with one url uses that url, and an index past the urls stops. Otherwise an
     * existing stitched image is reused and only its overlays and frames are redrawn; without one,
     * every page of every item is queued in item then page order and fetched.
     */
    private void displayImage(QuestionForMarking.DataBean.ListBean listBean) {
        if (getActivity() instanceof GoNewExaminationActivity) {
            ((GoNewExaminationActivity) getActivity()).setVisibility(true);
        }
        // getimage must run before scrolltoyo reads values and matrix.
        getimage();
        if (CheckUtils.isNull(listBean)) {
            return;
        }
        recycledCopy();
        markArea = listBean.getMarkArea();
        List<String> urls;
        if (!CheckUtils.isNull(markArea)) {//快速打分
            int pageIndex = markArea.getPageIndex();
            urls = listBean.getUrls();
            if (urls.size() > 1) {
                if (pageIndex >= urls.size()) {
                    return;
                }
                loadfastPainImage(pageIndex, urls.get(pageIndex), listBean);
            } else {
                loadfastPainImage(pageIndex, listBean.getUrls().get(0), listBean);
            }
        } else {
            if (bitmap != null && !bitmap.isRecycled()) {
                loadPainImage(mAllNetworkImageData, false);
            } else {
                iMageLoadPosition = 0;
                mAllNetworkImageData.clear();
                bitmaps.clear();
                // The tag records which item a page belongs to.
                for (int i = 0; i < mListBean.size(); i++) {
                    urls = mListBean.get(i).getUrls();
                    String questionNo = mListBean.get(i).getQuestionNo();
                    for (int j = 0; j < urls.size(); j++) {
                        GoAllbitmaps listAllbitmaps = new GoAllbitmaps();
                        listAllbitmaps.setQuestionNo(questionNo);
                        listAllbitmaps.setUrl(urls.get(j));
                        listAllbitmaps.setTag(i);
                        listAllbitmaps.setIndex(j);//当前是第几张图片,即批注坐标所在的图片位置
                        mAllNetworkImageData.add(listAllbitmaps);
                    }
                }
                jointNewBitmaps(mAllNetworkImageData, listBean, true);
            }
        }
    }

    private void recycledCopy() {
        imageViewC.setImageBitmap(null);
        if (copybitmap != null && !copybitmap.isRecycled()) {
            copybitmap.recycle();
            copybitmap = null;
        }
    }

    /**
     * Frees the plain-mode bitmaps; with bitmap cleared, the next display fetches every page
     * again.
     */
    public void allrecycled() {
        if (imageViewC != null) {
            imageViewC.setImageBitmap(null);
        }
        if (copybitmap != null && !copybitmap.isRecycled()) {
            copybitmap.recycle();
            copybitmap = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Frees the step bitmaps. The stepBitmaps entries are recycled but stay in the list, so
     * callers clear it before reloading. Scaled overlays are freed only when a delete icon had
     * been cached.
     */
    private void allStepRecycled() {
        if (stepBitmaps != null) {
            for (Bitmap bitmap1 : stepBitmaps) {
                if (null != bitmap1) {
                    bitmap1.recycle();
                }
            }
        }
        if (zoomView != null) {
            getaVoid(null);
        }
        if (mOBitmap != null && !mOBitmap.isRecycled()) {
            mOBitmap.recycle();
            mOBitmap = null;
        }
        if (curDraw != null && !curDraw.isRecycled()) {
            zoomView.setImageBitmap(null);
            curDraw.recycle();
            curDraw = null;
        }
        if (deleteBitmap != null && !deleteBitmap.isRecycled()) {
            deleteBitmap.recycle();
            deleteBitmap = null;
            recyclePainScaledBitmaps();
        }

    }

    public void recycled() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Fetches overlay bitmaps and puts each at the top of its page. The key is questionNo + page
     * index, and the top is the previous page's cumulative bottom, 0 for the first page; with
     * pages 1000 and 1500 high, an overlay on the second page goes at 1000. The remarks list is
     * then replaced by the map's values and the joint image is drawn, also after a failed fetch,
     * without overlays.
     */
    private void loadPainImage(final List<GoAllbitmaps> list, final boolean isfirst) {
        QuestionForMarking.DataBean.ListBean listBean = mListBean.get(0);
        List<TeacherRemarks> successTeacherRemark = listBean.getTeacherRemark();
        if (!CheckUtils.isEmpty(successTeacherRemark)) {
            ImageLoader.loadImagesAsBitmaps(getActivity(), successTeacherRemark, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onImagesLoaded(List<TeacherRemarks> bitmapList, Map<String, TeacherRemarks> bitmapMap) {

                    for (int i = 0; i < list.size(); i++) {
                        GoAllbitmaps goAllbitmaps = list.get(i);
                        String key = goAllbitmaps.getQuestionNo() + goAllbitmaps.getIndex();
                        TeacherRemarks remarks = bitmapMap.get(key);
                        if (CheckUtils.isNull(remarks)) {
                            continue;
                        }
                        remarks.setTopHeight(i == 0 ? 0 : list.get(i - 1).getAboveHeight());
                        bitmapMap.put(key, remarks);
                    }
                    Collection<TeacherRemarks> values = bitmapMap.values();
                    listBean.setTeacherRemark(new ArrayList<>(values));
                    drawJointBitmap(list, isfirst);
                }

                @Override
                public void onImagesLoadeFail(String error) {
                    ToastUtil.show(error);
                    drawJointBitmap(list, isfirst);
                }
            });
        } else {

            drawJointBitmap(list, isfirst);
        }
    }

    /**
     * Draws overlays and item frames onto a fresh mutable copy of the stitched image, then shows
     * it and scrolls to the checked item.
     */
    private void drawJointBitmap(List<GoAllbitmaps> list, boolean isfirst) {
        try {
            with = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            copybitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(copybitmap);
            IntPaint intPaint = new IntPaint().invoke();
            Paint paint = intPaint.getPaint();
            Paint paint1 = intPaint.getPaint1();
            Paint paint2 = intPaint.getPaint2();
            float x = 0;
            float y = 0;
            float z = 0;
            float h = 0;
            float checkTop = 0;
            float checkBottom = 0;
            float with = PapersFrament.this.with;
            QuestionForMarking.DataBean.ListBean listBean = null;
            List<TeacherRemarks> teacherRemark = mListBean.get(0).getTeacherRemark();
            if (!CheckUtils.isEmpty(teacherRemark)) {
                for (TeacherRemarks teacherRemarks : teacherRemark) {
                    Bitmap resource = teacherRemarks.getResource();
                    if (CheckUtils.isNull(resource)) {
                        continue;
                    }
                    if (resource.isRecycled()) {
                        continue;
                    }
                    canvas.drawBitmap(resource, 0f, teacherRemarks.getTopHeight(), null);
                }
            }

            // On a first load, each item's bottom is set to the cumulative bottom of its last
            // page; later redraws reuse the stored bottoms.
            if (isfirst) {
                for (int i = 0; i < mListBean.size(); i++) {

                    QuestionForMarking.DataBean.ListBean listBean1 = mListBean.get(i);

                    List<String> urls = listBean1.getUrls();
                    if (!CheckUtils.isEmpty(urls)) {
                        String s = urls.get(urls.size() - 1);
                        for (GoAllbitmaps allbitmaps : list) {
                            if (s.equals(allbitmaps.getUrl())) {
                                listBean1.setBottom(allbitmaps.getAboveHeight());
                            }
                        }
                        // An item's area runs at full width from its own top (first item) or the
                        // previous item's bottom down to its own bottom.
                        if (i == 0) {
                            x = 0;
                            y = mListBean.get(i).getTop();
                            z = with;
                            h = mListBean.get(i).getBottom();
                        } else {
                            x = 0;
                            y = mListBean.get(i - 1).getBottom();
                            z = with;
                            h = mListBean.get(i).getBottom();
                        }
                        RectF rectF = new RectF(x, y, z, h);
                        float tvTopY;

                        // The mark goes 100 px below the top, or 30 px below the middle for areas
                        // less than 200 px tall.
                        float movHeight = (h - y) / 2;
                        if (movHeight < 100) {
                            tvTopY = y + movHeight + 30;
                        } else {
                            tvTopY = y + 100;
                        }

                        // The checked item gets the dashed red outline and its bounds are kept for
                        // scrolling; other items are shaded only when they already have a mark.
                        if (listBean1.isCheck()) {//块标签
                            canvas.drawRoundRect(rectF, 10, 8, paint);
                            if (!CheckUtils.isEmpty(listBean1.getMark())) {
                                canvas.drawText(listBean1.getMark(), PapersFrament.this.with / 2, tvTopY, paint2);
                            }
                            checkTop = y;
                            listBean = listBean1;
                            checkBottom = h;
                        } else {
                            if (!CheckUtils.isEmpty(listBean1.getMark())) {
                                canvas.drawRoundRect(rectF, 10, 8, paint1);
                                canvas.drawText(listBean1.getMark(), PapersFrament.this.with / 2, tvTopY, paint2);
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < mListBean.size(); i++) {

                    if (i == 0) {
                        x = 0;
                        y = mListBean.get(i).getTop();
                        z = with;
                        h = mListBean.get(i).getBottom();
                    } else {
                        x = 0;
                        y = mListBean.get(i - 1).getBottom();
                        z = with;
                        h = mListBean.get(i).getBottom();
                    }
                    RectF rectF = new RectF(x, y, z, h);
                    float tvTopY;

                    float movHeight = (h - y) / 2;
                    if (movHeight < 100) {
                        tvTopY = y + movHeight + 30;
                    } else {
                        tvTopY = y + 100;
                    }

                    if (mListBean.get(i).isCheck()) {//块标签
                        listBean = mListBean.get(i);
                        canvas.drawRoundRect(rectF, 10, 8, paint);
                        if (!CheckUtils.isEmpty(mListBean.get(i).getMark())) {
                            canvas.drawText(mListBean.get(i).getMark(), PapersFrament.this.with / 2, tvTopY, paint2);
                        }
                        checkTop = y;
                        checkBottom = h;
                    } else {
                        if (!CheckUtils.isEmpty(mListBean.get(i).getMark())) {
                            canvas.drawRoundRect(rectF, 10, 8, paint1);
                            canvas.drawText(mListBean.get(i).getMark(), PapersFrament.this.with / 2, tvTopY, paint2);
                        }
                    }
                }
            }
            // Centring uses the stitched image's height and width.
            setCenterImage(mHeight, PapersFrament.this.with, imageViewC);
            loadBitmap(copybitmap);
            scrolltoyo(listBean, 0, y, with, h, Double.parseDouble(String.valueOf(checkTop)), Double.parseDouble(String.valueOf(checkBottom)));
        } catch (Exception | OutOfMemoryError exception) {
            allrecycled();
            System.gc();
            System.runFinalization();
            updateData(mListBean);
        }
    }

    /**
     * 拼接图片
     */
    public void jointNewBitmaps(final List<GoAllbitmaps> list, final QuestionForMarking.DataBean.ListBean listBean, final boolean isfirst) {
        try {
            if (list.size() == iMageLoadPosition) {
                return;
            }
            if (list.size() < iMageLoadPosition) {
                return;
            }
            final GoAllbitmaps goAllbitmaps = list.get(iMageLoadPosition);
            Glide.with(this).load(goAllbitmaps.getUrl()).asBitmap().placeholder(R.drawable.load).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmaps.add(bitmap);
                    goAllbitmaps.setmBitmap(bitmap);
                    goAllbitmaps.setHeight(bitmap.getHeight());
                    goAllbitmaps.setWith(bitmap.getWidth());
                    if (list.size() == bitmaps.size()) {//加载完毕显示图片

                        drawStitchingImages(list, listBean, isfirst);
                        return;
                    }
                    iMageLoadPosition++;
                    jointNewBitmaps(list, listBean, isfirst);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Stacks the pages top to bottom, left-aligned, on a canvas as wide as the widest page.
     * aboveHeight records each page's cumulative bottom, so heights 1000 and 1500 give 1000 and
     * 2500.
     */
    void drawStitchingImages(final List<GoAllbitmaps> list, final QuestionForMarking.DataBean.ListBean listBean, final boolean isfirst) {
        int maxWIdth = ((Collections.max(bitmaps, new DateComparator())).getWidth());
        int jointheight = 0;
        for (int i = 0; i < list.size(); i++) {
            GoAllbitmaps goAllbitmaps = list.get(i);
            int oHeight = goAllbitmaps.getHeight();
            jointheight = jointheight + oHeight;
            goAllbitmaps.setAllwith(maxWIdth);
            goAllbitmaps.setAboveHeight(jointheight);
        }
        try {
            bitmap = Bitmap.createBitmap(maxWIdth, jointheight, Bitmap.Config.ARGB_8888);
            imageHeightTotal = jointheight;//图片所有高度
            Canvas canvas = new Canvas(bitmap);
            boolean iscons = false;
            int height = 0;
            for (int i = 0; i < list.size(); i++) {
                int j = i - 1;
                // Each page's offset is the sum of the heights of the page bitmaps above it.
                height = height + (j < 0 ? 0 : list.get(j).getmBitmap().getHeight());

                if (list.get(i).getmBitmap() != null && !list.get(i).getmBitmap().isRecycled()) {
                    canvas.drawBitmap(list.get(i).getmBitmap(), 0, height, null);
                } else {
                    iscons = true;
                }
            }
            // A page freed during loading leaves the stitched image incomplete, so everything is
            // dropped and loaded again.
            if (iscons) {
                allrecycled();
                list.clear();
                updateData(mListBean);
                return;
            }
            loadPainImage(list, isfirst);
        } catch (OutOfMemoryError | Exception error) {
            allrecycled();
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(false);
            }
            reloadImage();
        }
    }

    void reloadImage() {
        HintDialogFragment.createBuilder(getChildFragmentManager())
                .setStrHite("图片加载失败！")
                .setButtonCanceText("取消")
                .setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener((iId, object) -> {
                    // Only the accept button retries, through updateData.
                    if (iId == R.id.edit_name_submit) {
                        updateData(mListBean);
                    }
                })
                .show();
    }

    /**
     * Ends the host's loading state and shows the drawn copy.
     */
    void loadBitmap(Bitmap copybitmap) {
        if (getActivity() instanceof GoNewExaminationActivity) {
            ((GoNewExaminationActivity) getActivity()).setVisibility(false);
        }
        imageViewC.setImageBitmap(copybitmap);
    }

    /**
     * Gets the base image for one fast-mark page, reusing the current one while the url matches
     * drawFast, and then draws on it.
     */
    private void drawFastMark(int pageIndex, String urls, QuestionForMarking.DataBean.ListBean listBean, TeacherRemarks remarks) {

        try {
            if (!drawFast.equals(urls)) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                drawBitmap(pageIndex, bitmap, urls, remarks);
            } else {
                Glide.with(this).load(urls).asBitmap().placeholder(R.drawable.load).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (CheckUtils.isNull(resource)) {
                            return;
                        }
                        // The loaded resource is copied into a bitmap the fragment creates itself
                        // and later recycles.
                        bitmap = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(resource, 0, 0, null);
                        drawBitmap(pageIndex, bitmap, urls, remarks);
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Draws one fast-mark page: first the overlay at the origin, then every item's mark area that
     * lies on this page, the checked one outlined in dashed red with its mark, others shaded only
     * when they have a mark. Each item must have a mark area, since each is read without a null
     * check. The checked area's bounds then drive centring and scrolling.
     */
    void drawBitmap(int pageIndex, Bitmap bitmap, String urls, TeacherRemarks remarks) {
        try {
            drawFast = urls;
            with = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            copybitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);//拷贝图片
            Canvas canvas = new Canvas(copybitmap);

            IntPaint paint = new IntPaint().invoke();
            Paint paint1 = paint.getPaint();
            Paint paint2 = paint.getPaint1();
            Paint paint3 = paint.getPaint2();
            float x = 0;
            float y = 0;
            float z = 0;
            float h = 0;
            float topY = 0;
            float checkLeft = 0;
            float checkRight = 0;
            QuestionForMarking.DataBean.ListBean listBean = null;
            double finalPicDownTop = 0;
            double picDownBottom1 = 0;

            if (!CheckUtils.isNull(remarks) && !CheckUtils.isNull(remarks.getResource())) {
                if (!remarks.getResource().isRecycled()) {
                    canvas.drawBitmap(remarks.getResource(), 0f, 0f, new Paint());
                }

            }

            for (int i = 0; i < mListBean.size(); i++) {//所有的题
                QuestionForMarking.DataBean.ListBean viewBean = mListBean.get(i);
                GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean mMarkArea = viewBean.getMarkArea();
                x = mMarkArea.getCoordinateX();
                y = mMarkArea.getCoordinateY();
                z = x + mMarkArea.getWidth();
                h = y + mMarkArea.getHeight();
                topY = y;
                // The mark is centred across the area and placed vertically by getTvheight.
                float dot = mMarkArea.getWidth() / 2;
                RectF rectF = new RectF(x, y, z, h);//标注区域
                int mPageIndex = mMarkArea.getPageIndex();//返回的是第几张图片
                float f = getTvheight(y, h);
                if (viewBean.isCheck() && pageIndex == mPageIndex) {//块标签

                    canvas.drawRoundRect(rectF, 10, 8, paint1);
                    if (!CheckUtils.isEmpty(viewBean.getMark())) {//图中标签分值

                        canvas.drawText(viewBean.getMark(), dot + x, f, paint3);
                    }
                    finalPicDownTop = Double.parseDouble(String.valueOf(y));
                    picDownBottom1 = Double.parseDouble(String.valueOf(h));

                    listBean = viewBean;
                    checkLeft = x;
                    checkRight = z;
                } else {
                    if (pageIndex == mPageIndex) {
                        if (!CheckUtils.isEmpty(viewBean.getMark())) {//图中标签分值
                            canvas.drawRoundRect(rectF, 10, 8, paint2);
                            canvas.drawText(viewBean.getMark(), dot + x, f, paint3);
                        }

                    }
                }
            }
            setCenterImage(mHeight, with, imageViewC);
            loadBitmap(copybitmap);

            scrolltoyo(listBean, checkLeft, topY, checkRight, h, finalPicDownTop, picDownBottom1);
        } catch (Exception | OutOfMemoryError error) {
            return;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        allrecycled();
        allStepRecycled();
        ButterKnife.unbind(this);
        isPrepared = false;
    }

    public void jumpToPaintActivity(String pathUrl, int index, String questionNo) {// 根据pageIndex获取图片,pageIndex为几,就在第几张图片上批注
        // Passes any existing overlay url found under questionNo + index; with duplicate keys the
        // first remark wins, and below API 24 the url stays empty. Landscape opens PaintActivity
        // and portrait PaintPortActivity, with request code 98 matched in onActivityResult.
        List<TeacherRemarks> successTeacherRemark = mListBean.get(0).getTeacherRemark();
        String drawingUrl = "";
        Map<String, TeacherRemarks> map = null;
        if (!CheckUtils.isEmpty(successTeacherRemark)) {
            if (Build.VERSION.SDK_INT >= 24) {
                map = successTeacherRemark.stream().collect(Collectors.toMap(remarks -> remarks.getQuestionNo() + remarks.getImageIndex(), remarks -> remarks, (k1, k2) -> k1));// key = questionNo + index(0,1,2,3) 获取批注图
            }
        }

        TeacherRemarks remarks;
        if (!CheckUtils.isEmpty(successTeacherRemark)) {
            if (Build.VERSION.SDK_INT >= 24) {
                remarks = map.get(questionNo + index);
                if (!CheckUtils.isNull(remarks)) {
                    drawingUrl = remarks.getUrl();
                }
            }
        }

        boolean landscape = CheckUtils.isLandscape(activity);//横竖屏的问题
        Intent intent;
        if (landscape) {
            intent = new Intent(getActivity(), PaintActivity.class);
        } else {
            intent = new Intent(getActivity(), PaintPortActivity.class);
        }
        intent.putExtra("url", pathUrl);//原始图片地址
        intent.putExtra("drawingUrl", drawingUrl);//批注图地址,不存在 空
        intent.putExtra("index", index);//图片在所有图片中的坐标位置
        intent.putExtra("questionNo", questionNo);//向画笔传递的题号
        intent.putExtra("projectId", projectId);//向画笔传递的 projectId,
        intent.putExtra("subjectCode", subjectCode);
        startActivityForResult(intent, 98);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned drawing replaces the url of the remark with the same page index and question
        // number, or is added as a new remark. On API 24 and up, remarks with empty urls are
        // dropped.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {//画笔返回

            String pathUrl = data.getExtras().getString("pathUrl");
            int index = data.getExtras().getInt("imageIndex");
            String questionNo = data.getExtras().getString("questionNo");
            TeacherRemarks remarks = new TeacherRemarks(questionNo, pathUrl, index);
            QuestionForMarking.DataBean.ListBean dataBean = mListBean.get(0);
            List<TeacherRemarks> teacherRemark = dataBean.getTeacherRemark();
            if (!CheckUtils.isNull(teacherRemark)) {
                boolean iscons = false;
                for (int i = 0; i < teacherRemark.size(); i++) {
                    TeacherRemarks remarks2 = teacherRemark.get(i);
                    if (remarks2.getImageIndex() == index && remarks2.getQuestionNo().equals(questionNo)) {
                        remarks2.setUrl(pathUrl);
                        iscons = true;
                        break;
                    }
                }
                if (!iscons) {
                    teacherRemark.add(remarks);
                }
            } else {
                teacherRemark = new ArrayList<>();
                teacherRemark.add(remarks);
            }


            if (Build.VERSION.SDK_INT >= 24) {
                dataBean.setTeacherRemark(teacherRemark.stream().filter(remarks1 -> !CheckUtils.isEmpty(remarks1.getUrl())).collect(Collectors.toList()));
            } else {
                dataBean.setTeacherRemark(teacherRemark);
            }
            // Step items reload from page 0. Others go through displayImage, which reuses the
            // stitched image when present and redraws its overlays.
            if (dataBean.isCanStep()) {
                allStepRecycled();
                stepBitmaps.clear();
                iMageLoadPosition = 0;
                stepjointNewBitmaps();//加载其它图片资源步骤图
            } else {
                displayImage(mListBeanItem);
            }
        }
    }

    /**
     * The same label rule as the joint image: y 100 and h 260 give 100 + 80 + 30 = 210, while h
     * 500 gives 200.
     */
    float getTvheight(float y, float h) {
        float movHeight = (h - y) / 2;
        return movHeight < 100 ? y + movHeight + 30 : y + 100;
    }

    /**
     * Holds the three paints used for marking frames: paint outlines the checked area, paint1
     * shades marked areas and paint2 writes marks. The getters return null until invoke runs.
     */
    public class IntPaint {
        private Paint paint;
        private Paint paint1;
        private Paint paint2;

        public Paint getPaint() {
            return paint;
        }

        public Paint getPaint1() {
            return paint1;
        }

        public Paint getPaint2() {
            return paint2;
        }

        public IntPaint invoke() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // reset clears the anti-alias flag set by the constructor, which is why it is set
            // again below.
            paint.reset();//重置
            paint.setColor(getActivity().getResources().getColor(R.color.red));//设置颜色
            paint.setStrokeWidth(1);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);//设置画笔的风格为空心
            paint.setStrokeWidth(3);//设置画笔的宽度
            // Dashes are 10 px drawn and 15 px gap.
            PathEffect effects = new DashPathEffect(new float[]{10, 15}, 0);
            paint.setPathEffect(effects);
            paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setStyle(Paint.Style.FILL);
            paint1.setColor(getActivity().getResources().getColor(R.color.glays80));
            // An alpha of 55 out of 255 leaves the shading see-through.
            paint1.setAlpha(55);
            paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setTextAlign(Paint.Align.CENTER);
            paint2.setColor(getActivity().getResources().getColor(R.color.redf9Color));
            paint2.setTextSize(65);
            return this;
        }
    }
}
