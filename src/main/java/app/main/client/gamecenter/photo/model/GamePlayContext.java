package app.main.client.gamecenter.photo.model;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import app.comment.CommentGlobalAction;
import app.comment.CommentHelper;
import app.comment.list.CommentManager;
import app.detail.player.PlayerHolder;
import app.detail.touch.PosterEvent;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.PhotoModel;
import app.inject.ValueHolder;
import app.page.tab.BaseFragment;
import common.util.view.CompositeSurfaceTextureListener;
import common.util.view.TextureListenerSet;
import j.a.a.v3.g0.attach.GameAttachListener;
import j.a.a.v3.g0.player.PlaybackController;

/**
 * What one page of the game video pager hands its presenters: the video, the page's shared
 * model, the player, the logger and the lists presenters join; its attach listener passes the
 * page's attach and visibility changes to every listener presenters added.
 */
public class GamePlayContext {
    @Provider("FRAGMENT")
    public BaseFragment fragment;
    @Provider
    public GameDetailModel globalParams;
    @Provider
    public GamePhotoDetailLogger logger;
    @Provider
    public GamePhotoViewPager viewPager;
    @Provider
    public PhotoModel photo;
    @Provider
    public PlaybackController playController;
    @Provider
    public CommentManager commentManager;
    @Provider("DETAIL_ATTACH_LISTENERS")
    public final List<GameAttachListener> attachListeners = new ArrayList<>();
    @Provider("GAME_PHOTO_ATTACH_LISTENER")
    public final List<GameAttachListener> photoAttachListeners = attachListeners;
    @Provider("GAME_PHOTO_PAGE")
    public final ValueHolder<Integer> pageHolder = new ValueHolder<>(0);
    @Provider("DETAIL_PHOTO_UPDATED_EVENT")
    public final PublishSubject<Boolean> photoUpdated = PublishSubject.create();
    @Provider("DETAIL_POSTER_EVENT")
    public final PublishSubject<PosterEvent> posterEvent = PublishSubject.create();
    @Provider("DETAIL_TEXTURE_LISTENERS")
    public final TextureListenerSet textureListeners = new CompositeSurfaceTextureListener();
    /** The page's current logger, as presenters read it after the page swaps it on a leave. */
    @Provider("DETAIL_LOGGER")
    public final ValueHolder<PhotoDetailLogger> loggerHolder = new ValueHolder<PhotoDetailLogger>() {
        @Override
        public PhotoDetailLogger get() {
            return logger;
        }
    };
    @Provider("COMMENT_GLOBAL_ACTION")
    public final CommentGlobalAction commentGlobalAction = new CommentGlobalAction();
    @Provider("COMMENT_HELPER")
    public final CommentHelper commentHelper = new CommentHelper();
    /** True when the screen turned to landscape. */
    @Provider("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public final PublishSubject<Boolean> orientationSubject = PublishSubject.create();
    public final List<PlaybackController> controllers = new ArrayList<>();
    public int page;
    public int indexInViewPager;
    public boolean hasUsedEarphone;

    @Provider("DETAIL_FRAGMENT")
    public BaseFragment getDetailFragment() {
        return fragment;
    }

    /** The video as the comment and detail presenters read it. */
    @Provider
    public QPhoto getQPhoto() {
        return commentManager != null ? commentManager.photo : null;
    }

    /** The video's player as the detail presenters read it. */
    @Provider
    public PlayerHolder getPlayerHolder() {
        return new PlayerHolder(getQPhoto(), playController != null ? playController.mediaPlayer : null);
    }

    /** Passes the page's changes to each listener presenters added, and plays or pauses the video. */
    public final GameAttachListener attachListener = new GameAttachListener() {
        @Override
        public void onAttach() {
            if (playController != null) {
                playController.play();
            }
            for (GameAttachListener listener : new ArrayList<>(attachListeners)) {
                listener.onAttach();
            }
        }

        @Override
        public void onDetached() {
            if (playController != null) {
                playController.pause();
            }
            for (GameAttachListener listener : new ArrayList<>(attachListeners)) {
                listener.onDetached();
            }
        }

        @Override
        public void onPageVisibilityChanged(boolean visible) {
            for (GameAttachListener listener : new ArrayList<>(attachListeners)) {
                listener.onPageVisibilityChanged(visible);
            }
        }

        @Override
        public void onPlayerVisibilityChanged(boolean visible) {
            for (GameAttachListener listener : new ArrayList<>(attachListeners)) {
                listener.onPlayerVisibilityChanged(visible);
            }
        }
    };
}
