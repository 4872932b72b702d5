/*
 * Opens the floating menu screen with no extras and checks three behaviours. Tapping a bonus key
 * hides its mark and tapping again shows it. The all-right and all-wrong options set the main
 * button's label, and the close button moves the menu so that its left edge changes.
 */
package com.braralor.at.other;

import android.view.View;

import com.braralor.at.R;
import com.braralor.at.ui.activity.newPapers.MainsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The floating bonus-key menu of the marking screen: keys switched on and off, all right or all wrong chosen, the menu folded. */
public class MainsTest extends OtherTest {

    @Test
    public void bonusKeysToggleAndTheMenuFolds() {
        MainsActivity a = open(MainsActivity.class);
        View key = a.findViewById(R.id.append_layput3);
        View mark = a.findViewById(R.id.append_image3);
        assertEquals(View.VISIBLE, mark.getVisibility());
        tap(key);
        assertEquals(View.INVISIBLE, mark.getVisibility());
        tap(key);
        assertEquals(View.VISIBLE, mark.getVisibility());

        View menu = a.findViewById(R.id.menul_layout);
        // The left edge is recorded before folding; the test asserts only that it moves, not where
        // it ends up.
        int left = menu.getLeft();
        tap(a.findViewById(R.id.tv_all_right));
        assertEquals("全对", text(a, R.id.button));
        tap(a.findViewById(R.id.tv_all_wrong));
        assertEquals("全错", text(a, R.id.button));

        tap(a.findViewById(R.id.image_close_menu));
        assertNotEquals(left, menu.getLeft());
    }
}
