package feature.plc;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.mix.PlcEntryStyleInfo;

/** The server's answer to a photo's PLC entry request: the entry's style, none when it has no entry. */
public class PlcEntryResponse {
    @SerializedName("plcEntryStyleInfo")
    public PlcEntryStyleInfo mPlcEntryStyleInfo;
}
