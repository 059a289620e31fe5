/*
 * Runnable bound to one SecurityManager that runs its preloadDeferred, queued with the services
 * and ads tasks on devices not flagged low-memory.
 */
package j.a.a.h.startup;

/**
 * 在后台预加载类和列表相关的单例
 */
public final class PreloadPlayerTask implements Runnable {
    public PreloadPlayerTask(SecurityManager manager){
        this.manager = manager;
    }
    private final SecurityManager manager;
    @Override
    public final void run() {
        manager.preloadDeferred();
    }
}
