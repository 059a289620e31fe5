package com.kwai.library.widget.compatimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * An image view that shows either a drawable or the image at a uri.
 */
public class CompatImageView extends KwaiImageView {
    public CompatImageView(Context context) {
        super(context);
    }

    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompatImageDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setCompatImageUri(Uri uri) {
        setImageURI(uri);
    }
}
