package search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The line a search box shows under one of its items. */
public class ExtInfo implements Serializable {
    @SerializedName("kboxDisplayInfo")
    public String mKboxDisplayInfo;
}
