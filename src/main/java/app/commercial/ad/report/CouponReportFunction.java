package app.commercial.ad.report;

import biz.model.BusinessPhotoModel;

import app.business.KtvMusicUtil;
import io.reactivex.functions.Function;

/** Reports a POI coupon's step (the action code) and answers the code. */
public class CouponReportFunction implements Function<BusinessPhotoModel, Integer> {
    public final int actionType;

    public CouponReportFunction(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public Integer apply(BusinessPhotoModel item) {
        KtvMusicUtil.log("BUSINESS_COUPON_REPORT", actionType, item.mPoiId);
        return actionType;
    }
}
