package app.main.core.homepage.initial;

import android.content.Intent;

import androidx.annotation.Nullable;

import io.reactivex.functions.Consumer;

/** Holds the tab a home host settles on (selection), worked out from the launching intent. */
public abstract class TabHolder extends app.home.tab2.TabHolder {
    @Nullable
    public TabSelectEvent selection;

    /** Works out the tab from the intent and tells the callback. */
    public abstract void bindIntent(@Nullable Intent intent, Consumer<TabSelectEvent> callback);

    /** The tab the intent names, else the one last selected, else the default. */
    public abstract app.feed.exposure.initialtab.InitialTabResult resolveInitialTab(@Nullable Intent intent);
}
