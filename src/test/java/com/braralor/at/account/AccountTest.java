package com.braralor.at.account;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.at.AppTest;
import com.braralor.at.R;
import com.braralor.at.dialog.VerifyMsgDialog;
import com.braralor.at.ui.activity.MainActivity;

import stubserver.Accounts;

import static org.junit.Assert.assertNotNull;

/** Steps that the account tests share. */
abstract class AccountTest extends AppTest {

    /** Closes every screen and starts the app again from its icon, the stored config kept; past the 3 s splash. */
    protected void restart() {
        while (host.front() != null) {
            host.front().finish();
            host.pump();
        }
        host.launch().pump();
        host.wait(3000);
    }

    /** Taps a tab of the main screen's tab bar (0 home, 1 marking, 2 user). */
    protected void tab(MainActivity main, int position) {
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(position));
    }

    /** Taps the user tab and gives its view. */
    protected View userTab(MainActivity main) {
        tab(main, 2);
        return main.getSupportFragmentManager().findFragmentByTag("UserFragment").getView();
    }

    /** A dialog fragment shown by its class name as tag. */
    protected static <T extends Fragment> T shown(FragmentActivity a, Class<T> c) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(c.getName());
        assertNotNull(c.getSimpleName() + " not shown", f);
        return c.cast(f);
    }

    /** Drags the thumb of the slider check (VerifyMsgDialog) all the way to the right. */
    protected void passSlider(FragmentActivity a) {
        View bar = ((ViewGroup) shown(a, VerifyMsgDialog.class).getView().findViewById(R.id.captCha)).getChildAt(0);
        float end = Math.max(bar.getWidth(), 1000);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, end, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, end, 10, 0));
        host.pump();
    }

    /** The SMS code that the stand-in sent to the phone for the event, once it has. */
    protected String smsCode(String phone, String event) {
        host.until(() -> Accounts.smsCode(phone, event) != null);
        return Accounts.smsCode(phone, event);
    }
}
