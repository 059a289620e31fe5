package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.edit.draft.Cover;
import com.kuaishou.gifshow.kuaishan.KSException;
import com.kwai.framework.model.user.RichTextMeta;
import com.kwai.kscnnrenderlib.KSRenderObj;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.video.clipkit.mv.ClipMvUtils;
import com.yxcorp.gifshow.edit.draft.model.DraftFileManager;
import com.yxcorp.gifshow.exception.ServerException;
import com.yxcorp.gifshow.model.SharePlatformData;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;
import com.yxcorp.plugin.search.history.BubbleLayoutManager;
import com.yxcorp.retrofit.model.KwaiException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import app.post.ResourceHelper;
import com.video.app.platform.share.BitmapUtils;
import app.post.resource.EffectResources;
import app.post.effect.EffectResourceManager;
import app.edit.draft.core.DraftHolder;
import app.edit.draft.base.EditDraft;
import app.share.ShareOption;
import app.home.permission.ViewInflater;
import core.log.Logger;
import app.live.widget.LiveCoverWidgetType;
import app.live.model.OrderedItem;
import app.search.live.LiveSearchItem;
import dalrolix.template.MediaItem;
import dalrolix.template.MediaResult;
import app.feed.util.FeedHelper;
import biz.util.FileUtil;
import app.popup.ClientEventParam;
import app.helper.CommonHelper;
import java.nio.ByteBuffer;
import java.util.List;
import javax.annotation.Nonnull;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

public final class CommonUtils {
    public static Context appContext;
    public static String appTag;
    /**
     * The lower bound is inclusive and the upper exclusive. Example: with bounds 0 and 5, index 4
     * is returned and index 5 throws.
     */
    public static int checkIndexInRange(int i, int i2, int i3) {
        if (i < i2 || i >= i3) {
            throw new IndexOutOfBoundsException();
        }
        return i;
    }

