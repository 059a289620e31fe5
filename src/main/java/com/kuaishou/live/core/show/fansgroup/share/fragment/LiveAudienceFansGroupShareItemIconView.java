package com.kuaishou.live.core.show.fansgroup.share.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A platform's share icon on the fans group's share panel: it pulses to hint that it is the one
 * left to share to.
 */
public class LiveAudienceFansGroupShareItemIconView extends ImageView {
    public LiveAudienceFansGroupShareItemIconView(Context context) {
        super(context);
    }

    public LiveAudienceFansGroupShareItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void playHintAnimation() {
        animate().cancel();
        setIconScale(1.0f);
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction(() ->
                animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()).start();
    }
}
