package app.reco.tag;

import java.util.HashMap;
import java.util.Map;

/**
 * A link to share: where it leads (its token and app links), its source, title, subtitle and
 * icon.
 */
public class ShareLinkInfo {
    public String mTokenUrl;
    public String mKwaiUrl;
    public String mSourceName;
    public String mTitle;
    public String mSubTitle;
    public String mIcon;

    /** The link as a message card carries it. */
    public Map<String, String> convertShop() {
        Map<String, String> card = new HashMap<>();
        card.put("url", mKwaiUrl);
        card.put("title", mTitle);
        card.put("desc", mSubTitle);
        card.put("iconUrl", mIcon);
        card.put("name", mSourceName);
        return card;
    }
}
