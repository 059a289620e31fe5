/*
 * Assembles the presenter tree of a detail page that is outside a slide pager. The constructor
 * adds the player, cover, lyrics, author, info, like, comment, guide, share and log presenters in
 * a fixed order, and adds a few more only when the photo or a startup mode calls for them. For its
 * children it provides the similar photos list and a set of listeners for an empty similar list,
 * and it answers the "provider" tag with a field accessor. On bind it stretches the player and the
 * page for a karaoke song whose video is taller than the player.
 */
package app.core.main.feature.photo.detail;

import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.core.main.detail.fragment.BaseDetailFragment;
import app.common.core.image.avatar.AvatarSize;
import app.detail.commentcount.CommentCountPresenter;
import app.detail.slideplay.comment2.CommentLayoutPresenter;
import app.detail.lyric.CoverPresenter;
import app.detail.lyric.SingleLineLyricPresenter;
import app.detail.player.quality.XfPlayerErrorPresenter;
import app.detail.player.quality.XfQualitySwitchPresenter;
import app.detail.photo.player.debug.PlayerDebugInfoPresenter;
import app.detail.presenter2.ClaritySwitchPresenter;
import app.detail.presenter2.DetailPlayerReleasePresenter;
import app.detail.lyric.LyricsPresenter;
import app.detail.player.quality.XfDataFlowPresenter;
import app.detail.presenter.AvatarPresenter;
import app.detail.presenter.DetailLogPresenter;
import app.detail.presenter.PhotoCoverPresenter;
import app.detail.presenter.PhotoInfoPresenter;
import app.detail.presenter.PhotoLabelPresenter;
import app.detail.presenter.PhotoTextPresenter;
import app.detail.presenter.PlayProgressPresenter;
import app.detail.slide.sidebar.PhotoBackPresenter;
import app.detail.slide.sidebar.PhotoLikePresenter;
import app.detail.slide.sidebar.PhotoStatPresenter;
import app.detail.slide.sidebar.PhotoVideoPresenter;
import app.group.MessageGroupStateHelper;
import detail.autoplay.AutoPlayPresenter;
import detail.ktvlyric.KtvPosterPresenter;
import detail.landscape.DetailSwitchOrientationPresenter;
import detail.reco.RecoLogPresenter;
import j.a.a.detail.comment.editor.CommentEditorPresenter;
import app.feed.photo.label.VisibleToFansPresenter;
import app.feed.photo.label.WatchedLabelPresenter;
import app.detail.page.hint.CommentHintUtils;
import j.a.a.detail.comment.editor.FansTopTipPresenter;
import j.a.a.k.b.a.guide.DoubleTapLikeGuidePresenter;
import j.a.a.k.b.a.guide.FollowViewPresenter;
import j.a.a.k.b.a.guide.LeftSwipeProfileGuidePresenter;
import j.a.a.k.b.a.guide.LottieGuidePresenter;
import j.a.a.k.b.a.guide.RewardBubblePresenter;
import mvps.presenter.PresenterManager;
import photo.detail.play.MerchantPlayControlPresenter;


/**
 * The presenters of a detail page that is not in a slide pager: the photo's video above, its
 * author, counts, actions and comments below.
 */
public class NormalDetailPresenter extends PresenterManager {
    /**
     * The page's parameters: its photo (mPhoto) and its log index decide which optional presenters
     * are added.
     */
    public final PhotoDetailParam detailParam;
    /**
     * Passed on to the quick comment presenter.
     */
    public final BaseDetailFragment fragment;
    /** The photos like the page's photo, for its similar photos strip (the startup value "recommendV2Mode" not 0). */
    @com.smile.gifshow.annotation.provider.annotation.Provider
    public com.video.app.detail.presenter.similar.data.SimilarPhotoPageList similarPhotoPageList;
    /**
     * A LinkedHashSet keeps its listeners in the order they were added and holds each one only
     * once.
     */
    @com.smile.gifshow.annotation.provider.annotation.Provider
    public final java.util.Set<app.detail.similar.EmptyListListener> similarPhotoEmptyListeners = new java.util.LinkedHashSet<>();

