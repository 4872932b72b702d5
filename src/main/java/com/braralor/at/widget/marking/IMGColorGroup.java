/*
 * RadioGroup whose children are all cast to IMGColorRadio, so a colour can be read or selected by
 * value. getCheckColor returns the checked child's colour, or -1 when none is checked;
 * setCheckColor checks the first child with an equal colour and does nothing when none matches.
 */
package com.braralor.at.widget.marking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public int getCheckColor(){
        IMGColorRadio radioButton = (IMGColorRadio) findViewById(getCheckedRadioButtonId());
        if(radioButton != null){
            return radioButton.getColor();
        }
        // -1 is also the int value of opaque white, so that colour cannot be told apart from no
        // selection.
        return -1;
    }

    public void setCheckColor(int color){
        int childCount = getChildCount();
        IMGColorRadio imgColorRadio;
        for (int i = 0; i < childCount; i++) {
            imgColorRadio = (IMGColorRadio) getChildAt(i);
            if(imgColorRadio.getColor() == color){
                imgColorRadio.setChecked(true);
                break;
            }
        }
    }
}
