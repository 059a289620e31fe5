/*
 * Holds the options an album opens with, made through Builder. The builder starts from default UI
 * and limit options and a new view binder option, while the activity and fragment options stay
 * null unless set. toBundle writes only the UI and limit options, so the other three do not reach
 * a fragment built from the bundle.
 */
package app.gallery;

import android.os.Bundle;

/**
 * The options an album is opened with, handed to it in a bundle.
 */
public class AlbumOptions {
    public static final String KEY_UI_OPTION = "album_ui_option";
    public static final String KEY_LIMIT_OPTION = "album_limit_option";

    public final AlbumUiOption uiOption;
    public final AlbumLimitOption limitOption;
    /** The view binders the album's parts use. */
    public final app.albumsdk.ViewBinderOption viewBinderOption;
    public final app.core.main.album.AlbumActivityOption activityOption;
    public final app.core.main.album.AlbumFragmentOption fragmentOption;

    /**
     * The builder's values are copied here once, so later changes to the builder leave this object
     * as it is.
     */
    AlbumOptions(Builder builder) {
        this.uiOption = builder.uiOption;
        this.limitOption = builder.limitOption;
        this.viewBinderOption = builder.viewBinderOption;
        this.activityOption = builder.activityOption;
        this.fragmentOption = builder.fragmentOption;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Both options are stored as Serializable values under the keys above, and a reader must
        // use the same keys; a null option is stored as null.
        bundle.putSerializable(KEY_UI_OPTION, uiOption);
        bundle.putSerializable(KEY_LIMIT_OPTION, limitOption);
        return bundle;
    }

    public static class Builder {
        /**
         * Each builder gets fresh defaults, so build gives a non-null UI and limit option unless a
         * setter passes null.
         */
        public AlbumUiOption uiOption = new AlbumUiOption.Builder().build();
        public AlbumLimitOption limitOption = new AlbumLimitOption.Builder().build();

        public Builder setUiOption(AlbumUiOption uiOption) {
            this.uiOption = uiOption;
            return this;
        }

        public app.albumsdk.ViewBinderOption viewBinderOption = new app.albumsdk.ViewBinderOption();

        public Builder setViewBinderOption(app.albumsdk.ViewBinderOption viewBinderOption) {
            this.viewBinderOption = viewBinderOption;
            return this;
        }

        public app.core.main.album.AlbumActivityOption activityOption;
        public app.core.main.album.AlbumFragmentOption fragmentOption;

        public Builder setActivityOption(app.core.main.album.AlbumActivityOption activityOption) {
            this.activityOption = activityOption;
            return this;
        }

        public Builder setFragmentOption(app.core.main.album.AlbumFragmentOption fragmentOption) {
            this.fragmentOption = fragmentOption;
            return this;
        }

        public Builder setLimitOption(AlbumLimitOption limitOption) {
            this.limitOption = limitOption;
            return this;
        }

        public AlbumOptions build() {
            return new AlbumOptions(this);
        }
    }
}
