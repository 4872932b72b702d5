package com.braralor.at.marking;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.GoNewExaminationActivity;
import com.braralor.at.ui.activity.newPapers.GoVolumeRellActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The whole answer sheet of the student being marked, with the question's area outlined. */
public class WholeSheetTest extends MarkingTest {

    @Test
    public void theSheetShowsTheQuestionsAreaOnItsFrontPage() {
        markingTab();
        GoNewExaminationActivity go = startMarking(0);
        menu(go, "整 卷");
        GoVolumeRellActivity sheet = host.front(GoVolumeRellActivity.class);
        ImageView image = sheet.findViewById(R.id.image_view_c);
        host.until(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap front = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // question 13 sits at (100, 640), 800 wide, on the front of a 1000 x 1400 sheet
        double scale = front.getWidth() / 1000.0;
        assertEquals(1400 * scale, front.getHeight(), 1);
        assertTrue(redOnRow(front, (int) Math.round(640 * scale), (int) (120 * scale), (int) (880 * scale)) > 10);

        click(sheet.findViewById(R.id.tv_page));
        host.until(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != front);
        Bitmap back = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0, redOnRow(back, (int) Math.round(640 * scale), (int) (120 * scale), (int) (880 * scale)));
    }

    /** The red pixels of the outline pen within two pixels of a row, between two columns. */
    private static int redOnRow(Bitmap b, int y, int from, int to) {
        int n = 0;
        for (int dy = -2; dy <= 2; dy++) {
            for (int x = from; x < to; x++) {
                int c = b.getPixel(x, y + dy);
                n += Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90 ? 1 : 0;
            }
        }
        return n;
    }
}
