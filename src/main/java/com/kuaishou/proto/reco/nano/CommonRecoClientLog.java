/*
 * Wraps one RecoAction in a protobuf nano message as field 1. When the action is null, nothing is
 * written and the size is 0, so an empty report serializes to no bytes at all.
 */
package com.kuaishou.proto.reco.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import log.reco.proto.RecoAction;

/**
 * The recommendation log's messages.
 */
public final class CommonRecoClientLog {
    private CommonRecoClientLog() {
    }

    /** A report of one recommendation action. */
    public static class RecoReportEvent extends MessageNano {
        public RecoAction action;

        public void setAction(RecoAction action) {
            this.action = action;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (action != null) {
                output.writeMessage(1, action);
            }
        }

        @Override
        protected int computeSerializedSize() {
            return action != null ? CodedOutputByteBufferNano.computeMessageSize(1, action) : 0;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 10 is field 1, length-delimited. Each occurrence builds a new RecoAction, so
                // if the field repeats in the data, only the last one is kept; the occurrences are
                // not merged.
                if (tag == 10) {
                    action = new RecoAction();
                    input.readMessage(action);
                } else if (tag == 0 || !input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
