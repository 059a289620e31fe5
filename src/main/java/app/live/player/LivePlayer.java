/*
 * Wraps one live-stream media player for an audience room. create() builds a new instance or
 * reuses one, then fills its statistics records from the options. startPlay, reloadPlay,
 * setBlocked and onConfigUpdated all reach doStartPlay, which builds a fresh player in
 * buildMediaPlayer from either a plain play URL or an adaptive manifest and prepares it
 * asynchronously. initLiveQuality builds the quality list and resetCdnSwitchMonitor builds the
 * ordered URL or manifest list that the CdnSwitcher walks; they must run in that order before a
 * restart, because the second looks up URLs by the current quality. handleStreamQos takes periodic
 * QoS samples and can move to the next CDN entry or hand over to the reconnector, while
 * internalRelease resets the shared play-state flags on each rebuild.
 */
package app.live.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.feed.SearchParams;
import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.drm.AppDrmInfoService;
import com.kuaishou.android.security.drm.DrmClientSdk;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kuaishou.live.player.LiveAudienceQualityItemModel;
import com.kuaishou.live.player.RavenManager;
import com.kwai.framework.player.config.PhotoPlayerConfig;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.kwai.video.player.kwai_player.KwaiPlayerLiveBuilder;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;

import app.core.base.network.host.HostUtils;
import app.core.dns.DnsResolver;
import app.core.dns.ResolvedHost;
import app.log.ClientLogger;
import app.log.ServiceWarmup;
import app.core.gifshow.model.PlayUrl;
import app.main.core.utility.DisposableUtils;
import app.core.util.DeviceUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.core.utility.SwitchableList;
import app.utility.ThreadUtils;
import app.availability.PluginManager;
import app.core.utility.singleton.Singleton;
import app.live.audience.arch.presenter.block.BlockPendingCallback;
import app.live.audience.core.model.StreamTypes;
import app.live.audience.player.datasource.DataSourceType;
import app.live.audience.player.listener.AudioOnlyListener;
import app.live.audience.player.listener.PlayStateListener;
import app.live.audience.player.listener.PlayerCallback;
import app.live.audience.player.listener.QosInfoProvider;
import app.live.audience.player.reconnect.LiveListener;
import app.player.reconnect.LivePlayerReconnector;
import app.live.audience.util.player.PlayerConfigUtils;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import app.live.log.tag.biz.LiveLogTag;
import app.live.basic.model.play.LiveAdaptationSet;
import app.live.basic.model.play.LiveAdaptiveManifest;
import app.live.basic.model.play.LiveAdaptiveRepresentation;
import app.live.basic.model.play.LiveMultiResUrls;
import app.live.basic.prefs.LivePlayerPreferences;
import common.freetraffic.FreeTrafficConfig;
import app.util.CommonUtils;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import com.google.gson.GsonBuilder;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import net.jaldazo.ThreadPools;
import app.config.RemoteConfig;

/**
 * 直播播放器
 */
public class LivePlayer {
  /**
   * Default upper bound of the player buffer in milliseconds, used when the "BufferTimeSizeMs"
   * preference is absent; buildMediaPlayer divides it by 1000, so 7000 becomes 7.0 seconds.
   */
  private static final int DEFAULT_LIVE_PLAY_BUFFER_MS = 7 * 1_000;

  private static final LiveLogTag TAG = LiveLogTag.PLAYER;

  /**
   * Cleared by release(); nothing in this class sets it back to true.
   */
  public boolean active;
  @Nullable public LivePlayTextureView textureView;
  public Surface surface;
  @Nullable public SurfaceTexture surfaceTexture;
  /**
   * The current player, or null before the first build and after internalRelease; buildMediaPlayer
   * assigns it only after the data source is set without error.
   */
  public IKwaiMediaPlayer mediaPlayer;
  /**
   * Manifest of the last doStartPlay call; setBlocked reuses it to restart, and isAudioOnlyAllowed
   * reads it. This can differ from cdnSwitcher.currentManifest() once the switcher has moved on.
   */
  public LiveAdaptiveManifest currentManifest;
  /**
   * Last non-zero video size seen through getVideoWidth and getVideoHeight, returned when the
   * player is gone or still reports 0.
   */
  public int videoWidth;
  public int videoHeight;
  /**
   * Volumes that unmute() and doStartPlay reapply; mute() does not overwrite them, so a later
   * unmute restores the level that was set before muting.
   */
  public float leftVolume = 1f;
  public float rightVolume = 1f;
  /**
   * While true, play() only records pendingPlay, and buildMediaPlayer builds the player with
   * startOnPrepared off.
   */
  public boolean blocked;
  /**
   * Whether playback should start once setBlocked(false) is called; internalRelease clears it, so
   * setBlocked saves it across the release it triggers.
   */
  public boolean pendingPlay;
  /**
   * Cleared on each start and on each rebuild; setBlocked(true) counts on it, together with
   * playable and isPlaying, to decide whether to resume later.
   */
  public boolean prepared;
  /**
   * Cleared by doStartPlay and internalRelease; play() and setBlocked start the existing player
   * only while it is set.
   */
  public boolean playable;
  public boolean muted;
  /**
   * Makes releasePlayer idempotent; doStartPlay clears it for each new player.
   */
  public boolean released;
  /**
   * When false, new players are built with startOnPrepared off; create() clears it for slide play.
   */
  public boolean autoStart = true;
  public boolean renderStarted;
  public j.e0.z.b playerConfig;
  public QualityManager qualityManager = new QualityManager();
  @NonNull public LivePlayOptions options;
  public CdnSwitcher cdnSwitcher;
  /**
   * The reconnector; doStartPlay registers it on the EventBus, and internalRelease and release
   * dispose its pending work. releaseOnError hands it the reconnect decision.
   */
  @NonNull public final LivePlayerReconnector listenerHub;
  public EventReceiver eventReceiver;
  public PlaybackMonitor playbackMonitor;
  public StatsManager statsManager;
  /**
   * Set by onPlayConfigChanged when the presence of adaptive manifests flips; onConfigUpdated then
   * reloads instead of starting. startPlay and reloadPlay clear it, except when the switcher is
   * missing.
   */
  public boolean needsReload;
  /** The logs of this play, which the room fills when it ends. */
  public final app.live.core.player.LivePlayLogContext logContext = new app.live.core.player.LivePlayLogContext();

  public List<LiveStateListener> liveStateListeners = new ArrayList<>();

  public List<AudioOnlyListener> audioOnlyListeners = new ArrayList<>();

  public List<CompletionCallback> completionCallbacks = new ArrayList<>();

  @Nullable public PendingCallback pendingCallback;

  @Nullable public StatsManager.Callback streamQosCallback;

  /**
   * Copy-on-write collections let callers add or remove entries while another thread iterates
   * them. The plain ArrayList fields below give no such guarantee.
   */
  public List<PlayerCallback> callbacks = new CopyOnWriteArrayList<>();

  /**
   * Iterated on each start, release and doStartPlay; being a set, adding the same listener twice
   * has no effect.
   */
  public Set<PlayStateListener> stateListeners = new ArraySet(0);
  public Set<QosInfoProvider> qosInfoProviders = new CopyOnWriteArraySet<>();

  public List<LiveEventCallback> liveEventCallbacks = new CopyOnWriteArrayList<>();

  public List<LiveEventListener> liveEventListeners = new ArrayList<>();
  public List<PlayStartListener> playStartListeners = new ArrayList<>(2);
  public List<IMediaPlayer.OnVideoSizeChangedListener> videoSizeListeners;
  public IMediaPlayer.OnLiveVoiceCommentListener voiceCommentListener;

  /**
   * Adapters created once in the constructor, each holding this player; buildMediaPlayer attaches
   * the non-null ones to every newly built player, so they survive rebuilds.
   */
  public IMediaPlayer.OnPreparedListener preparedListener;
  public IMediaPlayer.OnCompletionListener completionListener;
  public IMediaPlayer.OnLiveAdaptiveQosStatListener adaptiveQosListener;
  public IMediaPlayer.OnQosStatListener qosListener;
  public IMediaPlayer.OnLogEventListener logEventListener;
  public IMediaPlayer.OnInfoListener infoListener;
  public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
  public IMediaPlayer.OnLiveEventListener liveEventListener;
  public AppDrmInfoService drmInfoService;
  public IMediaPlayer.OnErrorListener errorListener;
  public TextureView.SurfaceTextureListener surfaceTextureListener;

  /**
   * Play URL of the last doStartPlay call; reloadUrl in setBlocked and isAudioOnlyAllowed read it.
   * It is null whenever a manifest was used.
   */
  @Nullable public PlayUrl currentPlayUrl;

  public QLivePlayConfig playConfig;
  public boolean audioOnly;
  public int liveMode;

  public LiveStreamFeedWrapper feedWrapper;

  /**
   * Construction order matters: StatsManager must exist before the CdnSwitcher, which takes its
   * statsRecord, and the CdnSwitcher before the PlaybackMonitor. initLiveQuality needs options and
   * playConfig already assigned, because it calls getCurrentQuality.
   */
  public LivePlayer(@NonNull LivePlayOptions options) {
    preparedListener = new PreparedCallback(this);
    completionListener = new CompletionListenerImpl(this);
    adaptiveQosListener = new AdaptiveQosListenerImpl(this);
    qosListener = new QosListenerImpl(this);
    logEventListener = new LogEventCallback(this);
    infoListener = new InfoCallback(this);
    videoSizeListener = new VideoSizeCallback(this);
    liveEventListener = new LiveEventListenerImpl(this);
    drmInfoService = new DrmService(this);
    errorListener = new ErrorCallback(this);
    surfaceTextureListener = new SurfaceTextureCallback(this);

    this.options = options;
    this.feedWrapper = options.feedWrapper;
    eventReceiver = new EventReceiver(this, options.eventConfig);
    playConfig = options.playConfig;
    statsManager = new StatsManager(this, this.options.sessionParams);
    statsManager.statsListener = new StatsListener(this);
    initLiveQuality();
    // The switcher starts from the playConfig alone; its URL or manifest list is filled later by
    // resetCdnSwitchMonitor.
    cdnSwitcher = new CdnSwitcher(this, options.cdnSwitchConfig, playConfig, statsManager.statsRecord);
    cdnSwitcher.switchCallback = new CdnSwitchCallback(this);

    playbackMonitor = new PlaybackMonitor(this, statsManager.statsRecord, cdnSwitcher);
    listenerHub = new LivePlayerReconnector(this, this.options.reconnectConfig);

    // Logs which source the config will drive at start; onPlayConfigChanged logs later changes of
    // the same value.
    FeedHelper.logEvent(
        LiveLogTag.PLAYER,
        "liveDataSourceTypeInitial",
        ImmutableMap.of("livePlayDataSourceType", getDataSourceType(playConfig).mValue,
            "sessionId", StringUtils2.emptyIfNull(options.sessionParams.sessionId)));
  }

  /**
   * Classifies a config: null gives NULL, a config without adaptive manifests gives
   * DNS_RESOLVED_URL, and any non-empty manifest list gives ADAPTIVE_MANIFEST.
   */
  public final DataSourceType getDataSourceType(QLivePlayConfig playConfig) {
    if (playConfig == null) {
      return DataSourceType.NULL;
    } else if (CommonUtils.isEmpty((Collection) playConfig.mLiveAdaptiveManifests)) {
      return DataSourceType.DNS_RESOLVED_URL;
    } else {
      return DataSourceType.ADAPTIVE_MANIFEST;
    }
  }

