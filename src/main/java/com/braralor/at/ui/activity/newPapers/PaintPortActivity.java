/*
 * Subclass adding nothing, so it behaves exactly like PaintActivity.
 */
package com.braralor.at.ui.activity.newPapers;

public class PaintPortActivity extends PaintActivity {
   
}
