/*
 * Identifies a conversation by a target and type fixed at construction, and holds its last read
 * and newest sequence numbers, both 0 until set.
 */
package sdk.im.chat.internal.model;

/**
 * A conversation's sequence numbers: the last read and the newest.
 */
public class MsgSeqInfo {
    public final String target;
    public final int targetType;
    public long readSeq;
    public long maxSeq;

    public MsgSeqInfo(String target, int targetType) {
        this.target = target;
        this.targetType = targetType;
    }

    public long getReadSeq() {
        return readSeq;
    }

    public void setReadSeq(long readSeq) {
        this.readSeq = readSeq;
    }

    public long getMaxSeq() {
        return maxSeq;
    }
}
