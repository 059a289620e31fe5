package com.kwai.video.ksrtckit;

import android.content.Context;
import android.view.View;

/** Stand-in for the RTC SDK's render view of a participant: a plain view (no video is drawn). */
public class KSRtcKitRenderView extends View {
    public final String userId;

    public KSRtcKitRenderView(Context context, String userId) {
        super(context);
        this.userId = userId;
        setBackgroundColor(0xFF37474F);
    }
}
