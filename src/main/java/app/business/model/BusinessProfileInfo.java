package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A business tab item as the server sends it: its id tells one item from another. */
public class BusinessProfileInfo implements BusinessModel, Serializable {
    @SerializedName("id")
    public String mId;

    /** The business tab's goods tabs (SKU tabs): whether the strip shows, and its tabs; the first is where it opens. */
    public static class TabModel extends BusinessProfileInfo {
        @SerializedName("isShowTab")
        public boolean mIsShowTab;
        @SerializedName("tabList")
        public java.util.List<app.sku.tab.model.SkuTab> mTabList = new java.util.ArrayList<>();

        public java.util.List<app.sku.tab.model.SkuTab> getTabList() {
            return mTabList;
        }

        public app.sku.tab.model.SkuTab getOriginTab() {
            return mTabList == null || mTabList.isEmpty() ? null : mTabList.get(0);
        }

        public app.sku.tab.model.SkuTab findTabModel(String name) {
            for (app.sku.tab.model.SkuTab tab : mTabList) {
                if (name != null && name.equals(tab.mName)) {
                    return tab;
                }
            }
            return null;
        }
    }
}
