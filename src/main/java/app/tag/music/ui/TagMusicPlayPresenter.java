/*
 * Plays a tag's music from its cover image, with play commands sent through a shared
 * PublishSubject. A touch on the cover sends command 0 (load) or 1 (stop) to tagPlayerPublisher.
 * onBind subscribes onPlayerCommand to that subject, and onPlayerCommand drives the PlayHelper,
 * also handling 2 (resume) and 3 (pause). Starting playback posts a MusicTagEvent with source
 * "MusicTag"; the EventBus handler stops this player only for events from another source.
 * onDestroy cancels the animator, drops the subscription, releases the player and unregisters from
 * EventBus.
 */
package app.tag.music.ui;

import com.smile.gifmaker.R;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.plugin.tag.model.TagInfo;

import app.util.CommonUtils;
import app.main.gifshow.log.page.PageForLog;
import app.ui.play.PlayHelper;
import app.post.ResourceHelper;
import app.view.util.AppUtils;
import app.main.plugins.tag.data.params.TagCategory;
import app.main.plugins.tag.data.params.TagLogParams;
import app.music.event.MusicTagEvent;
import app.main.plugin.tag.music.event.PlayerCommand;
import app.music.station.MusicStationStat;
import app.main.plugins.tag.music.stat.TagMusicCoverStyle;
import app.main.utility.ProgressTicker;
import app.mvps.core.view.ViewBindingProvider;
import mvps.presenter.PresenterManager;
import mvps.Injector;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

@WholeView
public class TagMusicPlayPresenter extends PresenterManager implements ViewBindingProvider, Injector {
    public ImageView coverIconView;
    public KwaiImageView coverImageView;
    /**
     * largeLayout picks the large cover views in onBind; shiftIconX moves the play icon in
     * doBindView.
     */
    public boolean largeLayout;
    public long lastPlayTime = -1;
    public final PlayHelper musicPlayer = new PlayHelper();
    /**
     * The listener holds this presenter and is added to musicPlayer in onBind only when it is
     * absent, so repeated binds never register it twice.
     */
    public final PlayHelper.PlayHelperListener musicPlayerListener = new TagMusicPlayListener(this);
    @Nullable
    public ImageView playIcon;
    public ObjectAnimator rotateAnimator;
    public boolean shiftIconX;
    @Inject("PageForLog")
    public PageForLog pageForLog;
    public ProgressBar progressBar;
    @Inject("TagCategory")
    public TagCategory tagCategory;
    @Inject("TagInfo")
    public TagInfo tagInfo;
    @Inject("TagLogParams")
    public TagLogParams tagLogParams;
    @Inject("TagPlayerPublisher")
    public PublishSubject<PlayerCommand> tagPlayerPublisher;
    /**
     * Holds the subscription to tagPlayerPublisher; each bind replaces it and onDestroy disposes
     * it.
     */
    private Disposable playerCommandDisposable;

    /**
     * shiftIconX keeps its default of false with this constructor.
     */
    public TagMusicPlayPresenter(boolean largeLayout) {
        this.largeLayout = largeLayout;
    }

