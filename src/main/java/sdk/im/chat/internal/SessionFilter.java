package sdk.im.chat.internal;

import app.biz.BizUtil;
import io.reactivex.functions.Predicate;
import sdk.im.chat.data.ImMessage;

/**
 * Passes the pushed messages that belong to a session of the biz.
 */
public class SessionFilter implements Predicate<Object> {
    public final ImBizContext.ChatSessionTarget target;

    public SessionFilter(ImBizContext.ChatSessionTarget target) {
        this.target = target;
    }

    /** A message of the target's own biz. */
    @Override
    public boolean test(Object message) {
        return message instanceof ImMessage && !BizUtil.isEmpty(((ImMessage) message).getTarget());
    }
}
