/*
 * Defines two protobuf nano messages: a team, with an id and a repeated list of ChatMessageId
 * users, and a host with a port. Each writes a field only when it differs from its default (a
 * non-empty string, a non-zero int, a non-null element), and computeSerializedSize applies the
 * same tests so the counted size matches the bytes written. Reading loops over tags until the
 * input ends and hands unknown fields to WireFormatNano.
 */
package com.kuaishou.ztgame.hall.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The mini games' server protocol: its shared types.
 */
public final class ZtGameBase {
    private ZtGameBase() {
    }


    /** A team of players. */
    public static final class Team extends MessageNano {
        public String teamId = "";
        public app.chat.sdk.basic.ChatMessageId[] user = new app.chat.sdk.basic.ChatMessageId[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty teamId is left out of the output, so reading it back gives the
            // default empty string.
            if (teamId != null && !teamId.isEmpty()) {
                output.writeString(1, teamId);
            }
            // Null entries in user are skipped both here and in the size count, so they are lost
            // on a round trip.
            for (app.chat.sdk.basic.ChatMessageId item : user) {
                if (item != null) {
                    output.writeMessage(2, item);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (teamId != null && !teamId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, teamId);
            }
            for (app.chat.sdk.basic.ChatMessageId item : user) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, item);
                }
            }
            return size;
        }

        @Override
        public Team mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 marks the end of input. Tag 18 is field 2, length-delimited, and each
                // occurrence carries one user.
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    teamId = input.readString();
                } else if (tag == 18) {
                    // Each user read grows the array by one copy. Reading three users takes the
                    // length from 0 to 1, 2 and then 3. Each new ChatMessageId is filled in place
                    // before the grown array replaces the old one.
                    app.chat.sdk.basic.ChatMessageId[] grown = java.util.Arrays.copyOf(user, user.length + 1);
                    grown[user.length] = new app.chat.sdk.basic.ChatMessageId();
                    input.readMessage(grown[user.length]);
                    user = grown;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** A game server's address. */
    public static final class HostPort extends MessageNano {
        public String host = "";
        public int port = 0;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (host != null && !host.isEmpty()) {
                output.writeString(1, host);
            }
            // A port of 0 is never written, so a port of 0 and an absent port read back the same.
            if (port != 0) {
                output.writeInt32(2, port);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (host != null && !host.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, host);
            }
            if (port != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, port);
            }
            return size;
        }

        @Override
        public HostPort mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    host = input.readString();
                } else if (tag == 16) {
                    // Tag 16 is field 2 with the varint wire type, which matches writeInt32(2,
                    // port).
                    port = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
