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

    /** How much of its tab the host shows: the share of its width and of its height (1: all). */
    interface HostEnvOffset {
        float getWidthRatio();

        float getHeightRatio();
    }

    default HostEnvOffset getOffset() {
        return new HostEnvOffset() {
            @Override
            public float getWidthRatio() {
                return 1f;
            }

            @Override
            public float getHeightRatio() {
                return 1f;
            }
        };
    }
}
