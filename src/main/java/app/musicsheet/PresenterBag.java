package app.musicsheet;

import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import java.util.ArrayList;
import java.util.List;

import app.comment.list.CommentManager;
import app.detail.attach.DetailAttachListener;
import app.detail.comment.CommentFragment;
import app.detail.player.DetailPlayerController;
import app.slideplay.player.PlayerController;
import app.page.tab.BaseFragment;
import io.reactivex.subjects.PublishSubject;
import player.state.DetailHost;

/**
 * What a music sheet page hands its presenters: the page, its player and comments, its logger,
 * the sheet that hosts it, and who is told when the page is selected or left.
 */
public class PresenterBag {
    @Provider("FRAGMENT")
    public BaseFragment fragment;
    public CommentFragment commentFragment;
    @Provider
    public CommentManager commentPageList;
    @Provider("DETAIL_LOGGER")
    public PhotoDetailLogger photoLogger;
    public boolean selected;
    /** The host sheet's play state and settings, as it hands them to its pages. */
    public Object hostState;
    public Object hostConfig;
    public PlayerController playerController;
    public DetailHost detailHost;
    public VerticalViewPager viewPager;
    public final List<DetailAttachListener> attachListeners = new ArrayList<>();
    @Provider
    public DetailPlayerController player;
    @Provider("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public final PublishSubject<Boolean> landscapeSubject = PublishSubject.create();
    public boolean usedEarphone;
}
