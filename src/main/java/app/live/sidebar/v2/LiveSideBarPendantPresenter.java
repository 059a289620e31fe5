/*
 * Runs the pendant plugin's live task while the viewer is in a live room. onCreate obtains a task
 * manager from PendantPlugin, which every later call casts to LiveTaskManagerImpl. onBind
 * registers this presenter with EventBus and adds its session, session-callback, page-lifecycle
 * and side-bar listeners; onUnbind removes each one. Entering a session starts the task and marks
 * it enabled, a page pause stops it, and a resume restarts it only once it has been enabled.
 * Follow events for the room's anchor, and side-bar user events, are passed on to the task
 * manager.
 */
package app.live.sidebar.v2;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.plugin.impl.pendant.PendantPlugin;

import app.base.main.pendant.task.LiveTaskManagerImpl;
import app.reco.tag.follow.FollowEvent;
import app.post.EventBusHelper;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.live.core.play.listener.LiveSessionListener;
import app.live.core.show.audience.side.movement.LiveSideBarMovement;
import app.live.core.client.base.context.LiveContext;
import live.audience.offline.SessionCallback;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public class LiveSideBarPendantPresenter extends PresenterManager implements InjectorProvider {

    @Inject("LIVE_SIDE_BAR_MOVEMENT")
    public LiveSideBarMovement sideBarMovement;

    @Inject
    public LiveContext liveStreamContext;

    /**
     * Set in onCreate, so onCreate must run before any listener or event handler uses it.
     */
    public PendantPlugin.LiveTaskManager liveTaskManager;

    /**
     * Final instances, so each unregister in onUnbind removes the same object that onBind added.
     */
    public final LiveSessionListener sessionListener = new SessionListener(this);
    public final SessionCallback stateListener = new LiveSideBarSessionCallback(this);
    public final FragmentManager.FragmentLifecycleCallbacks tabListener = new TabListener(this);

    @Override
    public void onCreate() {
        PendantPlugin plugin = PluginManager.get(PendantPlugin.class);
        liveTaskManager = plugin.newLiveTaskManager();
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        liveStreamContext.sessionListeners.register(sessionListener);
        liveStreamContext.sessionCallbacks.register(stateListener);
        liveStreamContext.liveStreamInfo.getPageManager().addListener(tabListener);
        sideBarMovement.listeners.add(movementObserver);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        liveStreamContext.sessionListeners.unregister(sessionListener);
        liveStreamContext.sessionCallbacks.unregister(stateListener);
        liveStreamContext.liveStreamInfo.getPageManager().removeListener(tabListener);
        sideBarMovement.listeners.remove(movementObserver);
    }

    /**
     * Starts the task, then sets taskEnabled so that later page resumes restart it.
     */
    public void enableLiveTask() {
        getActivity();
        LiveTaskManagerImpl taskManager = (LiveTaskManagerImpl) liveTaskManager;
        taskManager.startLiveTask();
        taskManager.taskEnabled = true;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the injector tag returns a helper, and a new one on each call; any other tag
        // returns null.
        if (tag.equals("injector")) {
            return new LiveSideBarPendantPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LiveSideBarPendantPresenter.class, new LiveSideBarPendantPresenterInjector());
        } else {
            map.put(LiveSideBarPendantPresenter.class, null);
        }
        return map;
    }

    /**
     * Only a follow, not an unfollow, of the user whose id matches the room's anchor is passed on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (StringUtils2.equals((CharSequence) liveStreamContext.liveStreamInfo.getAnchorUserId(),
                (CharSequence) event.userId)
                && event.followed) {
            ((LiveTaskManagerImpl) liveTaskManager).onFollowUser(event.user);
        }
    }

    /**
     * Unlike FollowEvent, this event is passed on without checking the anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSideBarUserEvent event) {
        ((LiveTaskManagerImpl) liveTaskManager).onFollowUser(event.user);
    }

    /**
     * An instance field, so it is initialized at construction, before onBind adds it to the side
     * bar's listeners.
     */
    public LiveSideBarMovement.Listener movementObserver = new MovementObserver(this);

    /**
     * The side bar slid out: the pendant shows when it is back in.
     */
    public static class MovementObserver implements LiveSideBarMovement.Listener {
        public final LiveSideBarPendantPresenter presenter;
        /**
         * Holds the last value reported by the side bar; nothing in this presenter reads it.
         */
        public boolean sideBarShown;

        public MovementObserver(LiveSideBarPendantPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSideBarShown(boolean shown) {
            sideBarShown = shown;
        }
    }

    /**
     * The viewer entered the live session: the pendant task starts.
     */
    public static class SessionListener implements LiveSessionListener {
        public final LiveSideBarPendantPresenter presenter;

        public SessionListener(LiveSideBarPendantPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSessionEnter() {
            presenter.enableLiveTask();
        }
    }

    /**
     * The room's page was left: the pendant task stops counting.
     */
    public static class TabListener extends FragmentManager.FragmentLifecycleCallbacks {
        public final LiveSideBarPendantPresenter presenter;

        public TabListener(LiveSideBarPendantPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Any fragment pause stops the task but leaves taskEnabled as it is, so the next resume
         * can restart it.
         */
        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            ((LiveTaskManagerImpl) presenter.liveTaskManager).stopLiveTask();
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            // Before the first session enter, taskEnabled is false and a resume does nothing.
            if (((LiveTaskManagerImpl) presenter.liveTaskManager).taskEnabled) {
                ((LiveTaskManagerImpl) presenter.liveTaskManager).startLiveTask();
            }
        }
    }
}
