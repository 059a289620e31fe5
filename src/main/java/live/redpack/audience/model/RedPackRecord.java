package live.redpack.audience.model;

import com.kuaishou.livestream.message.nano.LiveRedPackMessage;

/**
 * A red packet the viewer sees: the packet, whether it is being grabbed or was grabbed, and
 * whether the grab's result came.
 */
public class RedPackRecord {
    public LiveRedPackMessage.AudienceRedPack redPack;
    public boolean enableQueryFollowStatus;
    public boolean grabbing;
    public boolean grabbed;
    public boolean resultReceived;
}
