package app.liveconfig;

import java.io.Serializable;

/** A live stream's config as the server answers it: liveEndFlag 1 when the stream has ended. */
public class LiveConfigResponse implements Serializable {
    public LiveConfig liveConfig = new LiveConfig();

    public static class LiveConfig implements Serializable {
        public int liveEndFlag;
    }
}
