package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the app's copy of Lottie's animation view (an AAR not served here): it plays as
 * LottieAnimationView does.
 */
public class LottieAnimationViewCopy extends LottieAnimationView {
    public LottieAnimationViewCopy(Context context) {
        super(context);
    }

    public LottieAnimationViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
