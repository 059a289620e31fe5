package app.home.sidemenu;

import mvps.presenter.PresenterManager;

/**
 * The presenters of the home's side menu (the nasa home's menu, the new or the old one): its
 * items and the red dots of the menu's tree.
 */
public class HomeSideMenu extends PresenterManager {
    public final boolean isNasaHome;
    public final boolean newMenu;

    public HomeSideMenu(boolean isNasaHome, boolean newMenu) {
        this.isNasaHome = isNasaHome;
        this.newMenu = newMenu;
        add(new HomeMenuListPresenter());
        add(new app.home.menu.reddot.HomeMenuRedDotPresenter());
    }
}
