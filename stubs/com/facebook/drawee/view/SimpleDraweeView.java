package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Stand-in for Fresco's SimpleDraweeView (an AAR): a drawee view that loads a uri. */
public class SimpleDraweeView extends GenericDraweeView {
    /**
     * Builds without Fresco.initialize here; Fresco's SimpleDraweeView throws when uninitialized.
     */
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setOldController(getController()).setUri(uri).build());
    }
}
