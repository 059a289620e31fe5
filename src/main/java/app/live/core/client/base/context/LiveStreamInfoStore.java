package app.live.core.client.base.context;

import app.live.core.client.base.model.LiveStreamInfo;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The room's latest stream info; its observers get it now and on each change.
 */
public class LiveStreamInfoStore {
    public final BehaviorSubject<LiveStreamInfo> subject = BehaviorSubject.create();

    public void update(LiveStreamInfo info) {
        subject.onNext(info);
    }

    public Observable<LiveStreamInfo> observe() {
        return subject;
    }
}
