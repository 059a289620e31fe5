/*
 * Builds the side menu's rows when bound: one inflated row per visible item, each with its own
 * PresenterManager running HomeMenuNewTagPresenter. Each row is bound to its item, the home state,
 * a shared close helper and the logger. As a pane slide listener it records in the home state
 * whether the menu is open. onUnbind destroys the row presenters and removes the rows, so binding
 * again starts from an empty list.
 */
package app.home.sidemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

import app.feed.exposure.HomeState;
import app.feed.exposure.HomeTabHostFragment;
import app.home.menu.badge.HomeMenuNewTagPresenter;
import app.inject.context.CallerContext;
import app.inject.TaggedObject;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;

/**
 * The side menu's items: a row each (its title, new tag and red dot, HomeMenuNewTagPresenter),
 * in the menu's list; the menu's open state is kept in the home state.
 */
public class HomeMenuListPresenter extends PresenterManager implements SlidingPaneLayout.PanelSlideListener {
    public CallerContext context;
    public HomeState homeState;
    public final List<PresenterManager> itemPresenters = new ArrayList<>();
    public final HomeMenuLogger logger = new HomeMenuLogger();

    @Override
    public void setFragment(CallerContext context) {
        this.context = context;
    }

    @Override
    public void onBind() {
        // The regular home supplies its HomeState and the host fragment's pane; without one, the
        // slide home's pane is used.
        homeState = (HomeState) context.get(HomeState.class);
        SlidingPaneLayout pane;
        if (homeState != null) {
            pane = ((HomeTabHostFragment) context.get(HomeTabHostFragment.class)).getSlidingPane();
        } else {
            // The slide home keeps no home state: its menu's items get one of their own and close
            // the slide home's pane.
            app.home.slide.SlideHomeTabHostFragment slideHome =
                    (app.home.slide.SlideHomeTabHostFragment) context.get(app.home.slide.SlideHomeTabHostFragment.class);
            if (slideHome == null) {
                // Neither host is present: nothing is built, homeState stays null and onUnbind
                // returns early.
                return;
            }
            homeState = new HomeState();
            pane = slideHome.slidingPane;
        }
        // Removed again in onUnbind, so each bind adds this listener once.
        homeState.panelSlideListeners.add(this);
        // One close helper over the chosen pane is shared by every row's presenters.
        HomeMenuCloseHelper closeHelper = new HomeMenuCloseHelper(pane);
        ViewGroup list = getRootView().findViewById(R.id.home_menu_list);
        // getVisibleItems caps the list at MAX_VISIBLE, six items.
        for (HomeMenuItem item : SingletonRegistry.get(HomeMenuItemManager.class).getVisibleItems(false)) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.home_menu_item, list, false);
            ((TextView) row.findViewById(R.id.home_menu_item_title)).setText(item.mTitle);
            list.addView(row);
            PresenterManager presenter = new PresenterManager();
            presenter.add(new HomeMenuNewTagPresenter());
            presenter.create(row);
            // The tagged objects let the row's presenters look the helper and the logger up by
            // these names.
            presenter.bind(item, homeState, new TaggedObject("HOME_MENU_CLOSE_HELPER", closeHelper),
                    new TaggedObject("HOME_MENU_LOGGER_V3", logger));
            itemPresenters.add(presenter);
        }
    }

    @Override
    public void onUnbind() {
        if (homeState == null) {
            return;
        }
        homeState.panelSlideListeners.remove(this);
        for (PresenterManager presenter : itemPresenters) {
            presenter.destroy();
        }
        // The rows are cleared with their presenters, so a later bind doesn't add duplicates.
        itemPresenters.clear();
        ((ViewGroup) getRootView().findViewById(R.id.home_menu_list)).removeAllViews();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelOpened(View panel) {
        homeState.slidePanelState.set(true);
    }

    @Override
    public void onPanelClosed(View panel) {
        homeState.slidePanelState.set(false);
    }
}
