// Stand-in for the swipe list's menu button (not served by any registry).
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

/**
 * A button shown when its row is swiped: direction -1 on the right (swipe left), 1 on the left.
 */
public class MenuItem {
    final int width;
    final Drawable background;
    final String text;
    final int textColor;
    final int direction;

    private MenuItem(Builder b) {
        width = b.width;
        background = b.background;
        text = b.text;
        textColor = b.textColor;
        direction = b.direction;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private String text;
        private int textColor;
        private int direction = -1;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
