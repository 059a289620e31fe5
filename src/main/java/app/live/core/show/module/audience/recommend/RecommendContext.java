package app.live.core.show.module.audience.recommend;

import app.live.core.show.module.audience.recommend.model.RecommendUsersResponse;
import io.reactivex.Observable;

/**
 * The users the live room recommends to follow: where they come from, and the stream they are
 * recommended in.
 */
public class RecommendContext {
    public Observable<RecommendUsersResponse> usersObservable;
    public String liveStreamId;
    public Object liveSessionInfo;

    public RecommendContext(String liveStreamId, Observable<RecommendUsersResponse> usersObservable) {
        this.liveStreamId = liveStreamId;
        this.usersObservable = usersObservable;
    }
}
