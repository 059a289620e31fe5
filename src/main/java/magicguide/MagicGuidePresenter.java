/*
 * Shows a guide overlay (image, optional video, title and link) the first few times a magic face
 * effect is selected on the record screen, and shows front or back camera tips when no guide
 * appears. onEffectDescriptionUpdated tears down any current guide, checks the persisted per-guide
 * show count and the recording state, then inflates a layout in the background. The inflate
 * callback leads to showGuide, which binds views, starts an optional player and arms an auto-hide
 * timer. releasePlayer is the teardown shared by back-key presses, hide events, effect updates and
 * view destruction. onPause and onResume pause the player and carry the remaining auto-hide time
 * across.
 */
package magicguide;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;
import com.yxcorp.gifshow.model.MagicGuideParams;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;
import com.yxcorp.gifshow.widget.PressedImageView;
import com.yxcorp.gifshow.widget.record.AutoHideTextView;

import app.post.ResourceHelper;
import app.post.JsonTypes;
import app.post.EventBusHelper;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.base.main.camera.inflate.AsyncLayoutInflateTask;
import app.base.main.camera.inflate.InflateRunnable;
import app.base.main.camera.inflate.LayoutInflateExecutor;
import app.base.main.camera.record.magic.event.MagicGuideHideEvent;
import app.base.main.camera.record.magic.helper.DefaultGuideHelper;
import app.base.main.camera.record.magic.helper.GuideHelper;
import app.base.main.camera.record.magic.helper.PhotoGuideHelper;
import app.base.main.camera.record.handler.MagicGuideEventHandler;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.base.main.home.icon.HomeCameraIconInfo;
import app.core.main.widget.tips.TipsViewHolder;
import app.tips.EmptyStateBinder;
import app.capture.RecordPlanner;
import app.capture.effect.EffectDescriptionListener;
import app.capture.effect.EffectDescriptionListenerDefaults;
import app.base.main.recorder.effect.magic.controller.ImageHelper;
import app.project.event.MagicEvent;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.base.main.magic.face.collection.manager.MagicFaceCollectionManager;
import app.live.tab.icon.RecordType;
import app.core.util.DeviceUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import app.availability.PluginManager;
import app.common.core.prefs.store.PreferenceHolder;
import app.config.SwitchConfig;
import app.sdk.media.player.cache.CacheKeyUtils;
import app.sdk.media.player.tracker.PlayerRegistry;
import app.helper.CommonHelper;
import app.util.CommonUtils;
import app.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers on the event bus in bindView and unregisters in onDestroyView; effect-description
 * callbacks from the recorder drive whether a guide or tips appear.
 */
public class MagicGuidePresenter extends BaseGuidePresenter implements EffectDescriptionListener {
    static {
        ResourceHelper.getDimensionPixelSize(2131166056);
    }

    /**
     * Also the fallback value getTipsHeight returns when no root view can be found.
     */
    public static final int GUIDE_TOP_MARGIN = ResourceHelper.dip2px(30.0f);
    public static final int GUIDE_WIDTH = ResourceHelper.getDimensionPixelSize(2131166058);

    public static final int GUIDE_HEIGHT = ResourceHelper.getDimensionPixelSize(2131166057);
    public static final int TIPS_TEXT_SIZE = ResourceHelper.getDimensionPixelSize(2131166059);

    public SurfaceTexture surfaceTexture;
    /**
     * When true, onPlayerPrepared attaches surface to the player before starting it and then
     * clears the flag; releasePlayer also clears it so a new player starts without a stale
     * request.
     */
    public boolean pendingSetSurface = false;
    /**
     * The guide currently attached to the root view, or null when none is shown; several handlers
     * treat null as "no guide on screen".
     */
    public View guideView;
    public TextureView textureView;
    public boolean needPickMedia;
    /**
     * Auto-hide task posted on guideView; it is nulled in releasePlayer so a later guide creates a
     * fresh one.
     */
    public Runnable hideRunnable;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Time the hide timer was last started, in milliseconds; onPause subtracts the elapsed time
     * from remainingShowTime.
     */
    public long showStartTime;
    /**
     * Milliseconds left before auto-hide: a 5000 ms guide paused after 2000 ms keeps 3000 and is
     * reposted with 3000 on resume.
     */
    public long remainingShowTime;
    public boolean paused;
    /**
     * Camera facing seen at the last tips update, compared in onCameraStateChanged to detect a
     * switch.
     */
    public boolean frontCamera;
    /**
     * True when the launch intent carried a magic face; cleared when a guide is torn down.
     */
    public boolean hasMagicFace;
    public Surface surface;
    public IKwaiMediaPlayer mediaPlayer;
    public final GuideHelper guideHelper;
    /**
     * Ids of faces whose guide was shown during this presenter's life; reselecting one skips the
     * guide and goes straight to tips.
     */
    public Set<String> shownMagicIds = new HashSet();
    public MagicGuideEventHandler magicEventHandler;

