package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.facebook.litho.ComponentTree;
import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gifshow.kuaishan.KSException;
import com.kwai.framework.model.user.UserInfo;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.models.MmuFace;
import com.kwai.video.westeros.models.MmuPoint;
import com.kwai.video.westeros.models.MmuRect;
import com.kwai.video.westeros.models.MmuResourceConfig;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.tag.TagPlugin;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.account.bind.BindCallback;
import app.kwai.framework.config.DebugConfig;
import app.core.utility.Logger;
import app.base.RedDotListener;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.base.singleton.Singleton;
import app.bind.model.PhoneBindParams;
import app.detail.slide.SlideMediaType;
import app.detail.slide.SlidePageListManager;
import app.detail.slide.JalraTraIdGenerator;
import app.dialog.BindProgressDialog;
import app.helper.CommonHelper;
import app.log.ClientLogger;
import app.login.bind.OneKeyBindLauncher;
import app.login.bind.PhoneBindLauncher;
import app.login.bind.phone.PhoneBindDialogFragment;
import app.login.onekey.dialog.OneKeyBindDialogFragment;
import app.percent.PercentResult;
import app.percent.ProgressResult;
import app.post.BitmapUtil;
import app.post.HashUtil;
import app.post.ParamsBuilder;
import app.post.resource.EffectResourceManager;
import app.post.resource.EffectResources;
import app.search.helper.SearchSlidePageList;
import search.util.SearchTypoLogger;
import app.search.model.item.base.SearchFeedItem;
import app.search.model.item.tag.SearchTagItem;
import app.search.pagelist.SearchPhotoPageList;
import app.search.util.SearchPhotoHelper;
import app.tag.follow.TagFollowLogger;
import io.reactivex.ObservableEmitter;
import dalrolix.dialog.ServerProcessingTip;
import dalrolix.engine.KSEngineConfig;
import app.common.core.prefs.store.PreferenceHolder;
import dalrolix.template.MediaItem;
import dalrolix.template.ServerProcessResponse;
import live.audience.gift.MagicFaceGiftHelper;
import live.audience.model.GiftMessage;
import app.live.core.basic.feature.tab.item.callback.LiveViewController;
import live.audience.model.profile.card.params.LiveProfileParams;
import live.audience.profile.LiveProfileLogger;
import live.audience.util.LiveProfileHelper;
import app.live.core.client.base.context.LiveContext;
import live.core.card.ProfileCardSource;
import app.model.user.UserRelationState;
import thirdparty.guava.common.collect.Multimap;
import app.dialog.PopupDialog;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.annotation.Nonnull;

public final class CommonUtils {
    /**
     * Converts the search result's feeds to photos, tags each with search log params and opens
     * them in slide play. Feeds that fail to convert are skipped.
     */
    public static void startDetailFromSearch(
            SearchItem searchItem, Fragment context, PhotoDetailParam param, boolean useKBox) {
        List<QPhoto> feeds = null;
        if (useKBox) {
            // The KBox path uses only KBox feeds. A missing item or empty list leaves feeds null,
            // and openJalraTra then does nothing.
            if (searchItem != null && searchItem.mKBoxItem != null && !isEmptyCollection(searchItem.mKBoxItem.mKBoxFeeds)) {
                feeds = new ArrayList<>(searchItem.mKBoxItem.mKBoxFeeds.size());
                for (int i = 0; i < searchItem.mKBoxItem.mKBoxFeeds.size(); ++i) {
                    SearchFeedItem baseFeed = (SearchFeedItem) searchItem.mKBoxItem.mKBoxFeeds.get(i);
                    QPhoto qPhoto = SearchPhotoHelper.toPhoto(baseFeed);
                    if (qPhoto != null) {
                        feeds.add(qPhoto);
                        // Position is the 1-based index in the source list, not in feeds, so a
                        // skipped item leaves a gap. If item 2 fails, the third photo is still
                        // logged at position 3.
                        SearchParams searchParams = SearchTypoLogger.buildSearchParams(searchItem,
                                SearchTypoLogger.getLogContext(searchItem), i + 1);

                        searchParams.mSourceType = SearchPhotoHelper.getSourceType(baseFeed);

                        SearchPhotoHelper.attachSearchParams(qPhoto, searchParams);
                    }
                }
            }
        } else {
            // searchItem must be non-null here. Template feeds take precedence, and KBox feeds are
            // the fallback.
            List<?> items = null;
            if (!isEmptyCollection(searchItem.mTemplateFeeds)) {
                items = searchItem.mTemplateFeeds;
            } else if (searchItem.mKBoxItem != null && !isEmptyCollection(searchItem.mKBoxItem.mKBoxFeeds)) {
                items = searchItem.mKBoxItem.mKBoxFeeds;
            }
            if (!isEmptyCollection(items)) {
                feeds = new ArrayList<>(items.size());
                for (int i = 0; i < items.size(); ++i) {
                    SearchFeedItem baseFeed = (SearchFeedItem) items.get(i);
                    QPhoto qPhoto = SearchPhotoHelper.toPhoto(baseFeed);
                    if (qPhoto != null) {
                        feeds.add(qPhoto);
                        SearchParams searchParams = SearchTypoLogger.buildSearchParams(searchItem,
                                SearchTypoLogger.getLogContext(searchItem), i + 1);

                        searchParams.mSourceType = SearchPhotoHelper.getSourceType(baseFeed);

                        SearchPhotoHelper.attachSearchParams(qPhoto, searchParams);
                    }
                }
            }
        }
        openJalraTra(feeds, context, param);
    }
    /**
     * NEW takes precedence over RED_POINT. With neither flag set, no badge key is added.
     */
    public static void putEntranceBadge(ParamsBuilder params, boolean isNewName, boolean isPointEntranceVersion) {
        if (isNewName) {
            params.mParams.put("entrance_badge", StringUtils2.nullToEmpty("NEW"));
        } else if (isPointEntranceVersion) {
            params.mParams.put("entrance_badge", StringUtils2.nullToEmpty("RED_POINT"));
        }
    }

