/*
 * Drives the marking screen's pen tool end to end. The first test opens a student's answer and
 * taps the answer image to open the paint screen. It then strokes red across the drawing and
 * saves, and checks three things: the upload record in StubServer.db, the redrawn page and the
 * remark kept with the score. The second test only checks which page index and image the paint
 * screen is started with for a question on the back of the sheet. touch feeds a straight swipe as
 * a down, ten moves and an up, frame forces one draw of the window, and red counts pen-coloured
 * pixels.
 */
package com.braralor.at.marking;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.PaintActivity;
import com.braralor.at.widget.marking.DrawingView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawing on an answer: drawn, saved and uploaded, then shown on the page and sent with the score. */
public class PaintTest extends MarkingTest {

    @Test
    public void aDrawingIsUploadedShownOnTheAnswerAndKeptWithItsScore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        // Baseline count of red pixels on the page before drawing, so red already on the page
        // cannot pass the later wait, which needs more than 100 above it.
        int before = red(page(go));
        menu(go, "画 笔");
        // Start and end are the same point, so down, ten moves and up all land on the image centre
        // and act as a tap.
        touch(image(go), 0.5f, 0.5f, 0.5f, 0.5f);
        PaintActivity paint = host.front(PaintActivity.class);
        DrawingView drawing = paint.findViewById(R.id.img_screenshot);
        // The drawing view sets itself up only when first drawn, so each poll draws the window
        // through frame, which always returns true, until the status leaves STATUS_INIT.
        host.until(() -> frame(paint) && drawing.getCurrentStatus() != DrawingView.STATUS_INIT);

        // The second child of the colour group is the one noted as red, which the red counter
        // depends on.
        click(((ViewGroup) paint.findViewById(R.id.cg_colors)).getChildAt(1)); // red
        touch(drawing, 0.2f, 0.5f, 0.8f, 0.5f);
        click(paint.findViewById(R.id.tv_save));
        deliverResult(paint, go);
        // The saved drawing is recorded in StubServer.db under remarkImages with key R1, tagged
        // with the teacher and question number.
        JsonObject remark = StubServer.db.getAsJsonObject("remarkImages").getAsJsonObject("R1");
        assertEquals("T001", remark.get("teacherId").getAsString());
        assertEquals("13", remark.get("questionNo").getAsString());

        // the page is drawn again with the drawing over the answer
        host.until(() -> page(go) != null && red(page(go)) > before + 100);

        // Keying a score saves the answer; the wait polls until its score is no longer JSON null,
        // and only then is the kept remark read.
        tapKey(go, "6");
        host.until(() -> !answer("13", "ST01").get("score").isJsonNull());
        JsonObject kept = answer("13", "ST01").getAsJsonArray("teacherRemarks").get(0).getAsJsonObject();
        assertEquals("https://app.host.example/stub/img/remark/R1.png", kept.get("url").getAsString());
    }

    @Test
    public void aPartOnTheSheetsBackIsDrawnOnItsAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        markingTab();
        GoNewExaminationActivity go = startMarking(1); // 14, in parts, on the back page
        menu(go, "画 笔");
        touch(image(go), 0.5f, 0.5f, 0.5f, 0.5f);
        PaintActivity paint = host.front(PaintActivity.class);
        // The question sits on the back page, so the paint screen must be started with index 1 and
        // that page's image.
        assertEquals(1, paint.getIntent().getIntExtra("index", -1));
        assertTrue(paint.getIntent().getStringExtra("url").endsWith("/14/ST01.png"));
    }

    /** A finger put down and lifted at fractions of a view's size, moving from the first point to the second. */
    private void touch(View v, float x1, float y1, float x2, float y2) {
        // All events share the down time t; the moves step 10 ms apart, ending at t+100, and the
        // up comes at t+120.
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth();
        float h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * w, y1 * h, 0));
        for (int i = 1; i <= 10; i++) {
            // f runs from 0.1 to 1.0, so the tenth move ends exactly on the second point; from 0.2
            // to 0.8 on a 500-wide view the moves land at x = 130, 160, up to 400.
            float f = i / 10f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, (x1 + (x2 - x1) * f) * w, (y1 + (y2 - y1) * f) * h, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2 * w, y2 * h, 0));
        // Lets work posted by the touch handlers run before the caller checks anything.
        host.pump();
    }

    /** Draws the screen once, as the display does every frame (the drawing view sets itself up when first drawn). */
    private static boolean frame(Activity a) {
        View root = a.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1 x 1 before layout, since Bitmap.createBitmap
        // rejects a zero width or height.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The pen-red pixels of a bitmap. */
    private static int red(Bitmap b) {
        int n = 0;
        // Sampling every second row and column reads about a quarter of the pixels, so a stroke
        // counts at roughly a quarter of its area.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                int c = b.getPixel(x, y);
                // Pen red needs red above 200 with green and blue below 100; 0xFFFF0000 counts,
                // while 0xFFFF8080 fails on green.
                n += Color.red(c) > 200 && Color.green(c) < 100 && Color.blue(c) < 100 ? 1 : 0;
            }
        }
        return n;
    }
}
