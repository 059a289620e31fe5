package app.main.plugin.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A preset word a search page offers before anything is typed. */
public class PresetWord implements Serializable {
    @SerializedName("query")
    public String mQuery;
    @SerializedName("fromSessionId")
    public String mFromSessionId;
    @SerializedName("position")
    public int mPosition;
    public transient boolean mShowed;

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }
}
