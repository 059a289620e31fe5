package com.facebook.drawee.interfaces;

import android.graphics.drawable.Drawable;

/** Stand-in for Fresco's DraweeHierarchy (an AAR): the drawable a drawee view shows. */
public interface DraweeHierarchy {
    Drawable getTopLevelDrawable();
}
