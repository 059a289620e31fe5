/*
 * Holds one biz's IM client, a ChatClientImpl that records each session change it hears;
 * getInstance asks a static dispatcher for the manager of a biz id, and the dispatcher's create
 * override builds a new one for that id.
 */
package sdk.im.chat.client;

import com.kwai.chat.sdk.signal.BizDispatcher;
import sdk.im.base.client.ChatClientImpl;

/**
 * The IM objects of one biz: its client.
 */
public class BizInstanceManager {
    private static final BizDispatcher<BizInstanceManager> INSTANCES = new BizDispatcher<BizInstanceManager>() {
        @Override
        protected BizInstanceManager create(String bizId) {
            return new BizInstanceManager(bizId);
        }
    };
    public final String bizId;

    public BizInstanceManager(String bizId) {
        this.bizId = bizId;
    }

    public static BizInstanceManager getInstance(String bizId) {
        return INSTANCES.get(bizId);
    }

    public ChatClient client = new ChatClientImpl();
}
