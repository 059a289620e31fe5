/*
 * Keeps one PageLogger per fragment in a WeakHashMap, created lazily by of(), so an entry goes
 * away once its fragment is otherwise unreachable. bindPageLoad wraps a request observable:
 * subscribing sets STATE_LOADING and starts the timer, each item sets STATE_LOADED, and an error
 * sets STATE_FAILED, with every state pushed into stateLiveData. A PageLogObserver on that live
 * data writes a timed line, with the collected params, for each loaded or failed value. The static
 * log helpers only write a line.
 */
package app.gamezone.log;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.WeakHashMap;

import app.core.utility.Logger;
import io.reactivex.ObservableTransformer;

/**
 * The load log of a game zone page: its parameters, when it started, and its load state (1
 * loading, 2 loaded, 3 failed), logged once the data comes.
 */
public class PageLogger {
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    /**
     * WeakHashMap is unsynchronized, so access to LOGGERS needs a single thread, such as the main
     * thread.
     */
    static final Map<Fragment, PageLogger> LOGGERS = new WeakHashMap<>();

    public final String pageName;
    /**
     * Only of() sets this; a logger made directly by the constructor keeps it null, and setState
     * then skips publishing.
     */
    public MutableLiveData<Integer> stateLiveData;
    /**
     * Holds "type.key" entries from addParam and a "game_id" entry from bindPageLog; reset
     * replaces it with an empty object.
     */
    public JsonObject params = new JsonObject();
    /**
     * Set by a LOADING state or by reset. At 0, before either has happened, logLoad reports the
     * time since boot.
     */
    public long startTime;
    /**
     * Not assigned in this class; release only removes it when both it and stateLiveData are set.
     */
    public PageLogObserver observer;

    /** A parameter of a page's log. */
    public static class PageParam {
        public final PageType type;
        public final PageParamKey key;
        public final String value;

        public PageParam(PageType type, PageParamKey key, String value) {
            this.type = type;
            this.key = key;
            this.value = value;
        }
    }

    PageLogger(String pageName) {
        this.pageName = pageName;
    }

    /** The page's logger, made on first use. */
    public static PageLogger of(Fragment fragment) {
        PageLogger logger = LOGGERS.get(fragment);
        if (logger == null) {
            logger = new PageLogger(fragment.getClass().getSimpleName());
            logger.stateLiveData = new MutableLiveData<>();
            LOGGERS.put(fragment, logger);
        }
        return logger;
    }

    public static void addParam(Fragment fragment, PageParam param) {
        // Example: RECOMMEND_PAGE with PARAM_TAB_ID and the value "5" stores
        // "RECOMMEND_PAGE.PARAM_TAB_ID":"5". A second call with the same key replaces the value.
        of(fragment).params.addProperty(param.type + "." + param.key, param.value);
    }

    public static void log(Fragment fragment, PageType type, PageParamKey key, String value) {
        // A null value prints as "null".
        Logger.info("GzonePageLog", type + " " + key + " " + value + " " + fragment.getClass().getSimpleName());
    }

    public static void logPageEvent(Fragment fragment, PageType type, PageParamKey key, String value) {
        log(fragment, type, key, value);
    }

    /** Follows a page's data request in the page's load state. */
    public static <T> ObservableTransformer<T, T> bindPageLoad(Fragment fragment) {
        PageLogger logger = of(fragment);
        // The logger is resolved once, when the transformer is made. MutableLiveData.setValue must
        // run on the main thread, so the upstream callbacks must run there. Each emitted item sets
        // LOADED again, which can produce more than one log line.
        return upstream -> upstream
                .doOnSubscribe(disposable -> logger.setState(STATE_LOADING))
                .doOnNext(value -> logger.setState(STATE_LOADED))
                .doOnError(error -> logger.setState(STATE_FAILED));
    }

    /** bindPageLoad of a game's page, the game's id kept in its parameters. */
    public static <T> ObservableTransformer<T, T> bindPageLog(Fragment fragment, String gameId) {
        // The id is added before the load starts, and a repeat call overwrites the earlier id.
        of(fragment).params.addProperty("game_id", gameId);
        return bindPageLoad(fragment);
    }

    void setState(int state) {
        if (state == STATE_LOADING) {
            // Only LOADING restarts the timer; LOADED and FAILED keep it running, so the logged
            // time covers the whole request.
            startTime = SystemClock.elapsedRealtime();
        }
        if (stateLiveData != null) {
            stateLiveData.setValue(state);
        }
    }

    void logLoad(boolean success) {
        // Example: a start of 1000 and a current time of 1350 log "<page> loaded in 350ms"
        // followed by the params.
        Logger.info("GzonePageLog", pageName + (success ? " loaded in " : " failed after ")
                + (SystemClock.elapsedRealtime() - startTime) + "ms " + params);
    }

    /**
     * Clears the params and restarts the timer, but leaves the state live data and its observer in
     * place.
     */
    public void reset() {
        params = new JsonObject();
        startTime = SystemClock.elapsedRealtime();
    }

    public void release() {
        if (stateLiveData != null && observer != null) {
            stateLiveData.removeObserver(observer);
        }
    }

    /** The page the app's log is on now. */
    public static com.kuaishou.client.log.event.packages.nano.ClientEvent.UrlPackage getCurrentPage() {
        return app.log.ClientLogger.getCurrentUrlPackage();
    }
}
