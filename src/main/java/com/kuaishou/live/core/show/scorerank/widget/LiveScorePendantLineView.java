package com.kuaishou.live.core.show.scorerank.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** The lines of a score rank pendant, one under another. */
public class LiveScorePendantLineView extends LinearLayout {
    public LiveScorePendantLineView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
