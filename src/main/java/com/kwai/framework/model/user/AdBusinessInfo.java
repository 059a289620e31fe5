package com.kwai.framework.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A business account's offers on its profile, as the server sends them with the profile: the app
 * it asks to download (conversion) and the forms it asks to fill (clues).
 */
public class AdBusinessInfo implements Serializable {
    @SerializedName("conversion")
    public Conversion mConversion;
    @SerializedName("clueInfo")
    public ClueInfo mClueInfo;
    @SerializedName("couponInfo")
    public CouponInfo mCouponInfo;
    /** The coupons listed on the business profile (app.profile.business.CouponPresenter). */
    @SerializedName("couponList")
    public app.business.model.CouponModel2 mCouponList;
    /** The business profile's goods tabs (app.sku.tab.ui.SkuTabPresenter). */
    @SerializedName("skuTab")
    public app.business.model.BusinessProfileInfo.TabModel mSkuTab;

    /** The app a business account offers for download. */
    public static class Conversion implements Serializable {
        @SerializedName("conversionInfo")
        public ConversionInfo mConversionInfo;
    }

    public static class ConversionInfo implements Serializable {
        @SerializedName("conversionId")
        public String mConversionId;
        @SerializedName("appName")
        public String mAppName;
        @SerializedName("pkgName")
        public String mPkgName;
        @SerializedName("apkDownloadUrl")
        public String mApkDownloadUrl;
    }

    /** The forms (clues) a business account asks visitors to fill. */
    public static class ClueInfo implements Serializable {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("clueList")
        public List<Clue> mClueList;
    }

    /** One form: type 2 opens its link as a page, the others in a dialog over the profile. */
    public static class Clue implements Serializable {
        @SerializedName("id")
        public String mId;
        @SerializedName("type")
        public int mType;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("url")
        public String mUrl;
    }

    /** A business account's coupons: the bar that leads to them and the coupons it shows. */
    public static class CouponInfo implements Serializable {
        @SerializedName("adCouponBar")
        public AdCouponBar mAdCouponBar;
        @SerializedName("adCouponElements")
        public AdCouponElement[] mAdCouponElements;
        /** The addresses its coupon pages may leave to. */
        @SerializedName("thirdPartyWhiteList")
        public java.util.ArrayList<String> mThirdPartyWhiteList;
    }

    /** The coupon bar: type 2 opens its link as a web page. */
    public static class AdCouponBar implements Serializable {
        @SerializedName("type")
        public int mType;
        @SerializedName("url")
        public String mUrl;
        @SerializedName("couponId")
        public String mCouponId;
        @SerializedName("pointName")
        public String mPointName;
        @SerializedName("userId")
        public String mUserId;
        @SerializedName("adButton")
        public AdButton mAdButton;
        /** 1: to receive, 2: received (its button opens the coupon's page). */
        @SerializedName("couponStatus")
        public int mCouponStatus;
    }

    /** A coupon's button: its text and the page it opens. */
    public static class AdButton implements Serializable {
        @SerializedName("desc")
        public String mDesc;
        @SerializedName("url")
        public String mUrl;
    }

    /** One coupon of the bar. */
    public static class AdCouponElement implements Serializable {
        @SerializedName("couponId")
        public String mCouponId;
        @SerializedName("title")
        public String mTitle;
        @SerializedName("adButton")
        public AdButton mAdButton;
        @SerializedName("couponStatus")
        public int mCouponStatus;
        @SerializedName("couponReceiveStatus")
        public int mCouponReceiveStatus;
        @SerializedName("url")
        public String mUrl;
    }

    /** A coupon as a coupon row shows it: how its page opens (1 with progress) and its watermark. */
    public static class CouponElement extends AdCouponElement {
        @SerializedName("openType")
        public int mOpenType;
        @SerializedName("couponWatermarkType")
        public int mCouponWatermarkType;
    }

    /** One coupon of the business profile's coupon list. */
    public static class Coupon extends CouponElement {
        @SerializedName("desc")
        public String mDesc;
        @SerializedName("extra")
        public String mExtra;
    }
}
