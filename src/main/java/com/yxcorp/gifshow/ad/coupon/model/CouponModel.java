package com.yxcorp.gifshow.ad.coupon.model;

import com.kwai.framework.model.user.AdBusinessInfo;

import java.io.Serializable;
import java.util.Map;

/** A business account's coupons as a page shows them: the coupon info and what its logs carry. */
public class CouponModel implements Serializable {
    public AdBusinessInfo.CouponInfo mCouponInfo;
    public Map<String, String> mReportExt;
    /** The place (POI) whose page shows the coupons, when on one. */
    public biz.model.BusinessPhotoModel mPoiDetailInfo;

    public CouponModel(AdBusinessInfo.CouponInfo couponInfo, Map<String, String> reportExt) {
        mCouponInfo = couponInfo;
        mReportExt = reportExt;
    }
}
