package app.gamecenter.detail;

import app.page.tab.BaseFragment;

/**
 * The page that hosts game video pages with their shared views (stay content, dim overlay,
 * comment panel); the video pages find those views in it, else in their activity.
 */
public class GameDetailHostFragment extends BaseFragment {
}
