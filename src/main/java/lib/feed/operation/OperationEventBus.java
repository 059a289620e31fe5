package lib.feed.operation;

import org.greenrobot.eventbus.EventBus;

/** The bus the feed operations (OperationEvent) go out on, beside the app's default bus. */
public class OperationEventBus extends EventBus {
}
