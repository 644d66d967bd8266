// Stand-in for SlideBack (com.oubowu.slideback): a small working replacement written for this project.
package com.oubowu.slideback;

/** Options of the slide-back gesture. */
public class SlideConfig {
    public final boolean edgeOnly;
    public final boolean lock;
    public final float edgePercent;
    public final float slideOutPercent;

    private SlideConfig(Builder builder) {
        edgeOnly = builder.edgeOnly;
        lock = builder.lock;
        edgePercent = builder.edgePercent;
        slideOutPercent = builder.slideOutPercent;
    }

    public static class Builder {
        private boolean edgeOnly;
        private boolean lock;
        private float edgePercent = 0.1f;
        private float slideOutPercent = 0.4f;

        /** Screen rotation does not change this gesture, so the flag is accepted as it is. */
        public Builder rotateScreen(boolean rotateScreen) {
            return this;
        }

        /** Drags start only near the left edge. */
        public Builder edgeOnly(boolean edgeOnly) {
            this.edgeOnly = edgeOnly;
            return this;
        }

        /** A locked page cannot be slid out. */
        public Builder lock(boolean lock) {
            this.lock = lock;
            return this;
        }

        /** Width of the edge area as a share of the width. */
        public Builder edgePercent(float edgePercent) {
            this.edgePercent = edgePercent;
            return this;
        }

        /** Share of the width past which a released page closes. */
        public Builder slideOutPercent(float slideOutPercent) {
            this.slideOutPercent = slideOutPercent;
            return this;
        }

        public SlideConfig create() {
            return new SlideConfig(this);
        }
    }
}
