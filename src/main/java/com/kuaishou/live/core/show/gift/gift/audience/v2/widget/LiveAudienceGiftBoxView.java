package com.kuaishou.live.core.show.gift.gift.audience.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The audience's gift box over the live room: its title, the gift grid and the page indicators.
 */
public class LiveAudienceGiftBoxView extends LinearLayout {
    public LiveAudienceGiftBoxView(Context context) {
        this(context, null);
    }

    public LiveAudienceGiftBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
