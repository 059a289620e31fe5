/*
 * The shared header of a recommendation log message as a nano-protobuf message. Empty strings and
 * a zero userId are skipped on write, in computeSerializedSize and writeTo alike, so a default
 * value and a missing field read back the same. mergeFrom fills the three fields by tag and passes
 * other tags to WireFormatNano.parseUnknownField.
 */
package app.common.reco.log;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * What every recommendation log message shares: the app's version, the user and the device.
 */
public final class RecoLogCommon extends MessageNano {
    public String version = "";
    public long userId;
    public String deviceId = "";

    @Override
    public int computeSerializedSize() {
        // The base class's count is added, just as writeTo ends with the base class's write, so
        // sizes and output stay in step.
        int size = super.computeSerializedSize();
        // null and "" both count as unset; the field defaults to "" so a fresh message writes
        // nothing here.
        if (version != null && !version.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, version);
        }
        if (userId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, userId);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != null && !version.isEmpty()) {
            output.writeString(1, version);
        }
        if (userId != 0L) {
            output.writeInt64(2, userId);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(3, deviceId);
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10, 16 and 26 are fields 1 to 3: strings take wire type 2, the long takes wire type
            // 0.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                version = input.readString();
            } else if (tag == 16) {
                userId = input.readInt64();
            } else if (tag == 26) {
                deviceId = input.readString();
            } else if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
