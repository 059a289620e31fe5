/*
 * Keeps an unread count per NotifyCategory from NotifyEvent posts on the default EventBus;
 * getCount reads it and gives 0 for a category with no count.
 */
package app.notify.count;

import com.yxcorp.gifshow.notify.NotifyEvent;

import java.util.EnumMap;
import java.util.Map;

import app.notify.NotifyCategory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The unread count of each kind of notice, kept from the notice events (before any other
 * subscriber of the same event reads it).
 */
public final class NotifyCounter {
    public static final NotifyCounter INSTANCE = new NotifyCounter();
    private final Map<NotifyCategory, Integer> counts = new EnumMap<>(NotifyCategory.class);

    static {
        // Registration happens when the class is first initialized, so events posted before then
        // are not counted.
        EventBus.getDefault().register(INSTANCE);
    }

    private NotifyCounter() {
    }

    public static int getCount(NotifyCategory category) {
        Integer count = INSTANCE.counts.get(category);
        return count == null ? 0 : count;
    }

    /**
     * Priority 100 delivers the event here before lower-priority subscribers of the same thread
     * mode, so they see the updated count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEventMainThread(NotifyEvent event) {
        if (event.notice == null || event.notice.category == null) {
            return;
        }
        // Action 1 sets the category's count and action 2 clears it; other actions change nothing.
        if (event.action == 1) {
            counts.put(event.notice.category, event.notice.count);
        } else if (event.action == 2) {
            counts.remove(event.notice.category);
        }
    }
}
