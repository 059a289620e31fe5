package app.live.core.show.play.gift.box.panel.tab.page.base;

import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.viewpager.GridViewPager;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.gate.EmptyState;
import app.inject.InjectContext;
import app.live.core.show.play.gift.adapter.GiftPanelAdapter;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelCallerContext;
import app.live.core.show.play.gift.box.panel.tab.GiftPanelTabHost;
import app.live.core.show.play.gift.box.panel.tab.GiftType;
import app.live.core.show.play.gift.box.panel.tab.data.GiftDataSource;
import app.log.ClientLogger;
import app.tips.EmptyStateBinder;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A tab of the room's gift box: its button (getTabViewId) shows its panel (getPanelLayoutId, a
 * grid of two rows of four) in place of the others. The first time it shows, its page (the
 * BaseGiftPagerPanel it provides) loads its gifts, for a signed-in viewer.
 */
public abstract class BaseGiftPanel extends PresenterManager {
    @Inject
    public GiftPanelCallerContext callerContext;
    /** The gift box's tabs. */
    @Inject
    public GiftPanelTabHost presenter;

    public GiftPanelAdapter giftAdapter;
    public GridViewPager pager;
    public View contentView;
    public boolean loaded;
    public boolean isShowing;

    public abstract GiftPanelAdapter getGiftAdapter();

    public abstract int getPanelLayoutId();

    public abstract String getPanelTag();

    public abstract GiftDataSource getDataSource();

    public abstract GiftType getGiftType();

    public abstract int getTabViewId();

    public abstract void loadGiftData();

    @Override
    public void doBindView(View rootView) {
        contentView = rootView.findViewById(getPanelLayoutId());
        pager = contentView.findViewById(R.id.live_gift_tab_grid);
        pager.setRowNumber(2);
        pager.setColumnNumber(4);
        pager.setAdapter(getGiftAdapter());
    }

    @Override
    public void onBind() {
        presenter.addPanel(this, getRootView().findViewById(getTabViewId()));
    }

    @Override
    public void onUnbind() {
        presenter.removePanel(this);
    }

    /** The page this tab provides. */
    public BaseGiftPagerPanel getPagerPanel() {
        return (BaseGiftPagerPanel) new InjectContext(this).get(BaseGiftPagerPanel.class);
    }

    public void onVisibilityChanged(boolean visible) {
        isShowing = visible;
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            reportExposure();
            getPagerPanel().onPageShown(false);
        }
    }

    public void reportExposure() {
        ClientLogger.logElementEvent("GIFT_TAB_SHOW", getPanelTag(), getGiftType());
    }

    /** A tab's gifts are the signed-in viewer's. */
    public boolean isLoadAllowed() {
        return QCurrentUser.me().isLogined();
    }

    /** The adapter has its new gifts: the tab keeps them, and its empty tip goes. */
    public void onGiftListUpdated() {
        loaded = true;
        getDataSource().setItems(getGiftAdapter().items);
        EmptyStateBinder.hide(contentView, EmptyState.EMPTY, EmptyState.LOADING_FAILED);
    }

    /** Logs the tab's gifts (an empty tab's none). */
    public void sendGiftLog() {
        ClientLogger.logElementEvent("GIFT_TAB_GIFTS", getPanelTag(), getGiftAdapter().getCount());
    }

    /** The tapped gift is the one picked to give. */
    public void handleGiftItemClick() {
        ClientLogger.logElementEvent("GIFT_TAB_ITEM_CLICK", getPanelTag(), getGiftAdapter().selectedItem.mGift.mId);
    }

    /** The tab's link was tapped. */
    public void openGiftLink(String source) {
        ClientLogger.logElementEvent("GIFT_TAB_LINK_CLICK", getPanelTag(), source);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }
}
