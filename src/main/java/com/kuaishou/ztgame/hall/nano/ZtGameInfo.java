/*
 * Defines the game catalog's protobuf nano messages. There is a sub-package with a resource link
 * and a hash, an engine package with a type, hash, upgrade link and version, and a game with
 * twenty-seven fields, one of them a string-keyed map of sub-packages. Each message writes only
 * the fields that differ from their defaults and counts its size with the same tests in the same
 * order. Each reads by matching every tag to a field and hands any other tag to WireFormatNano,
 * which skips it. GameInfo holds GamePackageInfo as the values of its map field, which is how the
 * types connect.
 */
package com.kuaishou.ztgame.hall.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * The mini games' server protocol: games and engines as the server describes them.
 */
public final class ZtGameInfo {
    private ZtGameInfo() {
    }


    /** A game's sub-package. */
    public static final class GamePackageInfo extends MessageNano {
        /**
         * Both fields start as empty strings. A caller may set null, which writeTo and the size
         * count treat like empty and leave out.
         */
        public String resourceUrl = "";
        public String md5 = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A string is written only when it has at least one character. A package with both
            // strings empty writes no field bytes, only whatever the base class adds.
            if (resourceUrl != null && !resourceUrl.isEmpty()) {
                output.writeString(1, resourceUrl);
            }
            if (md5 != null && !md5.isEmpty()) {
                output.writeString(2, md5);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's size. writeTo also calls the base after its own fields,
            // so both methods account for the same bytes.
            int size = super.computeSerializedSize();
            if (resourceUrl != null && !resourceUrl.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, resourceUrl);
            }
            if (md5 != null && !md5.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, md5);
            }
            return size;
        }

        @Override
        public GamePackageInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads until the input runs out. Tag 10 is field 1 and tag 18 is field 2, both
            // length-delimited strings. GameInfo's map reading also fills a GamePackageInfo
            // through this method for the value of each entry.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    resourceUrl = input.readString();
                } else if (tag == 18) {
                    md5 = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // Unknown tags are skipped. A false return, as for an end-group tag, stops the
                    // read and keeps whatever has been filled so far.
                    return this;
                }
            }
        }
    }

    /** An engine package. */
    public static final class GameEngineInfo extends MessageNano {
        /**
         * 0 is the default and is never written, so an engine of type 0 reads back the same as one
         * with no type field.
         */
        public int engineType = 0;
        public String md5 = "";
        public String upgradeUrl = "";
        public String version = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (engineType != 0) {
                output.writeInt32(1, engineType);
            }
            if (md5 != null && !md5.isEmpty()) {
                output.writeString(2, md5);
            }
            if (upgradeUrl != null && !upgradeUrl.isEmpty()) {
                output.writeString(3, upgradeUrl);
            }
            if (version != null && !version.isEmpty()) {
                output.writeString(4, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same four fields as writeTo. With engineType 3 and all three strings
            // empty, the size is 2: one tag byte and one varint byte.
            int size = super.computeSerializedSize();
            if (engineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, engineType);
            }
            if (md5 != null && !md5.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, md5);
            }
            if (upgradeUrl != null && !upgradeUrl.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, upgradeUrl);
            }
            if (version != null && !version.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, version);
            }
            return size;
        }

        @Override
        public GameEngineInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is field 1 as a varint, (1 << 3) | 0. The string fields use wire type 2,
                // which gives tags 18, 26 and 34 for fields 2, 3 and 4.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    engineType = input.readInt32();
                } else if (tag == 18) {
                    md5 = input.readString();
                } else if (tag == 26) {
                    upgradeUrl = input.readString();
                } else if (tag == 34) {
                    version = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /** A game. */
    public static final class GameInfo extends MessageNano {
        /**
         * Field numbers run from 1 to 27 in the order declared here. writeTo, the size count and
         * mergeFrom all follow that numbering.
         */
        public String gameId = "";
        public String gameName = "";
        public String backgroundImage = "";
        public String backgroundColor = "";
        public String gameVersion = "";
        public String upgradeUrl = "";
        public String md5 = "";
        public int rank = 0;
        public boolean autoDownload = false;
        public boolean crossScreen = false;
        public int matchType = 0;
        public int engineType = 0;
        public int launchType = 0;
        public String matchPageBackgroundImg = "";
        public String linkUrl = "";
        public boolean autoLinkMicDisabled = false;
        public boolean linkMicSpeaker = false;
        public boolean inviteHide = false;
        public boolean disable = false;
        public String gameIcon = "";
        public boolean encrypt = false;
        public String searchTip = "";
        public int maxAllocateMemoryMb = 0;
        public boolean supportVisitor = false;
        public String appId = "";
        /**
         * Stays null until a map entry is read or a caller sets it. A null map is left out of both
         * writeTo and the size count.
         */
        public Map<String, GamePackageInfo> packageInfo;
        public String minGameVersion = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Strings are written only when non-null and non-empty, ints only when non-zero, and
            // booleans only when true. So any field left at its default costs no bytes.
            if (gameId != null && !gameId.isEmpty()) {
                output.writeString(1, gameId);
            }
            if (gameName != null && !gameName.isEmpty()) {
                output.writeString(2, gameName);
            }
            if (backgroundImage != null && !backgroundImage.isEmpty()) {
                output.writeString(3, backgroundImage);
            }
            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                output.writeString(4, backgroundColor);
            }
            if (gameVersion != null && !gameVersion.isEmpty()) {
                output.writeString(5, gameVersion);
            }
            if (upgradeUrl != null && !upgradeUrl.isEmpty()) {
                output.writeString(6, upgradeUrl);
            }
            if (md5 != null && !md5.isEmpty()) {
                output.writeString(7, md5);
            }
            if (rank != 0) {
                output.writeInt32(8, rank);
            }
            // A true boolean costs two bytes here: one tag byte for field 9 and one byte for the
            // value. A false boolean costs none.
            if (autoDownload) {
                output.writeBool(9, autoDownload);
            }
            if (crossScreen) {
                output.writeBool(10, crossScreen);
            }
            if (matchType != 0) {
                output.writeInt32(11, matchType);
            }
            if (engineType != 0) {
                output.writeInt32(12, engineType);
            }
            if (launchType != 0) {
                output.writeInt32(13, launchType);
            }
            if (matchPageBackgroundImg != null && !matchPageBackgroundImg.isEmpty()) {
                output.writeString(14, matchPageBackgroundImg);
            }
            if (linkUrl != null && !linkUrl.isEmpty()) {
                output.writeString(15, linkUrl);
            }
            // Fields 16 and above need a two-byte tag, so a true autoLinkMicDisabled costs three
            // bytes, where autoDownload costs two.
            if (autoLinkMicDisabled) {
                output.writeBool(16, autoLinkMicDisabled);
            }
            if (linkMicSpeaker) {
                output.writeBool(17, linkMicSpeaker);
            }
            if (inviteHide) {
                output.writeBool(18, inviteHide);
            }
            if (disable) {
                output.writeBool(19, disable);
            }
            if (gameIcon != null && !gameIcon.isEmpty()) {
                output.writeString(20, gameIcon);
            }
            if (encrypt) {
                output.writeBool(21, encrypt);
            }
            if (searchTip != null && !searchTip.isEmpty()) {
                output.writeString(22, searchTip);
            }
            if (maxAllocateMemoryMb != 0) {
                output.writeInt32(23, maxAllocateMemoryMb);
            }
            if (supportVisitor) {
                output.writeBool(24, supportVisitor);
            }
            if (appId != null && !appId.isEmpty()) {
                output.writeString(25, appId);
            }
            if (packageInfo != null) {
                // Each map entry is written as its own field-26 message. That message holds the
                // string key as field 1 and the GamePackageInfo value as field 2, which are the
                // tags 10 and 18 that mergeFrom expects. An empty map writes nothing.
                InternalNano.serializeMapField(output, packageInfo, 26, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (minGameVersion != null && !minGameVersion.isEmpty()) {
                output.writeString(27, minGameVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These tests must track writeTo one for one. A field that is counted but not written,
            // or written but not counted, makes the size disagree with the bytes, and the library
            // uses that size to allocate the output buffer.
            int size = super.computeSerializedSize();
            if (gameId != null && !gameId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, gameId);
            }
            if (gameName != null && !gameName.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameName);
            }
            if (backgroundImage != null && !backgroundImage.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, backgroundImage);
            }
            if (backgroundColor != null && !backgroundColor.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(4, backgroundColor);
            }
            if (gameVersion != null && !gameVersion.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(5, gameVersion);
            }
            if (upgradeUrl != null && !upgradeUrl.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(6, upgradeUrl);
            }
            if (md5 != null && !md5.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(7, md5);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, rank);
            }
            if (autoDownload) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, autoDownload);
            }
            if (crossScreen) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, crossScreen);
            }
            if (matchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, matchType);
            }
            if (engineType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, engineType);
            }
            if (launchType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, launchType);
            }
            if (matchPageBackgroundImg != null && !matchPageBackgroundImg.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(14, matchPageBackgroundImg);
            }
            if (linkUrl != null && !linkUrl.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(15, linkUrl);
            }
            if (autoLinkMicDisabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, autoLinkMicDisabled);
            }
            if (linkMicSpeaker) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, linkMicSpeaker);
            }
            if (inviteHide) {
                size += CodedOutputByteBufferNano.computeBoolSize(18, inviteHide);
            }
            if (disable) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, disable);
            }
            if (gameIcon != null && !gameIcon.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(20, gameIcon);
            }
            if (encrypt) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, encrypt);
            }
            if (searchTip != null && !searchTip.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(22, searchTip);
            }
            if (maxAllocateMemoryMb != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(23, maxAllocateMemoryMb);
            }
            if (supportVisitor) {
                size += CodedOutputByteBufferNano.computeBoolSize(24, supportVisitor);
            }
            if (appId != null && !appId.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(25, appId);
            }
            if (packageInfo != null) {
                // Sizes the map with the same key and value types that are passed to
                // serializeMapField.
                size += InternalNano.computeMapFieldSize(packageInfo, 26, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (minGameVersion != null && !minGameVersion.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(27, minGameVersion);
            }
            return size;
        }

        /**
         * Merging into a GameInfo that already holds data overwrites only the scalars present in
         * the input. Map entries are added into the existing packageInfo instead of replacing it.
         */
        @Override
        public GameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times eight plus the wire type. Strings and the map
                // use wire type 2, while ints and booleans use 0. So field 8, rank, has tag 64,
                // and field 9, autoDownload, has tag 72.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    gameId = input.readString();
                } else if (tag == 18) {
                    gameName = input.readString();
                } else if (tag == 26) {
                    backgroundImage = input.readString();
                } else if (tag == 34) {
                    backgroundColor = input.readString();
                } else if (tag == 42) {
                    gameVersion = input.readString();
                } else if (tag == 50) {
                    upgradeUrl = input.readString();
                } else if (tag == 58) {
                    md5 = input.readString();
                } else if (tag == 64) {
                    rank = input.readInt32();
                } else if (tag == 72) {
                    autoDownload = input.readBool();
                } else if (tag == 80) {
                    crossScreen = input.readBool();
                } else if (tag == 88) {
                    matchType = input.readInt32();
                } else if (tag == 96) {
                    engineType = input.readInt32();
                } else if (tag == 104) {
                    launchType = input.readInt32();
                } else if (tag == 114) {
                    matchPageBackgroundImg = input.readString();
                } else if (tag == 122) {
                    linkUrl = input.readString();
                } else if (tag == 128) {
                    // From field 16 on, tags pass 127. Field 16 as a varint gives tag 128, which
                    // takes two bytes on the wire, though readTag returns it as a single int.
                    autoLinkMicDisabled = input.readBool();
                } else if (tag == 136) {
                    linkMicSpeaker = input.readBool();
                } else if (tag == 144) {
                    inviteHide = input.readBool();
                } else if (tag == 152) {
                    disable = input.readBool();
                } else if (tag == 162) {
                    gameIcon = input.readString();
                } else if (tag == 168) {
                    encrypt = input.readBool();
                } else if (tag == 178) {
                    searchTip = input.readString();
                } else if (tag == 184) {
                    maxAllocateMemoryMb = input.readInt32();
                } else if (tag == 192) {
                    supportVisitor = input.readBool();
                } else if (tag == 202) {
                    appId = input.readString();
                } else if (tag == 210) {
                    // Tag 210 is field 26, length-delimited: (26 << 3) | 2. Each entry is read as
                    // a small message whose key has tag 10 and whose value has tag 18, and the
                    // value goes into a new GamePackageInfo. MapFactories supplies the map while
                    // packageInfo is still null. Each call adds one entry to the map.
                    packageInfo = InternalNano.mergeMapEntry(input, packageInfo, MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new GamePackageInfo(), 10, 18);
                } else if (tag == 218) {
                    minGameVersion = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // Any other tag is skipped by WireFormatNano. Reading stops at the end of the
                    // input or when a tag cannot be skipped.
                    return this;
                }
            }
        }
    }
}
