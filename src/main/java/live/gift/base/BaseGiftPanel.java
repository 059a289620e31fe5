package live.gift.base;

import android.view.View;
import android.view.ViewStub;

import com.kwai.library.widget.pageindicator.HorizontalPageIndicator;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.live.core.client.base.context.LiveContext;
import live.core.adapter.GiftPanelAdapter;
import live.core.panel.gift.GiftBoxModel;
import live.core.panel.gift.GiftPanelContext;
import live.core.panel.gift.GiftType;
import live.core.panel.gift.model.GiftDataSource;
import live.gift.box.GiftBoxStateModel;
import live.util.GiftPanelUtils;
import mvps.presenter.PresenterManager;

import com.kwai.library.widget.viewpager.GridViewPager;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A panel of the room's gift box beside the normal gifts: its layout (a stub in the box) is made
 * when the panel is created; the first time the box shows, it loads its gifts, and it shows once
 * it has some, a row of four a page.
 */
public abstract class BaseGiftPanel extends PresenterManager {
    @Inject
    public LiveContext liveRoom;
    @Inject
    public GiftPanelContext panelContext;
    @Inject
    public GiftBoxModel giftBoxModel;
    /** The room's gift panel, which handles a tapped gift. */
    @Inject
    public live.gift.audience.PanelProvider panelProvider;

    public GiftPanelAdapter giftAdapter;
    public GridViewPager giftPager;
    public HorizontalPageIndicator indicator;
    public View panelView;

    public final GiftBoxStateModel.GiftBoxListener boxListener = new GiftBoxStateModel.GiftBoxListener() {
        @Override
        public void onGiftBoxShown() {
            subscribeGiftList();
        }

        @Override
        public void onGiftBoxHidden() {
        }
    };

    /** Moves the page dots with the row, as the room's gift panel does. */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            GiftPanelUtils.bindIndicator(indicator, position);
        }
    };

    public abstract int getPanelLayoutId();

    public abstract String getPanelTag();

    public abstract GiftDataSource getGiftModel();

    public abstract GiftType getGiftSource();

    public abstract int getPanelIndicatorLayoutId();

    public abstract GiftPanelAdapter getGiftAdapter();

    /** Asks for the panel's gifts. */
    public abstract void subscribeGiftList();

    @Override
    public void doBindView(View rootView) {
        View stub = rootView.findViewById(getPanelLayoutId());
        panelView = stub instanceof ViewStub ? ((ViewStub) stub).inflate() : stub;
        giftPager = panelView.findViewById(R.id.live_gift_panel_grid);
        indicator = panelView.findViewById(getPanelIndicatorLayoutId());
        giftPager.setRowNumber(1);
        giftPager.setColumnNumber(4);
        giftPager.setAdapter(getGiftAdapter());
    }

    @Override
    public void onBind() {
        giftPager.addOnPageChangeListener(pageChangeListener);
        giftBoxModel.playEventSubject.addListener(boxListener);
    }

    @Override
    public void onUnbind() {
        giftPager.removeOnPageChangeListener(pageChangeListener);
        giftBoxModel.playEventSubject.removeListener(boxListener);
    }

    /** The gifts are asked for once, unless they failed. */
    public boolean shouldLoadGifts() {
        return !getGiftModel().isLoaded();
    }

    /** The gifts came: the panel shows when it has some. */
    public void onGiftListLoaded() {
        getGiftModel().setLoaded(true);
        indicator.setItemCount(giftPager.getPageCount());
        indicator.setVisibility(giftPager.getPageCount() > 1 ? View.VISIBLE : View.GONE);
        panelView.setVisibility(getGiftAdapter().getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void handleGiftException(Throwable error) {
        android.util.Log.w(getPanelTag(), "the " + getGiftSource() + " list failed", error);
        panelView.setVisibility(View.GONE);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }
}
