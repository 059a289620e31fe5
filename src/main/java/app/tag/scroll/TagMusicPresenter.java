/*
 * Drives the play icon on a tag page: depending on the tag's icon action type, tapping it either
 * opens the initiator photo or plays the tag's music in place. Taps do not call the player
 * directly. They push PlayerCommand values into the injected subject, and handlePlayerEvent
 * applies them to the owned PlayHelper and swaps the play and pause icons. A MusicTagEvent on the
 * EventBus lets a start of music from another source stop this playback. onCreate registers on the
 * bus, onBind rewires the handlers each time, and onDestroy tears everything down and releases the
 * player.
 */
package app.tag.scroll;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kwai.library.widget.specific.misc.SpectrumView;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.bugly.Bugly;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.tag.model.TagInfo;

import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.ui.play.PlayHelper;
import app.page.tab.BaseFragment;
import app.post.ViewPaddingUtils;
import app.view.util.AppUtils;
import app.music.event.MusicTagEvent;
import app.main.plugin.tag.music.event.PlayerCommand;
import app.music.station.MusicStationStat;
import app.timing.Stopwatch;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class TagMusicPresenter extends PresenterManager implements Injector, InjectorProvider {
  /**
   * The view fields below are filled by doBindView and stay null until it runs; every handler here
   * dereferences them without checks.
   */
  public ImageView coverView;

  public ImageView playIcon;

  public ImageView pauseIcon;

  public ProgressBar progressBar;

  public SpectrumView spectrumView;

  /**
   * Commands flow through this shared subject: onMusicClick and onPauseClick push into it, and
   * handlePlayerEvent consumes it only while bound with action type 1.
   */
  @Inject("TagPlayerPublisher")
  public PublishSubject<PlayerCommand> tagPlayerSubject;

  @Inject("TagInfo")
  public TagInfo tagInfo;

  @Inject("PageForLog")
  public BaseFragment pageLogger;

  public long lastPlayPosition = -1;

  /**
   * Owned by this presenter and released in onDestroy, so it lives no longer than the presenter.
   */
  public final PlayHelper musicPlayer = new PlayHelper();
  public final PlayHelper.PlayListener playerListener = new MusicPlayListener(this);

  private Disposable playerSubscription;

  public TagMusicPresenter() {
  }

  @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
  @Override
  public void onBind() {
    // The old subscription and listener are dropped first, so a rebind with action type 1 never
    // subscribes twice and handles each command twice. A rebind with play disabled also stops
    // receiving commands.
    if (playerSubscription != null) {
      playerSubscription.dispose();
      playerSubscription = null;
    }
    musicPlayer.listeners.remove(playerListener);
    if (!tagInfo.mEnableIconPlay) {
      playIcon.setVisibility(View.GONE);
      return;
    }

    playIcon.setVisibility(View.VISIBLE);
    musicPlayer.logPage = pageLogger;
    int actionType = tagInfo.mIconActionType;
    // 2 opens the initiator photo, 1 plays the tag music in place
    switch (actionType) {
      case 2:
        playIcon.setOnClickListener(this::onPhotoClick);
        break;
      case 1:
        playIcon.setOnClickListener(this::onMusicClick);
        pauseIcon.setOnClickListener(this::onPauseClick);
        // Only action type 1 subscribes to commands and wires the pause icon; type 2 and any other
        // type never see player commands.
        playerSubscription = tagPlayerSubject.subscribe(this::handlePlayerEvent);
        musicPlayer.listeners.add(playerListener);
        break;
      // Any other action type leaves the icon visible with no click handler set in this bind.
      default:
        break;
    }
  }

  @Override
  public void onCreate() {
    EventBus.getDefault().register(this);
  }

  /**
   * Command codes as handled here: 0 starts the tag music, 2 resumes, 3 pauses and shows the play
   * icon, 1 stops via resetPlayback; other codes are ignored.
   */
  public void handlePlayerEvent(PlayerCommand status) throws Exception {
    switch (status.command) {
      case 0:
        musicPlayer.play(tagInfo.mMusic);
        break;
      case 2: {
        IMediaPlayer mediaPlayer = musicPlayer.mediaPlayer;
        // The player and the timer are each null-checked on their own, so a resume or pause before
        // anything has played does nothing to them.
        if (mediaPlayer != null) {
          mediaPlayer.start();
        }
        Stopwatch playTimer = musicPlayer.playTimer;
        if (playTimer != null) {
          playTimer.start();
        }
        break;
      }
      case 3: {
        IMediaPlayer mediaPlayer = musicPlayer.mediaPlayer;
        if (mediaPlayer != null) {
          mediaPlayer.pause();
        }
        Stopwatch playTimer = musicPlayer.playTimer;
        if (playTimer != null) {
          playTimer.pause();
        }
        playIcon.setVisibility(View.VISIBLE);
        pauseIcon.setVisibility(View.GONE);
        spectrumView.stop();
        break;
      }
      // A full stop rather than a pause; onPauseClick sends this code, so the next tap restarts
      // the music through command 0.
      case 1:
        resetPlayback();
        break;
      default:
    }
  }

  /**
   * Stops only while playing, but always resets the icons and spectrum, so the UI ends in the idle
   * state even when nothing was playing.
   */
  public final void resetPlayback() {
    if (musicPlayer.isPlaying()) {
      musicPlayer.stop();
    }

    playIcon.setVisibility(View.VISIBLE);
    pauseIcon.setVisibility(View.GONE);
    spectrumView.stop();
  }

  /**
   * Does nothing without a network connection or without music on the tag. Otherwise it broadcasts
   * the event, then requests playback and logs it.
   */
  public void onMusicClick(View view) {
    if (!AppUtils.isNetworkConnected(getActivity())) {
      CommonUtils.fromStringRes(2131695699);
      return;
    }

    if (this.tagInfo.mMusic == null) {
      return;
    }

    // Every TagMusicPresenter skips events whose source is "MusicTag", so this post resets no
    // instance of this class; only events from other sources reset playback here.
    EventBus.getDefault().post(new MusicTagEvent("MusicTag"));
    tagPlayerSubject.onNext(new PlayerCommand(0));
    MusicStationStat.instance.logMusicPlay(tagInfo, tagInfo.mMusic, 0, 0);
  }

  /**
   * For a video feed whose CDN URL list is empty, the problem is reported as a caught exception
   * and nothing opens. The host activity must be a GifshowActivity, or the cast throws.
   */
  public void onPhotoClick(View view) {
    QPhoto photo = tagInfo.mInitiatorPhoto;
    if (photo.mEntity instanceof VideoFeed &&
            CommonUtils.isEmptyCollection(ViewPaddingUtils.getCdnUrls(photo))) {
      Bugly.postCatchedException(new IllegalArgumentException("video cdnUrls empty"));
      return;
    }

    PhotoDetailParam photoDetailParam = new PhotoDetailParam(photo);
    Intent intent = PhotoDetailActivity.createIntent((GifshowActivity) getActivity(), photoDetailParam, null);
    getActivity().startActivityForResult(intent, 1025);
  }

  public void onPauseClick(View view) {
    // The icons are swapped here directly as well as by the stop that command 1 triggers.
    tagPlayerSubject.onNext(new PlayerCommand(1));
    playIcon.setVisibility(View.VISIBLE);
    pauseIcon.setVisibility(View.GONE);
  }

  @Override
  public void onDestroy() {
    // The subscription and listener are removed before release, so no command or player callback
    // reaches a released player.
    spectrumView.stop();
    if (playerSubscription != null) {
      playerSubscription.dispose();
      playerSubscription = null;
    }
    musicPlayer.listeners.remove(playerListener);
    musicPlayer.release();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void doBindView(View root) {
    ButterKnife.bind(this, root);
    // Views are looked up from viewHolder.rootView, not from the root parameter.
    progressBar = (ProgressBar) viewHolder.rootView.findViewById(2131305211);
    coverView = (ImageView) viewHolder.rootView.findViewById(2131298324);
    playIcon = (ImageView) viewHolder.rootView.findViewById(2131307207);
    pauseIcon = (ImageView) viewHolder.rootView.findViewById(2131307208);
    spectrumView = (SpectrumView) viewHolder.rootView.findViewById(2131305225);
  }

  @Override
  public Object getObjectByTag(String tag) {
    // Returns a new injector on each call, and null for any other tag.
    if (tag.equals("injector")) {
      return new TagMusicPresenterInjector();
    }

    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    // A new map is built per call; for any tag other than "injector" the class key is still
    // present but mapped to null.
    Map<Class, Object> map = new HashMap<Class, Object>();
    if (tag.equals("injector")) {
      TagMusicPresenterInjector injector = new TagMusicPresenterInjector();
      map.put(TagMusicPresenter.class, injector);
      return map;
    } else {
      map.put(TagMusicPresenter.class, null);
      return map;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MusicTagEvent event) {
    if (event.source.equals("MusicTag")) return;
    resetPlayback();
  }
}
