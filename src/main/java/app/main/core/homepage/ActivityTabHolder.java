package app.main.core.homepage;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

import app.feed.exposure.HomeTab;
import app.feed.exposure.initialtab.InitialTabHolder;
import app.feed.exposure.initialtab.InitialTabResult;
import app.main.core.homepage.initial.TabSelectEvent;
import io.reactivex.functions.Consumer;

/**
 * The tab a home activity opens on, from its launching intent (the link's tab, else the one last
 * selected, else the default); off once the host's view is gone.
 */
public class ActivityTabHolder extends InitialTabHolder {
    public boolean enabled = true;

    public ActivityTabHolder(List<HomeTab> tabs, HomeTab defaultTab) {
        super(tabs, defaultTab);
    }

    @Override
    public void bindIntent(@Nullable Intent intent, Consumer<TabSelectEvent> callback) {
        if (!enabled) {
            return;
        }
        InitialTabResult result = resolveInitialTab(intent);
        selection = new TabSelectEvent(result.tab, result.reason);
        try {
            callback.accept(selection);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
