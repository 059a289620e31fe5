/*
 * A recommendation log message as a nano-protobuf message: a repeated list of RecoLogEntry, one
 * RecoLogCommon header and a tab id. Null entries, a null header and a zero tab id are skipped,
 * both when the size is counted and when writing, so the two stay in step. Reading collects
 * entries into a fresh list and stores it when the input ends.
 */
package app.common.reco.log;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation log message: its entries, what they share, and the tab they come from.
 */
public final class RecoLogMessage extends MessageNano {
    public RecoLogEntry[] entries = new RecoLogEntry[0];
    public RecoLogCommon common;
    public int appTabId;

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A null array or null element is skipped here and in writeTo alike; with entries {e,
        // null} only e is counted and written.
        if (entries != null) {
            for (RecoLogEntry entry : entries) {
                if (entry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
                }
            }
        }
        if (common != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, common);
        }
        if (appTabId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, appTabId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (entries != null) {
            for (RecoLogEntry entry : entries) {
                if (entry != null) {
                    output.writeMessage(1, entry);
                }
            }
        }
        if (common != null) {
            output.writeMessage(2, common);
        }
        if (appTabId != 0) {
            output.writeInt32(3, appTabId);
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
        // A fresh list, so reading replaces any entries already held instead of appending to them.
        List<RecoLogEntry> read = new ArrayList<>();
        while (true) {
            int tag = input.readTag();
            if (tag == 10) {
                RecoLogEntry entry = new RecoLogEntry();
                input.readMessage(entry);
                read.add(entry);
            } else if (tag == 18) {
                // A second header field in the input replaces the first.
                common = new RecoLogCommon();
                input.readMessage(common);
            } else if (tag == 24) {
                appTabId = input.readInt32();
            } else if (tag == 0 || !com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                // Entries are stored only at tag 0 or an end-group tag; an IOException mid-read
                // leaves the old array.
                entries = read.toArray(new RecoLogEntry[0]);
                return this;
            }
        }
    }
}
