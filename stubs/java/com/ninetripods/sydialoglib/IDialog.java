// Stand-in for SYDialog (com.ninetripods.sydialoglib), which no registry serves: the dialog as its
// listeners see it, with the listener types of its builder.
package com.ninetripods.sydialoglib;

import android.view.View;

public interface IDialog {

    void dismiss();

    interface OnBuildListener {
        /** Called with the inflated dialog view, to fill it in and wire its buttons. */
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    interface OnClickListener {
        void onClick(IDialog dialog);
    }
}
