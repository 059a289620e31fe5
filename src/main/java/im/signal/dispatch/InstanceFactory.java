package im.signal.dispatch;

import com.kwai.chat.sdk.signal.BizDispatcher;

/**
 * Makes the event dispatcher of each biz.
 */
public class InstanceFactory extends BizDispatcher<ChatEventDispatcher> {
    @Override
    protected ChatEventDispatcher create(String bizId) {
        return new ChatEventDispatcher(bizId, this);
    }
}
