package com.yxcorp.gifshow.detail.slideplay.nasa;

import android.os.Bundle;

import java.io.Serializable;

/** What a detail page opened from the bottom-navigation home adds to its photo param. */
public class NasaBizParam implements Serializable {
    public static final String KEY_BIZ_PARAM = "NASA_BIZ_PARAM";

    public final NasaSlideParam mNasaSlideParam = new NasaSlideParam();

    /** The param the page was opened with, or null when it was opened without one. */
    public static NasaBizParam getBizParamFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable param = bundle.getSerializable(KEY_BIZ_PARAM);
        return param instanceof NasaBizParam ? (NasaBizParam) param : null;
    }

    public void putParamIntoBundle(Bundle bundle) {
        bundle.putSerializable(KEY_BIZ_PARAM, this);
    }

    public NasaSlideParam getNasaSlideParam() {
        return mNasaSlideParam;
    }

    /** How the slide page lays itself out in the bottom-navigation home. */
    public static class NasaSlideParam implements Serializable {
        public boolean mFullScreenAdaptV2;
        public boolean mFollowNasaDetail;

        public boolean isFullScreenAdaptV2() {
            return mFullScreenAdaptV2;
        }

        public boolean isFollowNasaDetail() {
            return mFollowNasaDetail;
        }
    }
}
