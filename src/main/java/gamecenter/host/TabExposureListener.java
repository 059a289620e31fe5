/*
 * Logs one show event for a game center tab the first time the tab strip reports it shown. The
 * element and URL packages fixed at construction go into that event, and the reported flag keeps
 * every later show of the same listener silent.
 */
package gamecenter.host;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import app.core.feature.gamecenter.log.StatParams;
import app.kit.game.center.config.GameCenterConfig;
import app.log.ServiceWarmup;
import app.singleton.SingletonRegistry;

/**
 * Reports a game center tab as shown, once, when its view first shows.
 */
public class TabExposureListener implements PagerSlidingTabStrip.Tab.OnShowListener {
    public final GameCenterTabHostFragment host;
    public final GameCenterConfig.GameTabInfo tabInfo;
    public final ClientEvent.ElementPackage elementPackage;
    public final ClientEvent.UrlPackage urlPackage;
    /**
     * Starts false and, once set, stays set, since nothing in this class clears it.
     */
    public boolean reported;

    public TabExposureListener(GameCenterTabHostFragment host, GameCenterConfig.GameTabInfo tabInfo,
            ClientEvent.ElementPackage elementPackage, ClientEvent.UrlPackage urlPackage) {
        this.host = host;
        this.tabInfo = tabInfo;
        this.elementPackage = elementPackage;
        this.urlPackage = urlPackage;
    }

    @Override
    public void onShow(PagerSlidingTabStrip.Tab tab) {
        if (reported) {
            return;
        }
        // Set before the event is logged, so a later onShow returns early even if logging throws.
        reported = true;
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = elementPackage;
        showEvent.urlPackage = urlPackage;
        SingletonRegistry.get(ServiceWarmup.class).logShowEvent(showEvent, false, null, StatParams.DEFAULT);
    }
}
