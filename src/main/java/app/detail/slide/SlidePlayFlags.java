/*
 * Server switches for slide pages, each read once when the class first loads and false unless the
 * config says otherwise.
 */
package app.detail.slide;

import app.config.RemoteConfig;

/** Switches of the slide pages, read once from the server's config. */
public final class SlidePlayFlags {
    /**
     * The fields are not final, so code may overwrite them after that first read; nothing here
     * reads the config again.
     */
    public static boolean sPlayButtonHidden = RemoteConfig.getBoolean("slidePlayButtonHidden", false);
    public static boolean featurePresenterEnabled = RemoteConfig.getBoolean("slideFeaturePresenter", false);
    public static boolean skipDefaultPresenter = RemoteConfig.getBoolean("slideSkipDefaultPresenter", false);
    public static boolean stickyPageListEnabled = RemoteConfig.getBoolean("slideStickyPageList", false);

    private SlidePlayFlags() {
    }
}
