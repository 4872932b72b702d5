/*
 * Draws marking overlays onto an image as soon as Glide delivers it to an ImageView.
 * onResourceReady lets the parent target show the plain image first. It then calls repaintImg,
 * which copies the image into a new bitmap through drawableToBitmap and uses Getcoord to scale
 * each item's mark area from reference coordinates to bitmap pixels. Boxes and marks are drawn on
 * that bitmap, which then replaces the view's drawable. The item list, reference size and current
 * mark area are fixed at construction and read again on every load.
 */
package com.braralor.at.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.braralor.at.Listene.MyRequestListener;
import com.braralor.at.R;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;

/**
 * A Glide target for one ImageView; each delivered resource is repainted with the overlays before
 * it is shown.
 */
public class MyNewImageload extends GlideDrawableImageViewTarget {
    /**
     * Stored as the given reference and walked in full on every load, so its contents at load time
     * decide what gets drawn.
     */
    private ArrayList<QuestionForMarking.DataBean.ListBean> vUrlsBeanList;
    /**
     * Mark area of the item passed to the constructor; every checked entry is boxed at this area,
     * not at its own.
     */
    private GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean mRectsData;
    private ImageView imgeView;
    private QuestionForMarking.DataBean.ListBean mRectsitem;
    /**
     * Reference width and height that mark coordinates are expressed in; the bitmap size is
     * divided by them to get the scale.
     */
    int with;
    int height;
    private Context mContext;
    private MyRequestListener mMyRequestListener;
    private float heighs;
    /**
     * Unscaled top and bottom of the current area, written by repaintImg for each checked entry;
     * they stay 0 until such an entry has been drawn.
     */
    private double douPicTop;
    private double douPicbottm;

    public MyNewImageload(ArrayList<QuestionForMarking.DataBean.ListBean> vUrlsBeanList, Context context, ImageView imgeView, QuestionForMarking.DataBean.ListBean mRectsitem, int with, int height, MyRequestListener myRequestListener) {
        super(imgeView);
        this.vUrlsBeanList = vUrlsBeanList;
        mRectsData = mRectsitem.getMarkArea();
        this.imgeView = imgeView;
        this.mRectsitem = mRectsitem;
        this.with = with;
        this.height = height;
        this.mContext = context;
        mMyRequestListener = myRequestListener;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The parent shows the unmodified image first, so the view still has a picture when
        // repainting returns null and the early return below skips the swap.
        super.onResourceReady(resource, glideAnimation);
        BitmapDrawable bitmapDrawable = repaintImg(resource,mRectsData, with, height);
        if (CheckUtils.isNull(bitmapDrawable))return;
        imgeView.setImageDrawable(bitmapDrawable);
    }

