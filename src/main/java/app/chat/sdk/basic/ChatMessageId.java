/*
 * Protobuf nano message with one int64 field, uid, as field 1. writeTo and computeSerializedSize
 * both leave it out when it is zero, and mergeFrom reads it back from tag 8.
 */
package app.chat.sdk.basic;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * A user of the chat connection's messages, by id (field 1).
 */
public class ChatMessageId extends MessageNano {
    public long uid;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is not written, so a reader that finds no field sees zero again.
        if (uid != 0) {
            output.writeInt64(1, uid);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This test must match writeTo's, or the computed size would differ from the bytes
        // actually written.
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
        }
        return size;
    }

    @Override
    public ChatMessageId mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input has ended. Tag 8 is field 1 (1 << 3) with varint wire type 0.
            // Other fields are skipped, and reading stops if skipField returns false.
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                // A later uid in the same input overwrites an earlier one.
                uid = input.readInt64();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
