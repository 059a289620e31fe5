package app.core.search.result.data.log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a search result item's logs say of it: its business id, its type (the code of
 * SearchItem.ItemType, its ordinal) and the template that shows it.
 */
public class RealLog implements Serializable {
    @SerializedName("bizId")
    public String mBizId;
    @SerializedName("searchItemType")
    public int mSearchItemType;
    @SerializedName("templateId")
    public String mTemplateId;
    @SerializedName("templateName")
    public String mTemplateName;
}