    /**
     * Returns -1, 0 or 1 by comparing directly, since subtracting two longs could overflow.
     */
    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        if (first > second) {
            return 1;
        }
        return 0;
    }

    public static int getAvailableWidth(Context context) {
        // The screen width minus five dimension resources, capped at a sixth one.
        return Math.min(FileUtil.getScreenWidth(context) - ResourceHelper.getDimensionPixelSize(2131166853) - ResourceHelper.getDimensionPixelSize(2131166854) - ResourceHelper.getDimensionPixelSize(2131166855) - ResourceHelper.getDimensionPixelSize(2131166852) - ResourceHelper.getDimensionPixelSize(2131166856), ResourceHelper.getDimensionPixelSize(2131166838));
    }

    public static Animator createFadeOutAnimator(View view) {
        // The animator is only built here and is never started; the caller starts it.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
        ofFloat.setDuration(200L);
        return ofFloat;
    }

    public static Bitmap generateCoverFrame(EditDraft draft, VideoSDKPlayerView videoSDKPlayerView) {
        Bitmap bitmap;
        double d;
        // Precondition: draft is a DraftHolder whose model is a Cover.
        Cover cover = (Cover) ((DraftHolder) draft).getModel();
        if (cover != null) {
            if (!TextUtils.isEmpty(cover.getOriginalFrameFile())) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                bitmap = DraftFileManager.INSTANCE.loadBitmap(cover.getOriginalFrameFile(), draft);
                StringBuilder c = CommonHelper.newBuilderFromString("Decode原画帧文件耗时 ");
                c.append(SystemClock.elapsedRealtime() - elapsedRealtime);
                Logger.debug("EditCost", c.toString());
            } else {
                bitmap = null;
            }
            // Uses the first cover time point; with no time points, or no cover, the frame is
            // taken at 0.0.
            d = cover.getVideoCoverParam().getTimePointsCount() > 0 ? cover.getVideoCoverParam().getTimePoints(0) : 0.0d;
        } else {
            bitmap = null;
            d = 0.0d;
        }
        StringBuilder c2 = new StringBuilder();
        c2.append("generateCover at ");
        c2.append(d);
        c2.append(", originalFrame ");
        c2.append(bitmap);
        Logger.info("VideoCoverUtils", c2.toString());
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        // bitmap is null when the cover has no original frame file name.
        Bitmap frameAtTimeWithAllEffects = videoSDKPlayerView.getFrameAtTimeWithAllEffects(d, true, 0.001d, bitmap);
        StringBuilder c3 = CommonHelper.newBuilderFromString("getFrameAtTime耗时 ");
        c3.append(SystemClock.elapsedRealtime() - elapsedRealtime2);
        Logger.debug("EditCost", c3.toString());
        // A null frame is only logged; the caller receives null.
        if (frameAtTimeWithAllEffects == null) {
            StringBuilder c4 = new StringBuilder();
            c4.append("Failed to getFrameAtTime at ");
            c4.append(d);
            c4.append(", originalFrame ");
            c4.append(bitmap);
            Logger.error("VideoCoverUtils", c4.toString());
        }
        return frameAtTimeWithAllEffects;
    }

    public static Bitmap loadBitmapFromPath(String str, int i, int i2, String str2) throws Exception {
        return BitmapUtils.decodeBitmap(str, i, i2, false);
    }

    @Nullable
    public static Rect getMarkerScreenBounds(@NonNull Marker marker, @NonNull TextureMapView textureMapView) {
        // Returns null when the map has no projection yet, since no screen position can be
        // computed.
        if (textureMapView.getMap().getProjection() == null) {
            return null;
        }
        Bitmap bitmap = marker.getIcon().getBitmap();
        int scaleX = (int) (((float) bitmap.getWidth()) * marker.getScaleX());
        int scaleY = (int) (((float) bitmap.getHeight()) * marker.getScaleY());
        Point screenLocation = textureMapView.getMap().getProjection().toScreenLocation(marker.getPosition());
        float anchorX = marker.getAnchorX();
        float anchorY = marker.getAnchorY();
        // Anchors are fractions of the scaled icon size. Example: a 40x60 icon at scale 1 with
        // anchor (0.5, 1.0) drawn at screen point (100, 200) gives left 80, top 140, right 120,
        // bottom 200.
        int i = (int) (((float) screenLocation.y) - (((float) scaleY) * anchorY));
        int i2 = (int) (((float) screenLocation.x) - (((float) scaleX) * anchorX));
        return new Rect(i2, i, scaleX + i2, scaleY + i);
    }

    public static float getMapZoom(TextureMapView textureMapView) {
        // Falls back to a fixed zoom of 7 when the map or its status is null.
        if (textureMapView.getMap() == null || textureMapView.getMap().getMapStatus() == null) {
            return 7.0f;
        }
        return textureMapView.getMap().getMapStatus().zoom;
    }

    public static int getIntExtraSafe(@NonNull Intent intent, String str, int i) {
        // Any RuntimeException from reading the extras is logged together with the extras and the
        // key, and the default is returned instead of crashing.
        try {
            return intent.getIntExtra(str, i);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder b = new StringBuilder();
            b.append("throw exception when getIntExtra，with intent.getExtras() = ");
            b.append(intent.getExtras());
            b.append(" ,name: ");
            b.append(str);
            Logger.error("IntentUtils", b.toString(), e);
            return i;
        }
    }

    public static long getLongExtraSafe(@NonNull Intent intent, String str, long j) {
        try {
            return intent.getLongExtra(str, j);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder b = new StringBuilder();
            b.append("throw exception when getLongExtra，with intent.getExtras() = ");
            b.append(intent.getExtras());
            b.append(" ,name: ");
            b.append(str);
            Logger.error("IntentUtils", b.toString(), e);
            return j;
        }
    }

    @Nullable
    public static <T extends Parcelable> T getParcelableExtraSafe(@NonNull Intent intent, String str) {
        // Returns null both when the extra is absent and when reading it throws.
        try {
            return (T) intent.getParcelableExtra(str);
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder b = new StringBuilder();
            b.append("throw exception when getParcelableExtra，with intent.getExtras() = ");
            b.append(intent.getExtras());
            b.append(" ,name: ");
            b.append(str);
            Logger.error("IntentUtils", b.toString(), e);
            return null;
        }
    }

    public static Pair<Double, Double> computeRectangleOffsets(ClipMvUtils.RectanglePos rectanglePos) {
        double d;
        // The left position is checked first. Example: left 85 gives an offset of -15, moving it
        // to 70; right 20 gives +10, moving it to 30; anything in between gives 0.
        if (rectanglePos.getLeftPos() > 70.0d) {
            d = 70.0d - rectanglePos.getLeftPos();
        } else if (rectanglePos.getRightPos() < 30.0d) {
            d = 30.0d - rectanglePos.getRightPos();
        } else {
            d = 0.0d;
        }
        // Both members of the pair always hold the same offset.
        return new Pair<>(Double.valueOf(d), Double.valueOf(d));
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        // Each span reports its own last visible position; the largest one is returned. Example:
        // spans reporting {7, 9} give 9.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] findLastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            int i = findLastVisibleItemPositions[0];
            for (int i2 : findLastVisibleItemPositions) {
                if (i2 > i) {
                    i = i2;
                }
            }
            return i;
        } else if (recyclerView.getLayoutManager() instanceof ChipsLayoutManager) {
            return ((ChipsLayoutManager) recyclerView.getLayoutManager()).d();
        } else {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) recyclerView.getLayoutManager()).g();
            }
            // Any other layout manager, including none at all, yields 0.
            if (!(recyclerView.getLayoutManager() instanceof BubbleLayoutManager)) {
                return 0;
            }
            BubbleLayoutManager bubbleLayoutManager = (BubbleLayoutManager) recyclerView.getLayoutManager();
            // Laid-out item count minus one, never below 0; with 0 or 1 laid-out items this
            // returns 0.
            return bubbleLayoutManager.getLaidOutItemCount() - 1 > 0 ? bubbleLayoutManager.getLaidOutItemCount() - 1 : 0;
        }
    }

    // Maps the first cover widget's type of the feed to a cover view type.
    public static int getLiveCoverType(@Nullable LiveStreamFeed liveStreamFeed, boolean z, int i, boolean z2) {
        int i2 = 0;
        if (liveStreamFeed == null) {
            return 1;
        }
        if (FeedHelper.isSpecialLive(liveStreamFeed)) {
            return 10;
        }
        if (i == 1 && liveStreamFeed.mLiveSquareSideBarNoticeModel != null) {
            return 11;
        }
        if (z2 && liveStreamFeed.mLiveStreamModel.mLiveCoverIconInfo.mEnableShowRecentlyWatchTag) {
            return 8;
        }
        // When z is set and the square widget list is non-empty, the first square widget's type
        // wins and the regular cover widgets below are never read.
        if (z && liveStreamFeed.mLiveStreamModel != null && !isEmptyCollection(liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets)) {
            i2 = ((LiveCoverWidgetModel) liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets.get(0)).mType;
        }
        if (!z || liveStreamFeed.mLiveStreamModel == null || isEmptyCollection(liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets)) {
            if (liveStreamFeed.mLiveStreamModel != null && !isEmptyCollection(liveStreamFeed.mLiveStreamModel.mCoverWidgets)) {
                LiveCoverWidgetModel liveCoverWidgetModel = (LiveCoverWidgetModel) liveStreamFeed.mLiveStreamModel.mCoverWidgets.get(0);
                LiveCoverWidgetType customType = LiveCoverWidgetType.CUSTOM;
                // A widget of type 1, or any widget with image URLs, leaves i2 at 0; 0 matches no
                // case below and ends up as type 1.
                if (liveCoverWidgetModel.mType != 1) {
                    List list = liveCoverWidgetModel.mImageUrls;
                    i2 = (list == null || list.size() <= 0) ? liveCoverWidgetModel.mType : 0;
                } else {
                    LiveCoverWidgetType normalType = LiveCoverWidgetType.NORMAL;
                }
            }
        }
        LiveCoverWidgetType redPackType = LiveCoverWidgetType.RED_PACK;
        // Widget types do not map one to one onto cover types: 5 gives 6, 6 gives 5, 7 gives 4, 9
        // gives 7, 13 gives 9, 4 gives 13 and 10 gives 12.
        if (i2 == 2) {
            return 2;
        }
        LiveCoverWidgetType shopType = LiveCoverWidgetType.SHOP;
        if (i2 == 3) {
            return 3;
        }
        LiveCoverWidgetType fansTopType = LiveCoverWidgetType.FANS_TOP;
        if (i2 == 5) {
            return 6;
        }
        LiveCoverWidgetType voicePartyType = LiveCoverWidgetType.VOICE_PARTY;
        if (i2 == 6) {
            return 5;
        }
        LiveCoverWidgetType voicePartyKtvType = LiveCoverWidgetType.VOICE_PARTY_KTV;
        if (i2 == 7) {
            return 4;
        }
        LiveCoverWidgetType redPackType2 = LiveCoverWidgetType.RED_PACK;
        if (i2 == 2) {
            return 2;
        }
        LiveCoverWidgetType pkType = LiveCoverWidgetType.PK;
        if (i2 == 9) {
            return 7;
        }
        LiveCoverWidgetType gameType = LiveCoverWidgetType.GAME;
        if (i2 == 13) {
            return 9;
        }
        LiveCoverWidgetType courseType = LiveCoverWidgetType.COURSE;
        if (i2 == 4) {
            return 13;
        }
        LiveCoverWidgetType paidShowType = LiveCoverWidgetType.PAID_SHOW;
        // Any widget type not listed above falls back to cover type 1.
        return i2 == 10 ? 12 : 1;
    }

    public static int compareRichTextKeyIndex(RichTextMeta richTextMeta, RichTextMeta.Param param, RichTextMeta.Param param2) {
        // Orders params by the first occurrence of their key in the raw text; a key that is absent
        // has index -1 and sorts ahead of every key that is found.
        return richTextMeta.mRawText.indexOf(param.mKeyName) - richTextMeta.mRawText.indexOf(param2.mKeyName);
    }

    @SinceKotlin(version = "1.3")
    public static final int nextIntInRange(@NotNull Random random, @NotNull IntRange range) {
        Intrinsics.checkNotNullParameter(random, "$this$nextInt");
        Intrinsics.checkNotNullParameter(range, "range");
        if (!range.isEmpty()) {
            // Adding 1 to range.getLast() can only overflow when range.getLast() is Integer.MAX_VALUE, so this
            // branch is taken only below it and passes an exclusive upper bound of range.getLast() + 1.
            if (range.getLast() < Integer.MAX_VALUE) {
                return random.nextInt(range.getFirst(), range.getLast() + 1);
            }
            if (range.getFirst() <= Integer.MIN_VALUE) {
                return random.nextInt();
            }
            // Here range.getLast() is Integer.MAX_VALUE and range.getFirst() is above MIN_VALUE, so range.getFirst() - 1
            // cannot underflow; drawing from [range.getFirst() - 1, range.getLast()) and adding 1 shifts the result
            // back into [range.getFirst(), range.getLast()].
            return random.nextInt(range.getFirst() - 1, range.getLast()) + 1;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Cannot get random in empty range: ");
        builder.append(range);
        throw new IllegalArgumentException(builder.toString());
    }

    public static int compareItemOffsets(OrderedItem first, OrderedItem second) {
        return first.order - second.order;
    }

    @SinceKotlin(version = "1.3")
    public static final long nextLongInRange(@NotNull Random random, @NotNull LongRange range) {
        Intrinsics.checkNotNullParameter(random, "$this$nextLong");
        Intrinsics.checkNotNullParameter(range, "range");
        if (!range.isEmpty()) {
            // Same overflow guard as nextIntInRange, with Long.MAX_VALUE in place of
            // Integer.MAX_VALUE.
            if (range.getLast() < Long.MAX_VALUE) {
                return random.nextLong(range.getFirst(), range.getLast() + 1L);
            }
            if (range.getFirst() <= Long.MIN_VALUE) {
                return random.nextLong();
            }
            // range.getFirst() - 1 cannot underflow here because range.getFirst() is above Long.MIN_VALUE; the +1
            // undoes the shift.
            return random.nextLong(range.getFirst() - 1L, range.getLast()) + 1L;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Cannot get random in empty range: ");
        builder.append(range);
        throw new IllegalArgumentException(builder.toString());
    }

    public static Pair combinePair(MediaItem mediaItem, MediaResult mediaResult) throws Exception {
        return new Pair(mediaItem.getKey(), mediaResult.value);
    }

    public static View inflateLayout(ClientEventParam eventParam, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, 2131493436, viewGroup, false);
    }

    @Nonnull
    @WorkerThread
    public static YCNNModelInfo.KSFaceDetectOut detectFaces(@NonNull Bitmap bitmap) {
        StringBuilder c = CommonHelper.newBuilderFromString("getFaceDetect() called with: bmp w= [");
        c.append(bitmap.getWidth());
        c.append(" h=");
        c.append(bitmap.getHeight());
        c.append("]");
        Logger.debug("KSUtil", c.toString());
        // ByteBuffer.allocate gives a heap buffer, so array() below returns the pixels that were
        // just copied in.
        ByteBuffer allocate = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(allocate);
        String modelDir = EffectResourceManager.getResourcePath(EffectResources.LANDMARK.mResource);
        // Throws KSException with code -3 when the landmark model directory does not exist.
        if (CommonHelper.fileExists(modelDir)) {
            YCNNModelInfo.YCNNModelConfig modelConfig = new YCNNModelInfo.YCNNModelConfig();
            modelConfig.model_type = 5;
            KSRenderObj createRender = KSRenderObj.createRender(modelConfig);
            StringBuilder o = new StringBuilder();
            o.append(modelDir);
            o.append("/");
            // The model directory is passed with a trailing "/".
            createRender.YCNNGetConfig2Model(o.toString());
            createRender.createCPUModel();
            YCNNModelInfo.KSLandmarksParam landmarksParam = new YCNNModelInfo.KSLandmarksParam();
            landmarksParam.detectMode = 2;
            landmarksParam.useRobust3D = 1;
            createRender.setLandmarksParam(landmarksParam);
            YCNNModelInfo.YCNNModelIn modelIn = new YCNNModelInfo.YCNNModelIn();
            modelIn.colorType = 1;
            modelIn.width = bitmap.getWidth();
            modelIn.height = bitmap.getHeight();
            modelIn.data_0 = allocate.array();
            modelIn.single_image = true;
            createRender.runModelBuffer(modelIn);
            YCNNModelInfo.KSFaceDetectOut faceDetectOut = new YCNNModelInfo.KSFaceDetectOut();
            createRender.getLandmarks(faceDetectOut);
            // A new render object is created and released on every call.
            createRender.release();
            return faceDetectOut;
        }
        throw new KSException(-3, CommonHelper.concatTwo("cant find landmark file=", modelDir));
    }

    public static ServerException toServerException(Throwable th) {
        if (th instanceof KwaiException) {
            return new ServerException(((KwaiException) th).getErrorCode(), 0, th.getMessage());
        }
        // Precondition: th is a KwaiException or a ServerException; any other type fails this
        // cast. A KwaiException always gets subCode 0.
        ServerException serverException = (ServerException) th;
        return new ServerException(serverException.errorCode, serverException.subCode, serverException.errorMessage);
    }

    @NotNull
    public static final SharePlatformData.Options buildSharePlatformData(@NotNull ShareOption shareOption, @NotNull Function1<? super SharePlatformData.Options, Unit> block) {
        Intrinsics.checkNotNullParameter(shareOption, "forward");
        Intrinsics.checkNotNullParameter(block, "block");
        SharePlatformData.Options options = new SharePlatformData.Options();
        // The block runs before mH5MaxTitleLength is set, so any value the block writes to that
        // field is always overwritten by the platform's limit.
        block.invoke(options);
        options.mH5MaxTitleLength = SharePlatformData.getH5MaxTitleLength(shareOption.getPlatformId());
        return options;
    }

    @NotNull
    public static final SharePlatformData createSharePlatformData(@NotNull Function1<? super SharePlatformData, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SharePlatformData sharePlatformData = new SharePlatformData();
        block.invoke(sharePlatformData);
        return sharePlatformData;
    }

    public static LiveAudienceParam buildLiveAudienceParam(SearchParams searchParams, LiveSearchItem item, int i) {
        LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
        builder.mLiveStreamId = item.mLiveStreamId;
        builder.mSearchParams = searchParams;
        builder.mExpTag = item.mExptag;
        builder.mSourceType = i;
        return builder.build();
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> continuation) {
        Continuation intercepted;
        Intrinsics.checkNotNullParameter(continuation, "$this$intercepted");
        // Only ContinuationImpl can be intercepted; any other continuation, or a null result from
        // intercepted(), leaves the argument as it was.
        Continuation candidate = !(continuation instanceof ContinuationImpl) ? null : continuation;
        ContinuationImpl continuationImpl = (ContinuationImpl) candidate;
        Continuation result = continuation;
        if (continuationImpl != null && (intercepted = continuationImpl.intercepted()) != null) {
            result = intercepted;
        }
        return result;
    }

    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <R, T> Continuation<Unit> createCoroutineUnintercepted(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, @NotNull Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "$this$createCoroutineUnintercepted");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A BaseContinuationImpl block builds the coroutine itself through create.
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(r, completion);
        }
        CoroutineContext context = completion.getContext();
        // Otherwise one of two wrappers is chosen, depending on whether the completion's context
        // is EmptyCoroutineContext; only the second one receives the context.
        if (context == EmptyCoroutineContext.INSTANCE) {
            return (Continuation) new e1.r.i.b((Continuation) completion, (Continuation) completion, (Function2) block, r);
        }
        return (Continuation) new e1.r.i.c((Continuation) completion, context, (Continuation) completion, context, (Function2) block, r);
    }
}
