package com.braralor.at.ui.activity.newPapers;

//(竖屏)
public class ReturnNewCommentPortActivity extends ReturnNewCommentActivity {

}
