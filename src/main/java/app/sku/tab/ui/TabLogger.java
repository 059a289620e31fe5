package app.sku.tab.ui;

import app.business.KtvMusicUtil;
import app.sku.tab.model.SkuTab;
import mvps.presenter.PresenterManager;

/** Logs the goods tab that is selected. */
public class TabLogger extends PresenterManager {
    public void onTabSelected(SkuTab tab) {
        KtvMusicUtil.log("BUSINESS_PROFILE_SKU_TAB_SELECTED", tab.mId, tab.mName);
    }
}
