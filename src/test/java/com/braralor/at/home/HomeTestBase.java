package com.braralor.at.home;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.at.AppTest;
import com.braralor.at.R;
import com.braralor.at.ui.activity.MainActivity;
import com.braralor.at.ui.activity.ReportCardNewActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;

/** Helpers shared by the home tab's tests: the tab bar, list rows and dialogs. */
abstract class HomeTestBase extends AppTest {

    static final String PHONE = "13800000001";

    /** Logged in as the maths teacher of both classes, the home tab's header and exam list loaded. */
    protected MainActivity startHome() {
        MainActivity main = startLoggedIn(PHONE, "abc123");
        host.until(() -> texts(main).contains("2026学年第一学期期末考试") && texts(main).contains("4人"));
        return main;
    }

    /** The report card of the home list's second exam (published), its ranking page of the tab loaded. */
    protected RecyclerView reportCard(MainActivity main, int tab) {
        click(row(main.findViewById(R.id.recycler_view), 1).findViewById(R.id.tv_report_card));
        ViewPager pages = host.front(ReportCardNewActivity.class).findViewById(R.id.contentViewPager);
        pages.setCurrentItem(tab);
        host.pump();
        RecyclerView ranking = pageOf(pages, tab).findViewById(R.id.recycler_view1);
        host.until(() -> ranking.getAdapter().getItemCount() == 4);
        return ranking;
    }

    /** Taps a tab of the main screen's tab bar. */
    protected void tab(MainActivity main, int position) {
        click(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(position));
    }

    /** The row view of a list's adapter position, scrolled into view. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.pump();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The showing dialog that holds the view, or null. */
    protected static Dialog dialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }
}
