package start;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.HomeTabHostFragment;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.NetworkPagedList;

/**
 * The tests' wait for the app's background work (the API stand-in's answers, RxJava's and the
 * executors' threads): runs the main looper's tasks, moving its clock on by the given step each
 * round, until the awaited state holds or ten seconds of real time have passed, so a slow or loaded
 * machine passes and a fast one waits no longer than needed.
 */
public final class Wait {
    private static final long LIMIT_MILLIS = 10000;

    private Wait() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        until(0, done);
    }

    public static void until(long stepMillis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT_MILLIS;
        ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS);
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS);
        }
    }

    /** Until the list page's load (read through the page list's cache reader) is in: it has items and loads no more. */
    public static void untilLoaded(RecyclerFragment<?> page) throws InterruptedException {
        until(() -> !page.getPageList().isEmpty() && !loading(page));
    }

    /** The home's first feed page (its first tab's current page), once its load is in. */
    public static HomeItemFragment untilHomeFeedLoaded(HomeActivity activity) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeItemFragment page = (HomeItemFragment) ((HomeTabHostFragment) home.getCurrentFragment()).getCurrentFragment();
        untilLoaded(page);
        return page;
    }

    /** Whether the list page's page list is loading (the page list its view made, none before). */
    public static boolean loading(RecyclerFragment<?> page) {
        return page.getPageList() == null
                || page.getPageList() instanceof NetworkPagedList && ((NetworkPagedList<?, ?>) page.getPageList()).isLoading();
    }
}