    /**
     * Builds three paints (dashed red outline, translucent fill, centred text), copies the image
     * into a new ARGB_8888 bitmap and draws on it. Checked entries get an outline and their mark;
     * unchecked entries get a fill and their mark. Returns null only when the bitmap copy is
     * reported null.
     */
    private BitmapDrawable repaintImg(Drawable drawable, GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean mRectsData, int with, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(mContext.getResources().getColor(R.color.red));
        paint.setStrokeWidth(1);//画线宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);  //笔触宽度
        //定义虚线画笔
        float[] valuse = new float[]{10, 15};
        // Dash pattern of 10 px drawn and 15 px skipped, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(valuse, 0));

        Paint paints = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.setStyle(Paint.Style.FILL);
        paints.setColor(mContext.getResources().getColor(R.color.glays80));//背景颜色
        // An alpha of 55 out of 255 replaces the alpha of the colour set above, leaving the fill
        // about 22% opaque.
        paints.setAlpha(55);//透明度

        Paint paints3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes the x passed to drawText the middle of the text, which is why
        // callers pass the left edge plus half the box width.
        paints3.setTextAlign(Paint.Align.CENTER);
        paints3.setColor(mContext.getResources().getColor(R.color.redf9Color));//标注文字颜色
        paints3.setTextSize(mContext.getResources().getDimension(R.dimen.sp_30));

        Bitmap bitmap = drawableToBitmap(drawable);
        if (CheckUtils.isNull(bitmap)) return null;
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        // The overlays go onto this new bitmap; the decoded bitmap is only copied in at the
        // origin.
        Bitmap alteredBitmap = Bitmap.createBitmap(bwidth, bheight, Bitmap.Config.ARGB_8888);
        // Example: a 1600 px wide bitmap with with = 800 gives a scale of 2.0. A reference size of
        // 0 gives Infinity rather than an exception, because this is float division.
        float bitwidth = (float) bwidth / with;
        float bitheight = (float) bheight / height;
        Canvas canvas = new Canvas(alteredBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        for (int j = 0; j < vUrlsBeanList.size(); j++) {

            QuestionForMarking.DataBean.ListBean list = vUrlsBeanList.get(j);
            GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean mMarkArea = list.getMarkArea();
           // Checked entries are outlined with the dashed stroke at mRectsData. Their mark text is
           // drawn only when it is non-empty.
           if (list.isCheck()) {
                /*----------------------------当前题的圆角框-------------------------------------*/
                Getcoord mGetcoord = new Getcoord(mRectsData, bitwidth, bitheight).invoke();

                float lefts2 = mGetcoord.getLefts();
                float withs2 = mGetcoord.getwith();
                float heighs2 = mGetcoord.getHeighs();
                RectF oval = mGetcoord.getOval();
                /*---矩形框*/
                canvas.drawRoundRect(oval, 10, 8, paint);
                /* *添加评分标注**/
                if (!CheckUtils.isEmpty(list.getMark())) {
                    canvas.drawText(list.getMark(), lefts2 + withs2, heighs2, paints3);
                }
                 // The values pass from float to String to double. They are the raw, unscaled top
                 // and bottom, and a later checked entry overwrites an earlier one.
                 douPicTop = Double.parseDouble(String.valueOf(mGetcoord.getPicTop()));
                 douPicbottm = Double.parseDouble(String.valueOf(mGetcoord.getPicBottom()));
            } else {/*----------------------------同页其他题的圆角框--------------------------------*/

               // Unchecked entries are drawn only when they carry a mark and share the current
               // area's page index. They use their own area, with the translucent fill instead of
               // the dashed outline.
               if (!CheckUtils.isEmpty(list.getMark())&&mRectsData.getPageIndex()==(mMarkArea.getPageIndex())) {
                    Getcoord mGetcoord = new Getcoord(mMarkArea, bitwidth, bitheight).invoke();
                    float lefts2 = mGetcoord.getLefts();
                    float withs2 = mGetcoord.getwith();
                    float heighs2 = mGetcoord.getHeighs();
                    RectF oval = mGetcoord.getOval();
                    canvas.drawRoundRect(oval, 10, 8, paints);

                    /* *添加评分标注**/
                    canvas.drawText(list.getMark(), lefts2 + withs2, heighs2, paints3);
                }
            }
        }

        canvas.save();
        canvas.restore();

        // Wraps alteredBitmap; the copy made by drawableToBitmap is not used after this.
        return new BitmapDrawable(mContext.getResources(), alteredBitmap);
    }

    /**
     * Renders a drawable at its intrinsic size. Opaque drawables get RGB_565, which uses half the
     * memory per pixel; others get ARGB_8888 to keep alpha. The intrinsic width and height must be
     * positive, because Bitmap.createBitmap rejects zero or negative sizes. setBounds changes the
     * bounds of the passed drawable itself.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap( width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas( bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    /**
     * Converts one mark area to bitmap pixels, using w as the horizontal scale and h as the
     * vertical scale. invoke must run before any getter; until then the getters return 0 and
     * getOval returns null.
     */
    private class Getcoord {
        private GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean item;
        private float w;
        private float h;
        private float tops;
        private float lefts;
        private float withs;
        private float height;
        private float top;
        private float bottom;
        private float rights;
        private float bottoms;
        private RectF oval;

        public Getcoord(GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean item, float w, float h) {
            this.item = item;
            this.w = w;
            this.h = h;
        }

        /**
         * Raw, unscaled top as read in invoke; getPicBottom likewise returns top plus area height,
         * unscaled.
         */
        public float getPicTop() {
            return top;
        }

        public float getPicBottom() {
            return bottom;
        }

        public float getLefts() {
            return lefts;
        }

        public float tops() {
            return tops;
        }

        /**
         * Half the scaled width, so getLefts() + getwith() is the horizontal centre of the box.
         */
        public float getwith() {
            return withs;
        }

        /**
         * Baseline y for the mark text, as computed in invoke.
         */
        public float getHeighs() {
            return height;
        }

        public RectF getOval() {
            return oval;
        }

        /**
         * Returns this so it can be chained after the constructor. Example with w = h = 2, x = 10,
         * y = 50, width = 60, height = 40: lefts 20, rights 140, withs 60, tops 100, bottoms 180.
         */
        public Getcoord invoke() {
            float rawleft = item.getCoordinateX();//原始left
            top = item.getCoordinateY();//原始Top
            float right = item.getCoordinateX() + item.getWidth();//原始right
            bottom = item.getCoordinateY() + item.getHeight();//原始bottom
            lefts = rawleft * w;
            rights = right * w;
            withs = w * item.getWidth() / 2;
            tops = top * h;
            bottoms = bottom * h;
            oval = new RectF(lefts, tops, rights, bottoms);

            // Upper bound on the text's offset below the box top: 100 reference units scaled by h,
            // e.g. 200 when h = 2.
            float zuidi = (float) 100 * h;

            // 标注文字的纵坐标：框高一半与上限取小
            float dValue = (bottoms - tops) / 2;
            // With h = 2, a box from 100 to 180 gives dValue 40 < 200, so the baseline is 100 + 40
            // + 30 = 170. A box from 100 to 700 gives dValue 300, so it is 100 + 200 = 300; the
            // extra 30 applies only in the first case.
            if (dValue < zuidi) {
                height = tops +dValue+ 30;
            } else {
                height = tops + zuidi;
            }
            return this;
        }
    }
}
