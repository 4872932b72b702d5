package com.braralor.at.ui.activity.newPapers;

/**
 * Inherits everything from GoVolumeRellActivity unchanged; only the class differs.
 */
public class GoVolumeRellPortActivity extends GoVolumeRellActivity {
}
