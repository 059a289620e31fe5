package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.Descriptors;
import com.kuaishou.client.log.ProtoDescriptors;

/**
 * The client log's statistics messages: video and live stream playback figures and custom events.
 */
public final class ClientStat {
    /** The protocol's messages, as a protobuf file descriptor. */
    public static final Descriptors.FileDescriptor descriptor = ProtoDescriptors.of("client_stat.proto", ClientStat.class);

    private ClientStat() {
    }

    public static final class AudienceQoSSliceStatEvent {
        public String livePlayQosInfo = "";
    }

    public static final class CustomProtoEvent {
        public String type = "";
        public byte[] payload = new byte[0];
    }

    public static final class LiveStreamAdaptiveQosStatEvent {
        public String liveAdaptiveQosInfo = "";
    }

    public static final class StatPackage {
        public AudienceQoSSliceStatEvent audienceQosSliceStatEvent;
        public CustomProtoEvent customProtoEvent;
        public LiveStreamAdaptiveQosStatEvent liveStreamAdaptiveQosStatEvent;
    }

    public static final class VideoStatEvent {
    }
}
