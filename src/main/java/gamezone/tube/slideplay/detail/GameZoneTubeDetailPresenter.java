package gamezone.tube.slideplay.detail;

import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import java.util.ArrayList;
import java.util.List;

import app.comment.list.CommentManager;
import app.detail.attach.DetailAttachListener;
import app.detail.player.DetailPlayerController;
import app.feature.gamezone.tube.detail.avatar.DetailFragmentHelper;
import app.page.tab.BaseFragment;

/**
 * What a tube episode's page hands its presenters: the page, its photo, player, logger, comments and
 * pager, and the listeners told as the page is prepared, started, paused and stopped.
 */
public class GameZoneTubeDetailPresenter {
    public BaseFragment logPage;
    @Provider("FRAGMENT")
    public BaseFragment fragment;
    @Provider
    public DetailFragmentHelper fragmentHelper;
    @Provider
    public QPhoto photo;
    @Provider
    public CommentManager commentPageList;
    @Provider("DETAIL_LOGGER")
    public PhotoDetailLogger logger;
    public boolean slidePlay;
    public String playerSession;
    public String pageSession;
    public GzoneTubePlayViewPager viewPager;
    @Provider
    public GzoneTubePlayViewPager tubeViewPager;
    @Provider
    public DetailPlayerController playerHolder;
    public final List<DetailAttachListener> attachListeners = new ArrayList<>();
    public boolean hasUsedEarphone;
}
