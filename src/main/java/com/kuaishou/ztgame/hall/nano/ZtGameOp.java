/*
 * Defines two nano protobuf messages for a game's own data: a request carrying a sub-command, room
 * id, game id and an opaque byte payload, and a response carrying a sub-command and a payload.
 * Each message's writeTo, computeSerializedSize and mergeFrom share the public fields and must
 * list the same fields with the same numbers and skip conditions. Neither class looks inside the
 * payload bytes; they are written and read as a single length-delimited field.
 */
package com.kuaishou.ztgame.hall.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The mini games' server protocol for a game's own data: a game sends a sub-command with its bytes
 * for its room and gets the server's answer.
 */
public final class ZtGameOp {
    /**
     * Only groups the nested message types; it cannot be instantiated from outside.
     */
    private ZtGameOp() {
    }


    /** A game's data for its room. */
    public static final class GameDataRequest extends MessageNano {
        public String subCommand = "";
        public String roomId = "";
        public String gameId = "";
        /**
         * Defaults to the library's empty array, so an unset payload has length 0 and is not
         * written.
         */
        public byte[] payload = WireFormatNano.EMPTY_BYTES;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (subCommand != null && !subCommand.isEmpty()) {
                output.writeString(1, subCommand);
            }
            if (roomId != null && !roomId.isEmpty()) {
                output.writeString(2, roomId);
            }
            if (gameId != null && !gameId.isEmpty()) {
                output.writeString(3, gameId);
            }
            // An empty or null payload is skipped, so a reader cannot tell an empty payload from
            // an unset one; both come back as the default empty array.
            if (payload != null && payload.length > 0) {
                output.writeBytes(4, payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (subCommand != null && !subCommand.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, subCommand);
            }
            if (roomId != null && !roomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, roomId);
            }
            if (gameId != null && !gameId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, gameId);
            }
            if (payload != null && payload.length > 0) {
                // computeBytesSize counts tag, length prefix and bytes: a 200-byte payload under
                // field 4 costs 1 + 2 + 200 = 203 bytes, since a length of 200 needs a two-byte
                // varint.
                size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
            }
            return size;
        }

        @Override
        public GameDataRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // All four fields are length-delimited, so each tag is field * 8 + 2: subCommand 10,
            // roomId 18, gameId 26, payload 34.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    subCommand = input.readString();
                } else if (tag == 18) {
                    roomId = input.readString();
                } else if (tag == 26) {
                    gameId = input.readString();
                } else if (tag == 34) {
                    // If field 4 appears twice, the later payload replaces the earlier one.
                    payload = input.readBytes();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** The server's answer to a game's data. */
    public static final class GameDataResponse extends MessageNano {
        /**
         * Response fields are numbered 1 and 2, so their tags are 10 and 18, unlike the request's
         * four-field numbering.
         */
        public String subCommand = "";
        public byte[] payload = WireFormatNano.EMPTY_BYTES;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (subCommand != null && !subCommand.isEmpty()) {
                output.writeString(1, subCommand);
            }
            if (payload != null && payload.length > 0) {
                output.writeBytes(2, payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (subCommand != null && !subCommand.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, subCommand);
            }
            if (payload != null && payload.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, payload);
            }
            return size;
        }

        /**
         * Parses like GameDataRequest.mergeFrom: reads until tag 0, a repeated field keeps its
         * last value, and tags other than 10 and 18 are skipped.
         */
        @Override
        public GameDataResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    subCommand = input.readString();
                } else if (tag == 18) {
                    payload = input.readBytes();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
