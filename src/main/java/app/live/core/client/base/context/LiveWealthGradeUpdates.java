/*
 * Relays pushed wealth grades through a PublishSubject: update emits only to current subscribers,
 * so an observer gets the grades pushed after it subscribes and none from before.
 */
package app.live.core.client.base.context;

import app.live.core.basic.feature.wealth.model.LiveWealthGradeInfo;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The wealth grades pushed to the live room.
 */
public class LiveWealthGradeUpdates {
    public final PublishSubject<LiveWealthGradeInfo> subject = PublishSubject.create();

    public void update(LiveWealthGradeInfo info) {
        subject.onNext(info);
    }

    public Observable<LiveWealthGradeInfo> observe() {
        return subject;
    }
}
