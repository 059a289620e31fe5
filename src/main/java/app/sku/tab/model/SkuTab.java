package app.sku.tab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One goods tab of a business profile: its name, its goods, and whether it has more than it lists. */
public class SkuTab implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("isMore")
    public boolean mIsMore;
    @SerializedName("itemList")
    public List<Item> mItemList = new ArrayList<>();

    public List<Item> getHotRecommendItemList() {
        return mItemList;
    }

    /** A recommended good: its name and price. */
    public static class Item implements Serializable {
        @SerializedName("title")
        public String mTitle;
        @SerializedName("price")
        public String mPrice;
    }
}
