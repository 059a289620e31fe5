package app.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An order a photo's author keeps: its id and the text of the dialog that warns about it. */
public class KsOrderRetainInfo implements Serializable {
    @SerializedName("ksOrderId")
    public String mKsOrderId;
    @SerializedName("content")
    public String mContent;
}
