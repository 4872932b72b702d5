package com.braralor.at.marking;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.GoVolumeRellActivity;

import org.junit.Test;

import java.util.function.IntPredicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The whole answer sheet of the student being marked, with the question's areas outlined. */
public class WholeSheetTest extends MarkingTest {

    private static final IntPredicate RED = c -> Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90;
    private static final IntPredicate INK = c -> Color.blue(c) > 90 && Color.red(c) < 70 && Color.green(c) < 80;

    @Test
    public void theSheetOutlinesTheAreasOfAQuestionsPartsOnThePageOfItsAnswer() {
        markingTab();
        GoNewExaminationActivity go = startMarking(1);
        menu(go, "整 卷");
        GoVolumeRellActivity sheet = host.front(GoVolumeRellActivity.class);
        ImageView image = sheet.findViewById(R.id.image_view_c);
        host.until(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // question 14 sits at (100, 120), 800 wide, on the back of a 1000 x 1400 sheet; its parts
        // 14.1 and 14.2 begin 50 and 190 below: both outlined, the student's answer within
        assertEquals(1400 * shown.getWidth() / 1000.0, shown.getHeight(), 1);
        assertTrue(count(shown, 168, 172, RED) > 10);
        assertTrue(count(shown, 308, 312, RED) > 10);
        assertTrue(count(shown, 180, 300, INK) > 100);

        click(sheet.findViewById(R.id.tv_page));
        host.until(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != shown);
        Bitmap front = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0, count(front, 168, 172, RED) + count(front, 308, 312, RED));
    }

    @Test
    public void aPageTurnedBeforeTheSheetHasComeShowsThatPageOnceItComes() {
        markingTab();
        GoNewExaminationActivity go = startMarking(1);
        GoVolumeRellActivity sheet;
        synchronized (StubServer.class) { // the stand-in answers the sheet's requests after the tap
            menu(go, "整 卷");
            sheet = host.front(GoVolumeRellActivity.class);
            click(sheet.findViewById(R.id.tv_page));
        }
        ImageView image = sheet.findViewById(R.id.image_view_c);
        host.until(() -> image.getDrawable() instanceof BitmapDrawable);
        // the back, where question 14 is outlined
        assertTrue(count(((BitmapDrawable) image.getDrawable()).getBitmap(), 168, 172, RED) > 10);
    }

    /** The pixels of a colour in the sheet's rows from y0 to y1, between its columns 120 and 880. */
    private static int count(Bitmap b, int y0, int y1, IntPredicate colour) {
        double scale = b.getWidth() / 1000.0;
        int n = 0;
        for (int y = (int) (y0 * scale); y <= (int) (y1 * scale); y++) {
            for (int x = (int) (120 * scale); x < (int) (880 * scale); x++) {
                n += colour.test(b.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }
}
