/*
 * Stateless shared Runnable wrapping SecurityManager.preloadAds, queued only on devices not
 * flagged low-memory.
 */
package j.a.a.h.startup;

/**
 * 在后台预加载广告相关的单例
 */
public final class PreloadAdsTask implements Runnable {
    public static final PreloadAdsTask INSTANCE = new PreloadAdsTask();

    private PreloadAdsTask() {
    }

    @Override
    public final void run() {
        SecurityManager.preloadAds();
    }
}