  /**
   * Either builds a new player or reuses options.reusablePlayer. A reused player keeps its own
   * options, playConfig and switcher, and only its statistics fields are refreshed from the new
   * options. Both records get the same session, page, slide and cover values, so later reports
   * agree.
   */
  public static LivePlayer create(@NonNull LivePlayOptions options) {
    LivePlayer player;
    QLivePlayConfig playConfig = options.playConfig;
    LiveStreamFeedWrapper feedWrapper = options.feedWrapper;
    boolean slidePlay = options.isLiveSlide;
    int queryLivePageSource = FeedHelper.getPageSource(feedWrapper.mEntity);
    int slidePlayIndex = FeedInfo.getSlidePlayIndex(feedWrapper.mEntity);
    int coverPreloadPlayIndex = FeedHelper.getCoverPreloadIndex(feedWrapper.mEntity);
    int coverType = CommonUtils.getLiveCoverType(feedWrapper.mEntity, true,
        slidePlayIndex + 1, coverPreloadPlayIndex > 0);
    final LivePlayTextureView livePlayTextureView = options.textureView;
    // 复用已有播放器或新建播放器
    if (!options.reusePlayer || options.reusablePlayer == null) {
      player = new LivePlayer(options);
      player.playerConfig = options.playerConfig;
    } else {
      // Reuse path: restores sound, resets the stats record and race state, then drops every
      // listener and stats state through reset() before the new room attaches its own.
      player = options.reusablePlayer;
      player.unmute();
      QLivePlayConfig livePlayConfig = player.playConfig;
      player.statsManager.statsRecord.resetForReuse();
      livePlayConfig.mRace.clearState();
      player.reset();
    }
    // Slide play builds players that do not start on prepare, leaving the start to an explicit
    // play().
    if (slidePlay) {
      player.autoStart = false;
    }
    // Passing true lets releaseSurface also free the old SurfaceTexture when the view differs.
    player.setTextureView(livePlayTextureView, true);

    LiveStatsRecord liveStatsRecord = player.statsManager.statsRecord;
    StatsRequest statsRequest = player.statsManager.statsRequest;
    String sessionId = options.sessionParams.sessionId;
    liveStatsRecord.sessionId = sessionId;
    statsRequest.sessionId = sessionId;
    statsRequest.playCount = 1;
    int viewType = options.sessionParams.viewType;
    statsRequest.pageType = viewType;
    statsRequest.pageSource = queryLivePageSource;
    // Stored one-based, so a slide play index of 0 is reported as 1; the cover type above is
    // derived from the same index plus one.
    statsRequest.slideIndex = slidePlayIndex + 1;
    statsRequest.adminAuthorDutyType = feedWrapper.mEntity.mLiveStreamModel.mAdminAuthorDutyType;
    statsRequest.coverType = coverType;
    statsRequest.originalPageType = viewType;
    String useSource = options.sessionParams.useSource;
    statsRequest.useSource = useSource;
    liveStatsRecord.entranceType = options.sessionParams.entranceType;
    liveStatsRecord.pageType = viewType;
    liveStatsRecord.pageSource = queryLivePageSource;
    liveStatsRecord.useSource = useSource;
    liveStatsRecord.slideIndex = slidePlayIndex + 1;
    liveStatsRecord.adminAuthorDutyType = feedWrapper.mEntity.mLiveStreamModel.mAdminAuthorDutyType;
    liveStatsRecord.coverType = coverType;

    FeedHelper.logEvent(TAG, "live play using LivePlayTextureView");
    SearchParams searchParams;
    if (slidePlay) {
      searchParams = (SearchParams) feedWrapper.mEntity.get("SEARCH_PARAMS");
    } else {
      searchParams = options.sessionParams.searchParams;
    }
    // A search session overrides the page type in both records with the fixed value 91 and
    // attaches the search parameters; without a non-empty search session id, viewType stays.
    if (searchParams != null && !TextUtils.isEmpty(searchParams.mSearchSessionId)) {
      liveStatsRecord.pageType = 91;
      statsRequest.pageType = 91;
      liveStatsRecord.searchParams = searchParams;
      statsRequest.searchParams = searchParams;
    }

    ClientEvent.UrlPackage urlPackage = options.sessionParams.urlPackage;
    liveStatsRecord.slidePlay = slidePlay;
    liveStatsRecord.urlPackage = urlPackage;
    statsRequest.slidePlay = slidePlay;
    statsRequest.urlPackage = urlPackage;

    // The refer package is fetched once and shared by both records, so they report the same
    // previous page.
    ClientEvent.UrlPackage referUrlPackage = ClientLogger.getReferUrlPackage();
    liveStatsRecord.referUrlPackage = referUrlPackage;
    statsRequest.referUrlPackage = referUrlPackage;

    return player;
  }

  /**
   * True only after resetCdnSwitchMonitor's manifest branch has given the switcher a manifest
   * list; this decides between manifest and URL playback on start and reload.
   */
  public boolean isAdaptiveManifestActive() {
    boolean cdnActive =
        cdnSwitcher != null && cdnSwitcher.manifestList != null;

    return cdnActive;
  }

  /**
   * Requires both multi-resolution URLs in the switcher's config and a URL list in the switcher;
   * changeLiveQuality rebuilds and reloads only in this case.
   */
  public boolean hasMultiResolutionPlayUrls() {
    boolean hasMultiResolutionPlayUrls =
        cdnSwitcher != null
            && !CommonUtils.isEmpty((Collection) cdnSwitcher.playConfig.mMultiResolutionPlayUrls)
            && cdnSwitcher.playUrlList != null;
    return hasMultiResolutionPlayUrls;
  }

