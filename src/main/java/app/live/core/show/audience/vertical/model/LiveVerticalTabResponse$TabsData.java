package app.live.core.show.audience.vertical.model;

import app.live.core.show.feature.explore.model.HotTabs;

/** A vertical's tab: the live square's tab data (its hot lists read the same arguments). */
public class LiveVerticalTabResponse$TabsData extends HotTabs.HotTabsData {
}
