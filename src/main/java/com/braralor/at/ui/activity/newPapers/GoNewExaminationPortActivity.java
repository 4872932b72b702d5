/*
 * Runs GoNewExaminationActivity under another activity class name, adding and overriding nothing.
 */
package com.braralor.at.ui.activity.newPapers;

public class GoNewExaminationPortActivity extends GoNewExaminationActivity  {
}