    public TagMusicPlayPresenter(boolean largeLayout, boolean shiftIconX) {
        this.largeLayout = largeLayout;
        this.shiftIconX = shiftIconX;
    }

    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public void onBind() {
        PlayHelper playHelper = this.musicPlayer;
        playHelper.pageForLog = this.pageForLog;
        View rootView = this.viewHolder.rootView;
        // The cover views are looked up from the root view on each bind, so a change in
        // largeLayout takes effect at the next bind.
        if (this.largeLayout) {
            this.coverImageView = (KwaiImageView) rootView.findViewById(R.id.music_station_logo_large);
            this.coverIconView = (ImageView) rootView.findViewById(R.id.music_station_float_logo_large);
        } else {
            this.coverImageView = (KwaiImageView) rootView.findViewById(R.id.music_station_logo);
            this.coverIconView = (ImageView) rootView.findViewById(R.id.music_station_float_logo);
        }
        // Neither the icon nor the progress bar takes clicks; input goes to the cover's touch
        // listener.
        this.coverIconView.setClickable(false);
        this.progressBar.setClickable(false);
        this.coverImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return TagMusicPlayPresenter.this.onCoverTouch(view, motionEvent);
            }
        });
        // Disposing the earlier subscription first keeps one live subscription, so each command
        // reaches onPlayerCommand once per presenter.
        if (this.playerCommandDisposable != null) {
            this.playerCommandDisposable.dispose();
        }
        this.playerCommandDisposable = this.tagPlayerPublisher.subscribe(playerCommand -> onPlayerCommand(playerCommand));
        PlayHelper playHelper2 = this.musicPlayer;
        PlayHelper.PlayHelperListener playHelperListener = this.musicPlayerListener;
        if (!playHelper2.listeners.contains(playHelperListener)) {
            playHelper2.listeners.add(playHelperListener);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * Type 0 loads tagInfo.mMusic; 1 stops only if playing; 2 resumes the media player and the
     * progress ticker; 3 pauses both. Any other type does nothing. For 2 and 3, a player or ticker
     * that is still null is skipped.
     */
    public void onPlayerCommand(PlayerCommand playerCommand) throws Exception {
        int i = playerCommand.type;
        if (i != 0) {
            if (i == 1) {
                if (this.musicPlayer.isPlaying()) {
                    this.musicPlayer.stop();
                }
            } else if (i == 2) {
                PlayHelper playHelper = this.musicPlayer;
                IMediaPlayer mediaPlayer = playHelper.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                ProgressTicker progressTicker = playHelper.progressTicker;
                if (progressTicker != null) {
                    progressTicker.start();
                }
            } else if (i == 3) {
                PlayHelper playHelper = this.musicPlayer;
                IMediaPlayer mediaPlayer = playHelper.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                ProgressTicker progressTicker = playHelper.progressTicker;
                if (progressTicker != null) {
                    progressTicker.stop();
                }
            }
        } else {
            this.musicPlayer.load(this.tagInfo.mMusic);
        }
    }

    /**
     * Always returns true, so the cover takes the whole gesture. Down presses the icon, any action
     * other than down or up releases it, and up releases it and toggles play. Example: an up while
     * playing sends PlayerCommand(1); while idle it posts MusicTagEvent, sends PlayerCommand(0)
     * and logs the play.
     */
    public boolean onCoverTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 is ACTION_UP
        if (action == 0) {
            this.coverIconView.setPressed(true);
        } else if (action != 1) {
            this.coverIconView.setPressed(false);
        } else {
            this.coverIconView.setPressed(false);
            // When offline, a toast is shown and no command is sent.
            if (!AppUtils.isNetworkConnected(getActivity())) {
                CommonUtils.showToast(R.string.music_connection_error_tip);
                return true;
            }
            // A tag without music ignores the tap.
            if (this.tagInfo.mMusic == null) {
                return true;
            }
            if (this.musicPlayer.isPlaying()) {
                this.tagPlayerPublisher.onNext(new PlayerCommand(1));
            } else {
                // The event is posted before the load command is sent.
                EventBus.getDefault().post(new MusicTagEvent("MusicTag"));
                this.tagPlayerPublisher.onNext(new PlayerCommand(0));
                MusicStationStat.INSTANCE.logMusicPlay(this.tagInfo, this.tagInfo.mMusic, 0, 0);
            }
        }
        return true;
    }

    /**
     * Only a started animator is cancelled and cleared; one that has not started keeps its
     * reference.
     */
    public final void cancelRotateAnimator() {
        ObjectAnimator objectAnimator = this.rotateAnimator;
        if (objectAnimator != null && objectAnimator.isStarted()) {
            this.rotateAnimator.cancel();
            this.rotateAnimator = null;
        }
    }

    /**
     * Example: on a TagMusicCoverStyle page the shift is 13dp, otherwise 11dp, each converted to
     * pixels.
     */
    public int getIconTranslationX() {
        if (this.pageForLog instanceof TagMusicCoverStyle) {
            return ResourceHelper.dpToPx(13.0f);
        }
        return ResourceHelper.dpToPx(11.0f);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.progressBar = (ProgressBar) view.findViewById(R.id.music_play_progress_in_list);
        this.playIcon = (ImageView) view.findViewById(R.id.music_play_action_icon);
        // The shift is applied once, when the view is bound.
        if (this.shiftIconX) {
            this.playIcon.setTranslationX(getIconTranslationX());
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new TagMusicPlayPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(TagMusicPlayPresenter.class, new TagMusicPlayPresenterInjector());
        } else {
            hashMap.put(TagMusicPlayPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in order: animator, command subscription, player release, then EventBus
        // unregistration.
        cancelRotateAnimator();
        if (this.playerCommandDisposable != null) {
            this.playerCommandDisposable.dispose();
            this.playerCommandDisposable = null;
        }
        this.musicPlayer.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicTagEvent musicTagEvent) {
        // Events whose source is "MusicTag" never stop this player; an event from any other source
        // stops it, but only while it is playing.
        if (!musicTagEvent.source.equals("MusicTag") && this.musicPlayer.isPlaying()) {
            this.musicPlayer.stop();
        }
    }
}
