/*
 * Wraps a GroupManager update as an ObservableOnSubscribe: the fields are captured at
 * construction, and each subscription calls updateGroup again with them, so subscribing twice
 * sends two updates. What that call emits is forwarded to the subscriber.
 */
package app.common.store.group;

import app.common.im.model.location.GroupLocation;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** A group's update: true once the server took every field given. */
public class UpdateGroupSource implements ObservableOnSubscribe<Boolean> {
    private final GroupManager groupManager;
    private final String groupId;
    private final String name;
    private final String headUrl;
    private final GroupLocation location;
    private final String tag;
    private final String introduction;

    public UpdateGroupSource(GroupManager groupManager, String groupId, String name, String headUrl, GroupLocation location,
            String tag, String introduction) {
        this.groupManager = groupManager;
        this.groupId = groupId;
        this.name = name;
        this.headUrl = headUrl;
        this.location = location;
        this.tag = tag;
        this.introduction = introduction;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // setDisposable ties the inner subscription to the outer emitter so disposing the outer
        // cancels the request; tryOnError keeps an error arriving after disposal from being
        // thrown.
        emitter.setDisposable(groupManager.updateGroup(groupId, name, headUrl, location, tag, introduction)
                .subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete));
    }
}
