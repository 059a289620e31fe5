package app.feed.exposure;

import androidx.annotation.Nullable;

import app.core.main.home.TabHolder;

/**
 * The home host a tab page lives in, as its presenters see it: which HomeTab tabs it has, where
 * and as which tab holder.
 */
public interface HostEnvInfo extends TabFilter {
    int indexOf(HomeTab tab);

    @Nullable
    TabHolder getTab(HomeTab tab);
}
