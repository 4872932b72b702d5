/*
 * Declares a CustomScoreValuesActivity subclass that adds no members of its own.
 */
package com.braralor.at.ui.activity.newPapers;

public class CustomScoreValuesPortActivity extends CustomScoreValuesActivity {
}
