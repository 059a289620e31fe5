package app.live.basic.model.play;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.core.dns.ResolvedHost;

/**
 * An adaptive live manifest: the qualities the player switches between on its own, with the CDN
 * they come from.
 */
public class LiveAdaptiveManifest implements Serializable {
    @SerializedName("version")
    public String mVersion;
    @SerializedName("type")
    public String mType;
    @SerializedName("freeTrafficCdn")
    public boolean mIsFreeTrafficCdn;
    @SerializedName("hideAuto")
    public Boolean mHideAuto;
    @SerializedName("autoDefaultSelect")
    public Boolean mAutoDefaultSelect;
    @SerializedName("businessType")
    public int mBusinessType;
    @SerializedName("cdnFeature")
    public String mCdnFeature;
    @SerializedName("adaptationSet")
    public LiveAdaptationSet mAdaptationSet;
    /** The host the manifest's URLs were written with, when they were rewritten to an address. */
    public transient String mHost;
    public transient ResolvedHost mResolvedHost;

    public LiveAdaptiveManifest(String version, String type, boolean freeTrafficCdn, Boolean hideAuto,
            Boolean autoDefaultSelect, int businessType, String cdnFeature, LiveAdaptationSet adaptationSet,
            String host, ResolvedHost resolvedHost) {
        mVersion = version;
        mType = type;
        mIsFreeTrafficCdn = freeTrafficCdn;
        mHideAuto = hideAuto;
        mAutoDefaultSelect = autoDefaultSelect;
        mBusinessType = businessType;
        mCdnFeature = cdnFeature;
        mAdaptationSet = adaptationSet;
        mHost = host;
        mResolvedHost = resolvedHost;
    }

    public boolean shouldHideAutoLiveQuality() {
        return mHideAuto != null && mHideAuto;
    }

    public boolean shouldSelectAutoLiveQuality() {
        return mAutoDefaultSelect != null && mAutoDefaultSelect;
    }

    /** Every quality is hidden: the viewer gets no choice. */
    public boolean isLiveQualityInvisible() {
        if (mAdaptationSet == null || mAdaptationSet.mRepresentation == null) {
            return false;
        }
        for (LiveAdaptiveRepresentation representation : mAdaptationSet.mRepresentation) {
            if (!representation.mHidden) {
                return false;
            }
        }
        return !mAdaptationSet.mRepresentation.isEmpty();
    }
}
