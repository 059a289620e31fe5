/*
 * Turns the task card into a "follow this tag" vote. Tapping the action starts a follow of the
 * ranked tag instead of routing to a schema. The result arrives asynchronously as a FollowEvent,
 * which marks the task done, disables the button and emits a TaskCompleteEvent. The inherited
 * onBind fills the card before this class registers on the event bus.
 */
package j.a.b.q.n.tagtask.card;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.InjectorProvider;
import app.reco.tag.follow.FollowEvent;
import app.post.EventBusHelper;
import app.view.util.AppUtils;
import app.main.plugin.tag.detail.popup.task.vote.event.TaskCompleteEvent;
import app.main.plugin.tag.model.TagTaskInfo.TaskStatus;
import app.utility.StringUtils2;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.PublishSubject;

public class TagVotePresenter extends TagTaskCardPresenter implements InjectorProvider {

    @Inject("tag_task_complete_event")
    public PublishSubject<TaskCompleteEvent> taskCompleteSubject;

    @Override
    public void onBind() {
        // The card views are filled by the parent before registering, so a FollowEvent handled
        // afterwards finds actionView set.
        super.onBind();
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void jumpToSchema() {
        // Only starts the follow. Completion is handled in onEventMainThread, not here.
        AppUtils.startFollow(rankInfo.mTagId, FollowEvent.FollowSource.TAG_VOTE_POPUP);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector"))
            return new TagVotePresenterInjector();

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Extends the parent's map, so both this class and TagTaskCardPresenter get an entry.
        Map<Class, Object> map = super.getObjectsByTag(tag);
        if (tag.equals("injector")) {
            TagVotePresenterInjector injector = new TagVotePresenterInjector();
            map.put(TagVotePresenter.class, injector);
            return map;
        } else {
            map.put(TagVotePresenter.class, null);
            return map;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Only events for this card's tag are considered, and only a successful FOLLOW completes
        // the task.
        if (!StringUtils2.equalsText(event.targetId, rankInfo.mTagId))
            return;
        if (event.action == FollowEvent.FollowAction.FOLLOW
                && event.result == FollowEvent.FollowResult.SUCCESS) {
            // The shared task object is marked done in place, and that same object is emitted, so
            // subscribers see the updated status.
            taskInfo.mStatus = TaskStatus.ACTION_DONE;
            actionView.setEnabled(false);
            taskCompleteSubject.onNext(new TaskCompleteEvent(taskInfo));
        }
    }
}
