package app.page;

import androidx.fragment.app.Fragment;

/**
 * How a page of a user's photos is set up: the page and profile it shows, its title, the count,
 * empty view, click, loading, height and callback handlers it is given, and extra bottom padding.
 */
public class PhotoPageConfig extends PageConfig {
    public final Fragment fragment;
    public final Object profileInfo;
    public Object countSupplier;
    public Object emptyViewSupplier;
    public Object clickHandler;
    public Object loadingListener;
    public Object heightProvider;
    public Object callback;
    public CharSequence titleText;
    public int bottomPadding;

    PhotoPageConfig(Builder builder) {
        fragment = builder.fragment;
        profileInfo = builder.profileInfo;
        countSupplier = builder.countSupplier;
        emptyViewSupplier = builder.emptyViewSupplier;
        clickHandler = builder.clickHandler;
        loadingListener = builder.loadingListener;
        heightProvider = builder.heightProvider;
        callback = builder.callback;
        titleText = builder.titleText;
        bottomPadding = builder.bottomPadding;
    }

    public static class Builder {
        public final Fragment fragment;
        public final Object profileInfo;
        public Object countSupplier;
        public Object emptyViewSupplier;
        public Object clickHandler;
        public Object loadingListener;
        public Object heightProvider;
        public Object callback;
        public CharSequence titleText;
        public int bottomPadding;

        public Builder(Fragment fragment, Object profileInfo) {
            this.fragment = fragment;
            this.profileInfo = profileInfo;
        }

        public PhotoPageConfig build() {
            return new PhotoPageConfig(this);
        }
    }
}
