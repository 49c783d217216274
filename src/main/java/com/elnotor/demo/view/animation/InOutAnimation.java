/*
 * Base for an animation set that, once, in its constructor, has the subclass add either entering
 * or exiting animations for a group of views, then gives the whole set one duration.
 */
package com.elnotor.demo.view.animation;

import android.view.View;
import android.view.animation.AnimationSet;

public abstract class InOutAnimation extends AnimationSet {

    public static enum Direction {
        IN, OUT
    }

    public Direction direction;

    public InOutAnimation(Direction direction, long duration, View[] views) {
        // Passing true makes all child animations share this set's interpolator.
        super(true);

        this.direction = direction;

        switch (this.direction) {
            case IN:
                addInAnimation(views);
                break;
            case OUT:
                addOutAnimation(views);
                break;
        }

        setDuration(duration);
    }

    protected abstract void addOutAnimation(View[] views);
    protected abstract void addInAnimation(View[] views);

}
