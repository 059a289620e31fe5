package start;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import j.a.a.paging.NetworkPagedList;
import net.jaldazo.ExecutorProvider;
import net.jaldazo.ThreadPools;

/**
 * Run by Robolectric before each test (named in META-INF/services), so that what earlier tests of
 * the same JVM left behind does not act on this one:
 * <ul>
 * <li>the app's background pools finish the work earlier tests gave them (a feed page being kept
 * in the response cache, for one) before this test's app starts, rather than into its state;</li>
 * <li>EventBus hands main-thread events posted from other threads to the main looper and waits for
 * that delivery before it sends another; a delivery still queued when an earlier test ended was
 * dropped with that test's looper, and main-thread subscribers would hear nothing more: this sends
 * EventBus a new one;</li>
 * <li>pages an earlier test left open (activities, fragments, presenters, views) would still hear
 * this test's events and load its data: they are unregistered.</li>
 * </ul>
 */
public class EarlierTests implements TestEnvironmentLifecyclePlugin {
    private static final long LIMIT_MILLIS = 10000;
    /** Tasks of each pool still running when a wait ran out: stuck for good (such as a preference write whose test's
     * writer thread was reset under it), so later tests wait only for the pool's other work. */
    private static final Map<ThreadPoolExecutor, Integer> STUCK = new java.util.IdentityHashMap<>();

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            EventBus bus = (EventBus) instance.get(null);
            if (bus == null) {
                // the first test: nothing was left yet (EventBus is made once a main looper stands)
                return;
            }
            finishBackgroundWork();
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Handler handler = (Handler) poster.get(bus);
            handler.sendMessage(handler.obtainMessage());
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            List<Object> pages = new ArrayList<>();
            // register and unregister hold the bus's lock: a leftover thread may be registering meanwhile
            synchronized (bus) {
                for (Object subscriber : ((Map<?, ?>) subscribers.get(bus)).keySet()) {
                    if (subscriber instanceof android.app.Activity || subscriber instanceof androidx.fragment.app.Fragment
                            || subscriber instanceof mvps.presenter.PresenterManager || subscriber instanceof android.view.View) {
                        pages.add(subscriber);
                    }
                }
            }
            for (Object page : pages) {
                bus.unregister(page);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits, ten seconds at most, until the app's pools have no task queued or running but those found stuck. */
    private static void finishBackgroundWork() throws ReflectiveOperationException, InterruptedException {
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        ExecutorProvider provider = ExecutorProvider.Holder.INSTANCE;
        pools.add(provider.computationExecutor);
        pools.add(provider.asyncExecutor);
        pools.add(provider.reportExecutor);
        pools.add(executor(NetworkPagedList.scheduler));
        for (Field field : ThreadPools.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == io.reactivex.Scheduler.class) {
                pools.add(executor(field.get(null)));
            }
        }
        long end = System.currentTimeMillis() + LIMIT_MILLIS;
        for (ThreadPoolExecutor pool : pools) {
            if (pool == null) {
                continue;
            }
            int stuck = STUCK.getOrDefault(pool, 0);
            while ((pool.getActiveCount() > stuck || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            if (pool.getActiveCount() > stuck) {
                STUCK.put(pool, pool.getActiveCount());
            }
        }
    }

    /** The pool under an RxJava scheduler made from one (Schedulers.from), else null. */
    private static ThreadPoolExecutor executor(Object scheduler) throws IllegalAccessException {
        for (Field field : scheduler.getClass().getDeclaredFields()) {
            if (field.getName().equals("executor")) {
                field.setAccessible(true);
                Object executor = field.get(scheduler);
                return executor instanceof ThreadPoolExecutor ? (ThreadPoolExecutor) executor : null;
            }
        }
        return null;
    }
}