    public static void showPhoneBindDialog(
            BindProgressDialog dialogBuilder, PhoneBindParams params, BindCallback bindCallback, Context[] activity, boolean isOneStepBind) {
        // The progress dialog is dismissed before the bind dialog appears. activity[0] must be a
        // FragmentActivity.
        dialogBuilder.dismiss();
        if (isOneStepBind) {
            OneKeyBindDialogFragment fragment = new OneKeyBindDialogFragment();
            fragment.mBindParams = params;
            fragment.mBindCallback = bindCallback;
            fragment.a(((FragmentActivity) activity[0]).getSupportFragmentManager(), "phone_onekey_bind_dialog");
        } else {
            PhoneBindDialogFragment fragment = new PhoneBindDialogFragment();
            fragment.mBindParams = params;
            fragment.mBindCallback = bindCallback;
            fragment.a(((FragmentActivity) activity[0]).getSupportFragmentManager(), "phone_bind_dialog");
        }
    }

    public static void showBindPresenter(
            BindProgressDialog dialogBuilder, Context[] activity, PhoneBindParams params,
            BindCallback bindCallback, boolean isOneStepBind) {
        // The progress dialog is dismissed before the bind flow starts.
        dialogBuilder.dismiss();
        if (isOneStepBind) {
            ((OneKeyBindLauncher) Singleton.get(OneKeyBindLauncher.class))
                    .init(activity[0])
                    .setBindParams(params)
                    .setPadding(0)
                    .setBindCallback(bindCallback)
                    .start();
        } else {
            ((PhoneBindLauncher) Singleton.get(PhoneBindLauncher.class))
                    .init(activity[0])
                    .setBindParams(params)
                    .setPadding(0)
                    .setBindCallback(bindCallback)
                    .start();
        }
    }
    public static void toggleFollowTag(SearchTagItem searchTagItem) {
        // Flips the current follow state: an unfollowed tag gets followed and a followed one gets
        // unfollowed.
        if (!searchTagItem.mModel.isFollowed()) {
            ((TagPlugin) PluginManager.get(TagPlugin.class))
                    .followTag(((SearchFeedItem) searchTagItem).mId,
                            TagFollowLogger.FollowSource.SEARCH_RESULT_TAG);
        } else {
            ((TagPlugin) PluginManager.get(TagPlugin.class))
                    .unfollowTag(((SearchFeedItem) searchTagItem).mId,
                            TagFollowLogger.FollowSource.SEARCH_RESULT_TAG);
        }
    }

    public static void applyGiftMagicFace(GiftMessage context) {
        long id = MagicFaceGiftHelper.findMagicFaceId(context.mEffectKey, context.mGiftId);
        // An invalid id leaves the existing mMagicFaceId unchanged.
        if (MagicFaceGiftHelper.isValidMagicFaceId(id)) {
            context.mMagicFaceId = id;
        }
    }

