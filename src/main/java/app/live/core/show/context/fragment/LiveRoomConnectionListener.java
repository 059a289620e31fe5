package app.live.core.show.context.fragment;

import com.google.gson.JsonObject;

import app.base.net.connection.ConnectionClient$StateListener;

/**
 * The room's long connection told that the anchor ended the stream: the room's end service tells
 * its callbacks.
 */
public class LiveRoomConnectionListener implements ConnectionClient$StateListener {
    public final LiveBaseFragment fragment;

    public LiveRoomConnectionListener(LiveBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        if ("liveEnd".equals(type)) {
            fragment.liveEndService.onLiveEnd();
        }
    }
}
