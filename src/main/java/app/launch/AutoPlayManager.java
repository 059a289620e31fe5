/*
 * Starts or stops feed caching and prefetching in response to player traffic callbacks. The lazily
 * created singleton registers itself on the EventBus and, on a background executor, adds
 * dispatchEvent as a traffic listener. dispatchEvent turns callback codes into start or stop
 * events. The main-thread handlers then switch both FeedCacheState flags on or off.
 */
package app.launch;

import com.kwai.video.hodor.strategy.PlayerTrafficListenerCenter;

import app.launch.event.StartAutoAfterLaunchTaskEvent;
import app.launch.event.StopAutoAfterLaunchTaskEvent;

import org.greenrobot.eventbus.EventBus;

import net.jaldazo.ExecutorProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoPlayManager {
    public static AutoPlayManager instance;

    public AutoPlayManager() {
        EventBus.getDefault().register(this);
        ExecutorProvider.execute(new Runnable() {
            @Override
            public final void run() {
                AutoPlayManager.registerTrafficListener();
            }
        });
    }

    /**
     * Code 0 posts a stop event and code 1 posts a start event. Any other code is ignored, and the
     * remaining arguments are unused.
     */
    public static void dispatchEvent(int i, int i2, int i3, String str) {
        if (i == 0) {
            EventBus.getDefault().post(new StopAutoAfterLaunchTaskEvent(1));
        } else if (i != 1) {
        } else {
            EventBus.getDefault().post(new StartAutoAfterLaunchTaskEvent(1));
        }
    }

    /**
     * Checks again inside the class lock so that concurrent first calls build only one instance,
     * and with it only one bus registration.
     */
    public static AutoPlayManager getInstance() {
        if (instance == null) {
            synchronized (AutoPlayManager.class) {
                if (instance == null) {
                    instance = new AutoPlayManager();
                }
            }
        }
        return instance;
    }

    public static void registerTrafficListener() {
        PlayerTrafficListenerCenter.instance().addListener(AutoPlayManager::dispatchEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartAutoAfterLaunchTaskEvent(StartAutoAfterLaunchTaskEvent event) {
        FeedCacheState.getInstance().startCaching();
        FeedCacheState.getInstance().startPrefetching();
    }

    /**
     * Stopping clears both flags directly, while starting goes through startCaching and
     * startPrefetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopAutoAfterLaunchTaskEvent(StopAutoAfterLaunchTaskEvent event) {
        FeedCacheState.getInstance().cachingEnabled = false;
        FeedCacheState.getInstance().prefetchingEnabled = false;
    }
}
