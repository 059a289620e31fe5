/*
 * Defines the nano protobuf message for a multi-player room's game launch, holding roomId,
 * bizRoomId and gameId as strings. writeTo and computeSerializedSize emit and count only non-empty
 * strings, and mergeFrom reads them back by tag, so an empty id and an absent id look the same to
 * a reader.
 */
package com.kuaishou.ztgame.mp.room.manage.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The mini games' server protocol: multi-player rooms.
 */
public final class ZtGameMpGameRoomManage {
    /**
     * Only groups the nested message type; it cannot be instantiated from outside.
     */
    private ZtGameMpGameRoomManage() {
    }


    /** A multi-player room's game starts. */
    public static final class MultiPlayerGameLaunchPush extends MessageNano {
        /**
         * Field numbers here are 1, 2 and 3 for roomId, bizRoomId and gameId, unlike
         * GameLaunchPush in the hall package, where roomId is 2 and bizRoomId is 9; the two
         * messages do not share a wire layout.
         */
        public String roomId = "";
        public String bizRoomId = "";
        public String gameId = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomId != null && !roomId.isEmpty()) {
                output.writeString(1, roomId);
            }
            if (bizRoomId != null && !bizRoomId.isEmpty()) {
                output.writeString(2, bizRoomId);
            }
            if (gameId != null && !gameId.isEmpty()) {
                output.writeString(3, gameId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomId != null && !roomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomId);
            }
            if (bizRoomId != null && !bizRoomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, bizRoomId);
            }
            if (gameId != null && !gameId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, gameId);
            }
            return size;
        }

        @Override
        public MultiPlayerGameLaunchPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2; a repeated field
                // keeps its last value, and a tag of 0 ends the message.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    roomId = input.readString();
                } else if (tag == 18) {
                    bizRoomId = input.readString();
                } else if (tag == 26) {
                    gameId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // A false result from parseUnknownField stops parsing early, keeping what was
                    // read.
                    return this;
                }
            }
        }
    }
}
