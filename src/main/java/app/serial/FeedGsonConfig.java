/*
 * Builds, once at class load, the shared Gson for feed and related models. A static block
 * registers serializers, deserializers and adapter factories on one public GsonBuilder, enables
 * special floating-point values, sets the FeedGsonOption exclusion strategy, then creates gson,
 * which GSON re-exports. Gson consults registered factories in reverse order, so a later
 * registration for a type wins over an earlier one. A tree serializer or deserializer registered
 * on its own hands the other direction to the next matching factory, which is how each separate
 * deserializer and serializer pair for one type works together. Registrations made through
 * gsonBuilder after the block has run do not reach gson.
 */
package app.serial;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.kuaishou.android.model.feed.ActivityTemplateFeed;
import com.kuaishou.android.model.feed.AggregateLiveStreamFeed;
import com.kuaishou.android.model.feed.ArticleFeed;
import com.kuaishou.android.model.feed.CityHotSpotFeed;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kuaishou.android.model.feed.FeedSerializer;
import com.kuaishou.android.model.feed.FollowingUserBannerFeed;
import com.kuaishou.android.model.feed.GzoneAggregateFeed;
import com.kuaishou.android.model.feed.ImageFeed;
import com.kuaishou.android.model.feed.InputTagsFeed;
import com.kuaishou.android.model.feed.InvalidFeed;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.PoisFeed;
import com.kuaishou.android.model.feed.RankFeed;
import com.kuaishou.android.model.feed.RankGatherFeed;
import com.kuaishou.android.model.feed.RecommendUserFeed;
import com.kuaishou.android.model.feed.RecommendUserListFeed;
import com.kuaishou.android.model.feed.SinglePoiAggregateFeed;
import com.kuaishou.android.model.feed.SurveyFeed;
import com.kuaishou.android.model.feed.TemplateFeed;
import com.kuaishou.android.model.feed.TextBannerFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.merchant.MerchantEnhanceDisplay;
import com.kuaishou.android.model.mix.QComment;
import com.kuaishou.android.shared.Stag;
import com.kuaishou.live.core.show.gift.PacketGiftDeserializer;
import com.kuaishou.merchant.detail.MerchantDetailJumpDataDeserializer;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserDeserializer;
import com.kwai.framework.model.user.UserSerializer;
import com.kwai.framework.util.gson.MapDeserializer;
import com.yxcorp.experiment.ABConfigJsonAdapter;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;
import com.yxcorp.gifshow.corona.CoronaCollectSerialDeserialize;
import com.yxcorp.gifshow.corona.response.CoronaFollowSerialResponse;
import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoDeserializer;
import com.yxcorp.gifshow.entity.QPhotoSerializer;
import com.yxcorp.gifshow.entity.feed.MomentViewer;
import com.yxcorp.gifshow.entity.transfer.MerchantEnhanceDisplayDeserializer;
import com.yxcorp.gifshow.entity.transfer.MerchantEnhanceDisplaySerializer;
import com.yxcorp.gifshow.entity.transfer.QCommentDeserializer;
import com.yxcorp.gifshow.entity.transfer.QCommentSerializer;
import com.yxcorp.gifshow.entity.transfer.TaoPassResponseDeserializer;
import com.yxcorp.gifshow.entity.transfer.TaoPassResponseSerializer;
import com.yxcorp.gifshow.model.ShareTagDeserializer;
import com.yxcorp.gifshow.model.response.MagicEmojiResponseDeserializer;
import com.yxcorp.gifshow.model.response.UserResponseDeserializer;
import com.yxcorp.gifshow.model.response.UsersResponse;
import com.yxcorp.gifshow.music.GsonItemContainerDeserializer;
import com.yxcorp.gifshow.music.network.DataCheckTypeAdapterFactory;
import com.yxcorp.gifshow.photoad.model.AdGsonAdapterFactory;
import com.yxcorp.gifshow.share.kwaitoken.TokenDialogModel;
import com.yxcorp.gifshow.story.transfer.MomentDeserializer;
import com.yxcorp.gifshow.story.transfer.MomentSerializer;
import com.yxcorp.gifshow.webview.config.H5InjectConfig;
import com.yxcorp.plugin.search.entity.template.aggregate.TemplateFeedDeserializer;
import com.yxcorp.retrofit.model.ResponseDeserializer;
import com.yxcorp.retrofit.model.ResponseSerializer;
import com.yxcorp.utility.gson.ForwardingGsonLifecycleFactory;

import app.entity.response.TaoPassResponse;
import app.main.feature.model.magicemoji.MagicEmojiResponse;
import app.entity.response.MerchantDetailJumpData;
import app.entity.Moment;
import app.music.MusicPage;
import app.core.search.result.data.kbox.feed.BaseFeed2;
import app.experiment.ABConfig;
import app.live.gift.GiftPanelItemInfo;
import app.feed.model.feeds.AdAggregateFeed;
import app.feed.GenericFeed;
import model.feed.base.AcquaintanceZoneFeed;
import app.feed.model.feeds.ListTypedFeed;
import app.network.response.ApiResult;
import app.helper.CommonHelper;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import com.google.gson.reflect.TypeToken;

