/*
 * Holds plain data classes for log content that groups other packages: ContentWrapper points to
 * one holder each for a batch of music station entries, business, voice party, more-info and
 * series data, and the descriptor exposes the protocol's schema. The classes carry no logic;
 * callers fill their public fields directly, and the defaults (empty strings, zero numbers, null
 * sub-packages, an empty array) stand for unset values.
 */
package com.kuaishou.client.log.content.packages.nano;

import com.google.protobuf.Descriptors;
import com.kuaishou.client.log.ProtoDescriptors;

/**
 * The client log's wrapped content messages that hold more than one package.
 */
public final class ClientContentWrapper {
    /** The protocol's messages, as a protobuf file descriptor. */
    public static final Descriptors.FileDescriptor descriptor = ProtoDescriptors.of("client_content_wrapper.proto", ClientContentWrapper.class);

    /**
     * Private so the class serves only as a namespace for its nested messages and the descriptor.
     */
    private ClientContentWrapper() {
    }

    public static final class BatchKwaiMusicStationPackage {
        /**
         * Starts as a zero-length array rather than null, so a batch with no entries can be
         * iterated without a null check.
         */
        public KwaiMusicStationPackage[] kwaiMusicStationPackage = new KwaiMusicStationPackage[0];
    }

    public static final class BusinessPackage {
    }

    public static final class ContentWrapper {
        /**
         * Each sub-package stays null until a caller assigns it, so readers must test for null
         * before use.
         */
        public BatchKwaiMusicStationPackage batchKwaiMusicStationPackage;
        public BusinessPackage businessPackage;
        public LiveVoicePartyPackage liveVoicePartyPackage;
        public MoreInfoPackage moreInfoPackage;
        public SeriesPackage seriesPackage;
    }

    public static final class KwaiMusicStationPackage {
        public long totalConsumeDuration;
        public String type = "";
        public String authorId = "";
        public String musicName = "";
        public String photoId = "";
        public int feedType;
        public int sourceType;
        public int tabType;
        public int likeStatus;
        public boolean isEnterSelected;
    }

    public static final class LiveVoicePartyPackage {
    }

    public static final class MoreInfoPackage {
        public String id = "";
        public String type = "";
        public String index = "";
        public String name = "";
        public String vlaue = "";
    }

    public static final class SeriesPackage {
        /**
         * Unlike the string fields of the other packages, these two have no empty-string default
         * and are null until set.
         */
        public String seriesId;
        public String seriesName;
        public long episodeNumber;
        public int index;
    }
}
