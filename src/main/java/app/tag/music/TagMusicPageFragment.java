package app.tag.music;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.tag.common.presenters.BaseTagTabsPresenter;
import com.yxcorp.plugin.tag.model.MusicStationRecommend;
import com.yxcorp.plugin.tag.model.MusicTagNewRecommend;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.music.v2.HeaderData;

import app.gate.EmptyState;
import app.inject.TaggedObject;
import app.main.base.event.PageStateEvent;
import app.common.ui.widget.pager.tab.TabInfo;
import app.page.TipsHelper;
import app.page.tab.TabPagerFragment;
import app.main.plugin.tag.detail.popup.task.vote.TagVoteState;
import app.music.station.MusicStationModel;
import app.music.station.entrance.MusicSheetFeedPresenter;
import app.music.station.entrance.MusicStationEntrancePresenter;
import app.music.station.entrance.MusicTagCarouselCard;
import app.music.station.entrance.MusicianHeaderPresenter;
import app.tag.api.TagApiService;
import app.tag.entity.VerifiedMusician;
import app.tag.model.TagInfoResponse;
import app.main.gifshow.log.page.PageForLog;
import app.main.plugin.tag.detail.presenter.TagPostPhotoPresenter;
import app.main.plugins.tag.data.params.TagCategory;
import app.main.plugins.tag.data.params.TagLogParams;
import app.tag.music.ui.TagAuthorPresenter;
import app.tag.music.ui.TagMusicPlayPresenter;
import app.main.plugin.tag.music.event.PlayerCommand;
import app.tag.scroll.TagFollowPresenter;
import app.tag.scroll.TagMusicPresenter;
import app.tag.scroll.TagMusicianPresenter;
import app.tag.scroll.TagSharePresenter;
import app.tag.scroll.TagStarPresenter;
import app.tag.share.TagDetailContext;
import app.tag.share.theme.ThemeEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import mvps.presenter.PresenterManager;
import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * A music tag's page (on the tag's link, kwai://tag/music/{tagId}): the tag's name, its authors to
 * follow, its own follow button, its photos under hot and latest tabs (BaseTagTabsPresenter; TagPostPhotoPresenter keeps them in step with deletions), its share button, its music's play button, its settled star, its verified musician's songs (a topic's: the musician's card, TagMusicianPresenter), the music station's play lists holding its song, the music station recommended with it and a song recommended with it; a tag with tasks shows its vote popup; its presenters are bound once the server answers the tag; a failed answer shows the failed tip over its photos, with no retry (the page asks once).
 */
public class TagMusicPageFragment extends TabPagerFragment implements PageForLog {
    public final TagDetailContext detailContext = new TagDetailContext();
    public final PublishSubject<ThemeEvent> themeSubject = PublishSubject.create();
    public final PublishSubject<PlayerCommand> playerSubject = PublishSubject.create();
    public final PublishSubject<BaseTagTabsPresenter.TabChangeEvent<QPhoto>> tabChangeSubject = PublishSubject.create();
    public PresenterManager presenter;
    public Disposable request;

    @Override
    public int getLayoutResId() {
        return R.layout.tag_music_page;
    }

    @Override
    public int getPage() {
        return 30042;
    }

    /** The page's tabs of the tag's photos: none yet. */
    @Override
    public List<? extends TabInfo> createTabInfos() {
        return Collections.emptyList();
    }

    /** A music tag's page (its link's path starts with "music"), else a topic's. */
    public TagCategory getTagCategory() {
        Uri link = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
        return link != null && link.getPath() != null && link.getPath().startsWith("/music") ? TagCategory.MUSIC : TagCategory.TOPIC;
    }

    /** The tag of the page's link: its last path segment. */
    public String getTagId() {
        Uri link = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
        return link == null ? null : link.getLastPathSegment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new PresenterManager();
        presenter.add(new TagAuthorPresenter());
        presenter.add(new TagStarPresenter());
        presenter.add(new TagFollowPresenter());
        presenter.add(new TagSharePresenter());
        presenter.add(new TagPostPhotoPresenter());
        presenter.add(new BaseTagTabsPresenter());
        boolean musicTag = getTagCategory() == TagCategory.MUSIC;
        view.findViewById(R.id.tag_music_cover_frame).setVisibility(musicTag ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tag_music_icon_frame).setVisibility(musicTag ? View.GONE : View.VISIBLE);
        presenter.add(musicTag ? new TagMusicPlayPresenter(false) : new TagMusicPresenter());
        if (!musicTag) {
            presenter.add(new TagMusicianPresenter());
        }
        presenter.add(new MusicianHeaderPresenter());
        presenter.add(new MusicStationEntrancePresenter());
        presenter.add(new MusicSheetFeedPresenter());
        presenter.add(new MusicTagCarouselCard());
        presenter.create(view);
        request = RetrofitInitModule.create(TagApiService.class).tagInfo(getTagId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onTagInfo(result.data),
                        error -> TipsHelper.showTips(getView().findViewById(R.id.tag_photo_list), EmptyState.LOADING_FAILED)
                                .findViewById(R.id.tips_retry).setVisibility(View.GONE));
    }

    public void onTagInfo(TagInfoResponse response) {
        TagInfo tagInfo = response.mTagInfo;
        ((TextView) getView().findViewById(R.id.tag_name)).setText(tagInfo.mTagName);
        presenter.bind(detailContext, new TaggedObject("TagInfo", tagInfo), new TaggedObject("TagInfoResponse", response),
                new TaggedObject("TagName", tagInfo.mTagName), new TaggedObject("TagCategory", getTagCategory()),
                new TaggedObject("currentTabIndex", tabChangeSubject),
                new TaggedObject("PageForLog", this), new TaggedObject("tag_detail_has_head_pic", false),
                new TaggedObject("tag_detail_theme", themeSubject), new TaggedObject("TagPlayerPublisher", playerSubject),
                musicianOf(tagInfo), new TaggedObject("TagPageSource", 0), new TaggedObject("MusicMappingMagicFace", tagInfo.mMagicFace),
                new HeaderData(response.mPlayListModel, false),
                response.mMusicStationRecommend != null ? response.mMusicStationRecommend : new MusicStationRecommend(),
                response.mNewRecommend != null ? response.mNewRecommend : new MusicTagNewRecommend());
        // The recommended song's card shows only for a tag that has one.
        getView().findViewById(R.id.root_view).setVisibility(response.mNewRecommend != null ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new PageStateEvent(PageStateEvent.LOADED));
        if (response.mTasks != null && !response.mTasks.isEmpty()) {
            new TagVoteState.Builder(getActivity(), response.mRankInfo, response.mTasks).build().show();
        }
    }

    /** The tag's verified musician with its songs, for the musician's header; none without one. */
    public static MusicStationModel musicianOf(TagInfo tagInfo) {
        VerifiedMusician musician = tagInfo.mVerifiedMusician;
        return musician == null ? new MusicStationModel(tagInfo, null, null)
                : new MusicStationModel(tagInfo, musician.mMusicList, musician.mMusicCount);
    }

    @Override
    public void onDestroyView() {
        request.dispose();
        presenter.destroy();
        super.onDestroyView();
    }
}
