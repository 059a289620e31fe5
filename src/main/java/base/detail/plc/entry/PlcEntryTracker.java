package base.detail.plc.entry;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

import app.log.ClientLogger;

/** A detail page's follower of its photo's PLC entry: keeps the entry's style and logs the page resuming with it. */
public class PlcEntryTracker implements PlcSubscriber {
    public PlcEntryStyleInfo styleInfo;

    @Override
    public void onPageResume() {
        if (styleInfo != null) {
            ClientLogger.logEvent("plc_entry_page_resume", styleInfo.mBizType);
        }
    }

    @Override
    public void onStyleInfoUpdated(PlcEntryStyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    @Override
    public void onStyleInfoMissing() {
        styleInfo = null;
    }

    @Override
    public void clear() {
        styleInfo = null;
    }
}
