/*
 * Protocol buffer message in the nano runtime, holding one game-zone record. It carries enum-like
 * kind, stage and state codes, a time span, a rank, several counters and a label.
 * computeSerializedSize and writeTo must include and skip exactly the same fields, or the computed
 * size will disagree with the bytes written. A field equal to its default (zero, or an empty
 * label) is left off the wire, and mergeFrom restores it only by leaving the field untouched.
 * mergeFrom keeps reading tags until the input ends or a tag cannot be skipped.
 */
package app.gamezone.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameZoneRecord extends MessageNano {

    /**
     * Parsing accepts only 0 to 22 from field 1; any other value on the wire leaves kind
     * unchanged.
     */
    public int kind;
    /**
     * Parsing accepts only 0 to 44, under field number 13.
     */
    public int state;
    public long startTime;
    public long endTime;
    public int rank;
    public long viewCount;
    public long likeCount;
    public long shareCount;
    /**
     * Starts as "" rather than null, so the equals checks in writeTo and computeSerializedSize
     * work on a fresh message.
     */
    public String label = "";
    public long followerCount;
    public long playCount;
    /**
     * Parsing accepts only 0 to 4, under field number 2.
     */
    public int stage;

    public GameZoneRecord() {
        // -1 marks the cached size as not yet computed, following the nano runtime convention.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the size the base class reports, then adds one term for each field that
        // differs from its default.
        int size = super.computeSerializedSize();
        if (kind != 0) {
            // Each term covers the tag plus the value. A kind of 3 takes one byte of tag and one
            // byte of varint, adding 2.
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if (stage != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, stage);
        }
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, endTime);
        }
        if (rank != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, rank);
        }
        if (viewCount != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, viewCount);
        }
        if (likeCount != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, likeCount);
        }
        if (shareCount != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, shareCount);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, label);
        }
        if (followerCount != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, followerCount);
        }
        if (playCount != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, playCount);
        }
        if (state != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, state);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A tag packs the field number and wire type as number*8+type. So 8 is field 1 as a
            // varint, 82 is field 10 length-delimited, and 0 signals the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised tags are skipped according to their wire type. A false return,
                    // as for an end-group tag, stops parsing and returns the message as read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Enum values outside the known range are ignored.
                    int value = input.readInt32();
                    // Reading 23, for example, consumes the varint but keeps the previous kind, so
                    // an unknown code never overwrites a known one.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22: {
                            kind = value;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Field 2 is stage, although stage is declared last in the class, so the
                // declaration order does not follow the wire numbers.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4: {
                            stage = value;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Time and counter fields are read as plain int64 varints with no range check.
                case 24: {
                    startTime = input.readInt64();
                    break;
                }
                case 32: {
                    endTime = input.readInt64();
                    break;
                }
                case 48: {
                    rank = input.readInt32();
                    break;
                }
                case 56: {
                    viewCount = input.readInt64();
                    break;
                }
                case 64: {
                    likeCount = input.readInt64();
                    break;
                }
                case 72: {
                    shareCount = input.readInt64();
                    break;
                }
                case 82: {
                    // An empty string read here equals the default and would not be written back
                    // out.
                    label = input.readString();
                    break;
                }
                case 88: {
                    followerCount = input.readInt64();
                    break;
                }
                case 96: {
                    playCount = input.readInt64();
                    break;
                }
                // Field 13 is state, checked against 0 to 44 in the same way as kind.
                case 104: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44: {
                            state = value;
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws IOException {
        // Fields are written in ascending field number, with the same default checks as
        // computeSerializedSize.
        if (kind != 0) {
            output.writeInt32(1, kind);
        }
        if (stage != 0) {
            output.writeInt32(2, stage);
        }
        if (startTime != 0L) {
            output.writeInt64(3, startTime);
        }
        if (endTime != 0L) {
            output.writeInt64(4, endTime);
        }
        if (rank != 0) {
            output.writeInt32(6, rank);
        }
        if (viewCount != 0L) {
            output.writeInt64(7, viewCount);
        }
        if (likeCount != 0L) {
            output.writeInt64(8, likeCount);
        }
        if (shareCount != 0L) {
            output.writeInt64(9, shareCount);
        }
        if (!label.equals("")) {
            output.writeString(10, label);
        }
        if (followerCount != 0L) {
            output.writeInt64(11, followerCount);
        }
        if (playCount != 0L) {
            output.writeInt64(12, playCount);
        }
        if (state != 0) {
            output.writeInt32(13, state);
        }
        // Whatever the base class holds is written last, after all declared fields.
        super.writeTo(output);
    }
}
