package sdk.im.base.listener.biz;

/**
 * Hears the IM events of every biz.
 */
public interface BizListener {
    void onBizEvent(String bizId, Object event);
}
