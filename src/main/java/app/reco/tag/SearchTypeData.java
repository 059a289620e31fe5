package app.reco.tag;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A search type the result page suggests: the queries it searches and the search session it came from. */
public class SearchTypeData implements Serializable {
    @SerializedName("queryList")
    public List<String> mQueryList;
    @SerializedName("ussid")
    public String mUssid;
}
