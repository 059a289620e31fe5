package com.yxcorp.gifshow.image;

import android.content.Context;
import android.util.AttributeSet;

/** The app's image view: a bindable image view that can also show a drawable resource. */
public class KwaiImageView extends KwaiBindableImageView {
    public KwaiImageView(Context context) {
        super(context);
    }

    public KwaiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindResource(int resourceId, int width, int height) {
        getRequestedUrls().clear();
        setController(null);
        setImageResource(resourceId);
    }
}
