package ad.detail.titlebar;

/**
 * What an ad page's title bar shows of its ad: the advertiser's name and the ad's caption.
 */
public class MessageReminder {
    public String name;
    public String caption;

    public MessageReminder(String name, String caption) {
        this.name = name;
        this.caption = caption;
    }
}