    /**
     * Tip texts for the front and back camera, filled by resetTips; never null after resetTips,
     * which updateTips relies on for its equals call.
     */
    public String frontTips;
    public String backTips;
    /**
     * Set on the first camera switch after resetTips, so only that switch re-shows the tip for the
     * new facing.
     */
    public boolean tipsShown;
    /**
     * hideTips checks isInflated before touching the view, so the stub is not inflated just to
     * hide it.
     */
    public TipsViewHolder tipsStub;

    public MagicGuidePresenter(@NonNull RecordType type, @NonNull BaseFragment fragment) {
        super(type, fragment);
        this.needPickMedia = false;
        this.paused = false;
        this.magicEventHandler = new MagicGuideEventHandler(this.recordType);
        // Photo mode gets its own guide helper; every other record type uses the default one.
        this.guideHelper = type == RecordType.PHOTO ? new PhotoGuideHelper() : new DefaultGuideHelper();
    }

    /**
     * Acts only on a TextView that is already visible; empty text hides it, and because hidden
     * views return early, later calls on the same view do nothing.
     */
    public final void setTipText(View view, String text) {
        if (view instanceof TextView) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            } else if (StringUtils2.isEmpty((CharSequence) text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                ((TextView) view).setText(text);
            }
        }
    }

    @Override
    public void onCameraStateChanged() {
        // Only acts when the image helper is ready, a recorder exists, no guide is on screen and
        // the facing really changed.
        ImageHelper imageHelper = this.imageHelper;
        if (imageHelper != null) {
            if (imageHelper.isReady() && this.recorder != null) {
                View currentGuideView = this.guideView;
                if (currentGuideView == null) {
                    if (this.recorder.isFrontCamera() != this.frontCamera) {
                        this.frontCamera = this.recorder.isFrontCamera();
                        // Identical front and back tips need no refresh on a switch. Otherwise the
                        // first switch hides the tip and shows the text for the new facing; later
                        // switches only hide it.
                        if (!StringUtils2.equals((CharSequence) this.backTips, (CharSequence) this.frontTips)) {
                            AutoHideTextView tipsView = (AutoHideTextView) this.tipsStub.getView(R.id.magic_tips_view);
                            if (!this.tipsShown) {
                                this.tipsShown = true;
                                tipsView.hide();
                                this.updateTips(this.frontTips, this.backTips);
                            } else {
                                tipsView.hide();
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MagicEvent event) {
        MagicFace magicFace;
        MagicGuideParams guideParams;
        // Events from another record type are ignored.
        if (event.recordType != this.recordType) {

        } else {
            // Only magic-source events from this activity matter, and only for half-screen guides
            // without a mask; the handler decides whether the guide survives the event, otherwise
            // it is torn down.
            if (MagicEvent.isFromActivity(this.activity, event)) {
                if (event.sourceType == MagicEvent.EventSourceType.MAGIC) {
                    magicFace = this.fragment.getMagicEmojiState().selectedMagicFace;
                    if (magicFace != null) {
                        guideParams = magicFace.mMagicGuideParams;
                        if (guideParams != null) {
                            if (guideParams.isHalfScreenNoneMaskGuideStyle()) {
                                this.magicEventHandler.onEvent(event);
                                if (!this.magicEventHandler.shouldKeepGuide(event)) {
                                    this.releasePlayer();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MagicGuideHideEvent event) {
        // A hide event tears down the guide only when one is shown and it uses the half-screen
        // style without a mask.
        if (this.guideView != null) {
            MagicFace magicFace = this.fragment.getMagicEmojiState().selectedMagicFace;
            if (magicFace != null) {
                MagicGuideParams guideParams = magicFace.mMagicGuideParams;
                if (guideParams != null) {
                    if (guideParams.isHalfScreenNoneMaskGuideStyle()) {
                        this.releasePlayer();
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the guide video if the player is still valid; an IllegalStateException from
        // start is logged rather than thrown.
        if (this.mediaPlayer != null && this.mediaPlayer.isMediaPlayerValid()) {
            try {
                this.mediaPlayer.start();
            } catch (IllegalStateException e) {
                Logger.error("magic_guide", e);
            }
        }

        this.paused = false;
        // Reposts the hide task with only the time that was left, and resets showStartTime so a
        // later pause measures from now.
        if (this.guideView != null && this.hideRunnable != null) {
            this.showStartTime = System.currentTimeMillis();
            this.guideView.postDelayed(this.hideRunnable, this.remainingShowTime);
        }
    }

    @Override
    public void onPause() {
        this.paused = true;
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }

        // Keep only the remaining display time so the hide timer resumes where it stopped
        if (this.guideView != null && this.hideRunnable != null) {
            long now = System.currentTimeMillis();
            // Time is subtracted only while some remains; when the full time has already passed,
            // the posted task is left as it is.
            if (now - this.showStartTime < this.remainingShowTime) {
                this.guideView.removeCallbacks(this.hideRunnable);
                this.remainingShowTime -= now - this.showStartTime;
            }
        }
    }

    public boolean onGuideKey(MagicFace magicFace, View view, int keyCode, KeyEvent event) {
        // Consumes only the back key's ACTION_DOWN: it logs the close and tears the guide down.
        // The matching ACTION_UP returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AnimationUtils2.logGuideClose(magicFace);
            this.releasePlayer();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        HomeCameraIconInfo iconInfo = (HomeCameraIconInfo) CommonUtils.getSerializableExtra(intent, "HOME_CAMERA_ICON_INFO");
        boolean hasFace;
        // A face counts as present if the intent has a magic_face extra or home camera icon info
        // that carries a face.
        if (CommonUtils.getSerializableExtra(intent, "magic_face") == null && (iconInfo == null || iconInfo.mMagicFace == null)) {
            hasFace = false;
        } else {
            hasFace = true;
        }

        this.hasMagicFace = hasFace;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Pairs with the unregister in onDestroyView; without it, the Subscribe methods never
        // receive events.
        EventBusHelper.register(this);
        this.tipsStub = new TipsViewHolder((ViewStub) view.findViewById(R.id.magic_tips));
        this.addInitCallback(new ViewInitCallback(this, view));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        this.releasePlayer();
        this.hideTips();
        this.guideHelper.dispose();
    }

    public void bindGuideView(View view) {
        // The helper is attached with no second argument before start is called.
        this.guideHelper.attach(view, null);
        this.guideHelper.start();
    }

    /**
     * Returns the pixel height of a fixed string resource measured at the tips text size, or
     * GUIDE_TOP_MARGIN when there is no root view.
     */
    public final int getTipsHeight() {
        int defaultHeight = GUIDE_TOP_MARGIN;
        if (this.getRootViewGroup() == null) {
            return defaultHeight;
        } else {
            Paint paint = new Paint();
            paint.setTextSize(ScreenUtils.toTextSize(this.getRootViewGroup().getContext(), TIPS_TEXT_SIZE));
            Rect bounds = new Rect();
            String text = ((Fragment) this.fragment).getResources().getString(2131694883);
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.height();
        }
    }

    public final void hideTips() {
        if (this.tipsStub.isInflated()) {
            ((AutoHideTextView) this.tipsStub.getView(R.id.magic_tips_view)).hide();
        }

    }

    /**
     * Looks up a view by a fixed id in the activity and returns its root if that root is a
     * ViewGroup; null when there is no activity, the view is missing or the root is not a
     * ViewGroup.
     */
    public final ViewGroup getRootViewGroup() {
        Activity activity = this.activity;
        if (activity != null) {
            if (activity.findViewById(16908290) == null) {
                return null;
            }

            View rootView = ((Activity) this.activity).findViewById(16908290).getRootView();
            if (rootView instanceof ViewGroup) {
                return (ViewGroup) rootView;
            }
        }
        return null;
    }

    @Override
    public void onEffectDescriptionApplied(@Nullable EffectDescription effectDescription, EffectSlot effectSlot) {
        // Applied descriptions get only the interface's default handling; all guide logic runs on
        // updates.
        EffectDescriptionListenerDefaults.onEffectDescriptionApplied(this, effectDescription, effectSlot);
    }

    @Override
    public void onEffectDescriptionUpdated(@Nullable EffectDescription effectDescription, EffectSlot effectSlot) {
        // Any previous guide and tips are removed before the new effect is judged, so a change of
        // effect never leaves the old guide on screen.
        this.releasePlayer();
        this.hideTips();
        if (effectDescription == null) {
            Logger.info("magic_guide", "EffectDescription is null.");
        } else {
            // Any non-zero pick-media resource type marks the effect as needing media selection.
            this.needPickMedia = effectDescription.getNeedPickMediaResourceType() != 0;
            com.yxcorp.gifshow.model.MagicEmoji.MagicFace magicFace = this.fragment.getMagicEmojiState().selectedMagicFace;
            if (magicFace == null) {
                Logger.info("magic_guide", "not select magic");
            } else {
                MagicGuideParams guideParams = magicFace.mMagicGuideParams;
                // A guide needs guide params with at least one image; otherwise only tips are
                // shown.
                if (guideParams != null && guideParams.mImages != null && guideParams.mImages.length > 0) {
                    if (this.shownMagicIds.contains(magicFace.mId)) {
                        Logger.info("magic_guide", "this magic has show");
                        this.resetTips(magicFace);
                    } else {
                        String popId;
                        // A related pop id lets several faces share one show count: faces A and B
                        // that both name pop "p" both read and increment the count under "p".
                        if (StringUtils2.isEmpty((CharSequence) magicFace.mMagicGuideParams.mRelatedPopId)) {
                            popId = magicFace.mId;
                        } else {
                            popId = magicFace.mMagicGuideParams.mRelatedPopId;
                        }

                        // Show counts per guide id, persisted as JSON
                        Type mapType = JsonTypes.STRING_INTEGER_MAP;
                        // Counts are stored as a JSON map from guide id to times shown; a missing
                        // key reads as "{}", an empty map.
                        String json = PreferenceHolder.preferences.getString("magic_guide_has_show_params", "{}");
                        Map parsedMap;
                        if (json != null && json != "") {
                            parsedMap = (Map) JsonUtils.fromJson(json, mapType);
                        } else {
                            parsedMap = null;
                        }
                        Map showCountMap = parsedMap;
                        int showCount;
                        // An unparsable or empty store starts a new map with count 0 for this
                        // guide.
                        if (showCountMap == null) {
                            showCountMap = new HashMap();
                            showCount = 0;
                        } else {
                            Integer storedCount = (Integer) showCountMap.get(popId);
                            if (storedCount == null) {
                                showCount = 0;
                            } else {
                                showCount = storedCount;
                            }
                        }

                        // With the multi-show switch on, the count limit is skipped entirely.
                        if (!SwitchConfig.getBoolean("key_enable_magic_guide_multi_show_time", false)) {
                            // With mMaxPopNum 1 and a stored count of 1, the guide is skipped and
                            // tips appear, unless mAlwaysPop is set.
                            if (!magicFace.mMagicGuideParams.mAlwaysPop && magicFace.mMagicGuideParams.mMaxPopNum <= showCount) {
                                Logger.info("magic_guide", "show count is invalid");
                                this.resetTips(magicFace);
                                return;
                            }
                        }

                        // A true result means the guide is blocked (see canShowGuide), so tips are
                        // shown instead.
                        if (this.canShowGuide()) {
                            Logger.info("magic_guide", "mImageHelper is null, or is recording or hasRecordInfo");
                            this.resetTips(magicFace);
                        } else {
                            ViewGroup rootView = this.getRootViewGroup();
                            // Without a root view nothing is shown, and tips are not reset either.
                            if (rootView == null) {

                            } else {
                                GifshowActivity activity = this.activity;
                                int showType = magicFace.mMagicGuideParams.mShowType;
                                // Pick the guide layout by show type and screen size
                                int layoutId;
                                // Show type 1 and show type 2 each have their own layout; any
                                // other type picks between two layouts by whether the screen
                                // height is at most 1000 px.
                                if (showType != 1) {
                                    if (showType != 2) {
                                        if (ResourceHelper.getScreenHeight() <= 1000) {
                                            layoutId = 2131497656;
                                        } else {
                                            layoutId = 2131497655;
                                        }
                                    } else {
                                        layoutId = 2131497654;
                                    }
                                } else {
                                    layoutId = 2131497657;
                                }

                                // The callback receives the map, guide id and current count so
                                // showGuide can store the incremented count once the view is
                                // ready.
                                AsyncLayoutInflateTask inflateTask = new AsyncLayoutInflateTask(activity, layoutId,
                                        new GuideInflateCallback(this, rootView, magicFace, showCountMap, popId, showCount));
                                // A view already present right after construction means no
                                // background inflate is submitted.
                                if (inflateTask.inflatedView != null) {
                                    return;
                                }
                                InflateRunnable inflateRunnable = new InflateRunnable(inflateTask);
                                LayoutInflateExecutor.EXECUTOR.submit(inflateRunnable);
                            }
                        }
                    }
                } else {
                    Logger.info("magic_guide", "empty mEldaVanParams or empty image path");
                    this.resetTips(magicFace);
                }
            }
        }
    }

    /**
     * Clears the tips first, so a face without tips, or a missing helper or recorder, leaves both
     * empty and nothing is shown.
     */
    public final void resetTips(MagicFace magicFace) {
        this.frontTips = "";
        this.backTips = "";
        this.tipsShown = false;
        if (this.imageHelper != null) {
            if (this.recorder != null) {
                this.frontCamera = this.recorder.isFrontCamera();
                String tips;
                // Tips on the face win if either side is non-empty, and a null side stays "".
                // Otherwise the image helper supplies them, true for front and false for back.
                if (!StringUtils2.isEmpty((CharSequence) magicFace.mFrontTips) || !StringUtils2.isEmpty((CharSequence) magicFace.mBackTips)) {
                    tips = magicFace.mFrontTips;
                    if (tips != null) {
                        this.frontTips = tips;
                    }

                    String backTipsText = magicFace.mBackTips;
                    if (backTipsText != null) {
                        this.backTips = backTipsText;
                    }
                } else {
                    this.frontTips = this.imageHelper.getTips(true);
                    this.backTips = this.imageHelper.getTips(false);
                }

                // Same-tips faces copy the front text to the back, so the camera facing no longer
                // changes the tip.
                if (magicFace.mIsSameTips) {
                    tips = this.frontTips;
                    this.backTips = tips;
                }

                this.updateTips(this.frontTips, this.backTips);
            }

        }
    }

    public void releasePlayer() {
        // The collection manager's guideShowing flag is cleared first, even when no guide exists.
        MagicEmojiPlugin plugin = PluginManager.get(MagicEmojiPlugin.class);
        MagicFaceCollectionManager manager = (MagicFaceCollectionManager) plugin.getMagicFaceCollectionManager();
        manager.guideShowing = false;
        if (mediaPlayer != null) {
            // The stop, the surface detach and the surface release happen only while playing;
            // releaseAsync runs for any existing player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.setSurface(null);
                releaseSurface();
            }
            mediaPlayer.releaseAsync();
        }
        mediaPlayer = null;
        pendingSetSurface = false;
        View view = this.guideView;
        // With no guide or no root view, only the player state is cleared and the method returns
        // early.
        if (view == null) {
            return;
        }
        ViewGroup rootViewGroup = this.getRootViewGroup();
        if (rootViewGroup == null) {
            return;
        }
        // The hide task, the layout listener and the view are removed so nothing fires on a
        // detached guide.
        if (this.hideRunnable != null) {
            this.guideView.removeCallbacks(this.hideRunnable);
            this.hideRunnable = null;
        }

        rootViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        rootViewGroup.removeView(this.guideView);
        this.guideView = null;
        this.textureView = null;
        this.hasMagicFace = false;
    }

    /**
     * A positive n disables looping and hands n to the completion listener; zero or a negative n
     * loops the video. The cache key comes from the URL.
     */
    public void playVideo(final String s, int n) {
        final KwaiPlayerVodBuilder kwaiPlayerVodBuilder = new KwaiPlayerVodBuilder(this.activity);
        KwaiPlayerBuilderHelper.applyDefaultOptions(kwaiPlayerVodBuilder);
        kwaiPlayerVodBuilder.setUseNatvieCache(true);
        kwaiPlayerVodBuilder.setCacheKey(CacheKeyUtils.getCacheKey(s));
        final IKwaiMediaPlayer mediaPlayer = kwaiPlayerVodBuilder.build();
        KwaiPlayerBuilderHelper.configureAwesomeCache(mediaPlayer.getAspectAwesomeCache(), false, null);
        PlayerRegistry.add(mediaPlayer);
        this.mediaPlayer = mediaPlayer;
        if (n > 0) {
            mediaPlayer.setLooping(false);
            this.mediaPlayer.setOnCompletionListener(new GuideCompletionListener(this, n));
        } else {
            mediaPlayer.setLooping(true);
        }
        this.mediaPlayer.setOnPreparedListener(new GuidePreparedListener(this, s));
        // A failure in setDataSource or prepareAsync is only logged, and the player stays assigned
        // so releasePlayer can still free it.
        try {
            this.mediaPlayer.setDataSource(s);
            this.mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            Logger.error("magic_guide", ex);
        }
    }

    /**
     * Checks the current mediaPlayer field rather than the player argument, so a player released
     * or replaced before preparing finished is not started.
     */
    public void onPlayerPrepared(String s, IMediaPlayer player) {
        if (!StringUtils2.isEmpty((CharSequence) s)) {
            IKwaiMediaPlayer kwaiPlayer = mediaPlayer;
            if (kwaiPlayer != null && kwaiPlayer.isMediaPlayerValid()) {
                Logger.debug("magic_guide", "IKwaiMediaPlayer on prepared ");
                if (pendingSetSurface) {
                    mediaPlayer.setSurface(surface);
                    pendingSetSurface = false;
                }
                mediaPlayer.start();
            }
        }
    }

    public void releaseSurface() {
        // Releases the surface only on Android M and above; on older versions the surface is kept.
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M) && surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Shows the back text only when the two differ and the recorder is on the back camera; front
     * "A" and back "B" on the back camera show "B", and otherwise the front text is shown. It
     * needs a non-null front and a recorder.
     */
    public final void updateTips(String front, String back) {
        if (!StringUtils2.isEmpty((CharSequence) front) || !StringUtils2.isEmpty((CharSequence) back)) {
            AutoHideTextView view = (AutoHideTextView) tipsStub.getView(R.id.magic_tips_view);
            if (!front.equals(back) && !recorder.isFrontCamera()) {
                view.show(back);
            } else {
                view.show(front);
            }

        }
    }

    public void showGuide(View view, ViewGroup rootView, MagicFace magicFace, Map showCountMap, String popId, int showCount) {
        // Checked again because inflation finished asynchronously and recording may have started
        // meanwhile; if blocked, everything is torn down and tips are shown.
        if (this.canShowGuide()) {
            this.releasePlayer();
            this.resetTips(magicFace);
        } else {
            MagicEmojiPlugin plugin = PluginManager.get(MagicEmojiPlugin.class);
            ((MagicFaceCollectionManager) plugin.getMagicFaceCollectionManager()).guideShowing = true;
            PopupWindow popupWindow = ((MagicFaceCollectionManager) plugin.getMagicFaceCollectionManager()).popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            this.guideView = view;
            view.setFocusableInTouchMode(true);
            this.guideView.addOnLayoutChangeListener(new GuideLayoutChangeListener(this));
            ElementPackage elementPackage = new ElementPackage();
            elementPackage.action = 478;
            elementPackage.name = "show_magic_face_guid_dialog";
            ClientLogger.logEvent(1, elementPackage, AnimationUtils2.buildContentPackage(magicFace), null, null);
            // The count is incremented and saved when the guide is shown, before its images finish
            // loading.
            showCountMap.put(popId, showCount + 1);
            CommonHelper.putJson(showCountMap, PreferenceHolder.preferences.edit(), "magic_guide_has_show_params");
            this.shownMagicIds.add(magicFace.mId);
            KwaiImageView imageView = (KwaiImageView) this.guideView.findViewById(R.id.magic_image_tip);
            TextView titleView = (TextView) this.guideView.findViewById(R.id.title);
            TextView lookMoreView = (TextView) this.guideView.findViewById(R.id.look_more);
            View closeButton = this.guideView.findViewById(R.id.close_btn);
            this.setTipText(titleView, magicFace.mMagicGuideParams.mTitle);
            this.setTipText(lookMoreView, magicFace.mMagicGuideParams.mLinkTitle);
            // The video view is set up only for a non-empty video URL; the surface listener
            // decides when playback can use it.
            String videoUrl = EmptyStateBinder.getUrl(magicFace.mMagicGuideParams.mVideos);
            if (!StringUtils2.isEmpty((CharSequence) videoUrl)) {
                boolean halfScreenStyle = magicFace.mMagicGuideParams.isHalfScreenNoneMaskGuideStyle();
                TextureView videoView = (TextureView) this.guideView.findViewById(R.id.magic_video_tip);
                this.textureView = videoView;
                if (videoView != null) {
                    videoView.setSurfaceTextureListener(new GuideSurfaceTextureListener(this, imageView));
                    // On Lollipop and above the video is clipped to an outline with a 10dp corner
                    // radius, shaped by the half-screen style.
                    int cornerRadius = ResourceHelper.dip2px(10.0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.textureView.setClipToOutline(true);
                        this.textureView.setOutlineProvider(new GuideOutlineProvider(this, halfScreenStyle, cornerRadius));
                    }
                }
            }

            ((KwaiBindableImageView) imageView).bindUrls(magicFace.mMagicGuideParams.mImages, new GuideImageCallback(this, imageView, videoUrl, magicFace, closeButton));
            // Only the picture-only style loads a custom close button image and moves it up by the
            // configured bottom margin in dp.
            if (magicFace.mMagicGuideParams.isOnlyPicGuideStyle() && closeButton instanceof PressedImageView) {
                ((PressedImageView) closeButton).bindUrl(magicFace.mMagicGuideParams.mNewStyleCloseBtnUrl, new CloseButtonImageCallback(this, closeButton, imageView, videoUrl, magicFace));
                if (closeButton.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams layoutParams = (MarginLayoutParams) closeButton.getLayoutParams();
                    layoutParams.bottomMargin = ResourceHelper.dip2px((float) magicFace.mMagicGuideParams.mNewStyleCloseBtnMarginBottom);
                    closeButton.setLayoutParams(layoutParams);
                }
            }

            MagicGuideParams guideParams = magicFace.mMagicGuideParams;
            // Only half-screen guides without a mask auto-hide, and only when mImageShowTime is
            // positive; an existing hide task is reused.
            if (guideParams.isHalfScreenNoneMaskGuideStyle()) {
                this.remainingShowTime = guideParams.mImageShowTime;
                if (this.remainingShowTime > 0L) {
                    if (this.hideRunnable == null) {
                        this.hideRunnable = new GuideHideRunnable(this);
                    }

                    this.showStartTime = System.currentTimeMillis();
                    this.guideView.postDelayed(this.hideRunnable, this.remainingShowTime);
                }
            }

            String linkUrl = magicFace.mMagicGuideParams.mLinkUrl;
            this.guideView.findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this, magicFace));
            this.guideView.setOnKeyListener(new GuideKeyListener(this, magicFace));
            // The link is clickable only when a link URL is present.
            if (!StringUtils2.isEmpty((CharSequence) linkUrl)) {
                lookMoreView.setOnClickListener(new LinkClickListener(this, linkUrl, magicFace));
            }

            rootView.addView(this.guideView);
            // The global layout listener is added only for the half-screen style; releasePlayer
            // removes it together with the view.
            if (magicFace.mMagicGuideParams.isHalfScreenNoneMaskGuideStyle()) {
                this.layoutListener = new GuideGlobalLayoutListener(this, magicFace, rootView);
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            }

        }
    }

    /**
     * Posting with zero delay runs showGuide on the main thread after the current message,
     * whichever thread calls this.
     */
    public void showGuideDelayed(ViewGroup rootView, MagicFace magicFace, Map showCountMap, String popId, int showCount, View view) {
        Runnable runnable = new ShowGuideRunnable(this, view, rootView, magicFace, showCountMap, popId, showCount);
        ThreadUtils.MAIN_HANDLER.postDelayed(runnable, 0L);
    }

    /**
     * Returns true when the guide must not be shown: no image helper or recorder,
     * recording in progress, or recorded content present.
     */
    public boolean canShowGuide() {
        // A destroyed presenter is also blocked. Example: not recording but with recorded content
        // yields true, so no guide.
        if (!destroyed && imageHelper != null && recorder != null) {
            if (!recorder.isRecording()) {
                return recorder.hasRecordInfo();
            }
            return true;
        }
        return true;
    }
}
