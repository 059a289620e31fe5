/*
 * Defines one nano protobuf message, GameLaunchPush, that turns the launch data of a matched game
 * to and from the protobuf wire format. writeTo emits each set field under its fixed field number,
 * computeSerializedSize counts the same bytes, and mergeFrom reads tags back into the public
 * fields. The three methods share the fields directly and must agree field for field, because
 * MessageNano.toByteArray sizes its array from the computed size before writeTo fills it. Fields
 * left at their defaults are not written, so a reader sees them as defaults again.
 */
package com.kuaishou.ztgame.hall.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The mini games' server protocol: matching players into a game.
 */
public final class ZtGameMatch {
    /**
     * The class only groups its nested message types and cannot be instantiated from outside.
     */
    private ZtGameMatch() {
    }


    /** A matched game starts: its room, game, engine, the player's team and the other teams. */
    public static final class GameLaunchPush extends MessageNano {
        /**
         * Strings default to empty rather than null so readers need no null check; writeTo and
         * computeSerializedSize still treat a null like an empty string and skip it.
         */
        public String gameId = "";
        public String roomId = "";
        public long clientSeq = 0L;
        public String linkMicId = "";
        public int linkMicEngineType = 0;
        public ZtGameInfo.GameInfo gameInfo;
        public ZtGameInfo.GameEngineInfo engineInfo;
        /**
         * Repeated field 8: starts as an empty array, and mergeFrom appends one Team per
         * occurrence on the wire.
         */
        public ZtGameBase.Team[] enemy = new ZtGameBase.Team[0];
        public String bizRoomId = "";
        public ZtGameBase.HostPort hostPort;
        public ZtGameBase.Team team;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field is written only when it differs from its default (non-empty string, non-zero
            // number, non-null message), the protobuf rule that defaults are omitted.
            if (gameId != null && !gameId.isEmpty()) {
                output.writeString(1, gameId);
            }
            if (roomId != null && !roomId.isEmpty()) {
                output.writeString(2, roomId);
            }
            if (clientSeq != 0) {
                output.writeInt64(3, clientSeq);
            }
            if (linkMicId != null && !linkMicId.isEmpty()) {
                output.writeString(4, linkMicId);
            }
            if (linkMicEngineType != 0) {
                output.writeInt32(5, linkMicEngineType);
            }
            if (gameInfo != null) {
                output.writeMessage(6, gameInfo);
            }
            if (engineInfo != null) {
                output.writeMessage(7, engineInfo);
            }
            // Each non-null team is written as its own field-8 entry in array order; null slots
            // are skipped, and computeSerializedSize skips them the same way so the two totals
            // stay equal.
            for (ZtGameBase.Team item : enemy) {
                if (item != null) {
                    output.writeMessage(8, item);
                }
            }
            if (bizRoomId != null && !bizRoomId.isEmpty()) {
                output.writeString(9, bizRoomId);
            }
            if (hostPort != null) {
                output.writeMessage(10, hostPort);
            }
            if (team != null) {
                output.writeMessage(11, team);
            }
            // Lets the base class write its own part last; computeSerializedSize starts from the
            // base class's size so both methods cover the same bytes.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gameId != null && !gameId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
            }
            if (roomId != null && !roomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, roomId);
            }
            if (clientSeq != 0) {
                // computeInt64Size counts the varint bytes; a negative clientSeq always takes ten
                // bytes because int64 is not zigzag encoded.
                size += CodedOutputByteBufferNano.computeInt64Size(3, clientSeq);
            }
            if (linkMicId != null && !linkMicId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, linkMicId);
            }
            if (linkMicEngineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, linkMicEngineType);
            }
            if (gameInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, gameInfo);
            }
            if (engineInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, engineInfo);
            }
            for (ZtGameBase.Team item : enemy) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, item);
                }
            }
            if (bizRoomId != null && !bizRoomId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(9, bizRoomId);
            }
            if (hostPort != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, hostPort);
            }
            if (team != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, team);
            }
            return size;
        }

        /**
         * Reads tags until the input ends, overwriting scalar fields with the last value seen and
         * merging nested messages into any instance already present, so calling it on a filled
         * message layers the new data on top.
         */
        @Override
        public GameLaunchPush mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type: gameId is field 1 with wire type 2
                // (length-delimited), 1*8+2 = 10, and clientSeq is field 3 with wire type 0
                // (varint), 3*8+0 = 24.
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, which ends the message normally.
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    gameId = input.readString();
                } else if (tag == 18) {
                    roomId = input.readString();
                } else if (tag == 24) {
                    clientSeq = input.readInt64();
                } else if (tag == 34) {
                    linkMicId = input.readString();
                } else if (tag == 40) {
                    linkMicEngineType = input.readInt32();
                } else if (tag == 50) {
                    // The nested message is created only on first sight; a second field-6 entry is
                    // merged into the same object rather than replacing it.
                    if (gameInfo == null) {
                        gameInfo = new ZtGameInfo.GameInfo();
                    }
                    input.readMessage(gameInfo);
                } else if (tag == 58) {
                    if (engineInfo == null) {
                        engineInfo = new ZtGameInfo.GameEngineInfo();
                    }
                    input.readMessage(engineInfo);
                } else if (tag == 66) {
                    // Tag 66 is field 8 (8*8+2): the array is copied one slot larger, the new Team
                    // is parsed into that slot, and only then is enemy replaced, so two entries on
                    // the wire give two more teams in wire order after any already present.
                    ZtGameBase.Team[] grown = java.util.Arrays.copyOf(enemy, enemy.length + 1);
                    grown[enemy.length] = new ZtGameBase.Team();
                    input.readMessage(grown[enemy.length]);
                    enemy = grown;
                } else if (tag == 74) {
                    bizRoomId = input.readString();
                } else if (tag == 82) {
                    if (hostPort == null) {
                        hostPort = new ZtGameBase.HostPort();
                    }
                    input.readMessage(hostPort);
                } else if (tag == 90) {
                    if (team == null) {
                        team = new ZtGameBase.Team();
                    }
                    input.readMessage(team);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
