/*
 * Adds nothing to RefreshLayout; both constructors pass straight through, and the second is the
 * one used for XML inflation.
 */
package com.yxcorp.gifshow.corona.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kwai.library.widget.refresh.RefreshLayout;

/** The corona pages' pull-to-refresh layout. */
public class CoronaRefreshLayout extends RefreshLayout {
    public CoronaRefreshLayout(Context context) {
        super(context);
    }

    public CoronaRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
