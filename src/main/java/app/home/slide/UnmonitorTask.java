package app.home.slide;

import app.perf.PerfMonitorManager;

/** Stops measuring the slide home's hot page frames (off the main thread). */
public class UnmonitorTask implements Runnable {
    public final SlideHomeTabHostFragment host;

    public UnmonitorTask(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        PerfMonitorManager.getInstance().frameMonitor.stop("SLIDE_HOME_HOT", host.getActivity());
    }
}