    public NormalDetailPresenter(PhotoDetailParam detailParam, BaseDetailFragment fragment) {
        this.detailParam = detailParam;
        this.fragment = fragment;
        add(new PhotoVideoPresenter());
        add(new PhotoCoverPresenter());
        add(new CoverPresenter());
        add(new AvatarPresenter(AvatarSize.SMALL));
        add(new PhotoInfoPresenter());
        add(new PhotoTextPresenter());
        add(new PhotoLabelPresenter());
        add(new PhotoLikePresenter());
        add(new PhotoBackPresenter());
        add(new PlayProgressPresenter());
        add(new LyricsPresenter());
        add(new XfDataFlowPresenter());
        add(new DetailLogPresenter());
        add(new PhotoStatPresenter());
        add(new CommentCountPresenter());
        add(new CommentLayoutPresenter());
        add(new ClaritySwitchPresenter());
        add(new DetailPlayerReleasePresenter());
        add(new PlayerDebugInfoPresenter());
        add(new SingleLineLyricPresenter());
        add(new XfQualitySwitchPresenter());
        add(new XfPlayerErrorPresenter());
        add(new AutoPlayPresenter());
        add(new RecoLogPresenter());
        add(new KtvPosterPresenter());
        add(new DetailSwitchOrientationPresenter());
        add(new CommentEditorPresenter());
        // The photo's index in the log feeds both label presenters. Each one gets a state worked
        // out from that index and the photo.
        int pageIndex = detailParam.mPhotoIndexByLog;
        add(new VisibleToFansPresenter(pageIndex, MessageGroupStateHelper.getState(pageIndex, detailParam.mPhoto)));
        add(new WatchedLabelPresenter(pageIndex, CommentHintUtils.resolveState(pageIndex, detailParam.mPhoto)));
        add(new DoubleTapLikeGuidePresenter());
        add(new LeftSwipeProfileGuidePresenter());
        add(new LottieGuidePresenter());
        add(new FollowViewPresenter());
        add(new MerchantPlayControlPresenter());
        add(new FansTopTipPresenter());
        add(new RewardBubblePresenter());
        // Only a photo with reward info gets the follow presenter. A null photo or a null meta
        // skips it.
        if (detailParam.mPhoto != null && detailParam.mPhoto.getPhotoMeta() != null
                && detailParam.mPhoto.getPhotoMeta().mRewardPhotoInfo != null) {
            add(new app.detail.follow.FollowPresenter());
        }
        add(new app.detail.pendant.PhotoPendantPresenter());
        add(new app.detail.player.events.DetailPlayerLogPresenter());
        add(new app.detail.share.ShareGuideBasePresenter());
        add(new app.detail.share.PublishSharePresenter());
        // The default share guide is added only when the photo's meta has a share guide with
        // mPhotoShareGuide set.
        if (detailParam.mPhoto != null && detailParam.mPhoto.getPhotoMeta() != null
                && detailParam.mPhoto.getPhotoMeta().mShareGuide != null
                && detailParam.mPhoto.getPhotoMeta().mShareGuide.mPhotoShareGuide) {
            add(new app.detail.share.DefaultPhotoShareGuidePresenter());
        }
        add(new app.detail2.DetailPagerEntryPresenter());
        add(new ad.detail.webpop.AdWebPopPresenter());
        add(new app.detail.quickcomment.QuickCommentPresenter(fragment));
        add(new detail.plc.PlcEntryPresenter());
        add(new app.detail.presenter2.FeedQuestionnairePresenter());
        // A recommend mode other than 0 turns on similar photos. The list is made and starts
        // loading here, before binding. In mode 0 the provided field stays null.
        if (app.singleton.SingletonRegistry.get(app.base.feature.detail.RecommendV2Helper.class).getRecommendV2Mode() != 0) {
            similarPhotoPageList = new com.video.app.detail.presenter.similar.data.SimilarPhotoPageList(detailParam.mPhoto);
            similarPhotoPageList.load();
            add(new app.detail.similar.SimilarPhotoPresenter());
        }
    }

    @Override
    public void onBind() {
        // A karaoke song's lyrics stand by its video's height at the screen's width (LyricsPresenter,
        // SingleLineLyricPresenter): a video taller than the player gets that height, and the page, which its
        // scroll view fills to the screen's height less its margin, as much more.
        android.view.View player = getRootView().findViewById(com.smile.gifmaker.R.id.player_container);
        // This is the video's height at the screen's width, less the player's set height; the cast
        // drops any fraction. For example, a 1080 pixel screen and an aspect ratio of 0.75 give
        // 1440, so a player of 1200 leaves an extra of 240.
        int extra = (int) (app.post.ResourceHelper.getScreenWidth() / detailParam.mPhoto.getDetailDisplayAspectRatio())
                - player.getLayoutParams().height;
        // Only a karaoke song grows. A shorter or equal video, or any other photo, leaves the
        // layout as it is.
        if (detailParam.mPhoto.isKtvSong() && extra > 0) {
            // The player is resized in place, and the page's bottom margin becomes minus the same
            // amount. With the numbers above, the player becomes 1440 and the margin -240.
            player.getLayoutParams().height += extra;
            ((android.view.ViewGroup.MarginLayoutParams) getRootView().findViewById(com.smile.gifmaker.R.id.detail_page)
                    .getLayoutParams()).bottomMargin = -extra;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Answers the "provider" tag with a field accessor, which goes with the @Provider fields
        // above. Other tags get null.
        return "provider".equals(tag) ? new app.inject.FieldAccessor() : null;
    }
}
