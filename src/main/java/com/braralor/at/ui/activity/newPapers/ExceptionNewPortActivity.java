/*
 * Subclass of ExceptionNewActivity that adds no members, inheriting everything unchanged.
 */
package com.braralor.at.ui.activity.newPapers;

public class ExceptionNewPortActivity extends ExceptionNewActivity{

}
