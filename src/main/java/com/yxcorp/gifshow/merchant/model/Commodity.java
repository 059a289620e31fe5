/*
 * Holds what Gson reads from a commodity's JSON: top-level id, price text and image URLs, with
 * ExtraInfo nesting the sale status and an optional SpikeInfo.
 */
package com.yxcorp.gifshow.merchant.model;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A commodity a live room sells: its id, price, pictures and, for a spike sale, the spike's stock
 * and end.
 */
public class Commodity implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("displayPrice")
    public String mDisplayPrice;
    @SerializedName("imageUrls")
    public List<CDNUrl> mImageUrls;
    /**
     * Initialized so that JSON without "extraInfo" still leaves a non-null ExtraInfo, since Gson
     * builds the object through its default constructor.
     */
    @SerializedName("extraInfo")
    public ExtraInfo mExtraInfo = new ExtraInfo();

    public ExtraInfo getExtraInfo() {
        return mExtraInfo;
    }

    public static class ExtraInfo implements Serializable {
        @SerializedName("saleStatus")
        public int mSaleStatus;
        @SerializedName("spikeInfo")
        public SpikeInfo mSpikeInfo;
    }

    public static class SpikeInfo implements Serializable {
        /**
         * The spike's own id, separate from the commodity's mId, though both use the key "id" at
         * their own JSON level.
         */
        @SerializedName("id")
        public String mId;
        @SerializedName("endTime")
        public long mEndTime;
        @SerializedName("soldStock")
        public int mSoldStock;
        @SerializedName("totalStock")
        public int mSpikeTotalStock;
        @SerializedName("soldStatus")
        public int mSoldStatus;
        @SerializedName("isClosed")
        public boolean mIsClosed;
        @SerializedName("closeType")
        public int mCloseType;
    }
}
