/*
 * Flags two answers to question 13 as excellent by T001, then opens the print page from the
 * marking tab's download picker. It checks the page URL built from the token, project, question,
 * subject and paging. After the page reports full progress, sharing must write a PDF to the
 * external cache and offer it through a chooser wrapping ACTION_SEND. `chooser` polls the main
 * looper because Host does not start the share screen itself.
 */
package com.braralor.at.marking;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.ExcellentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Excellent answers: picked on the marking tab, their print page, and the printed PDF shared. */
public class ExcellentTest extends MarkingTest {

    @Test
    public void theExcellentAnswersOfAQuestionArePrintedAndTheirPdfShared() throws Exception {
        for (String st : new String[]{"ST02", "ST05"}) {
            answer("13", st).addProperty("excellent", true);
            answer("13", st).addProperty("excellentBy", "T001");
        }
        // The storage permissions are granted up front so that writing the PDF is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        markingTab();
        RecyclerView exams = main.findViewById(R.id.expandableListview);
        click(exams.getChildAt(0).findViewById(R.id.tv_down));
        // the picker: 数学, question 13, answers 1-2
        host.until(() -> Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains("1-2（张）"));
        click(Host.dialog().findViewById(R.id.tv_confirm));

        ExcellentActivity excellent = host.front(ExcellentActivity.class);
        WebView page = excellent.findViewById(R.id.tv_webview);
        // The token is read back from the app's config, so the URL must carry whichever token
        // login stored.
        assertEquals("https://app.exam-portal.example/app-middle-resources/teacher/downLoad.html?token=" + App.getInstance().getConfig("token")
                + "&projectId=P2026B&projectName=2026%E5%AD%A6%E5%B9%B4%E7%AC%AC%E4%B8%80%E5%AD%A6%E6%9C%9F%E6%9C%9F%E6%9C%AB%E8%80%83%E8%AF%95"
                + "&questionNo=13&subjectId=MATH&subjectName=%E6%95%B0%E5%AD%A6&pageNo=1&pageSize=2&print=true", shadowOf(page).getLastLoadedUrl());

        // once the page has loaded, sharing prints it to a PDF, downloads it and offers it to other apps
        ((ShadowWebView) shadowOf(page)).getWebChromeClient().onProgressChanged(page, 100);
        click(excellent.findViewById(R.id.tv_share));
        Intent share = chooser();
        // The file name joins the exam name, subject and question number. It lives under the
        // activity's external cache dir.
        File pdf = new File(excellent.getExternalCacheDir(), "DownloadPdf/2026学年第一学期期末考试_数学_13题优秀题.pdf");
        // ISO-8859-1 maps each byte to one char, so the first four bytes compare directly with the
        // PDF signature.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".pdf"));
    }

    /** Lets the app run until it asks Android to choose an app to share with (Host starts only its own screens). */
    private Intent chooser() throws InterruptedException {
        // This is a 10-second wall-clock limit. Each pass advances the main looper by 100 ms, then
        // sleeps 20 ms so background work such as the download can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // This only peeks at the next started activity without consuming it, so a non-chooser
            // start stays visible for the error message.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                return next;
            }
            Thread.sleep(20);
        }
        // The failure message records the front screen, the pending intent and the last toast.
        throw new AssertionError("no share chooser; front: " + host.describe() + " next: " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() + " toast: " + toast());
    }
}
