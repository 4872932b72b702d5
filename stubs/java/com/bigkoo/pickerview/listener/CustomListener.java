// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: given the
// picker's custom top layout once it is inflated, to find its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
