package app.biz;

import android.animation.Animator;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.kwai.plugin.dva.work.Task;

import app.common.io.FileUtils;

/**
 * Small helpers the business code shares: text checks, file digests, closing streams, running
 * animations.
 */
public final class BizUtil {

    private BizUtil() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        return isSame(a, b);
    }

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing is left to do with a stream that fails to close.
            }
        }
    }

    /** The file's MD5 as lower-case hex, or "" when it can't be read. */
    public static String fileMd5(File file) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : FileUtils.md5Digest(file)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException e) {
            return "";
        }
    }

    /** Whether any of the animators is running. */
    public static boolean isAnyRunning(Animator... animators) {
        for (Animator animator : animators) {
            if (animator != null && animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One task over several: done when all are, with all their results; failed with the first
     * failure met.
     */
    public static Task<List<String>> mergeTasks(List<Task<String>> tasks) {
        Task<List<String>> merged = Task.create(new ArrayList<>());
        if (tasks.isEmpty()) {
            merged.complete(new ArrayList<>());
            return merged;
        }
        int[] remaining = {tasks.size()};
        for (Task<String> task : tasks) {
            task.addCallback(Runnable::run, done -> {
                synchronized (merged) {
                    if (!done.isSuccess()) {
                        merged.fail(done.code, done.error);
                        return;
                    }
                    merged.result.add(done.result);
                    if (--remaining[0] == 0) {
                        merged.complete(merged.result);
                    }
                }
            });
        }
        return merged;
    }

    /** Shows the popup dialog its builder describes. */
    public static app.dialog.PopupDialog showDialog(app.dialog.PopupDialog.Builder builder) {
        app.dialog.PopupDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    public static app.dialog.PopupDialog show(app.dialog.PopupDialog.Builder builder) {
        return showDialog(builder);
    }

    public static app.dialog.PopupDialog showPopup(app.dialog.PopupDialog.Builder builder) {
        return showDialog(builder);
    }

    /** What gives the page's popups their config. */
    public static lib.base.app.widget.popup.PopupConfigProvider getProvider(app.page.tab.BaseFragment fragment) {
        return new lib.base.app.widget.popup.PopupConfigProvider();
    }
}
