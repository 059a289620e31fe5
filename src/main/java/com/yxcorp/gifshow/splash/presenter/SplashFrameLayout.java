package com.yxcorp.gifshow.splash.presenter;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The splash's container, laid over its parent.
 */
public class SplashFrameLayout extends FrameLayout {
    public SplashFrameLayout(Context context) {
        super(context);
    }
}
