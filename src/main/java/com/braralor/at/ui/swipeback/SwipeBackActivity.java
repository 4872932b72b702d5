package com.braralor.at.ui.swipeback;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of BaseExamActivity. Its subclasses use only what AppCompatActivity offers.
 */
public abstract class SwipeBackActivity extends AppCompatActivity {
}
