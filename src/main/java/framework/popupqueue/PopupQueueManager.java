package framework.popupqueue;

import java.util.ArrayDeque;
import java.util.Queue;

/** Popups waiting their turn: each shows once the one before it has gone. */
public class PopupQueueManager {
    /** A popup that waits in the queue. */
    public interface QueuedPopup {
        /** Shows the popup; it runs onDismissed once gone. */
        void show(Runnable onDismissed);
    }

    private final Queue<QueuedPopup> queue = new ArrayDeque<>();
    private boolean showing;

    public void enqueue(QueuedPopup popup) {
        queue.add(popup);
        showNext();
    }

    private void showNext() {
        if (showing || queue.isEmpty()) {
            return;
        }
        showing = true;
        queue.poll().show(() -> {
            showing = false;
            showNext();
        });
    }
}
