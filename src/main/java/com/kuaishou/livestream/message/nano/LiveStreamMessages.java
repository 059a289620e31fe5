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
        /** The campaign's kind: one pendant of a kind shows or waits at a time. */
        public int type;
        /** The higher rank shows first. */
        public int rank;
        /** How its content is laid out; a change of style redraws it. */
        public String styleType = "";
        public PendantDisplayStyle displayStyle = new PendantDisplayStyle();
        public LiveActivityPendantDisplayInfo displayInfo = new LiveActivityPendantDisplayInfo();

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

    /** When a pendant stops showing (server time) and whether it closes by itself after its duration. */
    public static final class PendantDisplayStyle {
        public long endShowTime;
        public boolean canAutoClose;
        public long durationTime;
    }

    /** A pendant's content: its title and its lines. */
    public static final class LiveActivityPendantDisplayInfo {
        public String title = "";
        public LiveActivityPendantDisplayKv[] displayKv = new LiveActivityPendantDisplayKv[0];
    }

    /** A line of a pendant: its text, and its style as JSON (rank, width, height). */
    public static final class LiveActivityPendantDisplayKv {
        public String key = "";
        public String value = "";
        public String frontStyle = "";
    }
}
