package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The messages the live room's long connection pushes.
 */
public final class LiveStreamMessages {
    private LiveStreamMessages() {
    }

    /**
     * A campaign pendant shown in a live room.
     */
    public static final class SCLiveActivityPendant extends MessageNano {
        public String pendantId = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!pendantId.isEmpty()) {
                output.writeString(1, pendantId);
            }
        }

        @Override
        protected int computeSerializedSize() {
            return pendantId.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, pendantId);
        }

        @Override
        public SCLiveActivityPendant mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    pendantId = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
