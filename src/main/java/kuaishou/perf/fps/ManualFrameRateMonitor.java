package kuaishou.perf.fps;

/**
 * A frame rate measurement started and stopped by hand.
 */
public class ManualFrameRateMonitor {
    public boolean running;


    public void cancel() {
        running = false;
    }
}
