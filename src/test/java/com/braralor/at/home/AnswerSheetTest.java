/*
 * Opens a student's answer sheet from two places and waits for its two scanned pages. The first
 * route is the ranking of a published exam's report card, the second is the score table of the
 * newest exam. The first test also checks that both page thumbnails are 1000 by 1400. It then taps
 * the second page, which opens ImagePagerActivity showing its position and a rotate label.
 */
package com.braralor.at.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.graphics.drawable.BitmapDrawable;

import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.StudentScoreActivity;
import com.braralor.at.ui.activity.newPapers.AnsweSheetActivity;
import com.braralor.at.ui.activity.newPapers.ImagePagerActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A student's answer sheet: the scanned pages the stand-in serves, marked up, and full screen. */
public class AnswerSheetTest extends HomeTestBase {

    @Test
    public void theReportCardOpensTheStudentsPagesAndOneFullScreen() {
        MainActivity main = startHome();
        // reportCard waits for four ranking rows, so row 0 exists before its tv_answer is tapped.
        RecyclerView maths = reportCard(main, 1);
        click(row(maths, 0).findViewById(R.id.tv_answer));
        AnsweSheetActivity sheet = host.front(AnsweSheetActivity.class);
        RecyclerView pages = sheet.findViewById(R.id.recyclerView);
        host.until(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals(List.of("1000x1400", "1000x1400"), List.of(size(row(pages, 0)), size(row(pages, 1))));

        click(row(pages, 1));
        // texts of the pager screen are exactly the page position 2/2 and the landscape switch
        // label.
        assertEquals(List.of("2/2", "切换横屏"), texts(host.front(ImagePagerActivity.class)));
    }

    @Test
    public void theScoreTableOfAnExamInMarkingOpensThePaperTrace() {
        MainActivity main = startHome();
        click(row(main.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_report_card));
        StudentScoreActivity table = host.front(StudentScoreActivity.class);
        RecyclerView scores = table.findViewById(R.id.rv_room);
        // Four score rows must be loaded before row 0's first score cell is tapped.
        host.until(() -> scores.getAdapter().getItemCount() == 4);
        android.view.ViewGroup cells = row(scores, 0).findViewById(R.id.score_layout);
        tap(scores, cells.getChildAt(0));
        AnsweSheetActivity sheet = host.front(AnsweSheetActivity.class);
        RecyclerView pages = sheet.findViewById(R.id.recyclerView);
        host.until(() -> pages.getAdapter().getItemCount() == 2);
    }

    /**
     * Returns the thumbnail's bitmap size as WIDTHxHEIGHT. It throws ClassCastException if the
     * ImageView holds a drawable other than a BitmapDrawable, and NullPointerException if no
     * drawable is set yet.
     */
    private static String size(android.view.View page) {
        Bitmap b = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_thumbnail)).getDrawable()).getBitmap();
        return b.getWidth() + "x" + b.getHeight();
    }
}
