package app.feed.exposure.initialtab;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

import app.feed.exposure.HomeTab;
import app.prefs.defaults.DefaultPrefs;
import io.reactivex.functions.Consumer;

/**
 * Works out the tab the home opens on: the tab the launching link names, else the tab last
 * selected (kept as its reco id under "bottom_last_selected_tab"), else the default tab.
 */
public class InitialTabHolder extends app.main.core.homepage.initial.TabHolder {
    /** Set once the initial tab has been reported, so it is reported once per process. */
    public static boolean sReported;

    public final List<HomeTab> tabs;
    public final HomeTab defaultTab;
    @Nullable
    public InitialTabResult initialTab;

    public InitialTabHolder(List<HomeTab> tabs, HomeTab defaultTab) {
        this.tabs = tabs;
        this.defaultTab = defaultTab;
    }

    public void resolve(@Nullable Intent intent, Consumer<InitialTabResult> callback) {
        initialTab = resolveInitialTab(intent);
        info = new app.home.tab2.TabInfo(initialTab.tab);
        try {
            callback.accept(initialTab);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public InitialTabResult resolveInitialTab(@Nullable Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        HomeTab linked = HomeTab.parseUriTargetTab(data, tabs);
        if (linked != null) {
            return new InitialTabResult(linked, 3);
        }
        HomeTab last = HomeTab.fromRecoId(DefaultPrefs.preferences.getInt("bottom_last_selected_tab", -1));
        if (last != null && tabs.contains(last)) {
            return new InitialTabResult(last, 1);
        }
        return new InitialTabResult(defaultTab, 0);
    }

    /** The tab picked, as a property under the name some callers read. */
    @Nullable
    public InitialTabResult getMInitialTab() {
        return initialTab;
    }

    @Nullable
    public InitialTabResult getResult() {
        return initialTab;
    }

    @Nullable
    @Override
    public HomeTab getTab() {
        return initialTab != null ? initialTab.tab : null;
    }

    /** Works out the tab from the intent and tells the callback. */
    @Override
    public void bindIntent(@Nullable Intent intent, io.reactivex.functions.Consumer<app.main.core.homepage.initial.TabSelectEvent> callback) {
        InitialTabResult result = resolveInitialTab(intent);
        selection = new app.main.core.homepage.initial.TabSelectEvent(result.tab, result.reason);
        try {
            callback.accept(selection);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
