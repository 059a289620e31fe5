/*
 * Releases this detail page's player when enough other detail pages have been created, and
 * rebuilds it when their number drops or this page resumes. While bound, it counts
 * DetailCreateEvent posts from other activities on the event bus and compares the count with the
 * config value "reserveDetailPlayerCount", which defaults to 2. isReleased records whether the
 * player is currently released, which stops a double release and limits recreation to the released
 * state. A resume signal from the injected observable also recreates a released player.
 */
package app.detail.presenter2;

import android.app.Activity;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.detail.player.PlayerHolder;
import app.detail.touch.DetailCreateEvent;
import app.helper.CommonHelper;
import app.post.EventBusHelper;
import app.core.utility.Logger;
import app.inject.InjectorProvider;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import mvps.presenter.PresenterManager;
import app.platform.config.switches.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.functions.Functions;

public class DetailPlayerReleasePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT_RESUME_EVENT")
    public Observable<Boolean> resumeEvent;
    @Inject
    public PlayerHolder playerManager;
    @Inject("DETAIL_LOGGER")
    public PhotoDetailLogger detailLogger;

    /**
     * Incremented for each created event and decremented for each destroyed event from other
     * activities. Events from this page's own activity are skipped.
     */
    public int detailCount;
    /**
     * True from releasePlayer until recreatePlayer. Both the resume path and the destroy path use
     * it to decide whether to rebuild.
     */
    public boolean isReleased;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // The subscription goes into the base class's disposables. Errors are routed to
        // ERROR_CONSUMER.
        Disposable resumeSubscribe = resumeEvent.subscribe(this::onResumeEvent, Functions.ERROR_CONSUMER);
        disposables.add(resumeSubscribe);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    /**
     * The Boolean value is ignored. Any resume rebuilds the player if it was released.
     */
    public void onResumeEvent(Boolean noPlayerRecreating) throws Exception {
        if (isReleased) recreatePlayer("resume");
    }

    public final void recreatePlayer(String pageEvent) {
        CommonHelper.logStringsH("recreate player when ", pageEvent, "PhotoDetailFragment");
        // Cleared before recreation, so later events see the player as live. pageEvent only goes
        // into the log line.
        isReleased = false;
        playerManager.recreatePlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DetailCreateEvent createEvent) {
        Activity activity = getActivity();
        // Events are dropped while the activity is missing or finishing.
        if (activity != null && !activity.isFinishing()) {
            if (activity.hashCode() == createEvent.activityHashCode) return; // 自己创建的要无视
            if (createEvent.created) {
                detailCount++;
            } else detailCount--;
            // With the default 2: the first created event from another page gives a count of 1 and
            // nothing happens. The second gives 2, which is at least 2, so the player is released.
            // A later destroyed event brings the count back to 1, which is below 2, so the player
            // is recreated.
            if (createEvent.created && !isReleased && detailCount >= ConfigManager.ConfigHolder.INSTANCE.getIntValue("reserveDetailPlayerCount", 2)) {
                Logger.log("PhotoDetailFragment", "release when another detail create");
                isReleased = true;
                playerManager.releasePlayer();
                // Tells the detail logger that the player was released in the background.
                detailLogger.hasReleasePlayerBackground();
            } else if (!createEvent.created && isReleased &&
                    detailCount < ConfigManager.ConfigHolder.INSTANCE.getIntValue("reserveDetailPlayerCount", 2)) {
                recreatePlayer("detail destroyed");
            }
        }
    }

	/**
	 * Returns a fresh injector for the "injector" tag and null otherwise.
	 */
	@Override
	public Object getObjectByTag(String tag) {
		Object object;
		if (tag.equals("injector")) {
			object = new DetailPlayerReleaseInjector();
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * Always one entry keyed by this class; the value is null for other tags.
	 */
	@Override
	public Map<Class, Object> getObjectsByTag(String tag) {
		HashMap<Class, Object> objectList = new HashMap();
		if (tag.equals("injector")) {
			objectList.put(DetailPlayerReleasePresenter.class, new DetailPlayerReleaseInjector());
		} else {
			objectList.put(DetailPlayerReleasePresenter.class, null);
		}
		return objectList;
	}
}
