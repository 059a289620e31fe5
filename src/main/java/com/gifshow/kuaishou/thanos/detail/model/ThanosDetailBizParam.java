package com.gifshow.kuaishou.thanos.detail.model;

import android.os.Bundle;

import java.io.Serializable;

/** What a full-screen slide detail page adds to its photo param. */
public class ThanosDetailBizParam implements Serializable {
    public static final String KEY_BIZ_PARAM = "THANOS_DETAIL_BIZ_PARAM";

    public boolean mEnableSwipeToProfile = true;
    public boolean mEnablePullRefresh = true;
    /** How many similar pages deep this page was opened. */
    public int thanosRecommendDepth;

    /** The param the page was opened with, or null when it was opened without one. */
    public static ThanosDetailBizParam getBizParamFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable param = bundle.getSerializable(KEY_BIZ_PARAM);
        return param instanceof ThanosDetailBizParam ? (ThanosDetailBizParam) param : null;
    }

    public void putParamIntoBundle(Bundle bundle) {
        bundle.putSerializable(KEY_BIZ_PARAM, this);
    }
}
