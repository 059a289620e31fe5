package com.yxcorp.gifshow.ad.detail.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The card an ad's landing page pops up in over the detail page.
 */
public class AdWebDialogRelativeLayout extends RelativeLayout {
    public AdWebDialogRelativeLayout(Context context) {
        super(context);
    }

    public AdWebDialogRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
