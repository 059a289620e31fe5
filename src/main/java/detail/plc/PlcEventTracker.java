package detail.plc;

import app.detail.PlcBindParams;
import app.log.ClientLogger;

/** Logs that a detail page's PLC chain was bound, with its photo and biz type. */
public class PlcEventTracker extends PlcLayoutPresenter {
    @Override
    public void onBind() {
        PlcBindParams params = getParams();
        if (params != null && params.styleInfo != null) {
            ClientLogger.logEvent("plc_entry_bind", params.styleInfo.mBizType, params.photo != null ? params.photo.getPhotoId() : null);
        }
    }
}
