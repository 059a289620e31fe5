/*
 * Each nested class is a plain holder of public fields. The descriptor built from them names the
 * messages only and carries no fields, so it cannot read or describe their contents. Most string
 * fields start as "" and every repeated field as an empty array, so those can be read without null
 * checks. Fields that hold a single message start as null.
 */
package com.kuaishou.client.log.content.packages.nano;

import com.google.protobuf.Descriptors;
import com.kuaishou.client.log.ProtoDescriptors;

/**
 * The client log's content messages: the photo, user, live stream or tag an event is about.
 */
public final class ClientContent {
    /** The protocol's messages, as a protobuf file descriptor. */
    public static final Descriptors.FileDescriptor descriptor = ProtoDescriptors.of("client_content.proto", ClientContent.class);

    /**
     * Never instantiated: the class groups the messages and builds the descriptor when first
     * loaded, so any static class added here becomes a message of that descriptor.
     */
    private ClientContent() {
    }

    public static final class AtlasPackage {
        public int type;
    }

    public static final class BatchFeatureSwitchPackage {
        /**
         * Repeated fields are arrays that start empty; adding an entry means setting a new, longer
         * array.
         */
        public FeatureSwitchPackage[] featureSwitchPackage = new FeatureSwitchPackage[0];
    }

    public static final class FeatureSwitchPackage {
        /**
         * Starts null because it has no initializer, as do businessLine and visitedUserId below;
         * the other strings here start as "".
         */
        public String name;
        public boolean on;
    }

    public static final class BatchKwaiMusicStationPackageV2 {
        public KwaiMusicStationPackageV2[] kwaiMusicStationPackage = new KwaiMusicStationPackageV2[0];
    }

    public static final class BatchMusicDetailPackage {
        public MusicDetailPackage[] musicDetailPackage = new MusicDetailPackage[0];
    }

    public static final class BatchUserPackage {
        public UserPackage[] userPackage = new UserPackage[0];
    }

    public static final class BeautyStatusPackage {
        public int type;
    }

    public static final class BusinessPackageV2 {
        /**
         * Starts null, not "".
         */
        public String businessLine;
    }

    public static final class BusinessProfilePackage {
        public String visitedUserId;
    }

    public static final class CameraRecordFeaturesStatusPackage {
        /**
         * Starts empty, as does filterUsePackage, while beautyStatusPackage starts null.
         */
        public MagicFacePackage[] magicFacePackage = new MagicFacePackage[0];
        public BeautyStatusPackage beautyStatusPackage;
        public FilterDetailPackage[] filterUsePackage = new FilterDetailPackage[0];
    }

    public static final class ChatPackage {
        /**
         * Starts as "", as does the sendUserId of IMMessagePackage.
         */
        public String sendUserId = "";
    }

    /**
     * Every field starts null and stays so until set, so a reader null-checks each one before use.
     */
    public static final class ContentPackage {
        public PhotoPackage photoPackage;
        public AtlasPackage atlasPackage;
        public UserPackage userPackage;
        public LiveStreamPackage liveStreamPackage;
        public ProfilePackage profilePackage;
        public TagPackage tagPackage;
        public TagShowPackage tagShowPackage;
        /**
         * These field names drop the V2 of their types, here and for batchKwaiMusicStationPackage
         * and businessPackage.
         */
        public TargetUserPackageV2 targetUserPackage;
        public BatchUserPackage batchUserPackage;
        public PhotoShowPackage photoShowPackage;
        public MusicDetailPackage musicDetailPackage;
        public BatchMusicDetailPackage batchMusicDetailPackage;
        public MagicFaceShowPackage magicFaceShowPackage;
        public ChatPackage chatPackage;
        public IMUserPackage imUserPackage;
        public IMMessagePackage imMessagePackage;
        public IMGroupSessionPackage imGroupSessionPackage;
        public InitMethodCostPackage initMethodCostPackage;
        public KsOrderInfoPackage ksOrderInfoPackage;
        public CameraRecordFeaturesStatusPackage cameraRecordFeaturesStatusPackage;
        public BatchFeatureSwitchPackage batchFeatureSwitchPackage;
        public BatchKwaiMusicStationPackageV2 batchKwaiMusicStationPackage;
        public BusinessPackageV2 businessPackage;
        public BusinessProfilePackage businessProfilePackage;
        public MorelistPackage morelistPackage;
    }

