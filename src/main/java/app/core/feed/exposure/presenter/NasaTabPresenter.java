/*
 * Keeps the TabRegistry given at construction in a public final field, with no other state or
 * behaviour declared.
 */
package app.core.feed.exposure.presenter;

import mvps.presenter.PresenterManager;
import app.core.main.home.TabRegistry;

/**
 * The nasa home page's top tabs.
 */
public class NasaTabPresenter extends PresenterManager {
    public final TabRegistry tabRegistry;

    public NasaTabPresenter(TabRegistry tabRegistry) {
        this.tabRegistry = tabRegistry;
    }
}