    public static void showLiveGuestActivity(@Nonnull LiveContext context, @NonNull UserInfo user, @Nullable Map<String, String> params,
                                      @Nullable String subtitle) {
        // The subtitle flag is true only for a non-empty subtitle.
        context.mUserProfileManager.showUserProfile(new UserRelationState(user), ProfileCardSource.LIVE_GUEST_ACTIVITY, 39,
                false,
                112, !TextUtils.isEmpty(subtitle),
                new LiveProfileLogger.ExtraInfo(params, subtitle));
    }

    public static void sendGuestInfo(@Nonnull LiveContext context, @Nonnull UserInfo user, @Nullable Map<String, String> params,
                              @Nullable String title, int source) {
        LiveProfileParams.Builder builder = LiveProfileHelper.createBuilder(context, user, null, source);
        // Empty params or an empty title keep whatever the builder already holds.
        if (!isMapEmpty(params)) {
            builder.mExtraParams = params;
        }
        if (!TextUtils.isEmpty(title)) {
            builder.mTitle = title;
        }
        LiveViewController viewController = context.mProfileViewController;
        // Without a profile view controller nothing is shown.
        if (viewController != null) {
            viewController.bindViewModel(builder.build());
        }
    }
    public static void recordPrepareMediaPath(PercentResult result, MediaItem mediaItem) throws Exception {
        // result.result must be a Map from original media path to result path. A repeated path
        // replaces the earlier entry. copyResizedResults reads these entries.
        String oldPath =
                ((Map<String, String>) result.result).put(mediaItem.mMedia.path, mediaItem.mResultPath);
    }

    public static void putServerResult(PercentResult result, MediaItem mediaItem, ServerProcessResponse response) throws Exception {
        // Only status 100 counts as success; any other status stores nothing. A success without
        // mResult throws NullPointerException.
        boolean isSuccess = response.mStatus == 100;
        if (isSuccess) {
            ((Map<String, String>) result.result).put(mediaItem.getMediaKey(), Objects.requireNonNull(response.mResult));
            CommonHelper.logStringF(CommonHelper.newBuilderFromString("prepareMedias: get server result task=").append(mediaItem)
                    .append(" "), response.mResult, "KSPrepareMediaAPI");
        }
    }

    public static void copyResizedResults(PercentResult result, List<MediaItem> allResized) throws Exception {
        Logger.info("KSPrepareMediaAPI", "prepareMedias: doOnComplete");
        // A null map leaves every item's path as it is. Items with no entry are also left
        // unchanged.
        if (result.result == null) {
            return;
        }

        for (MediaItem mediaItem : allResized) {
            String resizedPath = ((Map<String, String>) result.result).get(mediaItem.mMedia.path);
            if (resizedPath != null) {
                Logger.info("KSPrepareMediaAPI", "prepareMedias: copy resize result task=" + mediaItem);
                mediaItem.mResultPath = resizedPath;
            }
        }
    }

