package com.kwai.framework.ui.daynight;

import android.content.Context;
import android.util.AttributeSet;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * The framework's image view of a URL that follows the day or night theme.
 */
public class DayNightCompatImageView extends KwaiImageView {
    public DayNightCompatImageView(Context context) {
        super(context);
    }

    public DayNightCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows no image, and forgets the URLs it was bound to. */
    public void clearImage() {
        getRequestedUrls().clear();
        setController(null);
        setImageDrawable(null);
    }
}
