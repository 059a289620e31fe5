package com.yxcorp.gifshow.prettify.utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.panel.PrettifyPanel;

/**
 * Holds the camera's prettify panel: the container it shows in, the panel showing, and the part
 * that decides whether it may open.
 */
public final class PrettifyHelper {
    /** The part the panel is opened for. */
    public interface Callback {
        boolean isPrettifyDisabled();

        boolean isResourceExist();

        void downloadResources();
    }

    public final Callback callback;
    public View containerView;
    public int containerId;
    public PrettifyPanel panel;

    public PrettifyHelper(Callback callback) {
        this.callback = callback;
    }

    public boolean isPanelShowing() {
        return panel != null && panel.isShowing();
    }

    /** Takes the panel away; false when none showed. */
    public boolean hidePanel() {
        if (!isPanelShowing()) {
            return false;
        }
        Fragment fragment = (Fragment) panel;
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        panel = null;
        if (containerView != null) {
            containerView.setVisibility(View.GONE);
        }
        return true;
    }

    /** Posted when the prettify panel starts to hide. */
    public static class PanelHideAnimBeginEvent {
    }
}
