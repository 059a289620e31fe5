package com.yxcorp.gifshow.detail.nonslide;

import android.os.Bundle;

import java.io.Serializable;

/** What a detail page opened for an ad adds to its photo param. */
public class AdDetailBizParam implements Serializable {
    public static final String KEY_BIZ_PARAM = "AD_DETAIL_BIZ_PARAM";

    /** The param the page was opened with, or null when it was opened without one. */
    public static AdDetailBizParam getBizParamFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable param = bundle.getSerializable(KEY_BIZ_PARAM);
        return param instanceof AdDetailBizParam ? (AdDetailBizParam) param : null;
    }

    public void putParamIntoBundle(Bundle bundle) {
        bundle.putSerializable(KEY_BIZ_PARAM, this);
    }
}