    public static void confirmAssetProcessing(ServerProcessingTip showReporter, Runnable callback,
                                       PopupDialog popupDialog, View view) {
        if (showReporter.mChecked) {

            // Once the box is checked, the processing tip is switched off for later runs.
            CommonHelper.savePrefBoolean(PreferenceHolder.sPreferences, "asset_server_processing_tip_show", false);
        }
        boolean checked = showReporter.mChecked;
        SharedPreferences.Editor editor = PreferenceHolder.sPreferences.edit();
        editor.putBoolean("asset_server_processing_dialog_checked", checked);
        // apply writes to disk asynchronously, but the new value is readable from the preferences
        // at once.
        editor.apply();

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PRODUCE_CONFIRM";
        ClientLogger.logClickEvent(1, elementPackage, null);

        // The callback runs last, after the choice is saved and the click is logged.
        callback.run();
    }
    /**
     * 测量{@code componentTree}的尺寸, 并把结果保存到{@code size}中.
     *
     * @param context             上下文
     * @param widthSpec           宽度的测量规格
     * @param heightSpec          高度的测量规格
     * @param size                输出结果
     * @param componentTree       要被测量的{@link ComponentTree}
     * @param measureComponents   一棵component树
     * @param rootWrapperInTree   componentTree中的根节点是否是Wrapper节点;
     */
    public static void measureComponentTree(
            LayoutContext context,
            int widthSpec,
            int heightSpec,
            MeasuredSize size,
            ComponentTree componentTree,
            LayoutComponent measureComponents,
            boolean rootWrapperInTree) {
        LayoutComponent component = measureComponents;
        // The wrapper root gets the spec's height in pixels, so the measured content sits inside
        // that height.
        if (rootWrapperInTree) {
            WrapperComponent.Builder wrapperBuilder = WrapperComponent.create(context);
            // Marks the single required argument as set, which checkRequiredArgs below checks for.
            wrapperBuilder.mRequired.set(0);
            wrapperBuilder.mWrapper.mDelegate = measureComponents;
            int height = View.MeasureSpec.getSize(heightSpec);
            ((LayoutProps) ((LayoutComponent.Builder) wrapperBuilder).mComponent.getOrCreateProps()).heightPx(height);
            LayoutComponent.Builder.checkRequiredArgs(1, wrapperBuilder.mRequired, WrapperComponent.Builder.REQUIRED_ARG_NAMES);
            component = wrapperBuilder.mWrapper;
        }

        // Height is measured unconstrained so the tree reports its natural height. The caller's
        // height spec is applied afterwards.
        componentTree.a(
                component,
                widthSpec,
                View.MeasureSpec.makeMeasureSpec(
                        /* size */ 0,
                        View.MeasureSpec.UNSPECIFIED),
                size);

        // EXACTLY forces the spec size. AT_MOST caps the measured height, so spec 300 with
        // measured 420 gives 300. UNSPECIFIED keeps the measured height.
        switch (View.MeasureSpec.getMode(heightSpec)) {
            case View.MeasureSpec.EXACTLY:
                size.height = View.MeasureSpec.getSize(heightSpec);
                break;
            case View.MeasureSpec.AT_MOST:
                size.height = Math.min(View.MeasureSpec.getSize(heightSpec), size.height);
                break;
        }
    }
    /**
     * Reads the layout written by writeMultimap, except the leading key count. The caller must
     * read that count first and pass it as distinctKeys. Each key is followed by its value count
     * and then that many values.
     */
    public static <K, V> void readMultimap(
            Multimap<K, V> multimap, ObjectInputStream stream, int distinctKeys)
            throws IOException, ClassNotFoundException {
        for (int i = 0; i < distinctKeys; i++) {
            K key = (K) stream.readObject();
            // Values are added through the view returned by get, which writes them into the
            // multimap. A key read twice just gets more values.
            Collection<V> values = multimap.get(key);
            int valueCount = stream.readInt();
            for (int j = 0; j < valueCount; j++) {
                V value = (V) stream.readObject();
                values.add(value);
            }
        }
    }

    public static <K, V> void writeMultimap(Multimap<K, V> multimap, ObjectOutputStream stream)
            throws IOException {
        // Layout: the distinct key count, then for each key the key, its value count and its
        // values. asMap holds only keys with at least one value, so every written count is at
        // least 1. This must stay in step with readMultimap.
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry<K, Collection<V>> entry : multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(entry.getValue().size());
            for (V value : entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }
    public static void cancelOutOfMemoryDialog(Runnable callback, PopupDialog popupDialog,
                                        View view) {
        // The callback runs before the cancel click is logged.
        callback.run();
        getPlainText(2131692048);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "DIALOG_OUT_OF_MEMORY_CANCEL";
        ClientLogger.logClickEvent(1, elementPackage, null);
    }
    /**
     * Replaces the first face found in source with the resource at target, saves the result as a
     * JPEG and emits its path once. Each stage rechecks em.isDisposed so work stops early once the
     * subscriber is gone, recycling the bitmaps held at that point.
     */
    public static void blendFace(String source, String target, ObservableEmitter<String> em) throws Exception {
        // Decoding is bounded to 1280 by 1280.
        Bitmap targetBmp = BitmapUtil.decodeBitmap(source, 1280, 1280, false);
        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:1 has disposed return ");
            return;
        }
        if (targetBmp == null) {
            em.onError(new KSException(-32, CommonHelper.concatTwo("load bitmap failed ", source)));
            return;
        }

        YCNNModelInfo.KSFaceDetectOut faceOutput = detectFaces(targetBmp);

        Logger.info("KSPrepareMediaAPI", CommonHelper.newBuilderFromString("faceBlend: getFaceDetect face num=")
                .append(faceOutput.faces.size()).toString());
        if (em.isDisposed()) {
            targetBmp.recycle();
            Logger.info("KSPrepareMediaAPI", "faceBlend:2 has disposed return ");
            return;
        }
        if (faceOutput.faces.isEmpty()) {
            targetBmp.recycle();
            em.onError(new KSException(-4, CommonHelper.concatTwo("no face ", source)));
            return;
        }
        // Only the first detected face is used; any others are ignored.
        YCNNModelInfo.KSFaceInfo inputFace = faceOutput.faces.get(0);

        Logger.info("KSUtil", "mmuFaceFromYCNNFace: face=" + inputFace);
        MmuFace.Builder mmuFaceBuilder = MmuFace.newBuilder();
        mmuFaceBuilder.setYaw(inputFace.yaw);
        mmuFaceBuilder.setPitch(inputFace.pitch);
        mmuFaceBuilder.setRoll(inputFace.roll);
        MmuRect.Builder rectBuilder = MmuRect.newBuilder();
        rectBuilder.setTop(inputFace.top);
        rectBuilder.setLeft(inputFace.left);
        // The detector gives origin plus size while MmuRect takes edges: top 100 with height 50
        // gives bottom 150.
        rectBuilder.setBottom(inputFace.top + inputFace.height);
        rectBuilder.setRight(inputFace.left + inputFace.width);
        mmuFaceBuilder.setRect(rectBuilder);

        for (int j = 0; j < inputFace.pos.size(); ++j) {
            MmuPoint.Builder pointBuilder = MmuPoint.newBuilder();
            pointBuilder.setX(inputFace.pos.get(j).xPos);
            pointBuilder.setY(inputFace.pos.get(j).yPos);
            mmuFaceBuilder.addPoints(pointBuilder);
        }
        MmuFace mmuFace = mmuFaceBuilder.build();

        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:3 has disposed return ");
            targetBmp.recycle();
            return;
        }

