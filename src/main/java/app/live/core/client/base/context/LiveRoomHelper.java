package app.live.core.client.base.context;

import androidx.fragment.app.Fragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.live.audience.room.AudienceRoomState;

/**
 * The live room's page and stream as its presenters ask for them: the room's fragment, its stream's
 * type and log package, and the audience's room state.
 */
public class LiveRoomHelper {
    public final LiveContext liveContext;
    public Fragment fragment;
    public Object roomState = new AudienceRoomState();

    public LiveRoomHelper(LiveContext liveContext) {
        this.liveContext = liveContext;
    }

    public int getStreamType() {
        return liveContext.liveStreamModel == null ? 0 : liveContext.liveStreamModel.mStreamType;
    }

    public ClientContent.LiveStreamPackage getStreamPackage() {
        return liveContext.liveStreamInfo.getLiveStreamPackage();
    }

    public Fragment getFragment() {
        return fragment;
    }
}
