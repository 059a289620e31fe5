/*
 * A progress bar that both constructors put in indeterminate mode, so it spins rather than showing
 * a level.
 */
package com.kwai.library.widget.specific.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The widget library's loading circle: a spinning progress bar. */
public class KwaiLoadingCircle extends ProgressBar {
    public KwaiLoadingCircle(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public KwaiLoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super so it overrides any mode read from XML attributes.
        setIndeterminate(true);
    }
}
