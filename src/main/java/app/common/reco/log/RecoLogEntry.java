/*
 * One recommendation log entry as a nano-protobuf message: an int type, a nested GameZoneRecord, a
 * timestamp and extra text. Each field is written and counted only when set: type and timestamp
 * non-zero, record non-null, extra non-empty. mergeFrom reads fields by tag (8, 18, 24, 34 for
 * fields 1 to 4) and stops at tag 0 or when parseUnknownField returns false.
 */
package app.common.reco.log;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import app.gamezone.proto.GameZoneRecord;

/**
 * One recommendation log entry: its type, its record, when it happened and extra text.
 */
public final class RecoLogEntry extends MessageNano {
    public int type;
    public GameZoneRecord record;
    public long timestamp;
    public String extra = "";

    /**
     * Must count exactly what writeTo writes, field by field, since the length-delimited write of
     * this entry inside RecoLogMessage takes its length from here.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, record);
        }
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
        }
        if (extra != null && !extra.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, extra);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (record != null) {
            output.writeMessage(2, record);
        }
        if (timestamp != 0L) {
            output.writeInt64(3, timestamp);
        }
        if (extra != null && !extra.isEmpty()) {
            output.writeString(4, extra);
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                type = input.readInt32();
            } else if (tag == 18) {
                // Each field-2 occurrence makes a new record, so when the input holds two the
                // later replaces the earlier rather than merging into it.
                record = new GameZoneRecord();
                input.readMessage(record);
            } else if (tag == 24) {
                timestamp = input.readInt64();
            } else if (tag == 34) {
                // A string field, so 34 is field 4 with wire type 2; an empty string read here is
                // treated as unset on the next write.
                extra = input.readString();
            } else if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
