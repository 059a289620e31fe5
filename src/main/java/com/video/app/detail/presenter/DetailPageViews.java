package com.video.app.detail.presenter;

import android.view.View;

/** Views of the detail page that its presenters share. */
public final class DetailPageViews {
    private DetailPageViews() {
    }

    /** The page's bottom part. */
    public static class Holder {
        public final View rootView;

        public Holder(View rootView) {
            this.rootView = rootView;
        }
    }
}
