package ad.detail.titlebar;

/**
 * What an ad page's title bar shows of its ad: the advertiser's name and the ad's caption.
 */
public class AdTitleInfo {
    public String name;
    public String caption;

    public AdTitleInfo(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }
}
