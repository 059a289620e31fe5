package app.base.ad;

import android.util.Log;

import com.kwai.framework.model.feed.BaseFeed;

import app.live.adlog.params.AdLogParams;
import io.reactivex.functions.Consumer;

/**
 * Stand-in for the ad action reporter (the ad log server can't be had here): an ad action's
 * parameters are filled by the caller's consumers and written to the app's log.
 */
public final class AdActionReporter {
    private static final AdActionReporter INSTANCE = new AdActionReporter();

    public static AdActionReporter getInstance() {
        return INSTANCE;
    }

    public Action createAction(int actionType, BaseFeed feed) {
        return new Action(actionType, feed);
    }

    /** An ad action being reported. */
    public static final class Action {
        public final int actionType;
        public final BaseFeed feed;
        public final AdLogParams params = new AdLogParams();

        Action(int actionType, BaseFeed feed) {
            this.actionType = actionType;
            this.feed = feed;
        }

        public Action apply(Consumer<AdLogParams> consumer) {
            try {
                consumer.accept(params);
            } catch (Exception e) {
                Log.w("AdActionReporter", "ad log params", e);
            }
            return this;
        }

        public void report() {
            Log.i("AdActionReporter", "ad action " + actionType + " source " + params.clientParams.sourceType
                    + " comment " + params.clientParams.commentContent);
        }
    }
}
