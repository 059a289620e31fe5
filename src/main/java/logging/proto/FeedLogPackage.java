package logging.proto;

/**
 * A log record of an action on a feed: its type, the feed's id and kind, and the user acted on.
 */
public class FeedLogPackage {
    public int type;
    public String feedId;
    public int actionType;
    public UserLogPackage userPackage;

    @Override
    public String toString() {
        return "FeedLogPackage{type=" + type + ", feedId=" + feedId + ", actionType=" + actionType
                + ", user=" + userPackage + "}";
    }
}
