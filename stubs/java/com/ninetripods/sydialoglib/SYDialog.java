// Stand-in for SYDialog (com.ninetripods.sydialoglib), which no registry serves: a dialog showing
// a given layout. Its Builder sets the size, gravity, animation and cancel behaviour; a title,
// content and positive/negative buttons go into the layout's views named dialog_title,
// dialog_content, dialog_btn_positive and dialog_btn_negative (buttons without a listener are
// hidden); then the OnBuildListener gets the view to finish it.
package com.ninetripods.sydialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * In this stub, SYDialog extends android.app.Dialog, and Builder.show() builds it and shows it at
 * once. The SYDialog library instead builds on DialogFragment and is shown through the activity's
 * FragmentManager, so fragment lifecycle handling such as keeping the dialog across a
 * configuration change does not happen here.
 */
public class SYDialog extends Dialog implements IDialog {

    private SYDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private int layoutRes;
        private int gravity = android.view.Gravity.CENTER;
        private int width;
        private float screenWidthP;
        private int animStyle = -1;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnBuildListener buildListener;
        private String title;
        private String content;
        private String positiveText;
        private IDialog.OnClickListener positiveListener;
        private String negativeText;
        private IDialog.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setScreenWidthP(float percentage) {
            this.screenWidthP = percentage;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public SYDialog show() {
            final SYDialog dialog = new SYDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelableOutSide);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = gravity;
                if (width > 0) {
                    params.width = width;
                } else if (screenWidthP > 0) {
                    params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * screenWidthP);
                } else {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.windowAnimations = animStyle == -1 ? 0 : animStyle;
                window.setAttributes(params);
            }

            setText(view, "dialog_title", title);
            setText(view, "dialog_content", content);
            setButton(dialog, view, "dialog_btn_positive", positiveText, positiveListener);
            setButton(dialog, view, "dialog_btn_negative", negativeText, negativeListener);

            if (buildListener != null) {
                buildListener.onBuildChildView(dialog, view, layoutRes);
            }
            dialog.show();
            return dialog;
        }

        private View find(View view, String name) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            return id == 0 ? null : view.findViewById(id);
        }

        private void setText(View view, String name, String text) {
            View target = find(view, name);
            if (text != null && target instanceof TextView) {
                ((TextView) target).setText(text);
            }
        }

        private void setButton(final SYDialog dialog, View view, String name, String text, final IDialog.OnClickListener listener) {
            View button = find(view, name);
            if (button == null) {
                return;
            }
            if (listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            if (text != null && button instanceof TextView) {
                ((TextView) button).setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog);
                }
            });
        }
    }
}
