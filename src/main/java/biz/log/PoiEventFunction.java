package biz.log;

import biz.model.BusinessPhotoModel;
import io.reactivex.functions.Function;

import app.log.ClientLogger;

/** Logs a place's event (its action number) and hands the place on. */
public class PoiEventFunction implements Function<BusinessPhotoModel, BusinessPhotoModel> {
    public final int action;

    public PoiEventFunction(int action) {
        this.action = action;
    }

    @Override
    public BusinessPhotoModel apply(BusinessPhotoModel poi) {
        ClientLogger.logEvent("POI_EVENT", action, poi.mPoiId, poi.mPhotoId);
        return poi;
    }
}
