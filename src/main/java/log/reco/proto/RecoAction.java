/*
 * Serializes a user action as a protobuf nano message with six fields, and nests RecoTarget as
 * field 6. writeTo and computeSerializedSize must list the same fields in the same way. mergeFrom
 * reads tags until the input ends and overwrites the fields it finds.
 */
package log.reco.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * A user's action on a recommended photo: its request, the photo, where, what and on what.
 */
public class RecoAction extends MessageNano {
    /**
     * A null string field is written and sized as an empty string.
     */
    public String requestId = "";
    public String photoId = "";
    public int source;
    public int actionType;
    public int targetType;
    public RecoTarget target;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // All five scalar fields are written even when they are empty or zero, so they are always
        // present in the output.
        output.writeString(1, requestId == null ? "" : requestId);
        output.writeString(2, photoId == null ? "" : photoId);
        output.writeInt32(3, source);
        output.writeInt32(4, actionType);
        output.writeInt32(5, targetType);
        if (target != null) {
            output.writeMessage(6, target);
        }
    }

    @Override
    protected int computeSerializedSize() {
        // This must count exactly what writeTo writes. A mismatch would give a wrong length prefix
        // when the message is nested.
        return CodedOutputByteBufferNano.computeStringSize(1, requestId == null ? "" : requestId)
                + CodedOutputByteBufferNano.computeStringSize(2, photoId == null ? "" : photoId)
                + CodedOutputByteBufferNano.computeInt32Size(3, source)
                + CodedOutputByteBufferNano.computeInt32Size(4, actionType)
                + CodedOutputByteBufferNano.computeInt32Size(5, targetType)
                + (target != null ? CodedOutputByteBufferNano.computeMessageSize(6, target) : 0);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type. For example, 10 is field 1
            // length-delimited (1×8+2), 24 is field 3 varint (3×8+0) and 50 is field 6 as a nested
            // message (6×8+2).
            int tag = input.readTag();
            if (tag == 10) {
                requestId = input.readString();
            } else if (tag == 18) {
                photoId = input.readString();
            } else if (tag == 24) {
                source = input.readInt32();
            } else if (tag == 32) {
                actionType = input.readInt32();
            } else if (tag == 40) {
                targetType = input.readInt32();
            } else if (tag == 50) {
                // A new RecoTarget replaces any earlier one rather than merging into it.
                target = new RecoTarget();
                input.readMessage(target);
            } else if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }
}