        Logger.info("KSUtil", "getMmuResourceConfig() called with: resourcePath = [" + target + "]");
        // An empty target is rejected before any model paths are resolved.
        if (StringUtils2.isEmpty((CharSequence) target)) {
            throw new RuntimeException("wrong arg resourcePath is empty");
        }

        MmuResourceConfig.Builder mmuResourceConfigBuilder = MmuResourceConfig.newBuilder();

        // All three model files and the target resource must exist. A missing one ends the blend
        // with a thrown KSException rather than one passed to em.
        String landmarkPath = EffectResourceManager.getResourcePath(EffectResources.LANDMARK.mResource);
        if (CommonHelper.fileExists(landmarkPath)) {
            mmuResourceConfigBuilder.setYcnnModelPath(landmarkPath);
        } else {
            throw new KSException(-3, CommonHelper.concatTwo("cant find landmark file=", landmarkPath));
        }

        String mmuFacemodelPath = EffectResourceManager.getResourcePath(EffectResources.MMU_FACE_MODEL.mResource);
        if (CommonHelper.fileExists(mmuFacemodelPath)) {
            mmuResourceConfigBuilder.addMmuModelPath(mmuFacemodelPath);
        } else {
            throw new KSException(-30, CommonHelper.concatTwo("cant find mmu file=", mmuFacemodelPath));
        }
        String mmuBaseWhitePath = EffectResourceManager.getResourcePath(EffectResources.MMU_BASE_WHITE.mResource);
        if (CommonHelper.fileExists(mmuBaseWhitePath)) {
            mmuResourceConfigBuilder.addMmuModelPath(mmuBaseWhitePath);
        } else {
            throw new KSException(-30, CommonHelper.concatTwo("cant find mmuBaseWhitePath file=", mmuBaseWhitePath));
        }

        File resourceFile = new File(target);
        if (resourceFile.exists()) {
            mmuResourceConfigBuilder.setResourcePath(target);
        } else {
            throw new KSException(-31, CommonHelper.concatTwo("cant find resource file=", target));
        }

        MmuResourceConfig mmuResourceConfig = mmuResourceConfigBuilder.build();
        Logger.info("KSPrepareMediaAPI", "faceBlend: get MmuResourceConfig");

