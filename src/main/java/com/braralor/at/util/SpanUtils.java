/*
 * Style calls only set pending fields. applyPart writes the pending part and its spans when the
 * next append or create arrives, so create must be called to flush the last part.
 */
package com.braralor.at.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text part by part: each style call applies to the part appended last.
 * new SpanUtils().append("3").append("5").setForegroundColor(red).create() colours only "5".
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Holds the text waiting to be written; null means nothing is pending.
     */
    private CharSequence part;
    private boolean hasForegroundColor;
    private int foregroundColor;
    private boolean isUnderline;

    public SpanUtils append(CharSequence text) {
        applyPart();
        // Null is replaced by "" so that the part is still flushed and its style flags are still
        // cleared.
        part = text == null ? "" : text;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpanUtils setUnderline() {
        isUnderline = true;
        return this;
    }

    public SpannableStringBuilder create() {
        // The same builder is returned every time, so later appends also change text that was
        // already handed out.
        applyPart();
        return builder;
    }

    private void applyPart() {
        // Before the first append nothing is pending and the flags are kept, so a style set before
        // the first append applies to the first part.
        if (part == null) {
            return;
        }
        // For example, with "3" already written and "5" pending, start is 1 and end is 2.
        int start = builder.length();
        builder.append(part);
        int end = builder.length();
        if (hasForegroundColor) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge unstyled.
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isUnderline) {
            builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        part = null;
        // The flags are reset so that a style does not carry over to the next part.
        hasForegroundColor = false;
        isUnderline = false;
    }
}
