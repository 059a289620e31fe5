/*
 * Encodes two string fields, id as field 1 and userId as field 2, and is nested inside RecoAction.
 * Both fields are always written, with null treated as empty.
 */
package log.reco.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * What a recommendation action was done on: an item's id or a user's id.
 */
public class RecoTarget extends MessageNano {
    public String id = "";
    public String userId = "";

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, id == null ? "" : id);
        output.writeString(2, userId == null ? "" : userId);
    }

    @Override
    protected int computeSerializedSize() {
        // This must match writeTo field for field, because RecoAction sizes its nested target
        // through it.
        return CodedOutputByteBufferNano.computeStringSize(1, id == null ? "" : id)
                + CodedOutputByteBufferNano.computeStringSize(2, userId == null ? "" : userId);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type. Other fields
            // are skipped until tag 0.
            if (tag == 10) {
                id = input.readString();
            } else if (tag == 18) {
                userId = input.readString();
            } else if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }
}
