package sdk.im.chat.internal.event;

/**
 * An IM event of one biz.
 */
public class BizEvent {
    public String bizId;
}
