package com.kuaishou.live.core.basic.parts;

import androidx.fragment.app.Fragment;

/** A part of a live page that follows its fragment: attached to it, told of its pause and stop, detached. */
public abstract class FragmentPart {
    public Fragment fragment;
    public boolean destroyed;

    public void onAttachFragment(Fragment fragment) {
        this.fragment = fragment;
        this.destroyed = false;
    }

    public void onDetach() {
        this.destroyed = true;
    }

    public abstract void doBindView(android.view.View view);

    public void onPause() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
