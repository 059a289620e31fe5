/*
 * Stateless shared Runnable for SecurityManager.preloadServices, one of three tasks queued on
 * devices not flagged low-memory.
 */
package j.a.a.h.startup;

/**
 * 在后台预加载服务和播放器相关的单例
 */
public final class PreloadServicesTask implements Runnable {
    public static final PreloadServicesTask INSTANCE = new PreloadServicesTask();

    private PreloadServicesTask() {
    }

    @Override
    public final void run() {
        SecurityManager.preloadServices();
    }
}
