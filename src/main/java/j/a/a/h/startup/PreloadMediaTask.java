/*
 * Runnable bound to one SecurityManager that calls its preloadMedia; startPreloadTasks queues it
 * only on low-memory devices.
 */
package j.a.a.h.startup;

/**
 *  在后台预加载类、缓存和列表相关的单例
 */
public final class PreloadMediaTask implements Runnable {
    public PreloadMediaTask(SecurityManager manager) {
        this.manager = manager;
    }

    private final SecurityManager manager;

    @Override
    public final void run() {
        manager.preloadMedia();
    }
}
