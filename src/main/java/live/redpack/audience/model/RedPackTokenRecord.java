package live.redpack.audience.model;

import com.kuaishou.livestream.message.nano.LiveRedPackMessage;

/**
 * A red packet's token: when it may be asked for, the task that asks for it, and the answer.
 */
public class RedPackTokenRecord {
    public LiveRedPackMessage.AudienceRedPackToken tokenInfo;
    public Runnable scheduledTask;
    public RedPackTokenResult tokenResult;
}
