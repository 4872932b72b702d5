package com.braralor.at.user;

import android.support.v7.widget.RecyclerView;

import com.braralor.at.Host;
import com.braralor.at.R;
import com.braralor.at.ui.activity.PublishMessageActivity;
import com.braralor.at.ui.activity.SendMessageActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Class notifications: the ones sent, with their classes, and two new ones sent in a row, the newest on top. */
public class NoticesTest extends UserTabs {

    @Test
    public void sendsTwoNoticesToAClassAndListsTheNewestFirst() {
        userTab();
        PublishMessageActivity sent = open(R.id.rl_tongzhi, PublishMessageActivity.class);
        RecyclerView list = sent.findViewById(R.id.recyclerView);
        host.until(() -> list.getChildCount() == 1);
        assertTrue(Host.texts(list).containsAll(List.of("期中考试家长会通知", "班级初一1,初一2班")));

        for (String title : List.of("数学测验通知", "数学作业通知")) {
            click(sent.findViewById(R.id.tv_send_message));
            SendMessageActivity send = host.front(SendMessageActivity.class);
            RecyclerView classes = send.findViewById(R.id.recyclerView);
            host.until(() -> classes.getChildCount() == 3);
            assertEquals(List.of("全选", "初一1班", "初一2班"), Host.texts(classes));
            click(send.findViewById(R.id.tv_send));
            assertEquals("标题不能为空", toast());
            type(send.findViewById(R.id.editTitle), title);
            type(send.findViewById(R.id.editText), "周三第二节课进行数学单元测验。");
            click(send.findViewById(R.id.tv_send));
            assertEquals("请选择班级", toast());
            tap(classes, 2);
            click(send.findViewById(R.id.tv_send));

            host.front(PublishMessageActivity.class);
            host.until(() -> Host.texts(list.getChildAt(0)).contains(title));
            assertEquals("发送成功", toast());
        }
        assertEquals(3, list.getChildCount());
        assertTrue(Host.texts(list.getChildAt(1)).containsAll(List.of("数学测验通知", "班级初一2班")));
        JsonArray notices = StubServer.db.getAsJsonArray("notifications");
        JsonObject last = notices.get(notices.size() - 1).getAsJsonObject();
        assertEquals("T001", last.get("teacherId").getAsString());
        assertEquals("[\"C702\"]", last.get("classIds").toString());
        assertEquals("数学作业通知", last.get("title").getAsString());
        assertEquals("周三第二节课进行数学单元测验。", last.get("content").getAsString());
    }
}
