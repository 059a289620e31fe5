package app.detail.slideplay.config;

/** The slide tip of the slide-play pages shows once per run. */
public class SlideTipConfig {
    public static boolean needShowTip = true;
}
