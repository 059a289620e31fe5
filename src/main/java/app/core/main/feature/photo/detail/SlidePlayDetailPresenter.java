package app.core.main.feature.photo.detail;

import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.core.main.detail.fragment.BaseDetailFragment;
import app.common.core.image.avatar.AvatarSize;
import app.detail.bubble.SlidePlayEventPresenter;
import app.detail.bubble.SlidePlayRetryPresenter;
import app.detail.bubble.RewardBubblePresenter;
import app.detail.commentcount.CommentCountPresenter;
import app.detail.slideplay.PlayPauseButtonPresenter;
import app.detail.slideplay.comment.panel.CommentPanelPresenter;
import app.detail.slideplay.tip.DetailPlayerPresenter;
import app.detail.photo.player.debug.PlayerDebugInfoPresenter;
import app.detail.photo.slide.traffic.FreeTrafficPresenter;
import app.detail.playbutton.PhotoPlayButtonPresenter;
import app.detail.presenter.PhotoFollowPresenter;
import app.detail.presenter.PlayerControlPresenter;
import app.detail.presenter2.ClaritySwitchPresenter;
import app.detail.presenter2.DetailPlayerReleasePresenter;
import app.slide.play.panel.PhotoListOffsetPresenter;
import app.detail.slideplay.preload.PhotoDetailPreloadPresenter;
import app.detail.slideplay.tip.PlayStartTipPresenter;
import app.detail.lyric.CoverPresenter;
import app.detail.lyric.SingleLineLyricPresenter;
import app.detail.player.quality.XfPlayerErrorPresenter;
import app.detail.player.quality.XfQualitySwitchPresenter;
import app.detail.lyric.LyricsPresenter;
import app.detail.playbutton.AdHintPresenter;
import app.detail.player.quality.XfDataFlowPresenter;
import app.detail.presenter.AvatarPresenter;
import app.detail.presenter.DetailLogPresenter;
import app.detail.presenter.PhotoCoverPresenter;
import app.detail.presenter.PhotoInfoPresenter;
import app.detail.presenter.PhotoLabelPresenter;
import app.detail.presenter.PhotoTextPresenter;
import app.detail.presenter.PlayProgressPresenter;
import app.detail.slide.sidebar.PhotoLikePresenter;
import app.detail.slide.sidebar.PhotoStatPresenter;
import app.detail.slide.sidebar.PhotoVideoPresenter;
import detail.atlas.LongAtlasPresenter;
import app.core.main.detail.musicstation.list.page.MusicStationPageList;
import mvps.presenter.PresenterManager;
import photo.detail.play.SlidePlayHintPresenter;

/**
 * The presenters of a detail page in a slide pager, filling the screen: the video with its
 * controls, and the author, counts, actions and comment panel over it.
 */
public class SlidePlayDetailPresenter extends PresenterManager {
    public final PhotoDetailParam detailParam;
    public final NasaBizParam nasaParam;
    public final BaseDetailFragment fragment;

    public SlidePlayDetailPresenter(PhotoDetailParam detailParam, NasaBizParam nasaParam, BaseDetailFragment fragment) {
        this.detailParam = detailParam;
        this.nasaParam = nasaParam;
        this.fragment = fragment;
        add(new PhotoVideoPresenter());
        add(new PhotoCoverPresenter());
        add(new CoverPresenter());
        add(new AvatarPresenter(AvatarSize.SMALL));
        add(new PhotoInfoPresenter());
        add(new PhotoTextPresenter());
        add(new PhotoLabelPresenter());
        add(new PhotoLikePresenter());
        add(new PlayProgressPresenter());
        add(new LyricsPresenter());
        add(new XfDataFlowPresenter());
        add(new DetailLogPresenter());
        add(new PhotoStatPresenter());
        add(new SlidePlayEventPresenter());
        // A block of the photo in view is SlidePlayHintPresenter's (below): PhotoCommentPresenter, a second copy of that
        // handling, only stops the pager and its tip is in no layout, so the page stayed on the blocked photo.
        add(new AdHintPresenter());
        add(new PlayStartTipPresenter());
        add(new PhotoDetailPreloadPresenter());
        // The comment button's count: a thanos page's comes with its comments panel (comment3's, its quick replies).
        add(detailParam.getSlidePlan().isThanos() ? new app.detail.comment3.CommentCountPresenter() : new CommentCountPresenter());
        add(new PhotoListOffsetPresenter());
        add(new SlidePlayRetryPresenter());
        add(new RewardBubblePresenter());
        add(new DetailPlayerPresenter());
        add(new PlayPauseButtonPresenter());
        add(new PhotoPlayButtonPresenter());
        add(new PlayerControlPresenter());
        add(new ClaritySwitchPresenter());
        add(new DetailPlayerReleasePresenter());
        add(new PlayerDebugInfoPresenter());
        add(new SingleLineLyricPresenter());
        add(new XfQualitySwitchPresenter());
        add(new XfPlayerErrorPresenter());
        add(new PhotoFollowPresenter());
        add(new FreeTrafficPresenter());
        // A thanos slide page opens its own comments panel over the page.
        if (detailParam.getSlidePlan().isThanos()) {
            add(new app.detail.comment3.ThanosCommentPresenter());
            add(new app.detail.slideplay.SmallWindowLayoutPresenter());
        } else if (detailParam.mPhoto != null && detailParam.mPhoto.getPhotoMeta() != null
                && detailParam.mPhoto.getPhotoMeta().mFeatureSimilarPhotoStyle == 1) {
            // A similar-photo style photo's comments open in the combined detail and comments dialog.
            add(new app.detail.slideplay.nasa.NasaCommentFragment());
        } else {
            add(new CommentPanelPresenter());
        }
        // A slide page paged in the slide home (its swipe to the author's profile feed, its bottom bar).
        if (fragment.getParentFragment() instanceof app.home.slide.ThanosSlidePlayFragment) {
            add(new app.detail.slideplay.nasa2.NasaSlidePresenter());
        }
        // The long atlas list is a long atlas photo's only.
        if (detailParam.mPhoto != null && detailParam.mPhoto.getAtlasList() != null) {
            add(new LongAtlasPresenter());
        }
        add(new SlidePlayHintPresenter());
        add(new app.detail.pendant.PhotoPendantPresenter());
        add(new ad.detail.webpop.AdWebCardPresenter());
        add(new app.photodetail.comment.OrientationCommentPresenter());
        add(new app.detail.player.events.DetailPlayerLogPresenter());
        add(new app.detail.plcentry.PlcEntryPresenter());
        // The music station's songs show in its panel (its sidebar is the whole station's: PhotoDetailActivity's).
        app.detail.slideplay.SlidePlayDataSource source = app.detail.slideplay.SlidePlayDataSource.get(detailParam.mSlidePlayId);
        if (source != null && source.getPageList().getPageList() instanceof MusicStationPageList) {
            add(new app.detail.musicstation.panel.MusicStationPanelPresenter());
        }
    }
}
