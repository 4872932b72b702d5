// Stand-in for CrazyShadow (com.hitomi.cslibrary), which no registry serves: gives a view a
// rounded background of the given colour and a shadow of the given radius. Here the shadow is
// the platform's elevation shadow, cast around the view whatever the direction.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

public class CrazyShadow {

    private final Builder builder;

    private CrazyShadow(Builder builder) {
        this.builder = builder;
    }

    private void make(View view) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.background);
        background.setCornerRadius(builder.corner);
        view.setBackground(background);
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setElevation(builder.shadowRadius);
    }

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private float corner;
        private int background;
        private String impl;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public CrazyShadow action(View view) {
            CrazyShadow shadow = new CrazyShadow(this);
            shadow.make(view);
            return shadow;
        }
    }
}
