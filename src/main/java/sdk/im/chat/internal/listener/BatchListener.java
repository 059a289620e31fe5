package sdk.im.chat.internal.listener;

import java.util.List;

/**
 * Hears sessions changed together.
 */
public interface BatchListener {
    void onBatch(List<?> sessionEvents);
}
