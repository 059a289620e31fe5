package base.detail.plc;

import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

/** A photo's PLC entry style was fetched anew. */
public class PlcRefreshEvent {
    public final String photoId;
    public final PlcEntryStyleInfo mPlcEntryStyleInfo;

    public PlcRefreshEvent(String photoId, PlcEntryStyleInfo styleInfo) {
        this.photoId = photoId;
        this.mPlcEntryStyleInfo = styleInfo;
    }
}