    /**
     * All fields are strings that start as "", index included, so a numeric index has to be
     * written as text.
     */
    public static final class CustomV2 {
        public String btnName = "";
        public String conversionId = "";
        public String couponId = "";
        public String couponUserId = "";
        public String identity = "";
        public String index = "";
        public String source = "";
    }

    public static final class FilterDetailPackage {
        public String id = "";
    }

    public static final class IMGroupSessionPackage {
        public String groupId = "";
        public int userRole;
    }

    public static final class IMMessagePackage {
        public int type;
        public String messageId = "";
        public String sendUserId = "";
        public String receiveUserId = "";
        public String groupId = "";
    }

    public static final class IMUserPackage {
        public int publicGroupSeesionNum;
    }

    public static final class InitMethodCostPackage {
        public String method = "";
        public String params = "";
    }

    public static final class KsOrderInfoPackage {
        public String ksOrderId = "";
    }

    public static final class KwaiMusicStationPackageV2 {
        public String authorId = "";
        public String photoId = "";
        public String musicName = "";
    }

    /**
     * Eight string fields start as "", while kuaishouMusician, externalIcon and myFollow start as
     * false, 0 and false.
     */
    public static final class LiveStreamPackage {
        public String identity = "";
        public String liveStreamId = "";
        public String anchorUserId = "";
        public String aggregationSessionId = "";
        public String serverExpTag = "";
        public String distince = "";
        public String audienceNumberString = "";
        public boolean kuaishouMusician;
        public String recoText = "";
        public int externalIcon;
        public boolean myFollow;
    }

    public static final class MagicFacePackage {
        public String id = "";
    }

    public static final class MagicFaceShowPackage {
        public MagicFacePackage[] magicFacePackage = new MagicFacePackage[0];
    }

    public static final class MorelistContentPackage {
        public String contentId = "";
        public String authorId = "";
        public int contentType;
        public int contentSource;
    }

    public static final class MorelistPackage {
        /**
         * morelistContentPackage starts null, unlike the repeated fields elsewhere, which start as
         * empty arrays.
         */
        public int morelistType;
        public MorelistContentPackage morelistContentPackage;
    }

    public static final class MusicDetailPackage {
        public String identity = "";
        public String name = "";
        public String type = "";
    }

    /**
     * The author appears twice, as the long authorId and the string sAuthorId, starting at 0 and
     * "" respectively; isTop is a string, not a boolean.
     */
    public static final class PhotoPackage {
        public int type;
        public int subtype;
        public String identity = "";
        /**
         * A long here, while UserPackage.index is an int.
         */
        public long index;
        public long authorId;
        public String sAuthorId = "";
        public String expTag = "";
        public String serverExpTag = "";
        public String llsid = "";
        public String keyword = "";
        public String isTop = "";
        public int atlastype;
        public boolean shareIdentify;
    }

    public static final class PhotoShowPackage {
        public PhotoPackage[] photoPackage = new PhotoPackage[0];
    }

    public static final class ProfilePackage {
        public String visitedUid = "";
    }

    public static final class ScreenPackage {
        public int orientation;
    }

    /**
     * It has no fields, yet because it is static and not an interface or enum it still gets a
     * message in the descriptor.
     */
    public static final class StickerInfoPackage {
    }

    public static final class TagPackage {
        public String identity = "";
        public String name = "";
        public long index;
        public int type;
    }

    public static final class TagShowPackage {
        public TagPackage[] tagPackage = new TagPackage[0];
    }

    public static final class TargetUserPackageV2 {
        public int relationshipType;
    }

    /**
     * identity, kwaiId and params start as "" and index as 0; BatchUserPackage carries several of
     * these in an array.
     */
    public static final class UserPackage {
        public String identity = "";
        public String kwaiId = "";
        public int index;
        public String params = "";
    }
}
