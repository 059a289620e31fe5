package app.live.share.event;

/**
 * The result of a share made for a live red packet: its status, the channel it went to and what
 * it was made for.
 */
public class RedPackEvent {
    public RedPackEventStatus status;
    public Object shareObject;
    public String shareTag;
    public Object payload;

    public RedPackEvent(RedPackEventStatus status, Object shareObject, String shareTag, Object payload) {
        this.status = status;
        this.shareObject = shareObject;
        this.shareTag = shareTag;
        this.payload = payload;
    }

    /** How the share went. */
    public enum RedPackEventStatus {
        SUCCESS, CANCEL, FAILURE
    }

    /** The statuses, under the name some listeners read them by. */
    public static final class Status {
        public static final RedPackEventStatus SUCCESS = RedPackEventStatus.SUCCESS;
        public static final RedPackEventStatus CANCEL = RedPackEventStatus.CANCEL;
        public static final RedPackEventStatus FAILURE = RedPackEventStatus.FAILURE;

        private Status() {
        }
    }
}
