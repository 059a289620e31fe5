package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A business profile's info. */
public class ProfileInfo implements Serializable {
    /** The business's details: its name. */
    public static class Detail implements Serializable {
        @SerializedName("name")
        public String mName;
    }

    @SerializedName("detail")
    public Detail mDetail;
}
