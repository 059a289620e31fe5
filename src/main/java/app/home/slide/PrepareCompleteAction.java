package app.home.slide;

import io.reactivex.functions.Action;

/** The views inflated ahead are ready: the slide home's load task runs. */
public class PrepareCompleteAction implements Action {
    public final SlideHomeTabHostFragment host;

    public PrepareCompleteAction(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void run() throws Exception {
        host.runLoadTask();
    }
}
