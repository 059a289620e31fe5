/*
 * Holds the two protobuf nano messages of a spike sale. Each has a parseFrom that reads from
 * bytes, a writeTo, a size count that matches writeTo, and a tag-driven mergeFrom. writeTo and
 * computeSerializedSize must list the same fields in the same order, because the library sizes the
 * output from one and fills it with the other. Both messages write every field, including empty
 * strings and zeros.
 */
package com.kuaishou.merchant.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The live room's spike sale messages (the long connection's "seckillProgress" and "seckillClose"
 * payloads).
 */
public final class SeckillMessages {
    private SeckillMessages() {
    }

    /** How much of a spike's stock is sold. */
    public static final class SeckillProgressMessage extends MessageNano {
        public String itemId = "";
        public String seckillId = "";
        public long soldStock;
        public long originalStock;
        public int soldStatus;

        /**
         * Reads a whole byte array into a fresh message. Malformed bytes raise
         * InvalidProtocolBufferNanoException, and any field absent from the data keeps its
         * default.
         */
        public static SeckillProgressMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SeckillProgressMessage(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, itemId);
            output.writeString(2, seckillId);
            output.writeInt64(3, soldStock);
            output.writeInt64(4, originalStock);
            output.writeInt32(5, soldStatus);
        }

        @Override
        protected int computeSerializedSize() {
            // Each field is counted even at its default. With two empty strings and three zeros,
            // every field costs one tag byte plus one byte, so the whole message is 10 bytes.
            return CodedOutputByteBufferNano.computeStringSize(1, itemId) + CodedOutputByteBufferNano.computeStringSize(2, seckillId)
                    + CodedOutputByteBufferNano.computeInt64Size(3, soldStock)
                    + CodedOutputByteBufferNano.computeInt64Size(4, originalStock)
                    + CodedOutputByteBufferNano.computeInt32Size(5, soldStatus);
        }

        @Override
        public SeckillProgressMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits, plus the wire type. So tag 10
                // is field 1 length-delimited, and tag 24 is field 3 as a varint.
                int tag = input.readTag();
                if (tag == 10) {
                    itemId = input.readString();
                } else if (tag == 18) {
                    seckillId = input.readString();
                } else if (tag == 24) {
                    soldStock = input.readInt64();
                } else if (tag == 32) {
                    originalStock = input.readInt64();
                } else if (tag == 40) {
                    soldStatus = input.readInt32();
                } else if (tag == 0 || !input.skipField(tag)) {
                    // Tag 0 means the input has ended. An unknown field is skipped and reading
                    // goes on; the loop also stops when skipField refuses a tag, such as an
                    // end-group tag.
                    return this;
                }
            }
        }
    }

    /** A spike closed, and why (2 sold out). */
    public static final class SeckillCloseMessage extends MessageNano {
        public String itemId = "";
        public String seckillId = "";
        public int closeType;

        /**
         * Like the progress message's parseFrom, this fills a fresh message, and any field missing
         * from the data stays empty or zero.
         */
        public static SeckillCloseMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SeckillCloseMessage(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, itemId);
            output.writeString(2, seckillId);
            output.writeInt32(3, closeType);
        }

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeStringSize(1, itemId) + CodedOutputByteBufferNano.computeStringSize(2, seckillId)
                    + CodedOutputByteBufferNano.computeInt32Size(3, closeType);
        }

        @Override
        public SeckillCloseMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 10) {
                    itemId = input.readString();
                } else if (tag == 18) {
                    seckillId = input.readString();
                } else if (tag == 24) {
                    closeType = input.readInt32();
                } else if (tag == 0 || !input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
