/*
 * Reads and writes two int32 fields in protobuf wire format. mergeFrom loops over tags until the
 * input ends, writeTo emits only the non-zero fields, and computeSerializedSize must apply the
 * same non-zero checks as writeTo so that the size it reports matches the bytes written.
 */
package sdk.proto.signal.message.notify;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * A peer's chat notice (typing and the like), as the long connection syncs it.
 */
public class ChatMessageProto extends MessageNano {
    /** What the peer does (field 1). */
    public int notifyType;
    /** How long the notice lasts, in seconds (field 2). */
    public int delaySeconds;

    @Override
    public ChatMessageProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 below is field 2 in
                // the same way.
                case 8:
                    notifyType = input.readInt32();
                    break;
                case 16:
                    delaySeconds = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped; parsing stops when the helper reports it cannot
                    // go on.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default, so it is omitted; a message with both fields 0 serializes to no
        // bytes and parses back as zeros.
        if (notifyType != 0) {
            output.writeInt32(1, notifyType);
        }
        if (delaySeconds != 0) {
            output.writeInt32(2, delaySeconds);
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (notifyType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, notifyType);
        }
        if (delaySeconds != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, delaySeconds);
        }
        return size;
    }
}
