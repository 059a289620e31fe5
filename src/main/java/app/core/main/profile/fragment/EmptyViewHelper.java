/*
 * Assembles a profile tab's empty view config; its suppliers are read only when build runs.
 */
package app.core.main.profile.fragment;

import androidx.core.util.Supplier;

import app.core.main.recycler.EmptyViewConfig;
import app.profile.ProfilePageInfo;

/** Builds a profile tab's empty tip: who (the user's text, first) has nothing, its icon and offset. */
public final class EmptyViewHelper {
    private EmptyViewHelper() {
    }

    public static class Builder {
        public final ProfileFeedFragment fragment;
        public final ProfilePageInfo pageInfo;
        public Supplier<CharSequence> userTextSupplier;
        public Supplier<Integer> iconSupplier;
        public CharSequence emptyText = "";
        public float offset;

        public Builder(ProfileFeedFragment fragment, ProfilePageInfo pageInfo) {
            this.fragment = fragment;
            this.pageInfo = pageInfo;
        }

        /**
         * Without a user supplier the text is empty, and without an icon supplier the icon is 0;
         * the parts join with one space, so "You" and "have no works" give "You have no works", or
         * " have no works" with no user supplier.
         */
        public EmptyViewConfig build() {
            CharSequence user = userTextSupplier == null ? "" : userTextSupplier.get();
            int icon = iconSupplier == null ? 0 : iconSupplier.get();
            return new EmptyViewConfig(icon, user + " " + emptyText, offset);
        }
    }
}
