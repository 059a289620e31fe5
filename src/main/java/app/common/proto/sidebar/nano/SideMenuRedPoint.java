/*
 * The side menu's red-point log as a nano-protobuf message. Field 2 is repeated, each RedPointItem
 * written as its own length-delimited message, while the scalars are always written, zeros
 * included. Its size count follows the same steps as writeTo, so both must change together.
 */
package app.common.proto.sidebar.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The side menu's red points as logged: where they showed, the entries, when, for whom, and the notifications. */
public class SideMenuRedPoint extends MessageNano {
    public int source;
    /**
     * Starts empty rather than null so the loops in writeTo and computeSerializedSize always have
     * an array to walk.
     */
    public RedPointItem[] items = new RedPointItem[0];
    public long timestamp;
    public long userId;
    public int notificationCount;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, source);
        for (RedPointItem item : items) {
            output.writeMessage(2, item);
        }
        output.writeInt64(3, timestamp);
        output.writeInt64(4, userId);
        output.writeInt32(5, notificationCount);
    }

    @Override
    protected int computeSerializedSize() {
        int size = CodedOutputByteBufferNano.computeInt32Size(1, source);
        for (RedPointItem item : items) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, item);
        }
        return size + CodedOutputByteBufferNano.computeInt64Size(3, timestamp) + CodedOutputByteBufferNano.computeInt64Size(4, userId)
                + CodedOutputByteBufferNano.computeInt32Size(5, notificationCount);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reading starts from the items already held, so merging a second message appends its
        // items to the first's.
        List<RedPointItem> read = new ArrayList<>(Arrays.asList(items));
        while (true) {
            int tag = input.readTag();
            if (tag == 8) {
                source = input.readInt32();
            } else if (tag == 18) {
                RedPointItem item = new RedPointItem();
                input.readMessage(item);
                read.add(item);
            } else if (tag == 24) {
                timestamp = input.readInt64();
            } else if (tag == 32) {
                userId = input.readInt64();
            } else if (tag == 40) {
                notificationCount = input.readInt32();
            } else if (tag == 0 || !input.skipField(tag)) {
                // Items are stored only when reading stops, at tag 0 or an end-group tag; an
                // IOException thrown mid-read leaves the old array.
                items = read.toArray(new RedPointItem[0]);
                return this;
            }
        }
    }
}
