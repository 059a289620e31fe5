/*
 * Gson-mapped live stream entry of search results, read from the keys liveStreamId and exp_tag.
 */
package app.search.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live stream among search results.
 */
public class LiveSearchItem implements Serializable {
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("exp_tag")
    public String mExptag;
}
