package app.gamezone.log;

import androidx.lifecycle.Observer;

/**
 * Hears a game zone page's load state and logs how long its data took once it came (state 2) or
 * failed (state 3).
 */
public class PageLogObserver implements Observer<Integer> {
    public final PageLogger logger;

    public PageLogObserver(PageLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onChanged(Integer state) {
        if (state != null && state >= PageLogger.STATE_LOADED) {
            logger.logLoad(state == PageLogger.STATE_LOADED);
        }
    }
}