  /**
   * Volume fields stay untouched, so unmute can restore them. A player built while muted gets zero
   * volume in doStartPlay.
   */
  public void mute() {
    FeedHelper.logEvent(TAG, "mute");
    muted = true;
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(0f, 0f);
    }
  }

  public void notifyPlayStarted() {
    if (!CommonUtils.isEmpty((Collection) playStartListeners)) {
      for (PlayStartListener listener : playStartListeners) {
        listener.onPlayStarted();
      }
    }
  }

  /**
   * Starts an existing prepared player only when it is playable, not already playing and the
   * playable flag is set. While blocked, it records the request in pendingPlay instead.
   */
  public void play() {

    if (mediaPlayer == null || !mediaPlayer.isPlayable() || mediaPlayer.isPlaying() || !playable) {
      LivePlayTextureView livePlayTextureView = textureView;
      if (livePlayTextureView != null) {
        setTextureView(livePlayTextureView, true);
      }
    } else {
      // prepared is cleared after a manual start, and both listener groups hear of the start.
      if (!blocked) {
        mediaPlayer.start();
        prepared = false;
        notifyPlayStarted();
        notifyListenersStarted();
      } else {
        pendingPlay = true;
      }
    }
  }

  /** Release player resources. */
  public void releasePlayer() {
    FeedHelper.logEvent(TAG, "releasePlayerResource");
    // A second call after release does nothing, so release() and setBlocked may both call this
    // safely.
    if (released) {
      return;
    }
    released = true;
    internalRelease();
    // Undoes the DRM service that buildMediaPlayer installs under the same KSecurity check.
    if (KSecurity.isInitialize()) {
      DrmClientSdk.get().setAppDrmInfoService(null);
    }
  }

  /**
   * Rebuilds the player from the switcher's current entry, a manifest when the manifest list is
   * active, otherwise a URL through reloadUrl. A null playConfig skips the rebuild but still
   * clears needsReload.
   */
  public void reloadPlay() {
    if (cdnSwitcher == null) {
      FeedHelper.logEvent(TAG, "onReloadPlayNullSwitcher");
      return;
    } else if (playConfig != null) {
      if (isAdaptiveManifestActive()) {
        LiveAdaptiveManifest liveAdaptiveManifest = cdnSwitcher.currentManifest();
        FeedHelper.logEvent(TAG, "reload liveAdaptiveManifest");
        doStartPlay(null, liveAdaptiveManifest);
      } else {
        reloadUrl(cdnSwitcher.currentPlayUrl());
      }
    }

    // Reached also when playConfig is null; only the missing-switcher path returns with
    // needsReload unchanged.
    needsReload = false;
  }

  public void stopLiveStatTimer() {
    if (mediaPlayer != null) {
      mediaPlayer.stopLiveStatTimerImmediately();
    }
  }

  /**
   * Used when a player is reused: listeners of the previous room are dropped and the stats state
   * is reset.
   */
  public void reset() {
    clearListeners();
    statsManager.reset();
  }

  /**
   * Refills the switcher's list from the current config. With manifests, it builds an expanded
   * manifest list and clears the URL list. Without them, it picks URLs in this order: the current
   * quality's multi-resolution URLs, then the standard quality's, then the config's plain play
   * URLs.
   */
  public void resetCdnSwitchMonitor() {
    QLivePlayConfig config = playConfig;
    if (config == null) {
      return;
    } else if (!CommonUtils.isEmpty((Collection) config.mLiveAdaptiveManifests)) {
      FeedHelper.logEvent(TAG, "resetLivePlayerCdnSwitchMonitor onLiveAdaptiveManifests");
      CdnSwitcher switcher = cdnSwitcher;
      List manifests = playConfig.mLiveAdaptiveManifests;
      if (CommonUtils.isEmpty((Collection) manifests)) {
        FeedHelper.logEvent(TAG, "liveAdaptiveManifests is empty:",
            ImmutableMap.of("livePlayConfig", app.json.JsonUtils.toJson(switcher.playConfig)));
      } else {
        // 为每个 manifest 追加按 DNS 解析出的 IP 替换域名后的 manifest
        List<LiveAdaptiveManifest> expandedManifests = new ArrayList<>();
        for (Object item : manifests) {
          LiveAdaptiveManifest manifest = (LiveAdaptiveManifest) item;
          LiveAdaptationSet adaptationSet = manifest.mAdaptationSet;
          if (adaptationSet == null || CommonUtils.isEmpty((Collection) adaptationSet.mRepresentation)) {
            continue;
          }
          // Only the first representation's URL decides the host and the .slice check for the
          // whole manifest.
          String url = manifest.mAdaptationSet.mRepresentation.get(0).mUrl;
          RavenManager.ensureInit();
          // A .slice manifest is dropped entirely, the unexpanded copy included, when RavenManager
          // is still not initialized after ensureInit.
          if (url.contains(".slice") && !RavenManager.isInitialized()) {
            j.k.b.a.ValueLog.i("Raven not initialized, skip .slice url: ", url,
                "LivePlayerCdnSwitchMonitor");
            continue;
          }
          String host = HostUtils.getHost(url);
          // Each resolved address yields one extra manifest; an empty result yields none, and only
          // the original is appended.
          List resolvedHosts = Singleton.get(DnsResolver.class).resolve(host);
          if (!CommonUtils.isEmpty((Collection) resolvedHosts)) {
            for (Object resolved : resolvedHosts) {
              ResolvedHost resolvedHost = (ResolvedHost) resolved;
              LiveAdaptationSet ipAdaptationSet = new LiveAdaptationSet();
              ipAdaptationSet.mGopDuration = manifest.mAdaptationSet.mGopDuration;
              ipAdaptationSet.mRepresentation = new ArrayList<>();
              for (Object representationItem : manifest.mAdaptationSet.mRepresentation) {
                LiveAdaptiveRepresentation representation = (LiveAdaptiveRepresentation) representationItem;
                // String.replace swaps every occurrence of the host in each representation URL for
                // the resolved IP; the other representation fields are copied unchanged.
                ipAdaptationSet.mRepresentation.add(new LiveAdaptiveRepresentation(
                    representation.mUrl.replace(host, resolvedHost.ip), representation.mId,
                    representation.mBitrate, representation.mQualityType, representation.mName,
                    representation.mShortName, representation.mLevel, representation.mHidden,
                    representation.mEnableAdaptive, representation.mDefaultSelect, representation.mUrlType));
              }
              expandedManifests.add(new LiveAdaptiveManifest(manifest.mVersion, manifest.mType,
                  manifest.mIsFreeTrafficCdn, Boolean.valueOf(manifest.shouldHideAutoLiveQuality()),
                  Boolean.valueOf(manifest.shouldSelectAutoLiveQuality()), manifest.mBusinessType,
                  manifest.mCdnFeature, ipAdaptationSet, host, resolvedHost));
            }
          }
          // The original manifest goes last and carries the host but no resolved address. For a
          // host with two resolved addresses, the list becomes [ip1 copy, ip2 copy, original].
          expandedManifests.add(new LiveAdaptiveManifest(manifest.mVersion, manifest.mType,
              manifest.mIsFreeTrafficCdn, Boolean.valueOf(manifest.shouldHideAutoLiveQuality()),
              Boolean.valueOf(manifest.shouldSelectAutoLiveQuality()), manifest.mBusinessType,
              manifest.mCdnFeature, manifest.mAdaptationSet, host, null));
        }
        // A new SwitchableList replaces the old one on every call, and playUrlList is set to null
        // so hasMultiResolutionPlayUrls turns false.
        SwitchableList manifestList = new SwitchableList();
        switcher.manifestList = manifestList;
        manifestList.setItems(expandedManifests);
        switcher.playUrlList = null;
      }
      return;
    }
    // Lookup is by the current quality's type, so initLiveQuality must have run first; types are
    // compared exactly by findPlayUrlsByType.
    LiveMultiResUrls liveMultiResUrlsList =
        findPlayUrlsByType(getCurrentQuality().mQualityType);
    if (liveMultiResUrlsList != null) {
      if (!CommonUtils.isEmpty((Collection) liveMultiResUrlsList.mUrls)) {
        FeedHelper.logEvent(TAG, "resetLivePlayerCdnSwitchMonitor onCurrentLiveQualityMultiResolutionUrls");
        cdnSwitcher.setPlayUrls(liveMultiResUrlsList.mUrls);
        return;
      }
    }
    // Fallback when the current quality has no URLs; if even the standard quality has none, the
    // config's plain play URLs are used.
    LiveMultiResUrls liveMultiResUrlsList1 =
        findPlayUrlsByType(LiveAudienceQualityItemModel.StandardQuality().mQualityType);
    if (liveMultiResUrlsList1 == null
        || CommonUtils.isEmpty((Collection) liveMultiResUrlsList1.mUrls)) {
      FeedHelper.logEvent(TAG, "resetLivePlayerCdnSwitchMonitor onPlayUrls");
      cdnSwitcher.setPlayUrls(playConfig.getPlayUrls());
    } else {
      FeedHelper.logEvent(TAG, "resetLivePlayerCdnSwitchMonitor onStandardLiveQualityMultiResolutionUrls");
      cdnSwitcher.setPlayUrls(liveMultiResUrlsList1.mUrls);
    }
  }

  /**
   * Does nothing when already audio-only or when isAudioOnlyAllowed refuses.
   */
  public void startAudioOnlyMode() {
    if (!audioOnly) {
      if (!isAudioOnlyAllowed()) {
        return;
      }
      audioOnly = true;
      FeedHelper.logEvent(TAG, "audioOnly startBackgroundAudioOnlyMode");
      IKwaiMediaPlayer player = mediaPlayer;
      // Without a player, the flag is still set but listeners are not told.
      if (player != null) {
        player.audioOnly(true);
        for (AudioOnlyListener listener : audioOnlyListeners) {
          listener.onAudioOnlyStarted(this);
        }
      }
    }
  }

  /**
   * Same source choice as reloadPlay, without the null-config check, and it goes straight to
   * doStartPlay rather than through reloadUrl.
   */
  public void startPlay() {
    if (cdnSwitcher == null) {
      FeedHelper.logEvent(TAG, "onStartPlayNullSwitcher");
      return;
    } else if (isAdaptiveManifestActive()) {
      doStartPlay(null, cdnSwitcher.currentManifest());
    } else {
      doStartPlay(cdnSwitcher.currentPlayUrl(), null);
    }

    needsReload = false;
  }

  /**
   * Also gated by isAudioOnlyAllowed, so if the current source stops allowing audio-only,
   * audioOnly stays true and the player is not switched back here.
   */
  public void stopAudioOnlyMode() {
    if (audioOnly) {
      if (!isAudioOnlyAllowed()) {
        return;
      }
      FeedHelper.logEvent(TAG, "audioOnly stopBackgroundAudioOnlyMode");
      audioOnly = false;
      IKwaiMediaPlayer player = mediaPlayer;
      if (player != null) {
        player.audioOnly(false);
      }
    }
  }

  /**
   * Restores the stored per-channel volumes, which start at 1f each.
   */
  public void unmute() {
    FeedHelper.logEvent(TAG, "unMute",
        ImmutableMap.of("mLeftVolume", leftVolume, "mRightVolume", rightVolume));
    muted = false;
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(leftVolume, rightVolume);
    }
  }

  /**
   * Drops everything a room attached: listener collections, the pending and QoS callbacks, the
   * texture view and listener in the options, the playback monitor's listener and the
   * reconnector's listeners and delegate. playStartListeners and the fixed listener fields stay.
   */
  public final void clearListeners() {
    audioOnlyListeners.clear();
    liveEventCallbacks.clear();
    liveStateListeners.clear();
    completionCallbacks.clear();

    callbacks.clear();
    streamQosCallback = null;

    stateListeners.clear();
    qosInfoProviders.clear();

    pendingCallback = null;
    liveEventListeners.clear();
    voiceCommentListener = null;

    // The voice-comment listener is attached to the player itself, so it is detached there as well
    // as nulled here.
    if (mediaPlayer != null) {
      mediaPlayer.setOnLiveVoiceCommentListener(null);
    }

    if (videoSizeListeners != null) {
      videoSizeListeners.clear();
    }

    // Only the options' reference is cleared; the textureView field and its surface are handled by
    // releaseSurface.
    options.textureView = null;
    options.sessionParams.listener = null;
    playbackMonitor.listener = null;
    listenerHub.listeners.clear();
    listenerHub.reconnectDelegate = null;
  }

  public void removeVideoSizeChangedListener(
      IMediaPlayer.OnVideoSizeChangedListener listener) {
    if (videoSizeListeners != null) {
      videoSizeListeners.remove(listener);
    }
  }

  /**
   * Merges extra entries from every QoS info provider into the slice QoS JSON, then logs it as an
   * audience slice stat. A JSONException stops the merge part-way, but the JSON is still reported
   * with the keys added so far.
   */
  public void reportSliceQosStat(IMediaPlayer player, JSONObject newInfo) {
    HashMap extraInfos = new HashMap<>();
    try {
      for (QosInfoProvider provider : qosInfoProviders) {
        if (provider != null) {
          provider.provideQosInfo(extraInfos);
        }
      }
      for (String key : (Set<String>) extraInfos.keySet()) {
        newInfo.put(key, extraInfos.get(key));
      }
    } catch (JSONException e) {
      FeedHelper.logEvent(TAG, "addExtraQosInfoError", e);
    }

    // Captured before the optional thread hop so the lambda reports with the value at call time.
    boolean isSlide = options.statRealtime;
    // On the main thread, serialization moves to the computation scheduler and logging to the
    // async scheduler; errors in that chain are swallowed.
    if (DeviceUtils.isMainThread()) {
      Observable.just(newInfo)
          .observeOn(ThreadPools.computationScheduler)
          .map(
              stringObjectMap -> {
                ClientStat.AudienceQoSSliceStatEvent event =
                    new ClientStat.AudienceQoSSliceStatEvent();
                event.livePlayQosInfo = stringObjectMap.toString();
                ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
                statPackage.audienceQosSliceStatEvent = event;
                return statPackage;
              })
          .observeOn(ThreadPools.asyncScheduler)
          .subscribe(
              msg -> ClientLogger.logStatPackage(msg, isSlide),
              throwable -> { });
    } else {
      // Off the main thread, the same stat package is built and logged synchronously.
      String jsonStr = newInfo.toString();
      ClientStat.AudienceQoSSliceStatEvent audienceQosSliceStatEvent = new ClientStat.AudienceQoSSliceStatEvent();
      audienceQosSliceStatEvent.livePlayQosInfo = jsonStr;
      ClientStat.StatPackage statPacke = new ClientStat.StatPackage();
      statPacke.audienceQosSliceStatEvent = audienceQosSliceStatEvent;
      ClientLogger.logStatPackage(statPacke, isSlide);
    }
  }

  public void removeAudioOnlyListener(AudioOnlyListener callback) {
    if (callback != null) {
      audioOnlyListeners.remove(callback);
    }
  }

  public void removeLiveListener(@Nullable LiveListener callback) {
    if (callback != null) {
      listenerHub.listeners.remove(callback);
    }
  }

  /**
   * Detaches and frees the rendering surface and drops the texture view.
   */
  public final void releaseSurface(boolean releaseSurfaceTexture) {
    // The player is detached before the Surface is released so it never renders into a released
    // surface.
    if (mediaPlayer != null) {
      mediaPlayer.setSurface(null);
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
    // The SurfaceTexture itself is freed only on request and from API level 20, but the field is
    // cleared in every case.
    if (surfaceTexture != null && releaseSurfaceTexture && DeviceUtils.isApiLevelAtLeast(20)) {
      surfaceTexture.release();
    }
    surfaceTexture = null;

    if (textureView != null) {
      textureView.surfaceTextureListeners.remove(surfaceTextureListener);
    }
    textureView = null;
  }

  /**
   * Returns the callback's own handle(this) result, and false for null; the callbacks list is not
   * changed here.
   */
  public boolean removePlayerCallbackMatch(PlayerCallback callback) {
    if (callback != null) {
      if (callback.handle(this)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Full teardown: stops stats and the QoS timer, disposes and clears the reconnector, drops
   * listeners, releases the player once, then detaches the surface while keeping the
   * SurfaceTexture alive.
   */
  public void release() {
    active = false;
    statsManager.statsRecord.stopStat();
    statsManager.qosTimer.stop();
    LivePlayerReconnector reconnector = listenerHub;
    DisposableUtils.dispose(reconnector.connectDisposable);
    DisposableUtils.dispose(reconnector.delayDisposable);
    reconnector.unregister();
    reconnector.listeners.clear();
    reconnector.reconnectDelegate = null;
    clearListeners();
    // releasePlayer runs internalRelease, which disposes the reconnector again; DisposableUtils is
    // called on the same disposables twice.
    releasePlayer();
    releaseSurface(false);
  }

  public void removePlayerCallback(PlayerCallback playerCallback) {
    if (playerCallback != null) {
      callbacks.remove(playerCallback);
    }
  }

  // Shut down or restart player depending on block
  public void setBlocked(boolean block) {
    FeedHelper.logEvent(TAG, "setBlocked", ImmutableMap.of("block", block));
    blocked = block;
    if (block) {
      if (mediaPlayer != null) {
        // The resume decision is taken before releasing, because internalRelease clears
        // pendingPlay. Playback resumes later if a play was pending, or if the player was playing
        // while playable and not in the just-prepared state.
        boolean resumeOnUnblock = pendingPlay || (playable && !prepared && mediaPlayer.isPlaying());
        if (!released) {
          // Blocking releases the player; it is not just paused, so unblocking usually has to
          // rebuild it.
          releasePlayer();
        }
        // Restores the saved decision that internalRelease wiped.
        pendingPlay = resumeOnUnblock;
      }
    } else if (pendingPlay) {
      pendingPlay = false;
      // Starts the existing player only if it survived. After a block that released it,
      // mediaPlayer is null and the else branch rebuilds.
      if (mediaPlayer != null && mediaPlayer.isPlayable() && !mediaPlayer.isPlaying()
          && playable && !released) {
        mediaPlayer.start();
        prepared = false;
        notifyPlayStarted();
        notifyListenersStarted();
      } else {
        // Rebuilds from the source of the last doStartPlay, not from the switcher's current entry;
        // a null URL there ends in releaseOnError(false).
        if (currentManifest != null) {
          FeedHelper.logEvent(TAG, "reload liveAdaptiveManifest");
          doStartPlay(null, currentManifest);
        } else {
          reloadUrl(currentPlayUrl);
        }
      }
    }
  }

  public void notifyListenersStarted() {
    for (PlayStateListener started : stateListeners) {
      started.onPlaying();
    }
  }

  /**
   * Releases first, then lets the reconnector decide; canReconnect is passed through unchanged.
   */
  public void releaseOnError(boolean canReconnect) {
    releasePlayer();
    listenerHub.tryReconnect(canReconnect);
  }

  /**
   * Returns the position of the first representation in the current manifest whose lowercased
   * quality type equals the current quality type, or -1. For representations [SD, HD] and current
   * quality "hd", it returns 1.
   */
  public int getAdaptiveSwitchIndex() {
    int index = -1;
    if (getCurrentManifest() != null
        && getCurrentManifest().mAdaptationSet != null) {
      if (CommonUtils.isEmpty((Collection) getCurrentManifest().mAdaptationSet.mRepresentation)) {
        return -1;
      }
      for (LiveAdaptiveRepresentation representation :
          (List<LiveAdaptiveRepresentation>) (List) getCurrentManifest().mAdaptationSet.mRepresentation) {
        index++;
        if (!StringUtils2.isEmpty((CharSequence) representation.mQualityType)
            && StringUtils2.equalsText(
                (CharSequence) getCurrentQuality().mQualityType,
                (CharSequence) representation.mQualityType.toLowerCase())) {
          return index;
        }
      }
    }
    return -1;
  }

  /**
   * Scales the player's value by 1/1000, e.g. 2500 becomes 2.5; returns 0 without a player.
   */
  public float getBufferEmptyDuration() {
    if (mediaPlayer == null) {
      return 0f;
    }
    return mediaPlayer.bufferEmptyDuration() / 1000f;
  }

  public LiveAdaptiveManifest getCurrentManifest() {
    return cdnSwitcher.currentManifest();
  }

  /**
   * forceUseLowestQuality overrides the selection; every call logs both the chosen and the lowest
   * quality.
   */
  @Nonnull
  public LiveAudienceQualityItemModel getCurrentQuality() {
    LiveAudienceQualityItemModel model;
    if (options.forceUseLowestQuality) {
      model = qualityManager.getLowestQuality();
    } else {
      model = qualityManager.getCurrentQuality();
    }

    FeedHelper.logEvent(TAG, "getCurrentLiveQuality",
        "isForceUseLowestQuality", options.forceUseLowestQuality,
        "currentQuality", model, "lowestQuality", qualityManager.getLowestQuality());
    return model;
  }

  public PlayUrl getCurrentPlayUrl() {
    return cdnSwitcher.currentPlayUrl();
  }

  public String getDataSourceUrl() {
    return mediaPlayer != null ? mediaPlayer.getDataSource() : "";
  }

  public String getDebugInfo() {
    StringBuilder sb = new StringBuilder();
    sb.append("liveStreamId: ");
    sb.append(playConfig == null ? "null live play config" : playConfig.mLiveStreamId);
    sb.append(" sessionId: ");
    sb.append(getSessionId());
    sb.append(" isLiveSlide: ");
    sb.append(options.isLiveSlide);
    return sb.toString();
  }

  public String getServerAddress() {
    return mediaPlayer != null ? mediaPlayer.getServerAddress() : "";
  }

  @NonNull
  public String getSessionId() {
    return StringUtils2.emptyIfNull(options.sessionParams.sessionId);
  }

  @Nullable
  public j.e0.z.e.f getStreamQosInfo() {
    return mediaPlayer != null ? mediaPlayer.getStreamQosInfo() : null;
  }

  /**
   * Returns the quality models in the map's key iteration order.
   */
  public List<LiveAudienceQualityItemModel> getQualityItems() {
    QualityManager manager = qualityManager;
    List<LiveAudienceQualityItemModel> items = new ArrayList<>();
    for (Integer level : (Set<Integer>) (Set) manager.qualityMap.keySet()) {
      items.add(manager.qualityMap.get(level));
    }
    return items;
  }

  /**
   * Same order as getQualityItems, holding only the type strings.
   */
  public String[] getQualityTypes() {
    QualityManager manager = qualityManager;
    String[] types = new String[manager.qualityMap.size()];
    new ArrayList<>();
    int index = 0;
    for (Integer level : (Set<Integer>) (Set) manager.qualityMap.keySet()) {
      types[index] = manager.qualityMap.get(level).mQualityType;
      index++;
    }
    return types;
  }

  /**
   * Keeps the last non-zero height, so callers still get a size while the player is rebuilt or not
   * yet decoding.
   */
  public int getVideoHeight() {
    // 兜底机制，先返回上一个有效值，如果上一个有效值也不存在，那么就返回有效值
    if (mediaPlayer == null) {
      return videoHeight;
    }
    if (mediaPlayer.getVideoHeight() == 0) {
      videoHeight = videoHeight;
    } else {
      videoHeight = mediaPlayer.getVideoHeight();
    }
    return videoHeight;
  }

  public int getVideoWidth() {

    // 兜底机制，先返回上一个有效值，如果上一个有效值也不存在，那么就返回有效值
    if (mediaPlayer == null) {
      return videoWidth;
    }

    if (mediaPlayer.getVideoWidth() == 0) {
      videoWidth = videoWidth;
    } else {
      videoWidth = mediaPlayer.getVideoWidth();
    }
    return videoWidth;
  }

  /**
   * Finishes the stats request and copies the session's slide flag into it.
   */
  public void onStop() {
    statsManager.statsRequest.finish();
    statsManager.statsRequest.stopped = true;
    statsManager.statsRequest.slidePlay = statsManager.playSession.slidePlay;
  }

  /**
   * Rebuilds qualityManager's map and picks the current quality. Manifest qualities come from the
   * first manifest's representations, multi-resolution ones from the URL groups, and unsupported
   * types are dropped. A remembered level takes precedence over the config's defaults.
   */
  public final void initLiveQuality() {
    QualityManager manager = qualityManager;
    QLivePlayConfig playConfig = this.playConfig;
    List<LiveAudienceQualityItemModel> itemList = null;
    LiveAdaptiveManifest manifest = null;

    // 合法性检测：既没有多分辨率地址也没有 manifest
    if (playConfig == null || CommonUtils.isEmpty((Collection) playConfig.getMultiResolutionPlayUrls())
        && (playConfig == null || CommonUtils.isEmpty((Collection) playConfig.mLiveAdaptiveManifests))) {
      // Reached only when the config is null or has neither multi-resolution URLs nor manifests;
      // only the standard quality is set.
      manager.setQuality(LiveAudienceQualityItemModel.StandardQuality());
      FeedHelper.logEvent(TAG, "onInitLiveQuality", "qualityType", getCurrentQuality().mQualityType);
      return;
    }

   /*=============== 有多分辨率地址 或者 有 manifest ===================*/
    boolean isAdaptiveSelectLowestQuality = false;
    // Only the first manifest supplies qualities, even if resetCdnSwitchMonitor expands several.
    if (playConfig != null && !CommonUtils.isEmpty((Collection) playConfig.mLiveAdaptiveManifests)) { // 有 manifest
      manifest = playConfig.mLiveAdaptiveManifests.get(0);
      itemList = new ArrayList<>();

      if (manifest != null) {
        List<LiveAdaptiveRepresentation> representationList =
            manifest.mAdaptationSet.mRepresentation;

        for (int i = 0; i < representationList.size(); i++) {
          LiveAdaptiveRepresentation ksLiveAdaptiveRepresentation =
              representationList.get(i);
          // Representations without a quality type are skipped, and types are lowercased so
          // getAdaptiveSwitchIndex can compare them to the lowercased representation types.
          if (!StringUtils2.isEmpty(
              (CharSequence) ksLiveAdaptiveRepresentation.mQualityType)) {
            LiveAudienceQualityItemModel liveAudienceQualityItemModel =
                new LiveAudienceQualityItemModel(
                    ksLiveAdaptiveRepresentation.mQualityType.toLowerCase(),
                    ksLiveAdaptiveRepresentation.mName,
                    ksLiveAdaptiveRepresentation.mShortName,
                    ksLiveAdaptiveRepresentation.mLevel,
                    ksLiveAdaptiveRepresentation.mDefaultSelect);

            if (QualityManager.isSupported(liveAudienceQualityItemModel)) {
              itemList.add(liveAudienceQualityItemModel);
            }
          }
        }
        // The auto entry is appended unless the manifest hides it.
        if (!manifest.shouldHideAutoLiveQuality()) {
          itemList.add(LiveAudienceQualityItemModel.AutoQuality());
        }
      }
      // This flag later lets the auto quality be chosen when no level is remembered.
      isAdaptiveSelectLowestQuality = manifest.shouldSelectAutoLiveQuality();
    } else if (playConfig != null
        && !CommonUtils.isEmpty((Collection) playConfig.getMultiResolutionPlayUrls())) {
      // Multi-resolution types are stored as given, not lowercased; findPlayUrlsByType compares
      // them exactly.
      List<LiveMultiResUrls> multiResolutionUrlsList =
          playConfig.getMultiResolutionPlayUrls();
      itemList = new ArrayList<>();
      if (multiResolutionUrlsList != null) {
        for (LiveMultiResUrls liveMultiResUrls : multiResolutionUrlsList) {
          LiveAudienceQualityItemModel liveAudienceQualityItemModel =
              new LiveAudienceQualityItemModel(
                  liveMultiResUrls.mType,
                  liveMultiResUrls.mName,
                  liveMultiResUrls.mShortName,
                  liveMultiResUrls.mLevel,
                  liveMultiResUrls.mDefaultSelect);
          if (QualityManager.isSupported(liveAudienceQualityItemModel)) {
            itemList.add(liveAudienceQualityItemModel);
          }
        }
      }
    }



    /*=============== 画质集合处理策略 ===================*/
    if (itemList == null) {
      manager.setQuality(LiveAudienceQualityItemModel.StandardQuality());
    } else {
      // The previous map and selection are dropped before refilling.
      manager.qualityMap.clear();
      manager.currentQuality = null;
      if (!CommonUtils.isEmpty((Collection) itemList)) {
        // 画质集合赋值
        for (LiveAudienceQualityItemModel item : itemList) {
          LiveAudienceQualityItemModel.fixQualityItemModelByDefaultIfNeeded(item);
          // Keyed by level, so of two items with the same level the later one replaces the
          // earlier.
          manager.qualityMap.put(item.mLevel, item);
        }

        // 若对当前画质集合存在隐藏自动画质属性，则设置当前画质为自动画质
        if (manifest != null && manifest.isLiveQualityInvisible()) {
          // A manifest whose quality list is invisible always plays the auto quality, and any
          // remembered level is ignored.
          manager.setQuality(LiveAudienceQualityItemModel.AutoQuality());
        } else {
          // One pass collects the first default-flagged item and the first item, in key order,
          // whose level is at or below the remembered level.
          Iterator<Integer> iterator = manager.qualityMap.keySet().iterator();
          LiveAudienceQualityItemModel defaultQuality = null;
          LiveAudienceQualityItemModel targetItem = null;
          while (iterator.hasNext()) {
            int level = iterator.next();
            LiveAudienceQualityItemModel item = manager.qualityMap.get(level);
            if (defaultQuality == null && item.mIsDefault) {
              defaultQuality = item;
            }

            // The remembered level is static, so a choice made in changeLiveQuality carries over
            // to later players; Integer.MIN_VALUE means nothing is remembered.
            int qualityLevel = QualityManager.lastSelectedLevel;
            if (qualityLevel != Integer.MIN_VALUE
                && item.mLevel <= qualityLevel
                && targetItem == null)
            {
              targetItem = item;
            }
          }

          // With a remembered level of 3 and levels 1, 2, 4, the first item with level 3 or lower
          // in iteration order is chosen. If every level is above it, the map's last entry is
          // used.
          if (QualityManager.lastSelectedLevel != Integer.MIN_VALUE) {
            // 设置第一个层级小于等于 QualityManager.lastSelectedLevel 的 LiveAudienceQualityItemModel
            if (targetItem != null) {
              manager.currentQuality = targetItem;
              manager.qualitySubject.onNext(targetItem); // 更新当前画质观测事件对象
            } else {
              // 设置最大层级的画质类型值
              LiveAudienceQualityItemModel lastEntryItem =
                  manager.qualityMap.lastEntry().getValue();
              manager.setQuality(lastEntryItem);
            }
          } else {

            // Without a remembered level, the order is: auto when present and the manifest asks
            // for it, then the first default item, then the standard level, then the last entry.
            if (manager.qualityMap.containsKey(LiveAudienceQualityItemModel.AutoQuality().mLevel)
                && isAdaptiveSelectLowestQuality) {
              manager.setQuality(LiveAudienceQualityItemModel.AutoQuality());
            } else if (defaultQuality != null) { // 直播默认画质
              manager.currentQuality = defaultQuality;
              manager.qualitySubject.onNext(defaultQuality);
            } else if (manager.qualityMap
                .containsKey(LiveAudienceQualityItemModel.StandardQuality().mLevel)) {
              manager.setQuality(
                  manager.qualityMap.get(LiveAudienceQualityItemModel.StandardQuality().mLevel));
            } else {
              manager.setQuality(manager.qualityMap.lastEntry().getValue());
            }
          }
        }
      }
    }

    FeedHelper.logEvent(TAG, "onInitLiveQuality", "qualityType", getCurrentQuality().mQualityType);
  }

  /**
   * Audio-only is allowed only when both live hardware decoders are off. Forced hardware decoding
   * for configs that need it, HLS URLs and .slice sources all refuse it.
   */
  public boolean isAudioOnlyAllowed() {
    boolean isAudioOnlyAllowed = false;
    if (!PhotoPlayerConfig.isLiveAvcHwDecodeEnabled()
        && !PhotoPlayerConfig.isLiveHevcHwDecodeEnabled()) {
      if (playConfig != null
          && ("PC".equals(playConfig.mStat.mClientId)
          || playConfig.mShouldUseHardwareDecoding)
          && (PhotoPlayerConfig.isForcedAvcHwDecodeEnabled()
          || PhotoPlayerConfig.isForcedHevcHwDecodeEnabled())) {
        isAudioOnlyAllowed = false;
      } else if (currentPlayUrl != null
          && PlayerConfigUtils.isHlsUrlType(currentPlayUrl.urlType)) {
        isAudioOnlyAllowed = false;
      } else if (currentPlayUrl != null
          && currentPlayUrl.url != null
          && currentPlayUrl.url.contains(".slice")) {
        isAudioOnlyAllowed = false;
      } else if (currentManifest != null
          && currentManifest.mAdaptationSet != null
          && !currentManifest.mAdaptationSet.mRepresentation.isEmpty()
          && currentManifest
          .mAdaptationSet.mRepresentation.get(0)
          .mUrl.contains(".slice")) {
        isAudioOnlyAllowed = false;
      } else if (currentPlayUrl == null
          || currentPlayUrl.url == null
          || !currentPlayUrl.url.startsWith("https")) {
        // Allowed when there is no current URL or it does not begin with "https"; an https URL
        // refuses audio-only.
        isAudioOnlyAllowed = true;
      } else {
        isAudioOnlyAllowed = false;
      }
    } else {
      isAudioOnlyAllowed = false;
    }

    return isAudioOnlyAllowed;
  }

  public boolean hasQualityItems() {
    return qualityManager.qualityMap.size() > 0;
  }

  /** 1 while the stream plays, 0 otherwise. */
  public int getPlayerState() {
    return isPlaying2() ? 1 : 0;
  }

  public boolean isPlaying2() {
    return mediaPlayer != null && mediaPlayer.isPlaying();
  }

  public boolean isSlidePlay() {
    return liveMode == 2;
  }

  /**
   * Opens a new stats period; isFirstPlay decides whether the record counts a first start or a
   * restart, then the QoS timer runs.
   */
  public void onStreamStarted() {
    statsManager.statsRecord.startTime = System.currentTimeMillis();
    statsManager.statsRecord.finished = false;
    statsManager.statsRecord.startStat();

    if (statsManager.isFirstPlay()) {
      statsManager.statsRecord.onFirstStart();
    } else {
      statsManager.statsRecord.onRestart();
    }
    statsManager.statsRecord.slidePlay = statsManager.playSession.slidePlay;
    statsManager.qosTimer.start();
  }

  /**
   * Applies a new config. The quality list is always rebuilt before the switch list because
   * resetCdnSwitchMonitor reads the current quality. needRestart reloads at once; otherwise the
   * existing player is kept unless a reload is flagged or needed.
   */
  public void onConfigUpdated(boolean needRestart) {
    FeedHelper.logEvent(
        TAG,
        "onAfterPlayConfigUpdated isRestartPlay: ",
        ImmutableMap.of("isRestartPlay", needRestart));
    if (needRestart) {
      // A forced restart skips the configUpdated flag and the free-traffic marking below.
      initLiveQuality();
      resetCdnSwitchMonitor();
      reloadPlay();
      return;
    }

    initLiveQuality();
    resetCdnSwitchMonitor();
    statsManager.configUpdated = true;

    // A flip in manifest presence, seen by onPlayConfigChanged, needs a full reload; this path
    // also returns before the free-traffic marking.
    if (needsReload) {
      reloadPlay();
      return;
    }
    // No config on the feed or no data source yet means nothing plays, so it starts. A data source
    // whose URL lacks the new stream id, or a free-traffic feed, reloads instead.
    if (feedWrapper.getLivePlayConfig() == null
        || StringUtils2.isEmpty((CharSequence) getDataSourceUrl())) {
      startPlay();
    } else if (!StringUtils2.isEmpty((CharSequence) getDataSourceUrl())
        && !getDataSourceUrl().contains(playConfig.getLiveStreamId())) {
      reloadPlay();
    } else if (Singleton.get(FreeTrafficConfig.class).isFreeTrafficFeed(
        feedWrapper.mEntity)) {
      reloadPlay();
    }

    // The feed is marked free-traffic only when the switcher's current URL says so.
    if (Singleton.get(FreeTrafficConfig.class).isFreeTrafficFeed(
        feedWrapper.mEntity)) {
      PlayUrl playUrl = cdnSwitcher.currentPlayUrl();
      if (playUrl != null && playUrl.freeTraffic) {
        feedWrapper.setFreeTraffic(true);
      }
    }
  }

  /**
   * Pushes the current quality's representation index to the player, so manifest playback switches
   * quality without a rebuild.
   */
  public final void updateAdaptiveSwitchIndex() {
    if (!isAdaptiveManifestActive()) {
      return;
    }

    int index = getAdaptiveSwitchIndex();
    IKwaiMediaPlayer kwaiMediaPlayer = mediaPlayer;
    if (kwaiMediaPlayer != null) {
      // Clamped to the range -1..5, e.g. 7 becomes 5 and -1 stays -1.
      index = Math.min(5, Math.max(-1, index));
      FeedHelper.logEvent(TAG, "setAdaptiveSwitchIndex", ImmutableMap.of("index", index));
      kwaiMediaPlayer.setLiveManifestSwitchMode(index);
    }
  }

  /**
   * Collects the final values of the current play into the stats record and reports it, then
   * clears the record's pending events and accumulated duration for the next period.
   */
  public void updateStatistics() {
    if (isAdaptiveManifestActive() && !released) {
      if (mediaPlayer != null) {
        statsManager.statsRecord.kflvPlayingUrl = mediaPlayer.getKflvVideoPlayingUrl();
      }
    }
    statsManager.statsRecord.stopStat();
    statsManager.statsRecord.kwaiSign =
        statsManager.player.mediaPlayer == null ? "" : statsManager.player.mediaPlayer.getKwaiSign();
    statsManager.statsRecord.xksCache =
        statsManager.player.mediaPlayer == null ? "" : statsManager.player.mediaPlayer.getXksCache();
    j.e0.z.e.f streamQosInfo = statsManager.player.getStreamQosInfo();

    if (streamQosInfo != null) {
      // The QoS info's value a is recorded divided by 1024, and buffer counts are read only when
      // QoS info exists.
      statsManager.dataSizeRecorder.record(streamQosInfo.a / 1024L);
      statsManager.statsRecord.bufferEmptyCount =
          statsManager.player.mediaPlayer == null ? 0 : statsManager.player.mediaPlayer.bufferEmptyCount();
      statsManager.statsRecord.bufferEmptyDuration = statsManager.player.getBufferEmptyDuration();
    }

    if (statsManager.statsRecord != null) {
      String qualityType = statsManager.player.getCurrentQuality().mQualityType;
      LiveAudienceQualityItemModel defaultModel = LiveAudienceQualityItemModel.StandardQuality();
      String defaultType = defaultModel.getName();
      // An empty quality type falls back to the standard quality's name. The next argument is 1 on
      // the first play and 2 afterwards.
      String realType = StringUtils2.defaultIfEmpty(qualityType, defaultType);
      statsManager.statsRecord.fillQosInfo(streamQosInfo, realType,
          statsManager.isFirstPlay() ? 1 : 2,
          true);

      String cdnServerIp = statsManager.playSession.serverIpSupplier != null
          ? statsManager.playSession.serverIpSupplier.get() : "";
      if (statsManager.statsRecord != null) {
        PlayStatsRecord playStatsRecord = statsManager.statsRecord;
        int i2 = 0;
        // horseRaceType is 0 until a config update, then 1 when the config has no horse-race
        // rounds and 2 when it has some.
        if (statsManager.configUpdated) {
          QLivePlayConfig playConfig = statsManager.playConfig;
          if (playConfig == null
              || playConfig.getHorseRace() == null
              || CommonUtils.isEmpty((Collection)
              playConfig.getHorseRace().mRounds)) {
            i2 = 1;
          } else {
            i2 = 2;
          }
        }

        playStatsRecord.horseRaceType = i2;
        playStatsRecord.streamType =
            StreamTypes.fromInt(statsManager.playConfig.mStreamType);
        playStatsRecord.liveStreamId = statsManager.playConfig.getLiveStreamId();
        playStatsRecord.reportTime = System.currentTimeMillis();
        playStatsRecord.prepareCommon();
        playStatsRecord.prepareExtra();
        // The report carries a string built from the feed's user id, stream id and exp tag (empty
        // without a feed), plus the session's CDN server address when a supplier exists.
        playStatsRecord.report(statsManager.feedWrapper == null ? "" :
                String.format("ks://live/%s/%s/%s",
                    statsManager.feedWrapper.getUserId(),
                    statsManager.feedWrapper.getLiveStreamId(),
                    statsManager.feedWrapper.getExpTag()),
            cdnServerIp);

        if (statsManager.statsRecord != null
            && statsManager.statsRecord.pendingEvents != null) {
          statsManager.statsRecord.pendingEvents.clear();
        }
        // Reset here so the next report does not count this period again.
        statsManager.statsRecord.accumulatedDuration = 0L;
      } else {
        throw null;
      }
    } else {
      throw null;
    }
  }

  /**
   * 更新流质量统计请求的基本参数并上报
   */
  public void refreshStreamStats() {
    // Does nothing without a config; otherwise stamps the stream type, id and current time before
    // reporting.
    StatsManager manager = statsManager;
    QLivePlayConfig playConfig = manager.playConfig;
    if (playConfig != null) {
      StatsRequest request = manager.statsRequest;
      request.streamType = playConfig.mStreamType;
      request.liveStreamId = playConfig.mLiveStreamId;
      request.timestamp = System.currentTimeMillis();
      request.prepareCommon();
      request.prepareExtra();

      manager.statsRequest.report();
    }
  }

  /**
   * Returns the first URL group whose type equals qualityType exactly, or null when the config or
   * its groups are missing.
   */
  @Nullable
  public final LiveMultiResUrls findPlayUrlsByType(String qualityType) {
    if (playConfig != null && playConfig.getMultiResolutionPlayUrls() != null) {
      for (LiveMultiResUrls urls :
          (List<LiveMultiResUrls>) (List) playConfig.getMultiResolutionPlayUrls()) {
        if (urls.mType.equals(qualityType)) return urls;
      }
    }
    return null;
  }

  /**
   * A null URL is passed on and hits the both-empty check in doStartPlay, ending in
   * releaseOnError(false).
   */
  public final void reloadUrl(@Nullable PlayUrl reloadUrl) {
    FeedHelper.logEvent(TAG, "reload", ImmutableMap.of("playUrl",
        reloadUrl == null ? "null" : StringUtils2.emptyIfNull(reloadUrl.url)));
    doStartPlay(reloadUrl, null);
  }

  /**
   * Single entry for (re)starting playback. Exactly one of playUrl and manifest is expected to be
   * non-null. It rebuilds the player, prepares it asynchronously and wires the reconnector and
   * event receiver; any failure ends in releaseOnError(false).
   */
  public final void doStartPlay(@Nullable PlayUrl playUrl, @Nullable LiveAdaptiveManifest manifest) {
    // A CDN-overloaded config returns without releasing or reconnecting, so the current player
    // stays as it is.
    if (playConfig.mIsCdnOverload) {
      FeedHelper.logEvent(TAG, "doStartPlay CdnOverload");
      return;
    }
    // The room's pending callback can veto the start while its owner reports playback blocked;
    // this check is separate from the blocked field.
    if (pendingCallback != null
        && ((BlockPendingCallback) (Object) pendingCallback).owner.isPlayBlocked()) {
      return;
    }

    // With neither source there is nothing to build, so a custom event with a stack trace is
    // logged and the player is released without a reconnect.
    if (playUrl == null && manifest == null) { // 两个参数不能都为空
      FeedHelper.logEvent(TAG, "doStartPlay error_url_manifest_both_empty_doStartPlay");
      ClientLogger.logCustomEvent("url_manifest_both_empty_doStartPlay",
          Logger.getStackTraceString(new Exception("the QPlayConfig object has both url and manifest to be null.")));
      releaseOnError(false);
      return;
    }
    try {
      // Stored before buildMediaPlayer because it reads both fields to choose the data source.
      currentPlayUrl = playUrl;
      currentManifest = manifest;
      buildMediaPlayer();

      for (PlayStateListener listener :
          stateListeners) {
        listener.onStartPlay(playUrl, manifest);
      }

      // The new player starts at default volume, so the mute state is reapplied to each rebuilt
      // one.
      if (muted) {
        this.mediaPlayer.setVolume(0f, 0f);
      } else {
        this.mediaPlayer.setVolume(leftVolume, rightVolume);
      }
      prepared = false;
      playable = false;
      released = false;
      // Needs the new player, so it runs after the build and before prepareAsync.
      if (manifest != null) {
        updateAdaptiveSwitchIndex();
      }
      this.mediaPlayer.prepareAsync();

      LivePlayerReconnector reconnector = this.listenerHub;
      if (reconnector == null) {
        throw null;
      } else {
        // EventBus rejects registering the same subscriber twice, hence the checks; a stopped
        // receiver is not registered again.
        if (!EventBus.getDefault().isRegistered(reconnector)) {
          EventBus.getDefault().register(reconnector);
        }

        EventReceiver receiver = this.eventReceiver;
        if (receiver == null) {
          throw null;
        } else {
          if (!EventBus.getDefault().isRegistered(receiver) && !receiver.stopped) {
            EventBus.getDefault().register(receiver);
          }

          updateWallClock();
        }
      }
    } catch (Throwable e) {
      // Covers the IllegalStateException from buildMediaPlayer when the data source cannot be set.
      FeedHelper.logEvent(TAG, "doStartPlayError", e);
      releaseOnError(false);
      return;
    }
  }

  /**
   * Passes the wall clock to the player when it is already known; otherwise it registers a
   * callback to run once the time becomes known.
   */
  public final void updateWallClock() {
    if (Singleton.get(j.e0.m.w.m.WallClock.class).currentTime()
        != null) {
      long currentMs =
          Singleton.get(j.e0.m.w.m.WallClock.class).currentTime();
      if (mediaPlayer != null) {
        mediaPlayer.updateCurrentWallClock(currentMs);
      }
    } else {
      Singleton.get(j.e0.m.w.m.WallClock.class).whenKnown(new WallClockCallback(this));
    }
  }

  /**
   * Releases the old player, then builds and configures a new one: buffer, decoding, DRM, cache,
   * VR and listener setup. It sets the data source from the URL or the serialized manifest and
   * keeps the result in mediaPlayer.
   */
  public final void buildMediaPlayer() {
    FeedHelper.logEvent(TAG, "buildMediaPlayer",
        ImmutableMap.of("playResourceType", getDataSourceType(playConfig).mValue,
            "sessionId", getSessionId()));
    // Tears down the old player first, which also disables the switcher and unregisters the event
    // receiver until doStartPlay registers it again.
    internalRelease();
    PlayerBuildParams buildParams = new PlayerBuildParams();
    // A blocked player or a slide-play instance is built without starting on prepare.
    buildParams.startOnPrepared = !blocked
        && autoStart;  // 构建播放器参数时指是否自动播放
    buildParams.playConfig = playConfig;
    buildParams.playerConfig = playerConfig;
    buildParams.manifest = currentManifest;
    buildParams.playUrl = currentPlayUrl;
    buildParams.adaptiveStartOption = options.adaptiveStartOption;
    buildParams.adaptiveBufferOption = options.adaptiveBufferOption;
    buildParams.adaptiveSwitchOption = options.adaptiveSwitchOption;
    buildParams.adaptiveConfig = options.adaptiveConfig;
    buildParams.completionListener = completionListener;
    buildParams.adaptiveQosListener = adaptiveQosListener;
    buildParams.qosListener = qosListener;
    buildParams.logEventListener = logEventListener;
    buildParams.infoListener = infoListener;
    buildParams.videoSizeChangedListener = videoSizeListener;
    buildParams.liveEventListener = liveEventListener;
    buildParams.voiceCommentListener = voiceCommentListener;
    buildParams.preparedListener = preparedListener;
    buildParams.errorListener = errorListener;
    // DRM is wired only when KSecurity is initialized; releasePlayer removes the service under the
    // same condition.
    if (KSecurity.isInitialize()) {
      DrmClientSdk.get().setAppDrmInfoService(drmInfoService);
      buildParams.drmBridgeFuncAddr = KSecurity.getDRMBridgeFuncAddr();
      boolean isDebug =
          j.e0.m.d.AppInfo.get().isDebug() && RemoteConfig.getBoolean("key_security_test_env_enable", false);
      FeedHelper.logEvent(TAG, "setDrmDebugHost", ImmutableMap.of("isDebug", isDebug));
      KSecurity.setDrmDebugHost(isDebug);
    }
    if (buildParams.playUrl != null) {
      buildParams.urlType = buildParams.playUrl.urlType;
    }
    FeedHelper.logEvent(TAG, "buildAndConfigPlayer");
    boolean isLiveManifest = !CommonUtils.isEmpty((Collection) buildParams.playConfig.mLiveAdaptiveManifests);
    KwaiPlayerLiveBuilder builder = new KwaiPlayerLiveBuilder(j.e0.m.d.AppInfo.getApplication().getApplicationContext());
    boolean hlsLive = PlayerConfigUtils.isHlsUrlType(buildParams.urlType);
    KwaiPlayerBuilderHelper.applyCommonOptions(builder);
    // HLS takes its buffer cap from the player config; other URLs use the stored milliseconds
    // divided by 1000. The kabr_spts value below can still override this.
    if (hlsLive) {
      builder.setBufferTimeMaxSec(PhotoPlayerConfig.playerConfig.bufferTimeMaxSecForHlsLive);
    } else {
      builder.setBufferTimeMaxSec(
          LivePlayerPreferences.preferences.getInt("BufferTimeSizeMs", DEFAULT_LIVE_PLAY_BUFFER_MS)
              * 1.0f
              / 1000);
    }
    builder.setLiveLowDelayConfigJson(LivePlayerPreferences.preferences.getString("lowDelayConfig", ""));
    builder.setFFmpegConnectionTimeout(RemoteConfig.getInt("ffmpegConnectionTimeoutSec", 5));

    // 使能硬解
    int mMediaCodecFlag = 0;
    // Hardware decoding uses a bit mask, 1 for AVC and 2 for HEVC, so both together give 3. The
    // normal switches apply unless the config comes from a PC client or demands hardware decoding;
    // in that case the forced switches apply.
    if (!"PC".equals(buildParams.playConfig.mStat.mClientId)
        && !buildParams.playConfig.mShouldUseHardwareDecoding) {
      if (PhotoPlayerConfig.isLiveAvcHwDecodeEnabled()) {
        mMediaCodecFlag |= 1;
        builder.setMediaCodecAvcHeightLimit(
            PhotoPlayerConfig.getAvcHeightLimit());
        builder.setMediaCodecAvcWidthLimit(
            PhotoPlayerConfig.getAvcWidthLimit());
      }
      if (PhotoPlayerConfig.isLiveHevcHwDecodeEnabled()) {
        mMediaCodecFlag |= 2;
        builder.setMediaCodecHevcHeightLimit(
            PhotoPlayerConfig.getHevcHeightLimit());
        builder.setMediaCodecHevcWidthLimit(
            PhotoPlayerConfig.getHevcWidthLimit());
      }

      if (mMediaCodecFlag != 0) {
        builder.setUseHardwareDcoderFlag(mMediaCodecFlag);
        // A non-positive live maximum falls back to one codec instance.
        builder.setMediaCodecMaxNum(
            PhotoPlayerConfig.hardwareConfig.mHWCodecConfig.liveMaxCnt > 0
                ? PhotoPlayerConfig.hardwareConfig.mHWCodecConfig.liveMaxCnt
                : 1);
        builder.setUseMediaCodecDummySurface(
            PhotoPlayerConfig.playerConfig.enableMediaCodecDummySurface);
      }
    } else {
      if (PhotoPlayerConfig.isForcedAvcHwDecodeEnabled()) {
        mMediaCodecFlag |= 1;
        builder.setMediaCodecAvcHeightLimit(
            PhotoPlayerConfig.getAvcHeightLimit());
        builder.setMediaCodecAvcWidthLimit(
            PhotoPlayerConfig.getAvcWidthLimit());
      }
      if (PhotoPlayerConfig.isForcedHevcHwDecodeEnabled()) {
        mMediaCodecFlag |= 2;
        builder.setMediaCodecHevcHeightLimit(
            PhotoPlayerConfig.getHevcHeightLimit());
        builder.setMediaCodecHevcWidthLimit(
            PhotoPlayerConfig.getHevcWidthLimit());
      }

      if (mMediaCodecFlag != 0) {
        builder.setUseHardwareDcoderFlag(mMediaCodecFlag);
        builder.setMediaCodecMaxNum(
            PhotoPlayerConfig.hardwareConfig.mHWCodecConfig.liveMaxCnt > 0
                ? PhotoPlayerConfig.hardwareConfig.mHWCodecConfig.liveMaxCnt
                : 1);
        builder.setUseMediaCodecDummySurface(
            PhotoPlayerConfig.playerConfig.enableMediaCodecDummySurface);
      }
    }
    builder.setHevcDcoderName(PhotoPlayerConfig.playerConfig.liveHevcCodecName);
    builder.setEnableModifyBlock(PhotoPlayerConfig.playerConfig.enableModifyBlock > 0);
    builder.enableAvSyncOpt(PhotoPlayerConfig.playerConfig.liveEnableAvSyncOpt > 0);
    builder.setEnableFFmpegConnectionTimeout(
        PhotoPlayerConfig.playerConfig.liveEnableHttpConnectTimeout);
    builder.setUseAlignedPts(PhotoPlayerConfig.playerConfig.enableAlignedPts);
    // 使用 DRM 机制
    builder.setKsecurityFunPtr(buildParams.drmBridgeFuncAddr);

    if (PhotoPlayerConfig.playerConfig.enablePdStartPlayForLive) {
      builder.setStartPlayBlockBufferMs(
          PhotoPlayerConfig.playerConfig.pdStartPlayThForLive,
          PhotoPlayerConfig.playerConfig.pdStartPlayMaxMsForLive);
    }
    builder.setConfigJson(
        PluginManager.get(LivePlugin.class).getLiveConfigManager().getPlayerConfigJson());

    boolean enableCache;
    // Manifest playback builds a config from the adaptive start, switch and buffer options and
    // uses the native cache only when the adaptive cache switch is on.
    if (isLiveManifest) {
      builder.setIsLiveManifest(true);
      j.e0.z.b.a kwaiPlayerConfigBuilder = PlayerConfigUtils.newPlayerConfigBuilder();
      kwaiPlayerConfigBuilder.e = buildParams.adaptiveStartOption;
      kwaiPlayerConfigBuilder.c = buildParams.adaptiveSwitchOption;
      kwaiPlayerConfigBuilder.d = buildParams.adaptiveBufferOption;
      j.e0.z.b kwaiPlayerConfig = new j.e0.z.b(kwaiPlayerConfigBuilder);
      builder.setKwaiPlayerConfig(kwaiPlayerConfig);
      builder.setAdaptiveNetType(j.e0.m.y.i.MediaPlayers.getAdaptiveNetType());
      if (!PhotoPlayerConfig.playerConfig.liveAdaptiveEnableCache) {
        enableCache = false;
      } else {
        builder.setUseNatvieCache(true);
        enableCache = true;
      }
    } else {
      j.e0.z.b kwaiPlayerConfig = buildParams.playerConfig;
      if (buildParams.playerConfig == null) {
        kwaiPlayerConfig = new j.e0.z.b(PlayerConfigUtils.newPlayerConfigBuilder());
      }
      builder.setKwaiPlayerConfig(kwaiPlayerConfig);

      // The remote switch overrides the player config for URL playback: 1 forces the cache on, 2
      // forces it off, and any other value defers to liveNormalEnableCache.
      switch (RemoteConfig.getInt("live_normal_native_cache_switch", 0)) {
        case 1:
          enableCache = true;
          break;
        case 2:
          enableCache = false;
          break;
        default:
          enableCache = PhotoPlayerConfig.playerConfig.liveNormalEnableCache;
      }
      if (!enableCache) {
        enableCache = false;
      } else {
        builder.setUseNatvieCache(true);
        enableCache = true;
      }
    }

    // URLs without "lowDelay=1" may carry kabr_spts, which replaces the buffer cap.
    if (buildParams.playUrl != null && !buildParams.playUrl.url.contains("lowDelay=1")) {
      String paramValue = Uri.parse(buildParams.playUrl.url)
          .getQueryParameter("kabr_spts");
      if (!StringUtils2.isEmpty((CharSequence) paramValue)) {
        FeedHelper.logEvent(TAG, "updateBuilderFastForwardThreshold kabr_spts:",
            ImmutableMap.of("thresholdMs",
                StringUtils2.emptyIfNull(paramValue)));
        try {
          // The value is negated and divided by 1000, and used only between 3 and 7 seconds:
          // "-5000" gives 5.0 and is applied, "5000" gives -5.0 and "-9000" gives 9.0, both
          // ignored. A non-integer is logged and ignored.
          float threshold = -Integer.parseInt(paramValue) * 1.0f / 1000;
          if (threshold >= 3f && threshold <= 7f) {
            builder.setBufferTimeMaxSec(threshold);
          }
        } catch (NumberFormatException e) {
          FeedHelper.logEvent(TAG, "updateBuilderFastForwardThresholdError", e);
        }
      }
    }

    builder.setStartOnPrepared(buildParams.startOnPrepared);
    boolean isVRVideo;
    // VR is detected from the URL type, or from the first representation's URL type for a
    // manifest.
    if (buildParams.playUrl != null) {
      isVRVideo = PlayerConfigUtils.isVrUrlType(buildParams.playUrl.urlType);
    } else {
      isVRVideo = buildParams.manifest != null
          && buildParams.manifest.mAdaptationSet != null
          && !CommonUtils.isEmpty((Collection)
          buildParams.manifest.mAdaptationSet.mRepresentation)
          && PlayerConfigUtils.isVrUrlType(
          buildParams.manifest.mAdaptationSet.mRepresentation.get(0)
          .mUrlType);
    }

    if (isVRVideo) {
      builder.setIsVR(true);
      builder.setStereoType(1);
      builder.setInteractiveMode(0);
      builder.setEnableAudioConvert(PhotoPlayerConfig.isVrAudioConvertEnabled());
    }

    // HLS always uses the native cache with its own cache settings. Other sources apply cache
    // features and a mode that depends on manifest or URL playback, and only when the cache was
    // enabled above.
    if (PlayerConfigUtils.isHlsUrlType(buildParams.urlType)) {
      builder.setUseNatvieCache(true);
      IKwaiMediaPlayer player = builder.build();
      player.getAspectAwesomeCache().setCacheMode(4);
      player.getAspectAwesomeCache().setCacheUpstreamType(4);
      buildParams.player = player;
      app.sdk.media.player.tracker.PlayerRegistry.add(player);
    } else {
      IKwaiMediaPlayer kwaiPlayer = builder.build();
      buildParams.player = kwaiPlayer;
      app.sdk.media.player.tracker.PlayerRegistry.add(kwaiPlayer);
      if (enableCache) {
        if (isLiveManifest) {
          buildParams
              .applyCacheFeatures(
                  buildParams.player.getAspectAwesomeCache(),
                  buildParams.manifest != null ? buildParams.manifest.mCdnFeature : null);
          buildParams.player.getAspectAwesomeCache().setCacheMode(3);
        } else {
          if (buildParams.playUrl != null) {
            buildParams.applyCacheFeatures(
                buildParams.player.getAspectAwesomeCache(), buildParams.playUrl.cdnFeature);
          } else {
            buildParams.applyCacheFeatures(buildParams.player.getAspectAwesomeCache(), null);
          }
          buildParams.player.getAspectAwesomeCache().setCacheMode(2);
        }
      }
    }
    buildParams.player.setScreenOnWhilePlaying(true);
    if (isLiveManifest) {
      buildParams.player.getAspectKFlv().setLiveAdaptiveConfig(buildParams.adaptiveConfig);
    }

    // Only listeners that exist are attached; voiceCommentListener may be null here.
    if (buildParams.player != null) {
      if (buildParams.completionListener != null) {
        buildParams.player.setOnCompletionListener(buildParams.completionListener);
      }
      if (buildParams.adaptiveQosListener != null) {
        buildParams.player.setLiveOnPeriodicalLiveAdaptiveQosStatListener(buildParams.adaptiveQosListener);
      }
      if (buildParams.qosListener != null) {
        buildParams.player.setLiveOnQosStatListener(buildParams.qosListener);
      }
      if (buildParams.logEventListener != null) {
        buildParams.player.setOnLogEventListener(buildParams.logEventListener);
      }
      if (buildParams.infoListener != null) {
        buildParams.player.setOnInfoListener(buildParams.infoListener);
      }
      if (buildParams.videoSizeChangedListener != null) {
        buildParams.player.setOnVideoSizeChangedListener(buildParams.videoSizeChangedListener);
      }
      if (buildParams.liveEventListener != null) {
        buildParams.player.setOnLiveEventListener(buildParams.liveEventListener);
      }
      if (buildParams.voiceCommentListener != null) {
        buildParams.player.setOnLiveVoiceCommentListener(buildParams.voiceCommentListener);
      }
      if (buildParams.preparedListener != null) {
        buildParams.player.setOnPreparedListener(buildParams.preparedListener);
      }
      if (buildParams.errorListener != null) {
        buildParams.player.setOnErrorListener(buildParams.errorListener);
      }
    }

    try {
      // A play URL prefers the host of its resolved address for the Host header, and no header is
      // sent when the host is empty.
      if (buildParams.playUrl != null) {
        String url = buildParams.playUrl.url;
        String hostWithPort;
        if (buildParams.playUrl.resolvedAddress != null) {
          hostWithPort = buildParams.playUrl.resolvedAddress.host;
        } else {
          hostWithPort = buildParams.playUrl.host;
        }
        ArrayMap headers = new ArrayMap();
        if (!StringUtils2.isEmpty((CharSequence) hostWithPort)) {
          headers.put("Host", hostWithPort);
        }
        if (!headers.isEmpty()) {
          buildParams.player.setDataSource(url, headers);
        } else {
          buildParams.player.setDataSource(url);
        }
        FeedHelper.logEvent(TAG, "livePlayerPrepareAsync",
            ImmutableMap.of("host", hostWithPort,
                "playUrl", StringUtils2.emptyIfNull(buildParams.playUrl.url)));
      } else if (buildParams.manifest != null) {
        // HTML escaping is disabled so characters such as & and = in the manifest URLs reach the
        // player unescaped. The manifest is serialized once for the log and once for the data
        // source.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        FeedHelper.logEvent(TAG, "livePlayerPrepareAsync",
            ImmutableMap.of("manifest", gson.toJson(buildParams.manifest)));

        ArrayMap headers = new ArrayMap();
        if (!StringUtils2.isEmpty((CharSequence) buildParams.manifest.mHost)) {
          headers.put("Host", buildParams.manifest.mHost);
        }

        if (!headers.isEmpty()) {
          buildParams.player.setDataSource(gson.toJson(buildParams.manifest), headers);
        } else {
          buildParams.player.setDataSource(gson.toJson(buildParams.manifest));
        }
      }
    } catch (Throwable e) {
      // The half-built player is released and the error rethrown; mediaPlayer stays null because
      // internalRelease cleared it.
      FeedHelper.logEvent(TAG, "livePlayerSetDataSourceError", e);
      j.e0.m.y.i.MediaPlayers.release(buildParams.player);
      throw new IllegalStateException(e);
    }
    // The surface is attached only when a texture view is set; it may still be null if the view
    // has no SurfaceTexture yet.
    mediaPlayer = buildParams.player;
    if (textureView != null) {
      mediaPlayer.setSurface(surface);
    }
  }

  /**
   * Attaches a release reason to the player's QoS stats, only while it is playing; a JSONException
   * is printed and ignored.
   */
  public void setPlayerReleaseReason(int reason) {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      FeedHelper.logEvent(TAG, "setPlayerReleaseReason:",
          ImmutableMap.of("reason", reason));
      JSONObject obj = new JSONObject();
      try {
        obj.put("live_player_release_reason", reason);
        mediaPlayer.setAppQosStatJson(obj);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * On the first request, it marks the config as updated and stops the stat timer. Later requests
   * flag a reload when manifest presence flips either way, e.g. from none to some.
   */
  public void onPlayConfigChanged(QLivePlayConfig oldConfig, QLivePlayConfig newConfig,
                                  boolean firstRequest) {
    if (firstRequest) {
      statsManager.configUpdated = true;
      stopLiveStatTimer();
    } else if (CommonUtils.isEmpty((Collection) oldConfig.mLiveAdaptiveManifests)
        && !CommonUtils.isEmpty((Collection) newConfig.mLiveAdaptiveManifests)
        || !CommonUtils.isEmpty((Collection) oldConfig.mLiveAdaptiveManifests)
        && CommonUtils.isEmpty((Collection) newConfig.mLiveAdaptiveManifests)) { //  manifest 本身的有无
      needsReload = true;
    }

    // A null config counts as its own source type, so a change from or to null is also reported.
    DataSourceType oldDataSourceType = getDataSourceType(oldConfig);
    DataSourceType newDataSourceType = getDataSourceType(newConfig);
    if (!oldDataSourceType.equals(newDataSourceType)) {
      String sessionId = getSessionId();
      FeedHelper.logEvent(TAG, "liveDataSourceTypeChanged",
          ImmutableMap.of("oldDataSourceValue", oldDataSourceType.mValue,
              "newDataSourceValue", newDataSourceType.mValue,
              "sessionId", sessionId));
      Singleton.get(ServiceWarmup.class)
          .report("live_data_source_type_changed",
              oldDataSourceType.mValue + " to "
                  + newDataSourceType.mValue
                  + ", sessionId=" + sessionId);
    }
  }

  /**
   * Records the viewer's choice, including the static remembered level, and applies it. Manifest
   * playback switches in the player; multi-resolution playback rebuilds the switch list for the
   * new quality and reloads. Otherwise only the stored quality changes.
   */
  public void changeLiveQuality(LiveAudienceQualityItemModel model) {
    FeedHelper.logEvent(TAG, "onChangeLiveQuality", ImmutableMap.of("qualityType",
        model == null ? "null" : StringUtils2.emptyIfNull(model.mQualityType),
        "isMultiLiveResolutionSupported",
        hasQualityItems()));
    if (!hasQualityItems()) { // 当前有可供处理的画质集合
      return;
    }
    QualityManager manager = qualityManager;
    manager.currentQuality = model;
    manager.qualitySubject.onNext(model);
    // Static, so initLiveQuality of later players prefers this level.
    QualityManager.lastSelectedLevel = model.mLevel;

    if (isAdaptiveManifestActive()) {
      updateAdaptiveSwitchIndex();
    } else if (hasMultiResolutionPlayUrls()) {
      if (!hasMultiResolutionPlayUrls()) {
        return;
      }
      // Marks the current player's QoS stats with release reason 2 before the reload replaces it.
      setPlayerReleaseReason(2);
      resetCdnSwitchMonitor();
      reloadPlay();
    }
  }

  /**
   * The list is created on first use; the same listener can be added twice.
   */
  public void addVideoSizeChangedListener(
      IMediaPlayer.OnVideoSizeChangedListener listener) {
    if (videoSizeListeners == null) {
      videoSizeListeners = new ArrayList<>();
    }
    videoSizeListeners.add(listener);
  }

  /**
   * Notifies completion callbacks, then passes 0, 0 to the playback monitor.
   */
  public void onPlayerCompletion(IMediaPlayer player) {
    if (!CommonUtils.isEmpty((Collection) completionCallbacks)) {
      for (CompletionCallback c : completionCallbacks) {
        c.onCompletion();
      }
    }
    playbackMonitor.updateState(0, 0);
  }

  /**
   * Adds the stream id to the adaptive QoS JSON and logs it as a stat package; any error is
   * swallowed.
   */
  public void reportAdaptiveQosStat(IMediaPlayer player, JSONObject extraStatJson) {
    if (extraStatJson != null) {
      try {
        extraStatJson.put("stream_id", StringUtils2.emptyIfNull(playConfig.getLiveStreamId()));
        String jsonStr = extraStatJson.toString();
        boolean isSlide = options.statRealtime;
        ClientStat.LiveStreamAdaptiveQosStatEvent liveStreamAdaptiveQosStatEvent = new ClientStat.LiveStreamAdaptiveQosStatEvent();
        liveStreamAdaptiveQosStatEvent.liveAdaptiveQosInfo = jsonStr;
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.liveStreamAdaptiveQosStatEvent =
            liveStreamAdaptiveQosStatEvent;
        ClientLogger.logStatPackage(statPackage, isSlide);
      } catch (Throwable ignore) {

      }
    }
  }

  /**
   * Switches rendering to another texture view. The old surface is freed, releasing its
   * SurfaceTexture only when isReboundSurface is set.
   */
  public void setTextureView(LivePlayTextureView primaryTextureView, boolean isReboundSurface) {
    // Passing the view already in use changes nothing, not even a rebind.
    if (primaryTextureView == textureView) {
      return;
    }
    FeedHelper.logEvent(TAG, "setTextureView",
        ImmutableMap.of("textureView",
            primaryTextureView == null ? "null" : primaryTextureView));
    releaseSurface(isReboundSurface);
    textureView = primaryTextureView;
    if (textureView != null) {
      textureView.surfaceTextureListeners.add(surfaceTextureListener);
    }

    // If the view has no SurfaceTexture yet, surface stays null until the texture becomes
    // available.
    if (textureView != null && textureView.getSurfaceTexture() != null) {
      surfaceTexture = textureView.getSurfaceTexture();
      surface = new Surface(textureView.getSurfaceTexture());
    }

    // Also runs with a null surface, which detaches the player from any output.
    if (mediaPlayer != null) {
      mediaPlayer.setScreenOnWhilePlaying(true);
      mediaPlayer.setSurface(surface);
    }
  }

  public void addPlayerCallback(PlayerCallback playerCallback) {
    if (playerCallback != null) {
      callbacks.add(playerCallback);
    }
  }

  public void addQosInfoProvider(QosInfoProvider provider) {
    if (provider != null) {
      qosInfoProviders.add(provider);
    }
  }

  /**
   * The contains check keeps each audio-only listener once.
   */
  public void addAudioOnlyListener(AudioOnlyListener callback) {
    if (callback != null) {
      if (!audioOnlyListeners.contains(callback)) {
        audioOnlyListeners.add(callback);
      }
    }
  }

  /**
   * The set ignores a listener already present.
   */
  public void addStateListener(PlayStateListener stateListener) {
    if (stateListener != null) {
      stateListeners.add(stateListener);
    }
  }

  public void addLiveListener(@Nullable LiveListener callback) {
    if (callback != null) {
      listenerHub.listeners.add(callback);
    }
  }

  /**
   * Handles one QoS sample for the CDN switcher. The first call only stamps the time. Later calls
   * measure how long the QoS value a stays unchanged and how much the buffer-empty time grows per
   * minute, and on either limit move to the next entry or give up. The stream QoS callback is
   * always told.
   */
  public void handleStreamQos(j.e0.z.e.f info) {
    CdnSwitcher switcher = cdnSwitcher;
    if (switcher.lastCheckTime == 0L) {
      switcher.lastCheckTime = SystemClock.elapsedRealtime();
    } else {
      long elapse = SystemClock.elapsedRealtime() - switcher.lastCheckTime;
      switcher.lastCheckTime = SystemClock.elapsedRealtime();
      // Sampling stops while the switcher is disabled, which internalRelease does on each rebuild.
      // While a stays the same, elapsed time accumulates in emptyDataDurationMs; any change resets
      // it to 0.
      if (info != null && switcher.enabled) {
        if (switcher.switchConfig.autoSwitchCDNEnabled) {
          // 统计连续无数据读入的时长
          if (switcher.lastTotalDataSize == info.a) {
            switcher.emptyDataDurationMs += elapse;
          } else {
            switcher.emptyDataDurationMs = 0L;
          }
          Logger.debug("LivePlayerCdnSwitchMonitor",
              "mEmptyDataDurationMs:" + switcher.emptyDataDurationMs
                  + " mLastTotalDataSize:" + switcher.lastTotalDataSize
                  + " totalDataSize:" + info.a
                  + " elapse:" + elapse);
          int trigger = -1;
          // emptyReadSizeDuration is in seconds, so a value of 5 gives 5000 ms. With one sample
          // per second, five unchanged samples reach it.
          long emptyDataLimitMs = switcher.switchConfig.emptyReadSizeDuration * 1000;
          boolean shouldSwitch;
          // The first trigger is the empty-read limit. The second is stalling: if the buffer-empty
          // value grows from 2 at the last minute sample to 6.5 and the allowance is 4, then 4.5
          // exceeds it and a switch follows.
          if (switcher.emptyDataDurationMs >= emptyDataLimitMs) {
            ((PlayStatsRecord) switcher.statsRecord).cdnSwitchReason = 1;
            switcher.player.setPlayerReleaseReason(10);
            trigger = 2;
            shouldSwitch = true;
          } else if (!(switcher.player.getBufferEmptyDuration() - switcher.lastStalledDuration
              > switcher.switchConfig.stalledDurationInOneMinute)) {
            shouldSwitch = false;
          } else {
            ((PlayStatsRecord) switcher.statsRecord).cdnSwitchReason = 2;
            switcher.player.setPlayerReleaseReason(11);
            trigger = 7;
            shouldSwitch = true;
          }
          if (shouldSwitch) {
            CdnSwitcher.SwitchCallback callback = switcher.switchCallback;
            if (callback != null) {
              long emptyDuration = switcher.emptyDataDurationMs;
              CdnSwitchCallback switchCallback = (CdnSwitchCallback) callback;
              FeedHelper.logEvent(TAG, "onCdnSwitch", ImmutableMap.of("trigger, ", Integer.valueOf(trigger)));
              if (trigger == 7) {
                PlayerConfigUtils.logCdnSwitch(emptyDuration, switchCallback.player.getDataSourceUrl(), 7);
              } else if (trigger == 2) {
                PlayerConfigUtils.logCdnSwitch(emptyDuration, switchCallback.player.getDataSourceUrl(), 2);
              }
            }
            ServiceWarmup warmup = Singleton.get(ServiceWarmup.class);
            warmup.report("LiveStatistics.addRetryCount",
                "buffering, trigger: " + trigger + ". isUsingAdaptiveManifest: "
                    + (switcher.manifestList != null));
            PlayStatsRecord record = (PlayStatsRecord) switcher.statsRecord;
            // Only the first switch of a play raises the retry count; firstRetry records whether
            // this was it.
            boolean firstRetry;
            if (record.retryCount == 0) {
              record.increaseRetryCount();
              firstRetry = true;
            } else {
              firstRetry = false;
            }
            // Counters restart for the new source. lastSampleTime set to 0 makes the minute check
            // below take a fresh stall sample on this call once elapsedRealtime exceeds 60000.
            switcher.lastTotalDataSize = 0L;
            switcher.emptyDataDurationMs = 0L;
            switcher.lastStalledDuration = 0L;
            switcher.lastSampleTime = 0L;
            // At the end of the list, only the first retry gives up with a release and no
            // reconnect; later stalls on the last entry do nothing more.
            if (switcher.isLastUrl()) {
              if (firstRetry) {
                FeedHelper.logEvent(TAG,
                    "playing got stuck, run out of url, try to fetch from server");
                switcher.player.releaseOnError(false);
              }
            } else {
              FeedHelper.logEvent(TAG, "playing got stuck, switch to next url");
              switcher.switchToNext();
              switcher.player.stopLiveStatTimer();
              switcher.player.reloadPlay();
            }
          }
        }
        // 每分钟重新采样一次卡顿时长
        if (SystemClock.elapsedRealtime() - switcher.lastSampleTime >= 60000L) {
          // The cast truncates the stall value, e.g. 2.5 is stored as 2.
          switcher.lastStalledDuration = (long) switcher.player.getBufferEmptyDuration();
          switcher.lastSampleTime = SystemClock.elapsedRealtime();
        }
        // Overrides the reset above, so the next sample compares against the value seen now.
        switcher.lastTotalDataSize = info.a;
      }
    }

    if (streamQosCallback != null) {
      streamQosCallback.onStreamQos(info);
    }
  }

  /**
   * Passes the raw event bytes to every live event listener unchanged.
   */
  public void onLiveEventChange(byte[] data) {
    FeedHelper.logEvent(TAG, "OnReceivePlayerMessage OnLiveEventChange");
    if (!CommonUtils.isEmpty((Collection) liveEventListeners)) {
      for (LiveEventListener listener : liveEventListeners) {
        listener.onLiveEventChange(data);
      }
    }
  }

  /**
   * Common teardown for a rebuild or release. State listeners hear of the release while the old
   * player still exists. The switcher is disabled, the player is released, the play flags are
   * reset, start listeners are told, and the event receiver and reconnector timers are dropped.
   */
  public final void internalRelease() {
    for (PlayStateListener listener : stateListeners) {
      listener.onRelease();
    }
    // Disabling the switcher stops handleStreamQos from switching for a player that is going away.
    cdnSwitcher.setEnabled(false);
    FeedHelper.logEvent(TAG, "internalRelease");
    IKwaiMediaPlayer player = mediaPlayer;
    if (player != null) {
      j.e0.m.y.i.MediaPlayers.release(player);
      mediaPlayer = null;
    }
    renderStarted = false;
    playable = false;
    prepared = false;
    pendingPlay = false;
    if (!CommonUtils.isEmpty((Collection) playStartListeners)) {
      for (PlayStartListener listener : playStartListeners) {
        listener.onPlayReleased();
      }
    }
    // doStartPlay registers the receiver again for the next player.
    EventBus.getDefault().unregister(eventReceiver);
    LivePlayerReconnector reconnector = listenerHub;
    DisposableUtils.dispose(reconnector.connectDisposable);
    DisposableUtils.dispose(reconnector.delayDisposable);
    reconnector.unregister();
    ThreadUtils.cancelAll(this);
  }

  /** A listener of the player's states that the room's presenters add. */
  public interface LivePlayerListener extends PlayStateListener {
  }

  /** Whether the video is shown full screen (landscape, over the room). */
  public boolean fullScreen;

  /**
   * Returns the fullScreen field, which this class never changes.
   */
  public boolean isFullScreen() {
    return fullScreen;
  }
}
