package live.audience.profile;

import java.util.Map;

/**
 * The logs of profile cards in the live room.
 */
public class LiveProfileLogger {
    /** What a profile card's log carries besides the user: extra params and the card's subtitle. */
    public static class ExtraInfo {
        public final Map<String, String> params;
        public final String subtitle;

        public ExtraInfo(Map<String, String> params, String subtitle) {
            this.params = params;
            this.subtitle = subtitle;
        }
    }
}
