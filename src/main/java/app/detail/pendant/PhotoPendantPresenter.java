/*
 * Shows and hides a task pendant on a photo detail page through a plugin-supplied task manager. On
 * bind, an active global pendant marked to disappear on scroll-next is dismissed and the bind
 * stops there. Otherwise the player gets a PlayerResumeController, the page's follow-state loading
 * stream is watched, and the pendant shows at once if the player is resumable. Every show and hide
 * casts the task manager to PendantHandler and passes the activity and the injected feed. Each of
 * those calls is skipped when the plugin gave no task manager.
 */
package app.detail.pendant;

import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.plugin.impl.pendant.PendantPlugin;

import app.availability.PluginManager;
import app.detail.player.PlayerHolder;
import app.detail.player.resume.PlayerResumeController;
import app.mission.pendant.MissionPendant;
import app.page.tab.BaseFragment;
import app.pendant.PendantEvent;
import app.pendant.manager.PendantHandler;
import app.pendant.manager.PendantSingleton;
import app.pendant.model.PendantInfo;
import app.post.EventBusHelper;
import app.core.main.log.FollowStateSource;
import app.singleton.SingletonRegistry;
import io.reactivex.disposables.Disposable;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPendantPresenter extends PresenterManager implements InjectorProvider {

    public PendantPlugin.DetailTaskManager taskManager;
    public PlayerResumeController pendantHelper;

    @Inject("feed")
    public BaseFeed feed;
    @Inject
    public PlayerHolder playerProvider;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;

    public FollowStateSource dataLoader;

    @Override
    public void onCreate() {
        // May be null; every later use checks it first.
        taskManager = PluginManager.get(PendantPlugin.class).newPhotoDetailTaskManager();
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // Created before the dismiss check, so PendantEvent handling can read follow state even
        // when the bind stops early.
        dataLoader = new FollowStateSource(detailFragment);
        if (null != taskManager) {
            // a pendant that disappears when scrolling to the next photo is dismissed here
            MissionPendant pendant = SingletonRegistry.get(PendantSingleton.class).getPendantTask();
            if (null != pendant && pendant.isActive()) {
                PendantInfo curPendantInfo = pendant.pendantInfo;
                if (null != curPendantInfo && curPendantInfo.mDisappearScrollNext) {
                    SingletonRegistry.get(PendantSingleton.class).dismissPendant(curPendantInfo);
                    // The early return means no controller or loading subscription exists for this
                    // bind, hence the null check in onUnbind.
                    return;
                }
            }
        }
        pendantHelper = new PlayerResumeController(playerProvider.getPlayer(), new ResumeListener(this));
        Disposable disposable = dataLoader.getStateObservable().subscribe(new LoadingConsumer(this));
        // Kept in the presenter's disposables collection instead of a local reference.
        disposables.add(disposable);
        // The pendant shows at bind only if the controller reports the player resumable when it is
        // built.
        if (pendantHelper.resumable && null != taskManager) {
            ((PendantHandler) taskManager).show(getActivity(), feed);
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        if (null != pendantHelper) {
            pendantHelper.release();
        }
    }

    public void onLoadingChanged(Boolean loading) throws Exception {
        if (null != taskManager) {
            // A loading start does nothing; only the end of loading hides the pendant.
            if (loading) {
                return;
            }
            ((PendantHandler) taskManager).hide(getActivity(), feed);
        }
    }

    public void updatePendantVisibility(boolean isShow) {
        if (null == taskManager) {
            return;
        }
        if (isShow) {
            ((PendantHandler) taskManager).show(getActivity(), feed);
        } else {
            ((PendantHandler) taskManager).hide(getActivity(), feed);
        }
    }

    @Override
    public Object getObjectByTag(String p1) {
        if (p1.equals("injector"))
            return new PhotoPendantInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String p1) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (p1.equals("injector")) {
            objectMap.put(PhotoPendantPresenter.class, new PhotoPendantInjector());
        } else {
            objectMap.put(PhotoPendantPresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PendantEvent p1) {
        if (null != taskManager) {
            // Shows the pendant only while the loader reports following; otherwise the event
            // changes nothing, and it never hides.
            if (dataLoader != null && dataLoader.isFollowing()) {
                ((PendantHandler) taskManager).show(getActivity(), feed);
            }
        }
    }
}
