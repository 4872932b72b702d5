package com.braralor.at.user;

import android.content.Intent;
import android.webkit.WebView;

import com.braralor.at.R;
import com.braralor.at.ui.CompanyActivity;
import com.braralor.at.ui.activity.AboutUsActivity;
import com.braralor.at.ui.activity.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us: the version, the service line, the three agreement pages and the company page. */
public class AboutTest extends UserTabs {

    @Test
    public void showsTheVersionDialsAndOpensTheAgreementsAndTheCompany() {
        userTab();
        AboutUsActivity about = open(R.id.rl_about, AboutUsActivity.class);
        assertEquals("Android 1.0.0版", text(about, R.id.version));

        Intent dial = sentBy(about.findViewById(R.id.call_center_layout));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        String pages = "https://resources.example/app-middle-resources/html/";
        int[] rows = {R.id.three_service, R.id.tv_privacy, R.id.tv_use_privacy};
        String[] urls = {"app-teacher-sdk-agreement.html", "privacy.html", "app-license.html"};
        String[] titles = {"第三方服务列表", "隐私协议", "用户协议"};
        for (int i = 0; i < rows.length; i++) {
            click(about.findViewById(rows[i]));
            WebViewActivity web = host.front(WebViewActivity.class);
            assertEquals(pages + urls[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(titles[i], web.getIntent().getStringExtra("title"));
            back();
            host.front(AboutUsActivity.class);
        }

        click(about.findViewById(R.id.rl_about_us));
        CompanyActivity company = host.front(CompanyActivity.class);
        assertTrue(texts(company).contains("本应用为教师提供网上阅卷、成绩报告与班级管理服务。"));
        click(company.findViewById(R.id.back_tv));
        host.front(AboutUsActivity.class);
    }
}
