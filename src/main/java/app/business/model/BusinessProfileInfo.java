package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A business tab item as the server sends it: its id tells one item from another. */
public class BusinessProfileInfo implements BusinessModel, Serializable {
    @SerializedName("id")
    public String mId;
}
