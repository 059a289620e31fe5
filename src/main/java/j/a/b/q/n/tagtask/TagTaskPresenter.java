/*
 * Closes the task popup held in the injected TagVoteState when a TaskJumpEvent names the page that
 * hosts it. TagTaskCardPresenter posts that event with the hash of the page it is about to return
 * to, so that page's popup is dismissed while the card's own page finishes. Registration on the
 * event bus is tied to bind and unbind.
 */
package j.a.b.q.n.tagtask;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.post.EventBusHelper;
import app.main.plugin.tag.detail.popup.task.vote.TagVoteState;
import app.main.plugin.tag.detail.popup.task.vote.event.TaskJumpEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagTaskPresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public TagVoteState taskInfo;

    public TagTaskPresenter() {
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector"))
            return new TagTaskPresenterInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<Class, Object>();
        if (tag.equals("injector")) {
            TagTaskPresenterInjector injector = new TagTaskPresenterInjector();
            map.put(TagTaskPresenter.class, injector);
            return map;
        } else {
            map.put(TagTaskPresenter.class, null);
            return map;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskJumpEvent event) {
        // The popup is matched by comparing its activity's hashCode with the one carried in the
        // event. Only a popup that is currently showing is dismissed, with the same code 4 the
        // card uses.
        if (taskInfo.showing && taskInfo.builder.activity.hashCode() == event.pageHashCode) {
            taskInfo.dismiss(4);
        }
    }

}
