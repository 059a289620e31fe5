package com.yxcorp.gifshow.detail.nonslide;

import android.os.Bundle;

import java.io.Serializable;

/** What a detail page without sliding adds to its photo param. */
public class NormalDetailBizParam implements Serializable {
    public static final String KEY_BIZ_PARAM = "NORMAL_DETAIL_BIZ_PARAM";

    public boolean mCanEnableRecommendV2;
    /** Set when this page replaces another detail page in place, from a recommended item. */
    public ReplaceFragmentParam mReplaceFragmentParam;

    /** The param the page was opened with, or null when it was opened without one. */
    public static NormalDetailBizParam getBizParamFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Serializable param = bundle.getSerializable(KEY_BIZ_PARAM);
        return param instanceof NormalDetailBizParam ? (NormalDetailBizParam) param : null;
    }

    public void putParamIntoBundle(Bundle bundle) {
        bundle.putSerializable(KEY_BIZ_PARAM, this);
    }

    public static class ReplaceFragmentParam implements Serializable {
        /** The left offset of the recommended item that was tapped, to scroll the new page to. */
        public int mRecommendV2ItemLeftOffset;
        public boolean mIsAutoPlay;
    }
}
