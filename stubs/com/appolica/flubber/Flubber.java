/*
 * The presets are plain ObjectAnimators on scale, rotation, alpha and translation, not Flubber's
 * own animation curves.
 */
package com.appolica.flubber;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Stand-in for the Flubber animation library (com.appolica:flubber is not served): the presets and
 * builder calls that this app makes, each a real property animation whose listener is called at
 * its end.
 */
public class Flubber {

    public enum AnimationPreset {
        MORPH, FLIP_Y, ZOOM_OUT, POP, ALPHA, FLASH, FALL
    }

    public enum Curve {
        BZR_EASE_OUT
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private AnimationPreset animation = AnimationPreset.ALPHA;
        private TimeInterpolator interpolator;
        private long duration = 300;
        private long delay = 0;
        private boolean autoStart = false;
        private Animator.AnimatorListener listener;

        public Builder animation(AnimationPreset animation) {
            this.animation = animation;
            return this;
        }

        public Builder interpolator(Curve curve) {
            // The curve argument is ignored here: every curve becomes a DecelerateInterpolator,
            // whereas Flubber gives each curve its own easing.
            this.interpolator = new DecelerateInterpolator();
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder delay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder autoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder listener(Animator.AnimatorListener listener) {
            this.listener = listener;
            return this;
        }

        public Animator createFor(View view) {
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, valores(view));
            animator.setDuration(duration);
            animator.setStartDelay(delay);
            if (interpolator != null) animator.setInterpolator(interpolator);
            if (listener != null) animator.addListener(listener);
            if (autoStart) animator.start();
            return animator;
        }

        /** Every preset but FALL ends with the view as it was. */
        private PropertyValuesHolder[] valores(View view) {
            switch (animation) {
                case MORPH:
                    return new PropertyValuesHolder[]{
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 0.7f, 1.1f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.7f, 1.3f, 0.9f, 1f)};
                case FLIP_Y:
                    return new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0f, 360f)};
                case ZOOM_OUT:
                    return new PropertyValuesHolder[]{
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 2f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f, 1f),
                            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)};
                case POP:
                    return new PropertyValuesHolder[]{
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f, 1f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f, 1f)};
                case FLASH:
                    return new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f, 1f, 0f, 1f)};
                case FALL:
                    return new PropertyValuesHolder[]{
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, view.getResources().getDisplayMetrics().heightPixels),
                            PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 15f)};
                default:
                    return new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)};
            }
        }
    }
}
