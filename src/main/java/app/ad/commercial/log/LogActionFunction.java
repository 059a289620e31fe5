package app.ad.commercial.log;

import biz.model.BusinessPhotoModel;
import io.reactivex.functions.Function;

import app.log.ClientLogger;

/** Logs a business photo's place action (its number) and hands the place on. */
public class LogActionFunction implements Function<BusinessPhotoModel, BusinessPhotoModel> {
    public final int action;

    public LogActionFunction(int action) {
        this.action = action;
    }

    @Override
    public BusinessPhotoModel apply(BusinessPhotoModel poi) {
        ClientLogger.logEvent("BUSINESS_ACTION", action, poi.mPoiId, poi.mPhotoId);
        return poi;
    }
}
