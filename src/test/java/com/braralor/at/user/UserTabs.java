package com.braralor.at.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.at.AppTest;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the user tab's tests: logged in as 王丽 (T001), the third tab shown. */
public abstract class UserTabs extends AppTest {

    protected MainActivity main;

    /** The app from its start, logged in by phone, on the user tab ("个人"). */
    protected View userTab() {
        main = startLoggedIn("13800000001", "abc123");
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2));
        View tab = main.getSupportFragmentManager().findFragmentByTag("UserFragment").getView();
        assertNotNull(tab);
        return tab;
    }

    /** Taps a row of the user tab and waits for the screen it opens. */
    protected <T extends Activity> T open(int row, Class<T> screen) {
        click(main.findViewById(row));
        return host.front(screen);
    }

    /** Goes back from the front screen, as the back key does. */
    protected void back() {
        host.front().onBackPressed();
        host.pump();
    }

    /** Taps a view that starts another app (the dialer) and returns the intent that it sent. */
    protected Intent sentBy(View v) {
        v.performClick();
        Intent sent = shadowOf(host.app).getNextStartedActivity();
        host.pump();
        return sent;
    }

    /** A finger's tap on the row at the position of a list whose taps a touch listener watches. */
    protected void tap(RecyclerView list, int position) {
        host.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list, list.findViewHolderForAdapterPosition(position).itemView);
    }
}
