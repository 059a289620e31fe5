/*
 * Decides when the detail player may start, resume or pause, based on surface readiness and a set
 * of pause reasons. Each PlayEvent reason is a bit in pauseFlags, and the player resumes only
 * while no bit is set there or in extraPauseFlags. Surface changes and tryResume call
 * shouldDeferStart, which can hold back the first start of a video until the surface exists. photo
 * and pageLogger are not set by the constructor and must be assigned before events or resumes
 * arrive.
 */
package player.resume;

import android.view.Surface;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.experiment.DetailExperimentUtils;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.feed.util.FeedInfo;
import app.follow.FollowStateChecker;
import model.feed.base.FeedType;
import app.detail.player.DetailPlayerController;
import app.detail.playback.player.PlayerContext;
import app.network.event.PlayerStateEvent;
import base.media.PlayerWrapper;
import player.wrapper.SurfaceListener;
import app.core.utility.Logger;

import java.util.BitSet;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerResumePauseController {
  public BitSet pauseFlags = new BitSet();
  @Nullable
  public BitSet extraPauseFlags;
  public boolean surfaceReady;
  public boolean resumeEnabled;
  /**
   * Once true, shouldDeferStart stops deferring even if the surface goes away.
   */
  public boolean pendingStart;
  public DetailPlayerController detailPlayerController;
  public PlayerContext playerContext;
  public QPhoto photo;
  public PhotoDetailLogger pageLogger;
  public final SurfaceListener surfaceListener = new SurfaceCallbackAdapter(this);

  public PlayerResumePauseController(DetailPlayerController detailPlayerController,
      PlayerContext playerContext) {
    this.detailPlayerController = detailPlayerController;
    this.playerContext = playerContext;
    this.resumeEnabled = DetailExperimentUtils.isSurfaceCheckEnabled();
  }

  public void onSurfaceChanged(Surface surface) {
    // A null surface marks it not ready; resuming is tried only if the player is already prepared.
    surfaceReady = surface != null;
    if (((PlayerWrapper) playerContext).isPrepared()) {
      tryResume();
    }
  }

  public final void logState(String text) {
    if (photo != null) {
      Logger.info("PlayerResumePauseStatus", detailPlayerController + " : " + text);
    }
  }

  public final boolean shouldDeferStart() {
    // Deferral applies only to non-special video feeds with the surface check enabled, and only
    // before any start and while the surface is missing.
    if (!FeedInfo.isSpecialFeed(photo.mEntity) && resumeEnabled && photo.isVideoType()) {
      if (!pendingStart && !surfaceReady) {
        logState("Can not start cause surface not ready");
        return true;
      }
    }
    return false;
  }

  public final void pausePlayer() {
    KwaiMediaPlayer mediaPlayer = playerContext.mediaPlayer;
    if (mediaPlayer != null) {
      // In state 3 the player is always paused; in other states only when FollowStateChecker is
      // enabled.
      switch (mediaPlayer.getState()) {
        case 3:
          mediaPlayer.pause();
          pageLogger.enterPlayerPause();
          break;
        default:
          if (FollowStateChecker.isEnabled()) {
            mediaPlayer.pause();
            pageLogger.enterPlayerPause();
          }
          break;
      }
    }
  }

  public void tryResume() {
    // The surface is read directly from the view, so readiness is set even if no change was
    // reported.
    if (((PlayerWrapper) playerContext).surfaceView.getSurface() != null) {
      surfaceReady = true;
    }
    if (shouldDeferStart()) {
      return;
    }
    if (!hasPauseFlags()) {
      // Marked only when no pause reason is set, so a flagged resume attempt does not end
      // deferral.
      pendingStart = true;
    }
    resumePlayer();
    if (FollowStateChecker.isEnabled()) {
      // If reasons are still set, the player is paused again.
      if (hasPauseFlags()) {
        pausePlayer();
      }
    }
  }

  public final void resumePlayer() {
    KwaiMediaPlayer mediaPlayer = playerContext.mediaPlayer;
    if (mediaPlayer == null) {
      logState("resume error");
      return;
    }
    if (hasPauseFlags()) {
      return;
    }
    // start is called only from states 2 or 4; any other state is left as it is.
    switch (mediaPlayer.getState()) {
      case 2:
      case 4:
        logState("resume");
        mediaPlayer.start();
        pageLogger.exitPlayerPause();
        break;
    }
  }

  public boolean hasPauseFlags() {
    // True if either set has a bit; e.g. pauseFlags {1} with null extras gives true, and both
    // empty gives false.
    return !(pauseFlags.cardinality() <= 0 && (
        extraPauseFlags == null || extraPauseFlags.cardinality() <= 0));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PlayEvent playEvent) {
    // Events for another feed object are ignored by identity, not by equality.
    if (photo == null || playEvent.feed == null || photo.mEntity != playEvent.feed) return;
    logState("receive event , " + playEvent.status + ", " + playEvent.reason);
    switch (((Enum) playEvent.status).ordinal()) {
      case 1:
        // The reason is the bit index. Reason 1 also counts one more click pause.
        pauseFlags.set(playEvent.reason);
        if (playEvent.reason == 1) {
          pageLogger.setClickPauseCnt(pageLogger.getClickPauseCnt() + 1);
        }
        pausePlayer();
        break;
      case 2:
        pauseFlags.clear(playEvent.reason);
        // Reason 17 restarts the controller and returns early, so the flags log and stats below
        // are skipped.
        if (playEvent.reason == 17) {
          detailPlayerController.stopped = false;
          detailPlayerController.restart();
          return;
        } else {
          if (shouldDeferStart()) {
            return;
          }
          resumePlayer();
        }
    }
    logState("flags ," + pauseFlags);

    // Stats are recorded for every reason except 13 and 5.
    if (playEvent.reason != 13 && playEvent.reason != 5) {
      pageLogger.recordPlayerStats(playerContext.mediaPlayer);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PlayerStateEvent playerStateEvent) {
    // Only special feeds of video type react, and state ordinal 2 pauses them.
    if (!FeedInfo.isSpecialFeed(photo.mEntity)) return;
    if (playerStateEvent == null) return;
    if (photo.getType() != FeedType.VIDEO.toInt()) return;
    switch (((Enum) playerStateEvent.state).ordinal()) {
      case 2:
        pausePlayer();
        break;
    }
  }
}
