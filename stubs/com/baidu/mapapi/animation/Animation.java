package com.baidu.mapapi.animation;

/**
 * Stand-in for the map SDK's marker animation (the SDK can't be had here): it draws nothing and
 * ends as soon as it starts, telling its listener.
 */
public class Animation {
    private AnimationListener listener;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
