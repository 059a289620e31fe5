/*
 * Stateless shared Runnable for SecurityManager.loadSecurityLib, which every SecurityManager
 * constructor submits to its preload executor.
 */
package j.a.a.h.startup;

public final class SecurityLibLoadTask implements Runnable {
    public static final SecurityLibLoadTask INSTANCE = new SecurityLibLoadTask();

    private SecurityLibLoadTask() {
    }

    @Override
    public final void run() {
        SecurityManager.loadSecurityLib();
    }
}
