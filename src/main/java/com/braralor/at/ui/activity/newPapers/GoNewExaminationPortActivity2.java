/*
 * Runs GoNewExaminationActivity2 under another activity class name, adding and overriding nothing.
 */
package com.braralor.at.ui.activity.newPapers;

public class GoNewExaminationPortActivity2 extends GoNewExaminationActivity2  {
}
