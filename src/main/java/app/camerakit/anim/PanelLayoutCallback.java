/*
 * Runnable meant to run after layout: it moves the panel down to the target's bottom edge plus a
 * margin, then tells the listener, if there is one, that the animation ended.
 */
package app.camerakit.anim;

import android.view.View;

import app.camera.discern.anim.AnimationListener;

/**
 * Places the recognition panel under the target view once that is laid out.
 */
public class PanelLayoutCallback implements Runnable {
    public final View root;
    public final View target;
    public final int margin;
    public final View panel;
    public final AnimationListener listener;

    public PanelLayoutCallback(View root, View target, int margin, View panel, AnimationListener listener) {
        this.root = root;
        this.target = target;
        this.margin = margin;
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void run() {
        // getBottom is measured in the target's parent, so a bottom of 400 with a margin of 16
        // gives a translation of 416 px.
        panel.setTranslationY(target.getBottom() + margin);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
