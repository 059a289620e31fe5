package app.search.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** What a search's results bring besides items: the resources shown over them (an animation, a dialog). */
public class SearchExtParams implements Serializable {
    /** A resource: its address, its kind (1 an animation, 2 a dialog) and how often a day it may show. */
    public static class SearchExtResource implements Serializable {
        @SerializedName("resource")
        public String mResource;
        @SerializedName("type")
        public int mType;
        @SerializedName("maxShowCount")
        public int mMaxShowCount;
    }

    @SerializedName("resourceList")
    public List<SearchExtResource> mResourceList;
}
