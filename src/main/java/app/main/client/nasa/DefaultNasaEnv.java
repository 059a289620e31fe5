package app.main.client.nasa;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.featured.FeaturedTabInfo;
import app.featured.TabBadgeManager;
import app.featured.TabBadges;
import app.main.core.home.TabBadgeHost;

/**
 * The nasa home's environment handed to each tab page: the badge slot of every bottom tab by its
 * nasa id.
 */
public class DefaultNasaEnv implements NasaEnv, TabBadgeManager, FeaturedTabInfo, TabBadgeHost {
    public final SparseArray<Slot> slots = new SparseArray<>();

    @Nullable
    @Override
    public Slot getSlot(int nasaId) {
        return slots.get(nasaId);
    }

    @Nullable
    @Override
    public TabBadges.Badge getBadge(int nasaId) {
        return slots.get(nasaId);
    }

    @Nullable
    @Override
    public TabBadges.Badge findTab(int nasaId) {
        return slots.get(nasaId);
    }

    /** A bottom tab's badge view: shown as a dot, or with an icon, or hidden. */
    public static class TabSlot implements Slot {
        public final ImageView badgeView;
        public final int dotRes;

        public TabSlot(ImageView badgeView, int dotRes) {
            this.badgeView = badgeView;
            this.dotRes = dotRes;
        }

        @Override
        public void show() {
            showDot();
        }

        @Override
        public void showDot() {
            setIcon(dotRes);
        }

        @Override
        public void setIcon(int iconRes) {
            badgeView.setImageResource(iconRes);
            badgeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void clear() {
            badgeView.setVisibility(View.GONE);
        }
    }
}
