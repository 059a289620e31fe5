package sdk.im.chat.internal.event;

import java.util.List;

/**
 * Conversations read to their end.
 */
public class ReadSeqEvent extends BizEvent {
    public List<?> records;
}
