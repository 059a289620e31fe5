/*
 * A nano-protobuf message with three scalar fields. writeTo writes every field, zeros and false
 * included, and computeSerializedSize counts the same three so the two stay equal. A tag is field
 * number times 8 plus wire type, so 8, 16 and 24 are fields 1 to 3 as varints.
 */
package app.common.proto.sidebar.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** One entry of the side menu's red points: which entry, its count, and whether it shows a dot. */
public class RedPointItem extends MessageNano {
    public int type;
    public int count;
    public boolean show;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, type);
        output.writeInt32(2, count);
        output.writeBool(3, show);
    }

    @Override
    protected int computeSerializedSize() {
        return CodedOutputByteBufferNano.computeInt32Size(1, type) + CodedOutputByteBufferNano.computeInt32Size(2, count)
                + CodedOutputByteBufferNano.computeBoolSize(3, show);
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
        // Reads until tag 0 (end of input) or until skipField returns false, which happens on an
        // end-group tag; unknown fields are skipped and not kept.
        while (true) {
            int tag = input.readTag();
            if (tag == 8) {
                type = input.readInt32();
            } else if (tag == 16) {
                count = input.readInt32();
            } else if (tag == 24) {
                show = input.readBool();
            } else if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }
}
