package app.feed.exposure;

import java.util.ArrayList;
import java.util.List;

import app.home.popup.PresenterGroup;
import io.reactivex.subjects.PublishSubject;

/**
 * The home page's state shared by its presenters: the host fragment, whether its side menu is
 * open (and how it was opened), whether it was opened from a push, and its visibility,
 * configuration and multi-window changes; the home page's objects its presenters inject (its
 * visibility and side menu listeners, the menu's open state, the popup queue).
 */
public class HomeState {
    @com.smile.gifshow.annotation.provider.annotation.Provider("FRAGMENT")
    public HomeTabHostFragment fragment;
    public boolean isMenuOpen;
    public boolean fromPush;
    public boolean settingsClicked;
    public boolean panelOpenedByUser;
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_RETENTION_INCENTIVE_HELPER")
    public PresenterGroup presenterGroup;
    @com.smile.gifshow.annotation.provider.annotation.Provider("FRAGMENT_USER_VISIBLE_HINT_CHANGE_LISTENER")
    public final List<VisibilityListener> visibilityListeners = new ArrayList<>();
    /** Hear the side menu slide (HomeSlidePanelPresenter tells them). */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_PANEL_SLIDE_LISTENERS")
    public final List<androidx.slidingpanelayout.widget.SlidingPaneLayout.PanelSlideListener> panelSlideListeners = new ArrayList<>();
    /** Whether the side menu is open. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_PANEL_SLIDE_OPEN")
    public final app.inject.ValueHolder<Boolean> panelOpen = new app.inject.ValueHolder<>(false);
    @com.smile.gifshow.annotation.provider.annotation.Provider
    public final app.home.HomeParams homeParams = new app.home.HomeParams();
    /** What shows the incentive popup when the menu opens. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_INCENTIVE_POPUP_CALL_BACK")
    public final app.inject.ValueHolder<app.home.presenter.IncentivePopupCallback> incentivePopupCallback = new app.inject.ValueHolder<>();
    /** The home's popups, one after another. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_POP_QUEUE")
    public final app.home.popup.PopupQueue popQueue = new app.home.popup.PopupQueue();
    public final PublishSubject<Boolean> multiWindowModeSubject = PublishSubject.create();
    /** What redraws the home's left button as the user's avatar, once something sets it. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_LEFT_NAV_AVATAR_UPDATE")
    public final app.inject.ValueHolder<app.core.main.home.IconUpdater> avatarUpdate = new app.inject.ValueHolder<>();
    /** What redraws the home's left button from whether the game center icon shows. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_TOOL_BAR_LEFT_BUTTON_UPDATE")
    public final app.inject.ValueHolder<app.core.main.home.IconUpdater> leftButtonUpdate = new app.inject.ValueHolder<>();
    /** Whether the left button shows the game center icon (the server's "showGameIconForStartUp"). */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_GAME_ICON_SHOW")
    public final app.inject.ValueHolder<Boolean> gameIconShow =
            new app.inject.ValueHolder<>(app.config.RemoteConfig.getBoolean("showGameIconForStartUp", false));
    public final PublishSubject<Boolean> configurationChangedSubject = PublishSubject.create();

    /** Hears the home page become visible to the user or hidden. */
    /** The side menu's list changed (its red dots follow it). */
    @com.smile.gifshow.annotation.provider.annotation.Provider("MENU_LIST_CHANGE_STATE")
    public final app.mvps.core.presenter.state.field.ObservableField<Boolean> menuListChangeState = new app.mvps.core.presenter.state.field.ObservableField<>(false);
    /** The side menu is open (true) or closed. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("HOME_SLIDE_PANEL_STATE")
    public final app.mvps.core.presenter.state.field.ObservableField<Boolean> slidePanelState = new app.mvps.core.presenter.state.field.ObservableField<>(false);
    /** A side menu item was tapped. */
    @com.smile.gifshow.annotation.provider.annotation.Provider("CLICK_MENU")
    public final PublishSubject<Boolean> clickMenu = PublishSubject.create();

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
