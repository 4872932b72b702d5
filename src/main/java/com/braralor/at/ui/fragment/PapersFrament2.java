/*
 * Shows the answer images for a marking screen in one of two modes, chosen by whether the first
 * item allows step marking. In step mode the item's pages load one by one through Glide into
 * stepBitmaps, are scaled to a common width and stacked into mOBitmap, and taps on zoomView add or
 * remove score marks painted on a copy (curDraw), with the running total shown in tvGrade and
 * stored back on the item. Otherwise the pages of every item, or a single page with mark areas,
 * are stitched into bitmap, each item's region is outlined or shaded on a copy shown in the
 * PhotoView, and the view scrolls and zooms to the checked item. Bitmaps are recycled when the
 * page is hidden or its view is destroyed, and lazyLoad rebuilds them.
 */
package com.braralor.at.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.R;
import com.braralor.at.Listene.ImageRequestListener;
import com.braralor.at.application.App;
import com.braralor.at.dialog.DialogTool;
import com.braralor.at.dialog.HintDialogFragment;
import com.braralor.at.eventbus.PapeEvent;
import com.braralor.at.model.DateComparator;
import com.braralor.at.model.GoAllbitmaps;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.NumBean;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.DensityUtils;
import com.braralor.at.util.LogUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MyScrollView;
import com.braralor.at.widget.ZoomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PapersFrament2 extends BaseFragment {

    private static final int DISPLAY_IMAGES = 11;
    private static final String TAG = "PapersFrament2";
    @Bind(R.id.image_view_c)
    PhotoView imageViewC;


    @Bind(R.id.scroll_view1)
    MyScrollView scrollView1;
    /**
     * One entry per page URL across all items in mListBean, in item order; after stitching each
     * holds its bitmap, size and aboveHeight, the cumulative height down to that page's bottom
     * edge.
     */
    private List<GoAllbitmaps> mAllNetworkImageData = new ArrayList<>();
    /**
     * Pages loaded for the non-step stitch; arrival order equals URL order because each load
     * starts only after the previous one returns.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Step-mode pages in URL order; steploadPicture replaces each entry with a version scaled to
     * zoomWidth, and addNumSetting reads their heights to find which page a tap falls on.
     */
    private ArrayList<Bitmap> stepBitmaps = new ArrayList<>();
    /**
     * Step-mode pages stacked vertically at zoomWidth; nothing is painted on it, it is the clean
     * source from which each redraw rebuilds curDraw before marks are added.
     */
    private Bitmap mOBitmap;
    @Bind(R.id.tv_grade)
    TextView tvGrade;
    private String mTotalGrade;
    /**
     * URL of the page last drawn in mark-area mode; drawFastMark reuses bitmap only while the
     * requested URL matches it.
     */
    private String drawFast = "";
    /**
     * Index of the next URL to fetch, shared by both sequential loaders; updateStepData and
     * displayImage reset it to 0 before a new chain starts.
     */
    private int iMageLoadPosition;
    List<QuestionForMarking.DataBean.ListBean> mListBean;
    /**
     * Score marks on the step image, positioned in pixels of mOBitmap (percentX, percentY); after
     * a redraw this same list object is stored on the item as its temporary score list.
     */
    private ArrayList<NumBean> pageNumData = new ArrayList<>();
    /**
     * Cumulative bottom edge of each scaled step page, e.g. pages 1875 and 1125 high give [1875,
     * 3000]; used to turn stored per-page fractions back into pixel positions.
     */
    private ArrayList<Integer> imageHData = new ArrayList<>();
    /**
     * Stitched page image in non-step mode, or the single page in mark-area mode; with and mHeight
     * hold its size.
     */
    private Bitmap bitmap;
    /**
     * Mutable copy of bitmap with the item regions drawn on it; this is what imageViewC displays,
     * so it is cleared from the view before being recycled.
     */
    private Bitmap copybitmap;

    private QuestionForMarking.DataBean.ListBean mListBeanitem;
    private boolean isPrepared;


    /**
     * Saved zoom scale and the PhotoView supplementary matrix; getimage fills them and scrolltoyo
     * overwrites only the scale and translate entries before applying the matrix.
     */
    private float scale;
    private Matrix matrix;
    private float[] values;
    /**
     * mOBitmap redrawn at zoomWidth x zoomHeight with the score marks painted; shown in zoomView
     * and rebuilt after every change to pageNumData.
     */
    private Bitmap curDraw;

    /**
     * zoomHeight is the total stacked step height; zoomCenterHeight and zoomCenterWidth keep the
     * last size passed to setCenterImage so a notifyCenter event can reapply it.
     */
    private int zoomHeight, zoomCenterHeight, zoomCenterWidth;

    /**
     * Width every step page is scaled to; the text size, icon size, icon offset and per-character
     * width below are tuned to it, and the hit boxes in the tap handler and the clamps in
     * addNumSetting branch on the same 1250 value.
     */
    int zoomWidth = 0;
    int size = 21;
    float mTextSize = 42F;
    int deleteWith = 30;

    @Bind(R.id.zoomView)
    ZoomView zoomView;
    /**
     * Delete icon drawn beside each mark, decoded and scaled on first use and shared by all marks
     * until allStepRecycled frees it.
     */
    private Bitmap deleteBitmap;
    int deleteY = 56;//删除Y轴偏移量
    private Matrix mCurrentDisplayMatrix;
    /**
     * Item last found checked by updateData; as a field it keeps its previous value when a list
     * has no checked item.
     */
    QuestionForMarking.DataBean.ListBean mItem = null;
    /**
     * Width and height of bitmap, the coordinate space for the item regions and for scrolltoyo.
     */
    private int with;
    private int mHeight;


    /**
     * Binds the views and sets isPrepared so lazyLoad may run, then installs two listeners: one
     * saving the PhotoView scale, one turning taps on the step image into mark deletions or
     * additions.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.go_page, container, false);
        ButterKnife.bind(this, view);
        isPrepared = true;
        if (imageViewC != null) {
            // The scale is read on a posted runnable, after the PhotoView has applied the change,
            // and saved under imageSale so getimage restores the same zoom for the next item.
            imageViewC.setOnScaleChangeListener(new OnScaleChangedListener() {
                @Override
                public void onScaleChange(float v, float v1, float v2) {
                    if (imageViewC != null) {
                        imageViewC.post(new Runnable() {
                            @Override
                            public void run() {
                                if (imageViewC != null) {
                                    App.getInstance().setConfig("imageSale", String.valueOf(imageViewC.getScale()));
                                }


                            }
                        });
                    }

                }
            });
        }

        zoomView.setOnBitClick(new ZoomView.OnBitClick() {
            @Override
            public void onBitClick(float x, float y) {

                Log.i(TAG, "onBitClick: " + x + "  " + y);
                boolean daZhong = false;
                NumBean numBean = null;
                // Hit test against each mark's delete icon, which addNumBean draws at x + size ×
                // length and deleteY above the baseline, length counting a '+' when the score has
                // no minus. E.g. score '2' at x 100 with size 21 gives length 2 and, at width
                // 1250, a box from 132 to 182 across and y-65 to y-20 down, around the 30-pixel
                // icon at 142..172, y-56..y-26.
                if (!CheckUtils.isEmpty(pageNumData)) {

                    for (NumBean numBeana : pageNumData) {

                        int length = 0;
                        if (numBeana.getScore().contains("-")) {
                            length = numBeana.getScore().length();
                        } else {
                            length = numBeana.getScore().length() + 1;
                        }
                        RectF rectF;
                        if (zoomWidth == 1250) {
                            rectF = new RectF(
                                    numBeana.getPercentX() + size * length - 10, numBeana.getPercentY() - 65
                                    , numBeana.getPercentX() + size * length + 40, numBeana.getPercentY() - 20
                            );
                        } else {
                            rectF = new RectF(
                                    numBeana.getPercentX() + size * length - 10, numBeana.getPercentY() - 45
                                    , numBeana.getPercentX() + size * length + 25, numBeana.getPercentY() - 20
                            );
                        }
                        // Any negative score puts the sheet in deduction mode; the flag covers
                        // marks scanned up to a hit, and all marks when nothing is hit.
                        if (numBeana.getScore().contains("-")) {
                            daZhong = true;
                        }
                        if (rectF.contains(x, y)) {
                            numBean = numBeana;
                            break;
                        }
                    }
                }
                // A hit removes that mark and repaints; a miss adds the item's chosen step mark at
                // the tap, or shows a toast asking for a step value when none is chosen. Misses on
                // an item outside the current step do nothing.
                if (null != numBean) {
//                        删除他
                    pageNumData.remove(numBean);
                    deletePageNumBeam();
                } else if (mListBeanitem.isCurrentStep() && !CheckUtils.isEmpty(mListBeanitem.getStepMark())) {
//                    加分
                    addNumSetting(daZhong, mListBeanitem.getStepMark(), x, y, null);

                } else if (mListBeanitem.isCurrentStep() && CheckUtils.isEmpty(mListBeanitem.getStepMark())) {
                    ToastUtil.show("请选择步骤打分分值");
                }
            }
        });

        return view;
    }

    /**
     * The pager makes its page visible before the page's view exists, so the first load runs here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    /**
     * Runs only while prepared and visible. The first item decides the mode: updateStepData starts
     * the step path for a step item, and updateData returns at once for one, so only one path
     * loads.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!CheckUtils.isEmpty(mListBean)) {
            mListBeanitem = mListBean.get(0);
            updateStepData();
        }
        if (CheckUtils.isNull(mListBean)) {
            return;
        }
        updateData(mListBean);
    }


    /**
     * Reapplies centring, with the size last recorded by setCenterImage, on whichever of the two
     * image views is showing.
     */
    @Subscribe
    public void onEvent(PapeEvent papeEvent) {
        switch (papeEvent.getMessage()) {
            case notifyCenter:
                setCenterImage(zoomCenterHeight, zoomCenterWidth, ((zoomView.getVisibility() == View.VISIBLE) ? zoomView : imageViewC));
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    //    初始化方法
    public static PapersFrament2 newInstance(List<QuestionForMarking.DataBean.ListBean> listBeen, int notchheight) {
        // The list is cast to ArrayList to fit in the bundle, so callers must pass an ArrayList;
        // onCreate reads both arguments back.
        Bundle args = new Bundle();
        ArrayList<QuestionForMarking.DataBean.ListBean> lists = (ArrayList<QuestionForMarking.DataBean.ListBean>) listBeen;
        args.putParcelableArrayList("mListBean", lists);
        args.putInt("notchheight", notchheight);
        PapersFrament2 fragment = new PapersFrament2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Zooms and pans imageViewC so the checked region is in view. It runs on a post so the view
     * has its size, converts bitmap coordinates to screen pixels with the ratio of usable screen
     * height to bitmap width, scrolls the outer scroll view to the region top when needed, and
     * writes the saved scale plus a translation into the supplementary matrix. getimage must have
     * filled matrix and values first.
     */
    void scrolltoyo(final QuestionForMarking.DataBean.ListBean listBean, final float left, final float top, final float right, final float bottom, final double checkedTop, final double checkedBottom) {
        imageViewC.post(new Runnable() {
            @Override
            public void run() {
                if (CheckUtils.isNull(imageViewC)) {
                    return;
                }
                boolean landscape = CheckUtils.isLandscape(activity);
                String screenHeight = App.getInstance().getConfig("screenHeight");
                String screenWith = App.getInstance().getConfig("screenWidth");
                // The stored screen sizes are swapped by orientation, then a fixed 106 dp plus the
                // notch height is taken off one side.
                int screenH = (landscape ? DecimalUtil.changeInt(screenHeight) : DecimalUtil.changeInt(screenWith));
                int screenW = (landscape ? DecimalUtil.changeInt(screenWith) : DecimalUtil.changeInt(screenHeight));
                if (landscape) {
                    screenH = screenH - DensityUtils.dip2px(106) - notchheight;
                } else {
                    screenW = screenW - DensityUtils.dip2px(106) - notchheight;
                }
                double v = Double.parseDouble(screenH + "") / Double.parseDouble(with + "");
                final int bottomHeight = (int) (checkedBottom * v);
                final int tasgetTop = (int) (checkedTop * v) + scrollView1.childGetPaddingTop();
                // Scrolls only if, at scale 1, the region's bottom lies beyond screenW, or if the
                // view is already scrolled past the region's top.
                if ((scale == 1.0f && bottomHeight > screenW) || scrollView1.getCurrentScrollY() > tasgetTop) {
                    scrollView1.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PapersFrament2.this != null && PapersFrament2.this.isAdded() && !PapersFrament2.this.isDetached()) {
                                scrollView1.scrollTo(0, tasgetTop);
                            }

                        }
                    });
                }
                int screenHspx = DensityUtils.px2sp(getActivity(), screenH);
                float xx = right * scale * screenHspx / with;
                float xxx = (right - left) * scale * screenHspx / with;
                float xxxx;
                // Horizontal offset: a scaled region wider than the screen has its left edge
                // aligned to 0, otherwise its right edge to the screen's right. E.g. screen 400,
                // bitmap 800 wide, scale 2, region 400..800: xx 800, xxx 400, not wider, so offset
                // 400 - 800 = -400. Positive offsets are cut to 0 so the image never shifts right.
                if (xxx > screenHspx) {
                    xxxx = -(xx - xxx);
                } else {
                    xxxx = screenHspx - xx;
                }
                xxxx = xxxx > 0 ? 0 : xxxx;
                values[2] = DensityUtils.dip2px(xxxx);
                // Vertical offset, worked the same way with the checked top and bottom and the
                // bitmap height scaled to the screen.
                int height = screenHspx * mHeight / with;
                int screenWsp = DensityUtils.px2sp(getActivity(), screenW);
                float yy = (float) (checkedBottom * scale * height / mHeight);
                float yyy = (float) ((checkedBottom - checkedTop) * scale * height / mHeight);
                float yyyy;
                if (yyy > screenWsp) {
                    yyyy = -(yy - yyy);
                } else {
                    yyyy = screenWsp - yy;
                }
                yyyy = yyyy > 0 ? 0 : yyyy;
                values[5] = DensityUtils.dip2px(yyyy);
                // Entries 0 and 4 are the x and y scale of the 3x3 matrix, 2 and 5 its
                // translation; the rest keep what getimage read from the view.
                values[0] = scale;
                values[4] = scale;
                matrix.setValues(values);
                imageViewC.setSuppMatrix(matrix);
            }
        });
    }

    /**
     * Loads the item's URLs one after another from iMageLoadPosition, each finished load starting
     * the next, so stepBitmaps keeps URL order; when all have arrived, or mOBitmap already exists,
     * steploadPicture builds the image. The host gets setVisibility(true) here and
     * setVisibility(false) once steploadPicture draws the image or runs out of memory.
     */
    public void stepjointNewBitmaps() {
//        加载网络图片，进行拼图
        if (null == mOBitmap || mOBitmap.isRecycled()) {
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(true);
            }
            try {
                // Equivalent to iMageLoadPosition < size; an exception while starting a load is
                // swallowed and the chain stops.
                if (mListBeanitem.getUrls().size() != iMageLoadPosition && mListBeanitem.getUrls().size() >= iMageLoadPosition) {
                    Glide.with(this).load(mListBeanitem.getUrls().get(iMageLoadPosition)).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            stepBitmaps.add(resource);
                            if (mListBeanitem.getUrls().size() == stepBitmaps.size()) {
                                steploadPicture();
                            } else {
                                iMageLoadPosition++;
                                stepjointNewBitmaps();
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }
        } else {
            steploadPicture();
        }
    }





    /**
     * Restores the scale saved under imageSale (default 1.0) and snapshots the current
     * supplementary matrix into values for scrolltoyo.
     */
    public void getimage() {
        scale = (DecimalUtil.changeFloat(App.getInstance().getConfig("imageSale", "1.0")));
        values = new float[9];
        matrix = new Matrix();
        imageViewC.getSuppMatrix(matrix);
        matrix.getValues(values);
    }


    /**
     * Builds mOBitmap from stepBitmaps if needed, then rebuilds the marks. Sources are tried in
     * order: temporary marks kept on the item when its changeScreen flag is set, then stored
     * per-page scores converted to pixels, then pixel scores copied as they are; with none, the
     * unmarked image and any mark or fast-mark text are shown.
     */
    public void steploadPicture() {

        try {

            if (null == mOBitmap || mOBitmap.isRecycled()) {
                int maxWidth = Collections.max(stepBitmaps, new DateComparator()).getWidth();
                if (maxWidth > 1200) {
                    zoomWidth = 1250;
                } else {
                    zoomWidth = 1250;

                }

                if (zoomWidth == 1250) {
                    mTextSize = 50F;
                    deleteWith = 30;
                    deleteY = 56;
                    size = 21;
                } else {
                    mTextSize = 30F;
                    deleteWith = 20;
                    deleteY = 43;
                    size = 16;
                }
                imageHData.clear();
                zoomHeight = 0;
                // Each page is scaled to zoomWidth keeping its aspect ratio, e.g. 1000x1500
                // becomes 1250x1875, and its bottom edge is appended to imageHData; the scaled
                // page replaces the entry in the list.
                for (int i = 0; i < stepBitmaps.size(); i++) {
                    Bitmap curBitmap = stepBitmaps.get(i);
                    if (curBitmap != null) {
                        stepBitmaps.set(i, Bitmap.createScaledBitmap(curBitmap, zoomWidth, curBitmap.getHeight() * (zoomWidth) / curBitmap.getWidth(), false));
                        zoomHeight += stepBitmaps.get(i).getHeight();
                        imageHData.add(zoomHeight);
                    }
                }
                if (zoomHeight == 0) {
                    ToastUtil.show("图片加载失败");
                    return;
                }
                setCenterImage(zoomHeight, zoomWidth, zoomView);
                // A square result is made one pixel taller before allocation; with one page its
                // imageHData entry follows, so the cumulative heights still end at zoomHeight.
                if (zoomWidth == zoomHeight) {
                    zoomHeight += 1;
                    if (!CheckUtils.isEmpty(imageHData) && imageHData.size() == 1) {
                        imageHData.set(0, zoomHeight);
                    }
                }
                // Pages are drawn top to bottom at x 0, each at the sum of the heights above it.
                mOBitmap = Bitmap.createBitmap(zoomWidth, zoomHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mOBitmap);
                int tagetY = 0;
                for (Bitmap newbto : stepBitmaps) {
                    if (newbto != null) {
                        canvas.drawBitmap(newbto, 0, tagetY, new Paint());
                        tagetY += newbto.getHeight();
                    }
                }
            }
            pageNumData = new ArrayList<>();

            // recyclecur leaves curDraw null or recycled, so the rebuild below follows every call.
            recyclecur();
            if (CheckUtils.isNull(curDraw) || curDraw.isRecycled()) {
                if (getActivity() instanceof GoNewExaminationActivity) {
                    ((GoNewExaminationActivity) getActivity()).setVisibility(false);
                }
                if (mListBeanitem.isChangeScreen() && !CheckUtils.isEmpty(mListBeanitem.getTemporaryScoreList())) {
                    mListBeanitem.setChangeScreen(false);
                    pageNumData.addAll(mListBeanitem.getTemporaryScoreList());
                    drawPageNumBeam();
                } else if (!CheckUtils.isEmpty(mListBeanitem.getSubScoreInfoList())) {
                    for (NumBean numBean : mListBeanitem.getSubScoreInfoList()) {
                        NumBean numBea = new NumBean();
                        // Stored scores hold x as a fraction of width and y as a fraction of their
                        // own page; e.g. x 0.2 gives 250 at width 1250, and with imageHData [1875,
                        // 3000], picIndex 1 and y 0.5 the pixel y is 1875 + 0.5 × 1125 = 2437.5.
                        numBea.setPercentX(DecimalUtil.changeFloat(DecimalUtil.multiply(String.valueOf(numBean.getX()), "" + zoomWidth)));
                        int picIndex = numBean.getPicIndex();
                        int qianheight = 0;
                        if (picIndex - 1 < 0) {
                            qianheight = 0;
                        } else {
                            qianheight = imageHData.get(picIndex - 1);
                        }
                        numBea.setX(numBean.getX());
                        numBea.setY(numBean.getY());
                        numBea.setScore(numBean.getScore());
                        numBea.setPicIndex(numBean.getPicIndex());
                        numBea.setPercentY(DecimalUtil.changeFloat(DecimalUtil.add(DecimalUtil.multiply((imageHData.get(picIndex) - qianheight) + "", numBean.getY() + ""), qianheight + "", 1)));
                        pageNumData.add(numBea);
                    }
                    drawPageNumBeam();
                } else if (!CheckUtils.isEmpty(mListBeanitem.getSubScoreList())) {
                    //            重新绘制小分数据
                    for (NumBean numBean : mListBeanitem.getSubScoreList()) {
                        NumBean numBea = new NumBean();
                        numBea.setX(numBean.getX());
                        numBea.setY(numBean.getY());
                        numBea.setPicIndex(numBean.getPicIndex());
                        numBea.setScore(numBean.getScore());
                        numBea.setPercentY(numBean.getPercentY());
                        numBea.setPercentX(numBean.getPercentX());
                        pageNumData.add(numBea);
                    }
                    drawPageNumBeam();
                } else {
                    // No marks: the total is cleared and tvGrade is shown only when the item
                    // carries a mark with changeScreen set or a fast step mark, the latter winning
                    // when both exist.
                    mListBeanitem.setmTotalGrade("");
                    tvGrade.setVisibility(View.GONE);
//                当前没有步骤和没有小分分数
                    if (mListBeanitem.isChangeScreen() && !CheckUtils.isEmpty(mListBeanitem.getMark())) {
                        tvGrade.setText(mListBeanitem.getMark());
                        tvGrade.setVisibility(View.VISIBLE);
                    }
                    if (!CheckUtils.isEmpty(mListBeanitem.getCanStepFastMark())) {
                        tvGrade.setText(mListBeanitem.getCanStepFastMark());
                        tvGrade.setVisibility(View.VISIBLE);
                    }
                    curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, false);
                    getaVoid(curDraw);
                }
                // The flag is consumed, so restoring from the temporary list happens once per time
                // it is set.
                mListBeanitem.setChangeScreen(false);
            }
        } catch (IllegalArgumentException e) {

        } catch (OutOfMemoryError error) {
            // On out of memory, the step bitmaps are released and loading stops.
            allStepRecycled();
            System.gc();
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(false);
            }
            ToastUtil.show("图片加载失败");
            LogUtil.e("内存泄漏");
        }
    }

    /**
     * Records the size for later recentring and, when the image scaled to screen width is shorter
     * than the usable height, sets a top margin that centres it. divide is image pixels per screen
     * pixel; e.g. width 1000, usable height 2000 and a 1250x1250 image give divide 1.25, fitting
     * height 2500, half gap 625 image pixels, so a margin of 500 screen pixels. With isCenter not
     * 'true' the margin is 0; a taller image leaves the margin unchanged. The view's layout params
     * must be MarginLayoutParams.
     */
    public void setCenterImage(int bitmapH, int bitmapW, ImageView imageView) {
        zoomCenterHeight = bitmapH;
        zoomCenterWidth = bitmapW;
        if (zoomCenterHeight != 0 && zoomCenterWidth != 0) {
            String isCenter = App.getInstance().getConfig("isCenter", "true");
            boolean landscape = CheckUtils.isLandscape(getActivity());
            // The fixed 106 dp comes off the width in landscape and off the height in portrait.
            if (landscape) {
                int screenH = DensityUtils.getScreenH();
                int screenW = DensityUtils.getScreenW() - DensityUtils.dip2px(106);
                double divide = Double.parseDouble(DecimalUtil.divide(String.valueOf(bitmapW), String.valueOf(screenW)));
                double i = (screenH * divide);
                if (bitmapH < i) {
                    int i1 = (int) ((i - bitmapH) / 2);
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    if (isCenter.equals("true")) {
                        i1 = (int) (i1 / divide);
                    } else {
                        i1 = 0;
                    }
                    mlp.topMargin = i1;
                    imageView.setLayoutParams(mlp);
                }


            } else {

                int screenW = DensityUtils.getScreenW();
                int screenH = DensityUtils.getScreenH() - DensityUtils.dip2px(106);
                double divide = Double.parseDouble(DecimalUtil.divide(String.valueOf(bitmapW), String.valueOf(screenW)));
                double i = (screenH * divide);
                if (bitmapH < i) {
                    int i1 = (int) ((i - bitmapH) / 2);
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    if (isCenter.equals("true")) {
                        i1 = (int) (i1 / divide);
                    } else {
                        i1 = 0;
                    }
                    mlp.topMargin = i1;
                    imageView.setLayoutParams(mlp);
                }

            }

        }

    }

    /**
     * Detaches curDraw from zoomView before recycling so the view never draws a recycled bitmap;
     * the field itself is not cleared.
     */
    private void recyclecur() {
        if (null != curDraw) {
            zoomView.setImageBitmap(null);
            curDraw.recycle();
        }
    }

    /**
     * Sets the bitmap on zoomView as given; null clears it.
     */
    private void getaVoid(Bitmap curDraw) {
        if (curDraw != null) {
            zoomView.setImageBitmap(curDraw);
        } else {
            zoomView.setImageBitmap(curDraw);
        }
    }

    /**
     * Acts only while a marked step image is showing. For an item outside the current step with
     * marks on screen, the marks and the item's temporary list are dropped and an unmarked image
     * is shown; then tvGrade shows the first item's mark and the host's no-argument
     * showSubmitButton is called. Running out of memory is swallowed.
     */
    public void updateData1(List<QuestionForMarking.DataBean.ListBean> mListBean) {

        if (!CheckUtils.isNull(curDraw) && !curDraw.isRecycled()) {
            try {
                if (!CheckUtils.isEmpty(pageNumData) && !mListBeanitem.isCurrentStep()) {
                    pageNumData.clear();
                    mListBeanitem.setTemporaryScoreList(null);
                    getaVoid(null);
                    recyclecur();
                    curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, false);
                    getaVoid(curDraw);
                    tvGrade.setVisibility(View.VISIBLE);
                }
                tvGrade.setText(mListBean.get(0).getMark());
                tvGrade.setVisibility(View.VISIBLE);
                if (getActivity() instanceof GoNewExaminationActivity) {
                    GoNewExaminationActivity goNewExaminationActivity = (GoNewExaminationActivity) this.getActivity();
                    if (goNewExaminationActivity != null) {
                        goNewExaminationActivity.showSubmitButton();
                    }
                }
            } catch (OutOfMemoryError error) {

            }
        }
    }

    /**
     * Non-step path: switches to the PhotoView and displays the last checked item; returns at once
     * when the first item is a step item or no item has ever been found checked.
     */
    public void updateData(List<QuestionForMarking.DataBean.ListBean> mListBean) {
        if (mListBean.get(0).isCanStep()) {
            return;
        }
        zoomView.setVisibility(View.GONE);
        imageViewC.setVisibility(View.VISIBLE);
        for (QuestionForMarking.DataBean.ListBean listBean : mListBean) {
            if (listBean.isCheck()) {
                mItem = listBean;
            }
        }
        if (CheckUtils.isNull(mItem)) {
            return;
        }
        displayImage(mItem);
    }

    /**
     * Like updateData, but first releases the stitched image and adopts the new list, so
     * displayImage reloads the pages instead of redrawing the old stitch.
     */
    public void updateData2(List<QuestionForMarking.DataBean.ListBean> mListBean) {
        if (mListBean.get(0).isCanStep()) {
            return;
        }
        allrecycled();
        this.mListBean = mListBean;
        zoomView.setVisibility(View.GONE);
        imageViewC.setVisibility(View.VISIBLE);
        for (QuestionForMarking.DataBean.ListBean listBean : mListBean) {
            if (listBean.isCheck()) {
                mItem = listBean;
            }
        }

        if (CheckUtils.isNull(mItem)) {
            return;
        }
        displayImage(mItem);
    }

    /**
     * Repaints every mark on curDraw rebuilt from mOBitmap and recomputes the total. Any negative
     * score puts the sheet in deduction mode, where the total starts at the full score; otherwise
     * it starts at 0. E.g. full score 10 with marks -2 and -1.5 gives 6.5; marks 2 and 3 give 5.0,
     * shown as 5.
     */
    public void drawPageNumBeam() {
        recyclecur();
        curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, false);
        boolean daZhong = false;
        for (NumBean numbean : pageNumData) {
            if (numbean.getScore().contains("-")) {
                daZhong = true;
            }
        }
        String mTotalGrade;
        if (daZhong) {
            mTotalGrade = mListBeanitem.getFullScore();
        } else {
            mTotalGrade = "0";
        }

        for (NumBean numbea : pageNumData) {
            addNumBean(curDraw, numbea, numbea.getPercentX(), numbea.getPercentY(), daZhong);
            mTotalGrade = DecimalUtil.add(mTotalGrade, numbea.getScore(), 1);
        }
        LogUtil.e("mTotalGrade=" + mTotalGrade);
        if (!CheckUtils.isEmpty(pageNumData)) {
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText(mTotalGrade.replace(".0", ""));
        } else {
            tvGrade.setVisibility(View.GONE);
        }
        // Clears the item's mark, stores the total and this same list object as its temporary
        // score list, then passes the item to the host's showSubmitButton.
        mListBeanitem.setMark("");
        mListBeanitem.setmTotalGrade(mTotalGrade);
        mListBeanitem.setTemporaryScoreList(pageNumData);
        getaVoid(curDraw);
        if (getActivity() instanceof GoNewExaminationActivity) {
            GoNewExaminationActivity goNewExaminationActivity = (GoNewExaminationActivity) this.getActivity();
            if (goNewExaminationActivity != null) {
                goNewExaminationActivity.showSubmitButton(mListBeanitem);
            }
        }
    }

    /**
     * Restores the list and notch height written by newInstance; mListBean is null if the bundle
     * lacks the list, which lazyLoad checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListBean = getArguments().getParcelableArrayList("mListBean");
        notchheight = getArguments().getInt("notchheight", 0);

    }

    private int notchheight;

    /**
     * Frees every bitmap when the page is hidden after its views exist; the next lazyLoad rebuilds
     * them from the URLs.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        if (!isPrepared) {
            return;
        }
        allrecycled();
        allStepRecycled();

    }

    /**
     * For a step item, shows zoomView, frees the previous step bitmaps, empties the list and
     * restarts loading from the first URL. The host is cast directly, so it must be a
     * GoNewExaminationActivity, and loading is skipped once it is destroyed.
     */
    private void updateStepData() {

        if (mListBeanitem.isCanStep()) {
            zoomView.setVisibility(View.VISIBLE);
            imageViewC.setVisibility(View.GONE);
            GoNewExaminationActivity activity = ((GoNewExaminationActivity) getActivity());
            if (!CheckUtils.isNull(activity)) {
                if (!activity.isDestroyed()) {
                    allStepRecycled();
                    stepBitmaps.clear();
                    iMageLoadPosition = 0;
                    stepjointNewBitmaps();
                }
            }


        }
    }

    /**
     * Paints one mark onto bitmap: the score at baseline (x, y), prefixed with '+' unless in
     * deduction mode, then the delete icon size × length to the right and deleteY above. length
     * counts a '+' when the score has no minus; e.g. '2' at x 100 with size 21 puts the icon at x
     * 142.
     */
    @SuppressLint("RestrictedApi")
    public void addNumBean(Bitmap bitmap, NumBean numBean, float x, float y, boolean daZhong) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(mTextSize);
        paint.setColor(getActivity().getResources().getColor(R.color.redf9Color));

        if (null == deleteBitmap || deleteBitmap.isRecycled()) {
            Bitmap bitmaps = BitmapFactory.decodeResource(getResources(), R.mipmap.delete);
            deleteBitmap = Bitmap.createScaledBitmap(bitmaps, deleteWith, deleteWith, false);
        }

        LogUtil.e("isDeduction=" + daZhong);
        canvas.drawText(daZhong ? numBean.getScore() : "+" + numBean.getScore(), x, y, paint);
        int size_ = numBean.getScore().contains("-") ? numBean.getScore().length() : numBean.getScore().length() + 1;

        canvas.drawBitmap(deleteBitmap, x + size * size_, y - deleteY, paint);


    }

    /**
     * Same repaint and total as drawPageNumBeam after a mark is removed, but the item's mark is
     * kept and running out of memory is swallowed.
     */
    public void deletePageNumBeam() {
        try {
            recyclecur();
            curDraw = Bitmap.createScaledBitmap(mOBitmap, zoomWidth, zoomHeight, false);
            boolean daZhong = false;
            for (NumBean numbean : pageNumData) {
                if (numbean.getScore().contains("-")) {
                    daZhong = true;
                }
            }
            String mTotalGrade;
            if (daZhong) {
                mTotalGrade = mListBeanitem.getFullScore();
            } else {
                mTotalGrade = "0";
            }

            for (NumBean numbea : pageNumData) {
                addNumBean(curDraw, numbea, numbea.getPercentX(), numbea.getPercentY(), daZhong);
                mTotalGrade = DecimalUtil.add(mTotalGrade, numbea.getScore(), 1);
            }
            LogUtil.e("mTotalGrade=" + mTotalGrade);
            if (null != pageNumData && !pageNumData.isEmpty()) {
                tvGrade.setVisibility(View.VISIBLE);
                tvGrade.setText(mTotalGrade.replace(".0", ""));
            } else {
                tvGrade.setVisibility(View.GONE);
            }
            mListBeanitem.setmTotalGrade(mTotalGrade);
            mListBeanitem.setTemporaryScoreList(pageNumData);
            getaVoid(curDraw);

            if (getActivity() instanceof GoNewExaminationActivity) {
                GoNewExaminationActivity goNewExaminationActivity = (GoNewExaminationActivity) this.getActivity();
                if (goNewExaminationActivity != null) {
                    goNewExaminationActivity.showSubmitButton(mListBeanitem);
                }
            }
        } catch (OutOfMemoryError error) {

        }
    }

    /**
     * Adds a mark worth number at (x, y), or adds number to numBeano when that is given and marks
     * exist. If the mode implied by existing marks differs from the item's deduction setting, the
     * marks are dropped first. The new total is checked against 0 in deduction mode and the full
     * score otherwise; e.g. full 10 with marks -4 and -5 leaves 1, so another -2 gives -1 and is
     * refused.
     */
    public void addNumSetting(boolean daZhong, String number, float x, float y, NumBean numBeano) {
        if (daZhong != mListBeanitem.isDeduction()) {
            pageNumData.clear();
            mListBeanitem.setTemporaryScoreList(null);
        }
        NumBean numBeanSelect = null;
        if (pageNumData.isEmpty() && !CheckUtils.isNull(numBeano)) {
            numBeanSelect = null;
        } else {
            numBeanSelect = numBeano;
        }
        String mTotalGrade;
        if (mListBeanitem.isDeduction()) {
            mTotalGrade = mListBeanitem.getFullScore();
        } else {
            mTotalGrade = "0";
        }
        for (NumBean numbea : pageNumData) {
            mTotalGrade = DecimalUtil.add(mTotalGrade, numbea.getScore(), 1);
        }
        double totalScore = DecimalUtil.changeDouble(DecimalUtil.add(mTotalGrade, number, 1));
        if (mListBeanitem.isDeduction() && totalScore < 0) {
            ToastUtil.show("当前已达0分下限");
            return;
        } else if (!mListBeanitem.isDeduction() && totalScore > DecimalUtil.changeDouble(mListBeanitem.getFullScore())) {
            ToastUtil.show("当前已达满分上限");
            return;
        }
//                限制标记的最小Y坐标
        if (zoomWidth == 1250) {
            if (y < 57) {
                y = 57;
            }
        } else {
            if (y < 43) {
                y = 43;
            }
        }

        // length counts the characters plus the '+' that positive scores get when drawn; with the
        // per-character width it sets where the delete icon lands.
        int length = 0;
        if (number.contains("-")) {
            length = number.length();
        } else {
            length = number.length() + 1;
        }
//            防止大小标记过长超过宽度
        int plusSize = 0;
        if (zoomWidth == 1250) {
            plusSize = 28;
        } else {
            plusSize = 25;
        }
        // Pulls the mark left so text and icon fit; e.g. '3' at width 1250 needs 2 × 21 + 28 = 70,
        // so x 1200 becomes 1250 - 28 - 42 = 1180.
        if (length * size + x + plusSize > zoomWidth) {
            x = zoomWidth - plusSize - length * size;
        }
        if (pageNumData.isEmpty() || CheckUtils.isNull(numBeanSelect)) {
            NumBean numBean = new NumBean();
            int curHeight = 0;
            boolean hasH = false;
            // Finds the page under y by summing the heights of the scaled step pages, skipping
            // null or recycled ones, and stores x as a fraction of zoomWidth and y as a fraction
            // of that page; e.g. pages 1875 and 1125 high and y 2000 give picIndex 1 and y (2000 -
            // 1875) / 1125 ≈ 0.11. Below all pages only the score and pixel position are set.
            for (int i = 0; i < stepBitmaps.size(); i++) {
                Bitmap bitmap = stepBitmaps.get(i);
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        curHeight = curHeight + bitmap.getHeight();
                        if (curHeight > y && !hasH) {
                            numBean.setPicIndex(i);
                            numBean.setX(DecimalUtil.changeDouble(DecimalUtil.divide(String.valueOf(x), zoomWidth + "")));
                            numBean.setY(DecimalUtil.changeDouble(DecimalUtil.divide((y - (curHeight - bitmap.getHeight())) + "", bitmap.getHeight() + "")));
                            hasH = true;
                            break;
                        }
                    }
                }
            }
            numBean.setScore(number);
            numBean.setPercentX(x);
            numBean.setPercentY(y);
            pageNumData.add(numBean);
        } else {
            // Adding to an existing mark skips zero values.
            if (DecimalUtil.changeDouble(number) != 0) {
                numBeanSelect.setScore(DecimalUtil.add(number, numBeanSelect.getScore(), 1));
            }
        }
        drawPageNumBeam();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Starts the non-step display for item. With a mark area only one page is loaded and drawn;
     * with several URLs its page index must be in range or nothing loads, while a single-URL item
     * always uses its first URL. Without one, an existing stitch is redrawn, otherwise every
     * item's URLs are gathered in order, tagged with item and page index, and loaded one by one.
     */
    private void displayImage(QuestionForMarking.DataBean.ListBean item) {
        if (getActivity() instanceof GoNewExaminationActivity) {
            ((GoNewExaminationActivity) getActivity()).setVisibility(true);
        }
        // getimage runs before any path so scrolltoyo has a matrix to work on.
        getimage();
        if (CheckUtils.isNull(item)) {
            return;
        }
        recycledCopy();
        GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea = item.getMarkArea();
        if (!CheckUtils.isNull(markArea)) {
//                        显示快速批阅图片
            int i = markArea.getPageIndex();
            List<String> urls = item.getUrls();
            if (urls.size() > 1) {
//                        获取指定页
                if (i >= urls.size()) {
                    return;
                }
                drawFastMark(i, urls.get(i));
            } else {

                drawFastMark(i, item.getUrls().get(0));
            }
        } else {


            if (null != bitmap && !bitmap.isRecycled()) {
//                        已存在拼图
                drawJointBitmap(null);
            } else {

                iMageLoadPosition = 0;
                mAllNetworkImageData.clear();
                bitmaps.clear();
                for (int j = 0; j < mListBean.size(); j++) {
                    List<String> urls = mListBean.get(j).getUrls();
                    for (int k = 0; k < urls.size(); k++) {
                        GoAllbitmaps goAllbitmaps = new GoAllbitmaps();
                        goAllbitmaps.setUrl(urls.get(k));
                        goAllbitmaps.setTag(j);
                        goAllbitmaps.setIndex(k);
                        mAllNetworkImageData.add(goAllbitmaps);
                    }
                }
//                        拼图
                jointNewBitmaps(mAllNetworkImageData, item);
            }
        }
    }

    /**
     * Clears the PhotoView before recycling the copy it shows.
     */
    private void recycledCopy() {

        imageViewC.setImageBitmap(null);
        if (copybitmap != null && !copybitmap.isRecycled()) {
            copybitmap.recycle();
            copybitmap = null;
        }
    }

    /**
     * Releases the region copy and the stitched image and nulls both, so the next displayImage
     * loads the pages again.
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
     * Recycles the step pages but leaves them in stepBitmaps, so updateStepData clears the list
     * afterwards and addNumSetting skips recycled entries. Also frees mOBitmap, curDraw after
     * detaching it from zoomView, and the delete icon, nulling each.
     */
    private void allStepRecycled() {
        if (stepBitmaps != null) {
            for (Bitmap stepBitmap : stepBitmaps) {
                if (stepBitmap != null) {
                    stepBitmap.recycle();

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
        }
    }

    /**
     * Releases only the stitched image; the copy shown in the PhotoView is a separate bitmap and
     * stays.
     */
    public void recycled() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Draws item regions on a mutable copy of the stitch and shows it. After a fresh stitch
     * (non-empty goAllbitmaps) each item's bottom is recomputed from the loaded pages; with null
     * the bottoms stored on the items are reused. Each region spans the full width from the
     * previous item's bottom, or the first item's own top, to its own bottom.
     */
    private void drawJointBitmap(List<GoAllbitmaps> goAllbitmaps) {

        try {

            with = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            float top = 0.0f, bottom = 0.0f;
            QuestionForMarking.DataBean.ListBean item = null;
            copybitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas c = new Canvas(copybitmap);
            IntPaint intPaint = new IntPaint().invoke();
            Paint paint = intPaint.getPaint();
            Paint paint1 = intPaint.getPaint1();
            Paint paint2 = intPaint.getPaint2();
            float right = with;
            float left = 0;
            {
                float checkTop = 0;
                float checkBottom = 0;
                if (!CheckUtils.isEmpty(goAllbitmaps)) {

                    for (int i2 = 0; i2 < mListBean.size(); i2++) {
                        QuestionForMarking.DataBean.ListBean listBean = mListBean.get(i2);
                        List<String> urls = listBean.getUrls();
                        if (CheckUtils.isEmpty(urls)) {
                            continue;
                        }
                        // An item's bottom is the aboveHeight of the entry matching its last URL;
                        // e.g. pages 1000, 800 and 1200 high, first item with two pages, second
                        // with one, give bottoms 1800 and 3000. If several entries share that URL,
                        // the last one wins.
                        String s = urls.get(urls.size() - 1);
                        for (GoAllbitmaps goAllbitmap : goAllbitmaps) {
                            if (s.equals(goAllbitmap.getUrl())) {
                                int aboveHeight = goAllbitmap.getAboveHeight();
                                listBean.setBottom(aboveHeight);
                            }
                        }
                        //     左上右下   左上角为坐标原点，X轴向右为正，Y轴向下为正
                        if (i2 == 0) {
                            top = mListBean.get(0).getTop();
                            bottom = mListBean.get(0).getBottom();
                        } else {
                            top = mListBean.get(i2 - 1).getBottom();
                            bottom = mListBean.get(i2).getBottom();
                        }

                        RectF r2 = new RectF(left, top, right, bottom);
                        float textY = getTvheight(top, bottom);
                        // The checked item gets the dashed outline and is remembered for
                        // scrolling; other items get a shaded fill, and text, only when they carry
                        // a mark.
                        if (listBean.isCheck()) {
//                        选择了
                            item = listBean;
                            checkTop = top;
                            checkBottom = bottom;
                            c.drawRoundRect(r2, 10, 8, paint);
                            if (!CheckUtils.isEmpty(listBean.getMark())) {
                                c.drawText(listBean.getMark(), with / 2, textY, paint2);
                            }
                        } else {
                            if (!CheckUtils.isEmpty(listBean.getMark())) {

//                                填充样式
                                c.drawRoundRect(r2, 10, 8, paint1);
                                c.drawText(listBean.getMark(), with / 2, textY, paint2);
                            }
                        }
                    }
                } else {
                    Log.e("haha", "mListBean.size()=" + mListBean.size());
                    for (int i = 0; i < mListBean.size(); i++) {
//     左上右下   左上角为坐标原点，X轴向右为正，Y轴向下为正
                        if (i == 0) {
                            top = mListBean.get(0).getTop();
                            bottom = mListBean.get(0).getBottom();
                        } else {
                            top = mListBean.get(i - 1).getBottom();
                            bottom = mListBean.get(i).getBottom();
                        }

                        RectF r2 = new RectF(left, top, right, bottom);
                        float textY = getTvheight(top, bottom);
                        Log.e("haha", "listBean3.isCheck()=" + mListBean.get(i).isCheck() + "i2=" + i);
                        if (mListBean.get(i).isCheck()) {
//                        选择了
                            item = mListBean.get(i);
                            checkTop = top;
                            checkBottom = bottom;
                            c.drawRoundRect(r2, 10, 8, paint);
                            if (!CheckUtils.isEmpty(mListBean.get(i).getMark())) {
                                c.drawText(mListBean.get(i).getMark(), with / 2, textY, paint2);
                            }
                        } else {
                            if (!CheckUtils.isEmpty(mListBean.get(i).getMark())) {

//                                填充样式
                                c.drawRoundRect(r2, 10, 8, paint1);
                                c.drawText(mListBean.get(i).getMark(), with / 2, textY, paint2);
                            }
                        }
                    }
                }

                // The margin and bitmap are set before scrolltoyo posts its matrix work; the
                // horizontal bounds passed are the full width.
                setCenterImage(mHeight, with, imageViewC);
                loadBitmap(copybitmap);
                scrolltoyo(item, left, top, right, bottom, Double.parseDouble(String.valueOf(checkTop)), Double.parseDouble(String.valueOf(checkBottom)));
            }
        } catch (Exception | OutOfMemoryError e) {
            allrecycled();
            System.gc();
            System.runFinalization();
            updateData(mListBean);
        }
    }

    /**
     * Fetches the entry at iMageLoadPosition; each arrival fills that entry's bitmap and size and
     * starts the next, and when bitmaps holds as many as the URL list the stitch is built.
     * Completion is judged by that count, so bitmaps and iMageLoadPosition must be reset first, as
     * displayImage does.
     */
    public void jointNewBitmaps(List<GoAllbitmaps> allNetworkImageData, QuestionForMarking.DataBean.ListBean mItem) {
        try {

//        加载网络图片，进行拼图
            if (allNetworkImageData.size() != iMageLoadPosition && allNetworkImageData.size() >= iMageLoadPosition) {
                GoAllbitmaps goAllbitmaps = allNetworkImageData.get(iMageLoadPosition);
                Glide.with(this).load(goAllbitmaps.getUrl()).asBitmap()
                        .placeholder(R.drawable.load)
                        .listener(new ImageRequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                return super.onException(e, model, target, isFirstResource);
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bitmaps.add(resource);
                                goAllbitmaps.setmBitmap(resource);
                                goAllbitmaps.setHeight(resource.getHeight());
                                goAllbitmaps.setWith(resource.getWidth());
                                if (allNetworkImageData.size() == bitmaps.size()) {
                                    drawStitchingImages(allNetworkImageData);
                                } else {
                                    iMageLoadPosition++;
                                    jointNewBitmaps(allNetworkImageData, mItem);
                                }
                            }
                        });
            }

        } catch (Exception e) {

        }
    }

    /**
     * Stacks all pages into one bitmap as wide as the one DateComparator ranks highest.
     * aboveHeight is the running total including the page itself, e.g. heights 1000, 800, 1200
     * give 1000, 1800, 3000. A missing or recycled page drops everything and reloads via
     * updateData; an exception or out of memory releases the bitmaps and offers the retry dialog.
     */
    void drawStitchingImages(List<GoAllbitmaps> allNetworkImageData) {
        int maxWidth = Collections.max(bitmaps, new DateComparator()).getWidth();

        int zong = 0;
        for (int i = 0; i < allNetworkImageData.size(); i++) {
            GoAllbitmaps goAllbitmaps = allNetworkImageData.get(i);
            zong += goAllbitmaps.getHeight();
            goAllbitmaps.setAllwith(maxWidth);
            goAllbitmaps.setAboveHeight(zong);
        }

        try {
            bitmap = Bitmap.createBitmap(maxWidth, zong, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int tagetY = 0;
            boolean isLoadFail = false;
            for (int i = 0; i < allNetworkImageData.size(); i++) {
                // Each page is drawn at the sum of the heights above it.
                tagetY += (i - 1 >= 0 ? allNetworkImageData.get(i - 1).getmBitmap().getHeight() : 0);

                if ((allNetworkImageData.get(i).getmBitmap() != null) && (!allNetworkImageData.get(i).getmBitmap().isRecycled())) {

                    canvas.drawBitmap(allNetworkImageData.get(i).getmBitmap(), 0, tagetY, null);
                } else {
                    isLoadFail = true;
                }
            }

            if (isLoadFail) {
                allrecycled();
                allNetworkImageData.clear();
                updateData(mListBean);
                return;
            }
            drawJointBitmap(allNetworkImageData);
        } catch (Exception | OutOfMemoryError e) {
            allrecycled();
            System.gc();
            if (getActivity() instanceof GoNewExaminationActivity) {
                ((GoNewExaminationActivity) getActivity()).setVisibility(false);
            }
            reloadImage();
        }

    }

    /**
     * Shows a dialog whose accept button restarts the load through updateData; cancel triggers
     * nothing here.
     */
    void reloadImage() {
        HintDialogFragment.createBuilder(getChildFragmentManager())
                .setStrHite("图片加载失败！")
                .setButtonCanceText("取消")
                .setButtonAcceptText("重新加载")
                .setmDialogTitle("提示")
                .setListener(new DialogTool.DialogSubmitListener() {
                    @Override
                    public void onSubmitClick(int id, Object obj) {
                        switch (id) {
                            case R.id.edit_name_submit:
                                updateData(mListBean);
                                break;
                        }
                    }
                })
                .show();

    }

    /**
     * Calls the host's setVisibility(false), pairing the setVisibility(true) from displayImage,
     * and shows curBitmap in the PhotoView.
     */
    void loadBitmap(Bitmap curBitmap) {
        if (getActivity() instanceof GoNewExaminationActivity) {
            ((GoNewExaminationActivity) getActivity()).setVisibility(false);
        }
        imageViewC.setImageBitmap(curBitmap);

    }

    /**
     * Loads the page at url, or reuses bitmap when url matches the page last drawn; a different
     * url recycles the old page first, so the isRecycled check below sends it to Glide. The loaded
     * resource is drawn into a new ARGB_8888 bitmap kept in the field, and later recycling acts on
     * that bitmap rather than on the one Glide delivered.
     */
    private void drawFastMark(final int pageIndex, final String url) {
        try {

            if (!drawFast.equals(url)) {
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (null != bitmap && !bitmap.isRecycled()) {
                drawBitmap(pageIndex, bitmap, url);
            } else {
                Glide.with(this).load(url).asBitmap()
                        .placeholder(R.drawable.load)
                        .listener(new ImageRequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                return super.onException(e, model, target, isFirstResource);
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (CheckUtils.isNull(resource)) {
                                    return;
                                }
                                bitmap = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawBitmap(resource, 0, 0, null);
                                drawBitmap(pageIndex, bitmap, url);
                            }
                        });
            }
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Draws each item's mark area that lies on pageIndex onto a copy of the page and shows it.
     * Boxes come from coordinateX/Y plus width/height in page pixels, text is centred in the box,
     * and the checked item on this page supplies the bounds passed to scrolltoyo. Every item needs
     * a mark area; an exception in the loop leaves the new copy unshown.
     */
    void drawBitmap(int pageIndex, Bitmap bitmap, String drawFast) {

        try {
            float top = 0.0f, bottom = 0.0f;
            QuestionForMarking.DataBean.ListBean item = null;
            this.drawFast = drawFast;
            with = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            copybitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            setCenterImage(mHeight, with, imageViewC);
            Canvas c = new Canvas(copybitmap);
            IntPaint intPaint = new IntPaint().invoke();
            Paint paint = intPaint.getPaint();
            Paint paint1 = intPaint.getPaint1();
            Paint paint2 = intPaint.getPaint2();
            float right = 0;
            float left = 0;
            double checkTop = 0;
            double checkBottom = 0;
            for (int j = 0; j < mListBean.size(); j++) {
                QuestionForMarking.DataBean.ListBean listBean = mListBean.get(j);
                GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea = listBean.getMarkArea();
                float areaLeft = markArea.getCoordinateX();
                top = markArea.getCoordinateY();
                float areaRight = markArea.getCoordinateX() + markArea.getWidth();
                bottom = markArea.getCoordinateY() + markArea.getHeight();
                float x = (markArea.getWidth()) / 2;
                RectF r2 = new RectF(areaLeft, top, areaRight, bottom);
                int i = markArea.getPageIndex();
                float textY = getTvheight(top, bottom);
                if (listBean.isCheck() && pageIndex == i) {
//                        选择了
                    item = listBean;
                    left = areaLeft;
                    right = areaRight;
                    checkTop = Double.parseDouble(String.valueOf(top));
                    checkBottom = Double.parseDouble(String.valueOf(bottom));
                    c.drawRoundRect(r2, 10, 8, paint);
                    if (!CheckUtils.isEmpty(listBean.getMark())) {
                        c.drawText(listBean.getMark(), areaLeft + x, textY, paint2);
                    }
                } else {
                    if (pageIndex == i && !CheckUtils.isEmpty(listBean.getMark())) {
//                                填充样式
                        c.drawRoundRect(r2, 10, 8, paint1);

                        c.drawText(listBean.getMark(), areaLeft + x, textY, paint2);
                    }
                }
            }
            loadBitmap(copybitmap);
            scrolltoyo(item, left, top, right, bottom, checkTop, checkBottom);
        } catch (Exception | OutOfMemoryError e) {

        }
    }


    /**
     * Frees all bitmaps before unbinding the views, then clears isPrepared so lazyLoad and
     * onInvisible do nothing until a new view exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        allrecycled();
        allStepRecycled();
        ButterKnife.unbind(this);
        isPrepared = false;
    }

    /**
     * Picks a text baseline inside a region: the middle plus 30 when the region is under 200 high,
     * otherwise 100 below the top. E.g. 200..300 gives 280, 0..600 gives 100.
     */
    float getTvheight(float top, float bottom) {
        float textY = (bottom - top) / 2;
        if (textY < 100) {
            textY = top + textY + 30;
        } else {
            textY = top + 100;
        }
        return textY;
    }


    /**
     * Holds the three paints for item regions: a dashed red outline for the checked item, a
     * translucent grey fill for marked ones, and centred red text at size 65. invoke must run
     * before the getters, which otherwise return null, and it needs an attached activity for the
     * colours.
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
            paint.reset();
            // 设置画笔的颜色
            paint.setColor(getActivity().getResources().getColor(R.color.red));
            // 设置画出的线的 粗细程度
            paint.setStrokeWidth(1);
            // 设置是否使用抗锯齿功能
            paint.setAntiAlias(true);
            // 设置样式, Fill 为填充矩形内部、Stroke为仅仅绘制矩形的边框
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);  //线宽
            float[] value = {10, 15}; //实线10 间隔15  虚线形状设置
            paint.setPathEffect(new DashPathEffect(value, 0));

            paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setStyle(Paint.Style.FILL);
            paint1.setColor(getActivity().getResources().getColor(R.color.glays80));
            paint1.setAlpha(55);
            paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setTextAlign(Paint.Align.CENTER);
            //设置字体颜色
            paint2.setColor(getActivity().getResources().getColor(R.color.redf9Color));

            paint2.setTextSize(65);
            return this;
        }
    }
}