public final class FeedGsonConfig {
    /**
     * Both static fields are set during class initialisation, which the JVM runs once under a
     * lock, so a thread using this class for the first time sees the finished gson.
     */
    public static final Gson gson;
    /**
     * Declared with an initialiser before the static block, because field initialisers and static
     * blocks run in textual order and the block needs a non-null builder. Changes made after class
     * init only affect Gson instances created from it later.
     */
    public static final GsonBuilder gsonBuilder = new GsonBuilder();

    static {
        // each helper call registers one feed type and returns the adapter for the next call
        {
            FeedDeserializer feedDeserializer = new FeedDeserializer();
            // The chain starts at BaseFeed, and this list also includes InvalidFeed. The
            // serializer list below leaves out BaseFeed and InvalidFeed and adds AdAggregateFeed,
            // so through these adapters those three types are covered in one direction only.
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, BaseFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, ImageFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, VideoFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, LiveStreamFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, CityHotSpotFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, TemplateFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, RecommendUserListFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, AggregateLiveStreamFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, ListTypedFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, ActivityTemplateFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, AcquaintanceZoneFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, InputTagsFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, TextBannerFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, RecommendUserFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, FollowingUserBannerFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, ArticleFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, GzoneAggregateFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, RankFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, PoisFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, SinglePoiAggregateFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, InvalidFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, RankGatherFeed.class, feedDeserializer);
            feedDeserializer = CommonHelper.registerDeserializer(gsonBuilder, SurveyFeed.class, feedDeserializer);
            // registerTypeAdapter matches the exact class and not its subclasses, so GenericFeed
            // needs its own entry. It receives whatever adapter the last helper call returned.
            gsonBuilder.registerTypeAdapter((Type) GenericFeed.class, feedDeserializer);

            FeedSerializer feedSerializer = new FeedSerializer();
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, ImageFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, VideoFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, LiveStreamFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, CityHotSpotFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, TemplateFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, RecommendUserListFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, ListTypedFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, ActivityTemplateFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, AcquaintanceZoneFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, InputTagsFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, AggregateLiveStreamFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, TextBannerFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, RecommendUserFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, FollowingUserBannerFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, ArticleFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, GzoneAggregateFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, RankFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, AdAggregateFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, PoisFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, SinglePoiAggregateFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, RankGatherFeed.class, feedSerializer);
            feedSerializer = CommonHelper.registerSerializer(gsonBuilder, SurveyFeed.class, feedSerializer);
            // This is registered after the deserializer for the same GenericFeed type, so Gson
            // finds the serializer first. Because that adapter only writes, reads fall through to
            // the deserializer registered above.
            gsonBuilder.registerTypeAdapter((Type) GenericFeed.class, feedSerializer);
        }

        {
            FollowingUserBannerFeed.UserBannerInfoSerializer userBannerInfoSerializer
                    = new FollowingUserBannerFeed.UserBannerInfoSerializer();
            // UserBannerInfo is a nested class and needs its own exact-type entry; the feed
            // registrations above do not reach it.
            gsonBuilder.registerTypeAdapter((Type) FollowingUserBannerFeed.UserBannerInfo.class, userBannerInfoSerializer);
        }

        // GiftPanelItemInfo, H5InjectKind and BaseFeed2 go through TreeTypeAdapter and
        // registerTypeAdapterFactory instead of gsonBuilder.registerTypeAdapter.
        registerTypeAdapterFactory(TreeTypeAdapter.newFactory(
                TypeToken.get(GiftPanelItemInfo.class), new PacketGiftDeserializer()));
        gsonBuilder.registerTypeAdapter((Type) MerchantDetailJumpData.class, new MerchantDetailJumpDataDeserializer());
        // This BaseFeed is the merchant home class, written out in full because BaseFeed is
        // already imported from the framework package. The two classes get separate adapters.
        gsonBuilder.registerTypeAdapter((Type) com.kuaishou.merchant.home.feed.model.BaseFeed.class,
                new com.kuaishou.merchant.home.feed.FeedDeserializer());
        gsonBuilder.registerTypeAdapter((Type) ABConfig.class, new ABConfigJsonAdapter());
        gsonBuilder.registerTypeAdapter((Type) User.class, new UserDeserializer());
        // As with QPhoto, MerchantEnhanceDisplay, QComment, TaoPassResponse, Moment and ApiResult
        // below, the serializer is registered after the deserializer, so together the pair covers
        // both reading and writing of that exact class.
        gsonBuilder.registerTypeAdapter((Type) User.class, new UserSerializer());

        // This entry is keyed by the Type the token yields rather than a class literal, so
        // MapDeserializer applies wherever a declared type equals that Type.
        gsonBuilder.registerTypeAdapter(new MapTypeToken().getType(), new MapDeserializer());
        gsonBuilder.registerTypeAdapter((Type) VideoContext.class, new VideoContext.VideoContextTypeAdapter());

        gsonBuilder.registerTypeAdapter((Type) CoronaFollowSerialResponse.CollectSerial.class, new CoronaCollectSerialDeserialize());
        CoronaFollowUserResponse.register();

        gsonBuilder.registerTypeAdapter((Type) QPhoto.class, new QPhotoDeserializer());
        gsonBuilder.registerTypeAdapter((Type) QPhoto.class, new QPhotoSerializer());
        gsonBuilder.registerTypeAdapter((Type) MerchantEnhanceDisplay.class, new MerchantEnhanceDisplayDeserializer());
        gsonBuilder.registerTypeAdapter((Type) MerchantEnhanceDisplay.class, new MerchantEnhanceDisplaySerializer());
        gsonBuilder.registerTypeAdapter((Type) QComment.class, new QCommentDeserializer());
        gsonBuilder.registerTypeAdapter((Type) QComment.class, new QCommentSerializer());
        gsonBuilder.registerTypeAdapter((Type) TaoPassResponse.class, new TaoPassResponseDeserializer());
        gsonBuilder.registerTypeAdapter((Type) TaoPassResponse.class, new TaoPassResponseSerializer());
        gsonBuilder.registerTypeAdapter((Type) TokenDialogModel.ShareTag.class, new ShareTagDeserializer());
        gsonBuilder.registerTypeAdapter((Type) MagicEmojiResponse.class, new MagicEmojiResponseDeserializer());
        gsonBuilder.registerTypeAdapter((Type) UsersResponse.class, new UserResponseDeserializer());
        // MusicPage gets only a deserializer here; this block registers no serializer for it.
        gsonBuilder.registerTypeAdapter((Type) MusicPage.class, new GsonItemContainerDeserializer());
        // These factories are registered after the type adapters above, so Gson asks them first.
        // If one of them returns an adapter for a type that also has an adapter registered earlier
        // in this block, the factory's adapter is used instead.
        registerTypeAdapterFactory(DataCheckTypeAdapterFactory.INSTANCE);
        registerTypeAdapterFactory(new AdGsonAdapterFactory());
        registerTypeAdapterFactory(
                new ForwardingGsonLifecycleFactory(new Stag.Factory()));

        gsonBuilder.registerTypeAdapter((Type) MomentViewer.class, new MomentViewer.MomentStoryViewerSerializer());
        gsonBuilder.registerTypeAdapter((Type) Moment.class, new MomentDeserializer());
        gsonBuilder.registerTypeAdapter((Type) Moment.class, new MomentSerializer());

        // The factory matches only this exact type token, so subclasses of H5InjectKind fall
        // through to other factories, and the same holds for BaseFeed2 in the next call.
        registerTypeAdapterFactory(TreeTypeAdapter.newFactory(
                TypeToken.get(H5InjectConfig.H5InjectKind.class),
                new H5InjectConfig.H5InjectKindDeserializer()));
        registerTypeAdapterFactory(TreeTypeAdapter.newFactory(
                TypeToken.get(BaseFeed2.class), new TemplateFeedDeserializer()
                ));
        // These are the last adapters registered in the block, so for ApiResult they take priority
        // over every factory above, including the Stag and ad factories.
        gsonBuilder.registerTypeAdapter((Type) ApiResult.class, new ResponseDeserializer());
        gsonBuilder.registerTypeAdapter((Type) ApiResult.class, new ResponseSerializer());

        // By default Gson throws IllegalArgumentException when writing NaN or an infinity; with
        // this setting they are written as NaN, Infinity or -Infinity.
        gsonBuilder.serializeSpecialFloatingPointValues();

        // The FeedGsonOption strategy applies to both serialization and deserialization.
        gsonBuilder.setExclusionStrategies(new FeedGsonOption());
        // create copies the registered factories, so gson is fixed from this point on. GSON can
        // take this value only because its initialiser comes after this block; declared above it,
        // GSON would stay null.
        gson = gsonBuilder.create();
    }

    /**
     * Adds straight to the builder's factories and does no duplicate check of its own.
     */
    public static void registerTypeAdapterFactory(TypeAdapterFactory factory) {
        // Once class init has finished, gson already exists, so a factory added here at that point
        // reaches only Gson instances created from gsonBuilder afterwards. Calls made inside the
        // static block must come before create to affect gson.
        gsonBuilder.registerTypeAdapterFactory(factory);
    }

    /** The shared instance under the name some callers use. */
    public static final Gson GSON = gson;
}
