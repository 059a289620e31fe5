package app.core.main.gamecenter.rank.page;

import app.kit.zone.sdk.home.sub.tab.page.GameSubTabFragment;

/**
 * The game center's rank tab: the modules of its rank tab, the games in rank order.
 */
public class GameRankFragment extends GameSubTabFragment {
}