        Bitmap dest = MmuPlugin.getFaceReplacedBitmap(targetBmp, mmuFace, mmuResourceConfig,
                KSEngineConfig.getFaceReplaceConfig());
        // The source bitmap is recycled once the replacement call returns, whether or not it
        // produced a bitmap.
        targetBmp.recycle();

        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:4 has disposed return ");
            if (dest != null) {
                dest.recycle();
            }
            return;
        }

        if (dest == null) {
            em.onError(new KSException(-34, CommonHelper.concatTwo("blend failed ", source)));
            return;
        }
        String saveDir = getKsTempDir();
        // The name depends only on target and source, so the same pair always writes to the same
        // file in the temp dir.
        String destName = HashUtil.digest(target + source) + ".jpg";
        File destFile = BitmapUtil.saveBitmap(dest, CommonHelper.newBuilderFromString(saveDir).append(File.separator).append(destName).toString(), 100);
        Logger.info("KSPrepareMediaAPI", "faceBlend: save dest result to " + destFile);
        if (em.isDisposed()) {
            Logger.info("KSPrepareMediaAPI", "faceBlend:5 has disposed return ");
            dest.recycle();
            return;
        }
        if (!destFile.exists()) {
            em.onError(new KSException(-33, CommonHelper.concatTwo("no face ", source)));
            return;
        }
        em.onNext(destFile.getAbsolutePath());
        em.onComplete();
    }
    public static void logError(@Nullable Throwable throwable, @NonNull String message) {
        // The message is passed as a format argument, so a percent sign in it is printed rather
        // than read as a format.
        logDebug(throwable, "[%1$s]", message);
    }
    public static void logDebug(@Nullable Throwable throwable, @NonNull String message,
                                Object... args) {
        // Logs only in debug builds. A non-null throwable adds an error-level line with the same
        // formatted text.
        if (DebugConfig.DEBUG) {
            if (throwable != null) {
                Logger.error("LocalEntrance", String.format(message, args));
            }
            Logger.debug("LocalEntrance", String.format(message, args));
        }
    }
    /**
     * Removes, in place, every element the detector rejects. The collection's iterator must
     * support remove. Removing through the iterator avoids ConcurrentModificationException.
     */
    public static <T> void filterCollection(Collection<T> collection,
                                            RedDotListener<T> detector) {
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T element = iterator.next();
            if (!detector.evaluate(element)) {
                iterator.remove();
            }
        }
    }
    /**
     * Registers the photos as a slide page list and stores its id in param so the detail page can
     * find it. A null or empty list leaves param untouched.
     */
    public static void openJalraTra(List<QPhoto> items, Fragment fragment, PhotoDetailParam param) {
        if (!isEmptyCollection(items)) {
            SearchPhotoPageList source = new SearchPhotoPageList(items);
            String id = JalraTraIdGenerator.generate(fragment);
            SlidePageListManager.register(
                    new SearchSlidePageList(source, id, SlideMediaType.ALL));
            param.setJalraTraId(id)
                    .setBizType(7);
        }
    }
    public static void applyServerProcessResult(List<MediaItem> transcodes, PercentResult result)
            throws Exception {
        for (MediaItem mediaItem : transcodes) {
            // Only items with both a server process type and args have a server result; all others
            // are skipped.
            if (TextUtils.isEmpty(mediaItem.mProcessConfig.mServerProcessType)
                    || TextUtils.isEmpty(mediaItem.mProcessConfig.mServerProcessArgs)) {
                continue;
            }

            String serverUrl = (String) ((Map<String, String>) result.result).get(mediaItem.getMediaKey());
            // Every such item must have a stored result, or this throws.
            Objects.requireNonNull(serverUrl);
            mediaItem.mResultPath = serverUrl;
            Logger.info("KSPrepareMediaAPI", "prepareMedias: serverProcess copy resize result task=" + mediaItem);
        }
    }
    /** 仅仅是改正路径 */
    public static void applyClipExportResults(List<MediaItem> allControllers, ProgressResult result)
            throws Exception {
        // Nothing changes until the export is complete.
        if (!((PercentResult) result).isComplete()) {
            return;
        }

        List<String> curLocalFiles = result.getResults();
        CommonHelper.logListSize(curLocalFiles,
                CommonHelper.newBuilderFromString("prepareMedias: clipExport over allExport size="),
                "KSPrepareMediaAPI");

        // Results must be index-aligned with allControllers and at least as long. An export equal
        // to the original path means no export happened, so mResultPath is kept.
        for (int i = 0; i < allControllers.size(); ++i) {
            MediaItem old = allControllers.get(i);
            String export = curLocalFiles.get(i);

            if (old.mMedia.path.equals(export)) {
                CommonHelper.logStringF(CommonHelper.newBuilderFromString("prepareMedias: no export action for ")
                        , old.mMedia.path, "KSPrepareMediaAPI");
            } else {
                old.mResultPath = export;
            }
        }
    }
}
