/*
 * Runs SpotCheckActivity's behaviour unchanged under a separate activity class.
 */
package com.braralor.at.ui.activity.newPapers;

public class SpotCheckPortActivity extends SpotCheckActivity{

}
