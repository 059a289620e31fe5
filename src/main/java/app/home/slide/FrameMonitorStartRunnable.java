package app.home.slide;

import app.perf.PerfMonitorManager;

/** Starts measuring the slide home's hot page frames (off the main thread). */
public class FrameMonitorStartRunnable implements Runnable {
    public final SlideHomeTabHostFragment host;

    public FrameMonitorStartRunnable(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        PerfMonitorManager.getInstance().frameMonitor.start("SLIDE_HOME_HOT", host.getActivity());
    }
}
