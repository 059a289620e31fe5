/*
 * Declares the event messages the client log records: show, click and share events, with packages
 * naming the page (UrlPackage), the shown or tapped element and the area. Most classes are plain
 * field holders with empty-string and zero defaults. ExpTagTrans alone is a protobuf nano message
 * that writes, sizes and parses its single string field, and its writeTo and computeSerializedSize
 * must agree on when that field is present. EventPackage offers a builder whose buildPartial hands
 * back the builder's own instance.
 */
package com.kuaishou.client.log.event.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kuaishou.client.log.content.packages.nano.ClientContent;

import java.io.IOException;

/**
 * The client log's event messages: what was shown or tapped, on which page.
 */
public final class ClientEvent {
    private ClientEvent() {
    }

    public static final class AreaPackage {
        public String name = "";
    }

    public static final class ClickEvent {
        public int type;
        public int direction;
        public String extraMessage = "";
        public ElementPackage elementPackage;
        /**
         * Refers to the content package of ClientContent; it stays null when the click carries no
         * content.
         */
        public ClientContent.ContentPackage contentPackage;
        public UrlPackage urlPackage;
    }

    public static final class ElementPackage {
        public int type;
        public int action;
        public String action2 = "";
        public String name = "";
        public int index;
        public int status;
        public double value;
        public String params = "";
    }

    public static final class EventPackage {

        public static Builder newBuilder(EventPackage base) {
            return new Builder().mergeFrom(base);
        }

        /** Merges event packages, the later one's set fields over the earlier's. */
        public static final class Builder {
            /**
             * One instance per builder; buildPartial returns this same object on every call rather
             * than a copy.
             */
            private final EventPackage result = new EventPackage();

            public Builder mergeFrom(EventPackage other) {
                return this;
            }

            public EventPackage buildPartial() {
                return result;
            }
        }
    }

    public static final class ExpTagTrans extends MessageNano {
        public String serverExpTag = "";

        public static ExpTagTrans parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Fills a new instance from the bytes through the nano library's generic merge, which
            // calls this class's mergeFrom; malformed input ends in
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new ExpTagTrans(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty tag is the field's default and is left off the wire, so it adds no bytes
            // here; the same test in computeSerializedSize keeps the reported size in step with
            // what is written.
            if (!serverExpTag.isEmpty()) {
                output.writeString(1, serverExpTag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!serverExpTag.isEmpty()) {
                // Counts the field's tag, its length prefix and the string's UTF-8 bytes; for
                // "abc" that is 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, serverExpTag);
            }
            return size;
        }

        @Override
        public ExpTagTrans mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop with the fields
                // read so far.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    serverExpTag = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class ResultPackage {
        public long timeCost;
    }

    public static final class ShareEvent {
        public int status;
        public int contentType;
        public int platform;
        public int type;
        public String url = "";
        public String urlParams = "";
        public String failureReason = "";
    }

    public static final class ShowEvent {
        public int type;
        public AreaPackage areaPackage;
        public ElementPackage elementPackage;
        public ClientContent.ContentPackage contentPackage;
        public UrlPackage urlPackage;
    }

    public static final class UrlPackage {
        public int page;
        public String page2 = "";
        public int category;
        public String params = "";
        public String subPages = "";
    }
}
