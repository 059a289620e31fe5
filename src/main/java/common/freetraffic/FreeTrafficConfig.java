package common.freetraffic;

/**
 * The carrier's free-traffic card as the client knows it. No carrier service is reached here, so
 * no card is active: every check answers no and the card state is "NONE".
 */
public class FreeTrafficConfig {
    public String cardState = "NONE";
    public String freeTrafficType = "";
    public String cdnHost = "";
    public boolean active;

    public String getCardState() {
        return cardState;
    }

    public String getKCardState() {
        return cardState;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAvailable() {
        return active;
    }

    public boolean isEnabled() {
        return active;
    }

    public boolean isFreeTraffic() {
        return active;
    }

    public boolean isFreeTrafficActive() {
        return active;
    }

    public boolean isFreeTrafficEnabled() {
        return active;
    }

    /** A feed is played for free only while a card is active. */
    public boolean isFreeTrafficFeed(Object feed) {
        return active && feed != null;
    }

    public String getFreeTrafficType() {
        return freeTrafficType;
    }

    /** The "ftt" parameter that web pages are given: the free-traffic type. */
    public String getFttParam() {
        return freeTrafficType;
    }

    public String getCdnHost() {
        return cdnHost;
    }
}
