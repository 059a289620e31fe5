package app.detail.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.core.main.detail.fragment.BaseDetailFragment;
import app.detail.attach.DetailAttachListener;
import app.detail.playback.player.PlayerContext;
import org.greenrobot.eventbus.EventBus;
import player.resume.PlayerResumePauseController;
import gamezone.tube.slideplay.detail.GameZoneTubeBaseFragment;

/**
 * The player of a detail page, as the page's presenters share it: it plays while its page is the
 * selected one (a page outside a pager always is) and pauses when its page is left. A page of a
 * pager (a slide plan's, or one the pager makes ahead) plays once its pager tells it is selected.
 */
public class DetailPlayerController extends PlayerHolder implements DetailAttachListener {
    public final Object fragment;
    public final PhotoDetailParam.DetailPlayConfig detailPlayConfig;
    public final PhotoDetailParam.SlidePlan slidePlan;
    public final PlayState playState = new PlayState();
    /** The same state, under the name some pages use. */
    public final PlayState playConfig = playState;
    public PhotoDetailLogger logger;
    /** Set when the page stopped the player, so that a resume restarts it instead. */
    public boolean stopped;
    private boolean attached;
    /** Pauses and resumes the player on the page's play events, one pause reason a bit. */
    public PlayerResumePauseController resumePauseController;

    public DetailPlayerController(Object fragment, QPhoto photo, PhotoDetailParam.DetailPlayConfig playConfig,
            PhotoDetailParam.SlidePlan slidePlan) {
        super(photo);
        this.fragment = fragment;
        this.detailPlayConfig = playConfig;
        this.slidePlan = slidePlan;
        attached = (slidePlan == null || !slidePlan.enableSlidePlay()) && !isPagerPage(fragment);
    }

    private static boolean isPagerPage(Object fragment) {
        return fragment instanceof BaseDetailFragment && ((BaseDetailFragment) fragment).slidePlayViewPager != null
                || fragment instanceof GameZoneTubeBaseFragment;
    }

    public void setLogger(PhotoDetailLogger logger) {
        this.logger = logger;
        if (resumePauseController != null) {
            resumePauseController.pageLogger = logger;
        }
    }

    public boolean isAttached() {
        return attached;
    }

    @Override
    protected void onPlayerCreated(KwaiMediaPlayer player) {
        stopResumePauseController();
        resumePauseController = new PlayerResumePauseController(this, (PlayerContext) player);
        resumePauseController.photo = photo;
        resumePauseController.pageLogger = logger;
        ((PlayerContext) player).surfaceListeners.add(resumePauseController.surfaceListener);
        EventBus.getDefault().register(resumePauseController);
        player.addOnPreparedListener(prepared -> {
            if (attached && !stopped) {
                start();
            }
        });
        player.addOnInfoListener((mp, what, extra) -> {
            if (what == KwaiMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && logger != null && logger.mFirstFrameTime == 0) {
                logger.mFirstFrameTime = System.currentTimeMillis();
            }
            return false;
        });
    }

    @Override
    public void onPageAttached() {
        attached = true;
        if (mediaPlayer != null && mediaPlayer.isPrepared() && !stopped) {
            start();
        }
    }

    /** Starts the player: its resume controller counts this as its first start, after which a resume waits for no surface. */
    private void start() {
        mediaPlayer.start();
        resumePauseController.pendingStart = true;
    }

    @Override
    public void onPageDetached() {
        attached = false;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (logger != null) {
                logger.recordPlayerStats(mediaPlayer);
            }
        }
    }

    /** A tube page (GameZoneTubeBaseFragment) starts and pauses its play as it is selected and left. */
    @Override
    public void onPlayStart() {
        onPageAttached();
    }

    @Override
    public void onPlayPause() {
        onPageDetached();
    }

    @Override
    public void release() {
        super.release();
        stopResumePauseController();
    }

    private void stopResumePauseController() {
        if (resumePauseController != null && EventBus.getDefault().isRegistered(resumePauseController)) {
            EventBus.getDefault().unregister(resumePauseController);
        }
    }

    /** Starts the video again from its beginning. */
    public void restart() {
        stopped = false;
        if (mediaPlayer == null || mediaPlayer.isReleased()) {
            recreatePlayer();
            return;
        }
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
    }

    /** Flags of the play state that the pages of one host share. */
    public static class PlayState {
        public int playFlags;
        public int stateFlags;
    }
}
