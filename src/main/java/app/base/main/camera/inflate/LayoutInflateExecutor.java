package app.base.main.camera.inflate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the record page's layouts are prepared, one after another.
 */
public final class LayoutInflateExecutor {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private LayoutInflateExecutor() {
    }
}
