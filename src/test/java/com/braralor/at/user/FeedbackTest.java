package com.braralor.at.user;

import android.os.Build;

import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.FeedbackActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Feedback: the teacher's text reaches the stand-in with who sent it and from which phone. */
public class FeedbackTest extends UserTabs {

    @Test
    public void sendsTheTeachersText() {
        userTab();
        FeedbackActivity feedback = open(R.id.rl_feedback, FeedbackActivity.class);
        type(feedback.findViewById(R.id.feedback_edit), "批改页面希望能放大图片。");
        click(feedback.findViewById(R.id.submit));
        host.until(() -> "您的意见我们已经收到，感谢您的反馈".equals(toast()));
        assertEquals("", text(feedback, R.id.feedback_edit));

        assertEquals(1, StubServer.db.getAsJsonArray("feedback").size());
        JsonObject sent = StubServer.db.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("13800000001", sent.get("phone").getAsString());
        assertEquals("T001", sent.get("teacherId").getAsString());
        assertEquals("王丽", sent.get("teacherName").getAsString());
        assertEquals(Build.MODEL, sent.get("phoneModel").getAsString());
        assertEquals("批改页面希望能放大图片。", sent.get("content").getAsString());
    }
}
