package app.featured;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

import app.feed.exposure.HomeTab;
import app.feed.exposure.initialtab.InitialTabHolder;
import app.feed.exposure.initialtab.InitialTabResult;

/**
 * The nasa home's initial tab holder: keeps the resolved tab in its tab state.
 */
public class NasaInitialTabHolder extends InitialTabHolder {
    public final TabState tabState = new TabState();

    public NasaInitialTabHolder(List<HomeTab> tabs) {
        super(tabs, tabs.get(0));
    }

    @Override
    public InitialTabResult resolveInitialTab(@Nullable Intent intent) {
        tabState.result = super.resolveInitialTab(intent);
        return tabState.result;
    }

    /** The nasa home's initial tab state. */
    public static class TabState {
        public InitialTabResult result;
    }
}
