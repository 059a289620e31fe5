/*
 * Stateless shared Runnable that loads the native library "ksse"; the constructor submits it only
 * when nativeLoad is true.
 */
package j.a.a.h.startup;

public final class NativeLibLoadTask implements Runnable {
    public static final NativeLibLoadTask INSTANCE = new NativeLibLoadTask();

    private NativeLibLoadTask() {
    }

    @Override
    public final void run() {
        System.loadLibrary("ksse");
    }
}
