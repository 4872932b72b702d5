/*
 * Opens the wrong-question files from the home list's first row, narrows them through a dialog of
 * three number pickers, opens one as a PDF and shares it. Each step waits on the file list's
 * count: three at first, then two after the filter. Storage permission is granted before a file is
 * opened. The share is checked through the chooser intent the screen starts, and the home entry's
 * left drawable is gone once the screens close.
 */
package com.braralor.at.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.ui.activity.ErrorPdfActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.WrongQuestionActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The easy-wrong question files: listed, filtered by stage, grade and subject, read and shared. */
public class WrongQuestionTest extends HomeTestBase {

    @Test
    public void filesAreFilteredDownloadedShownAndShared() throws Exception {
        MainActivity main = startHome();
        click(row(main.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_error));
        WrongQuestionActivity wrong = host.front(WrongQuestionActivity.class);
        RecyclerView files = wrong.findViewById(R.id.recyclerView);
        host.until(() -> files.getAdapter().getItemCount() == 3);
        // Elements 3 to 5 of the screen's texts are the three file titles; the sublist skips the
        // texts before them.
        assertEquals(List.of("初一数学易错题精选（一元一次方程）", "初一语文易错题精选（字音字形）", "初一数学易错题精选（有理数）"), texts(wrong).subList(3, 6));

        click(wrong.findViewById(R.id.tv_teacher_name));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        // The columns are gathered depth-first in layout order, so index 0 is stage, 1 grade and 2
        // subject, as the assertion below reads them.
        collect(picker.getWindow().getDecorView(), columns);
        pick(columns.get(0), 1);
        pick(columns.get(2), 1);
        assertEquals(List.of("初中", "初一", "数学"), List.of(shown(columns.get(0)), shown(columns.get(1)), shown(columns.get(2))));
        click(find(picker.getWindow().getDecorView(), "确定"));
        host.until(() -> files.getAdapter().getItemCount() == 2);
        assertEquals("初一·数学", text(wrong, R.id.tv_teacher_name));

        shadowOf(host.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(row(files, 0));
        ErrorPdfActivity pdf = host.front(ErrorPdfActivity.class);
        assertEquals(List.of("返回", "领取易错题", "数学"), texts(pdf));
        byte[] file = Files.readAllBytes(((PDFView) pdf.findViewById(R.id.pdfView)).getLoadedFile().toPath());
        // ISO-8859-1 maps each byte to exactly one character, so the file's first bytes can be
        // compared as text.
        assertTrue(new String(file, "ISO-8859-1").startsWith("%PDF-1.4"));

        pdf.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.braralor.at.fileprovider/", uri.toString().substring(0, 39));
        assertEquals(file.length, host.app.getContentResolver().openInputStream(uri).readAllBytes().length);
        host.pump();
        pdf.finish();
        wrong.finish();
        host.front(MainActivity.class);
        assertNull("seen: no longer marked new", ((TextView) row(main.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_error)).getCompoundDrawables()[0]);
    }

    private static void pick(NumberPicker column, int value) {
        // The old value is read first so the listener is told of the change from the old value to
        // the new one.
        int old = column.getValue();
        column.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the listener is taken
        // from the shadow and called by hand, as a user's scroll would.
        shadowOf(column).getOnValueChangeListener().onValueChange(column, old, value);
    }

    private static String shown(NumberPicker column) {
        return column.getDisplayedValues()[column.getValue()];
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so a styled text still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Otherwise the first match in depth-first order wins; null means no TextView under v has
        // that text.
        return null;
    }
}
