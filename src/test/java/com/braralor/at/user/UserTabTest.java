package com.braralor.at.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.ui.activity.AboutUsActivity;
import com.braralor.at.ui.activity.ContactsActivity;
import com.braralor.at.ui.activity.InvitePatriarchActivity;
import com.braralor.at.ui.activity.LogOutFirstActivity;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.MyClassActivity;
import com.braralor.at.ui.activity.PublishMessageActivity;
import com.braralor.at.ui.activity.ScoreComplainActivity;
import com.braralor.at.ui.activity.SelectTopicActivity;
import com.braralor.at.ui.activity.UpdatePasswordActivity;
import com.braralor.at.ui.activity.newPapers.FeedbackActivity;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The user tab: the stored login, its rows, the complaint line, and logging out. */
public class UserTabTest extends UserTabs {

    @Test
    public void showsTheTeacherOpensEachRowAndLogsOut() {
        View tab = userTab();
        assertEquals("王丽", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("城南第一中学", ((TextView) tab.findViewById(R.id.tv_school)).getText().toString());
        assertEquals("数学老师", ((TextView) tab.findViewById(R.id.tv_lable)).getText().toString());

        Map<Integer, Class<? extends Activity>> rows = new LinkedHashMap<>();
        rows.put(R.id.rl_feedback, FeedbackActivity.class);
        rows.put(R.id.rl_update, UpdatePasswordActivity.class);
        rows.put(R.id.rl_about, AboutUsActivity.class);
        rows.put(R.id.rl_my_class, MyClassActivity.class);
        rows.put(R.id.rl_tongzhi, PublishMessageActivity.class);
        rows.put(R.id.rl_tongxunlu, ContactsActivity.class);
        rows.put(R.id.rl_txl, ContactsActivity.class);
        rows.put(R.id.tv_my_task, SelectTopicActivity.class);
        rows.put(R.id.rl_yaoqing, InvitePatriarchActivity.class);
        rows.put(R.id.rl_score, ScoreComplainActivity.class);
        rows.put(R.id.tv_logout, LogOutFirstActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> row : rows.entrySet()) {
            open(row.getKey(), row.getValue());
            back();
            host.front(MainActivity.class);
        }

        Intent dial = sentBy(tab.findViewById(R.id.rl_tousu));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        click(tab.findViewById(R.id.btn_exlogin));
        host.front(LoginActivity.class);
        assertEquals("", App.getInstance().getConfig("loginPassword"));
    }
}
