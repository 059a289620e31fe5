package com.kwai.video.westeros.mmuplugin;

import android.graphics.Bitmap;

import com.kwai.video.westeros.models.MmuFace;
import com.kwai.video.westeros.models.MmuResourceConfig;

/**
 * Stand-in for the effects SDK's face replacement (a native renderer, not served here): with no
 * renderer it replaces nothing and answers null, which callers treat as a failed blend.
 */
public final class MmuPlugin {
    private MmuPlugin() {
    }

    public static Bitmap getFaceReplacedBitmap(Bitmap source, MmuFace face, MmuResourceConfig config, int strength) {
        return null;
    }
}
