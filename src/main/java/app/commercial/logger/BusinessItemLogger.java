package app.commercial.logger;

import app.business.KtvMusicUtil;
import app.business.model.log.BusinessLogItem;

/** Logs a business tab's items as they show (log) or are acted on (logAction with the action). */
public class BusinessItemLogger {
    public final String userId;

    public BusinessItemLogger(String userId) {
        this.userId = userId;
    }

    public void log(BusinessLogItem item) {
        KtvMusicUtil.log("BUSINESS_ITEM_SHOW", item.type.name(), item.position, userId);
    }

    public void logAction(BusinessLogItem item, int action) {
        KtvMusicUtil.log("BUSINESS_ITEM_ACTION", item.type.name(), item.position, action, userId);
    }
}
