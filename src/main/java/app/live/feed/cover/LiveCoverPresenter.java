/*
 * Binds one live-stream card in a feed list: cover image, tag badge, avatar, name, caption and
 * audience count, all read from the injected photo model's LiveStreamFeed. doBindView must run
 * first so the view fields are set, then onBind fills them, registers for live-cover and event-bus
 * notifications and logs a one-time show event. onUnbind removes both registrations. Reduce and
 * block events matching this card's feed or stream id take the card out of the shared
 * DetailPageList. A long press on the cover opens a negative-feedback panel when the remote switch
 * allows it.
 */
package app.live.feed.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import biz.util.FileUtil;
import app.live.widget.LiveCoverIconBinder;
import media.image.CoverImageSize;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import app.framework.graphics.cover.binder.CoverBinder;
import app.config.RemoteConfig;
import app.framework.module.live.LiveCoverEvent;
import app.framework.module.live.event.NegativeFeedEvent;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.core.utility.StringUtils;
import app.base.util.TypefaceUtils;
import app.platform.common.Views;
import app.singleton.SingletonRegistry;
import lib.base.app.reduce.helper.CityMapper;
import app.platform.main.event.LivePhotoReduceEvent;
import app.base.core.feed.negative.NegativeFeedbackParams;
import app.base.core.feed.negative.NegativeFeedbackParamsBuilder;
import app.home.permission.ViewInflater;
import app.negative.NegativeEvent;
import app.common.core.image.avatar.AvatarSize;
import app.log.ClientLogger;
import app.photo.PhotoLogger;
import app.photo.event.PhotoBlockEvent;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.shared.outline.helper.ParamsHelper;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCoverPresenter extends PresenterManager implements Injector, InjectorProvider {

    public TextView audienceCountText;

    public TextView userNameText;


    public KwaiImageView coverImage;

    public KwaiImageView coverWidgetImage;

    public TextView liveTagText;

    public TextView captionText;

    public KwaiImageView userAvatar;

    public TextView recentlyWatchTag;

    /**
     * Supplies the photo whose mEntity is read as a LiveStreamFeed throughout; a non-live entity
     * would fail the casts with ClassCastException.
     */
    @Inject
    public PhotoModel photoModel ;

    @Inject("FRAGMENT")
    public CoverFragment fragment;

    /**
     * Shared list that holds this card; its index drives logging, and cards are removed from it in
     * place.
     */
    @Inject("DETAIL_PAGE_LIST")
    public DetailPageList detailPageList;


    @Override
    public void onBind() {
        // With no photo or entity nothing is registered or bound, and the views keep whatever an
        // earlier bind left in them.
        if(photoModel.mPhoto == null || photoModel.mPhoto.mEntity==null){
            return;
        }
        SingletonRegistry.get(LiveCoverEvent.class).addObserver(this);
        EventBusHelper.register(this);
        // The subscription goes into disposables, tied to this presenter, so it ends with the
        // presenter rather than with the fragment.
        disposables.add(fragment.lifecycle().filter(ResumeFilter.INSTANCE).subscribe(new ResumeConsumer(this)));
        if(photoModel.mPhoto == null){
            return;
        }
        LiveStreamFeed liveStreamFeed = (LiveStreamFeed)photoModel.mPhoto.mEntity;
        User user = FeedInfo.getUser(photoModel.mPhoto.mEntity);
        // Computed once and reused by the cover click listener and by the logged card type below.
        boolean isFollow = user != null && user.isFollowingOrFollowRequesting();
        // 封面bind
        if(coverImage != null){
            CoverBinder.bindCover(coverImage, (LiveStreamFeed)photoModel.mPhoto.mEntity, false, CoverImageSize.NORMAL, null, null);
            ((ImageView) coverImage).setOnClickListener(new CoverClickListener(this, isFollow, liveStreamFeed));
        }

        // The recently-watch tag is shown only when the author is neither followed nor
        // follow-requested, the cover counts as visible, and the icon info enables the tag. The
        // third check runs only when the first two pass, and a null model or icon info hides the
        // tag.
        if ((liveStreamFeed.mUser != null && liveStreamFeed.mUser.isFollowingOrFollowRequesting()) ||
                !FeedHelper.isLiveCoverVisible((LiveStreamFeed)photoModel.mPhoto.mEntity) ||
                liveStreamFeed.mLiveStreamModel == null || liveStreamFeed.mLiveStreamModel.mLiveCoverIconInfo == null ||
                !((LiveStreamFeed) photoModel.mPhoto.mEntity).mLiveStreamModel.mLiveCoverIconInfo.mEnableShowRecentlyWatchTag) {
            recentlyWatchTag.setVisibility(View.GONE);
            // Only one badge shows, chosen in priority order: a non-empty live tag text first,
            // then the first cover widget, otherwise none.
            if (liveStreamFeed.mLiveStreamModel != null && liveStreamFeed.mLiveStreamModel.mLiveCoverTagModel != null
                    && !StringUtils.isEmpty(liveStreamFeed.mLiveStreamModel.mLiveCoverTagModel.mLiveCoverTag)) {
                liveTagText.setText(liveStreamFeed.mLiveStreamModel.mLiveCoverTagModel.mLiveCoverTag);
                liveTagText.setVisibility(View.VISIBLE);
                Views.setViewsVisibility(View.GONE, recentlyWatchTag , coverWidgetImage);
            } else {
                // Only the first widget in mCoverWidgets is used; a null model or an empty list
                // means no widget.
                LiveCoverWidgetModel widgetModel = liveStreamFeed.mLiveStreamModel == null || CommonUtils.isEmptyCollection(liveStreamFeed.mLiveStreamModel.mCoverWidgets)
                        ? null
                        : liveStreamFeed.mLiveStreamModel.mCoverWidgets.get(0);
                if (widgetModel != null) {
                    coverWidgetImage.setVisibility(View.VISIBLE);
                    LiveCoverIconBinder.bindCoverWidget(coverWidgetImage, widgetModel);
                    Views.setViewsVisibility(View.GONE, recentlyWatchTag, liveTagText);
                    // The binder's image is replaced for types 6 and 7 only; any other type keeps
                    // what bindCoverWidget set.
                    switch (widgetModel.mType) {
                        // voice party
                        case 6:
                            coverWidgetImage.setImageDrawable(ResourceHelper.getDrawable(2131234305));
                            break;
                        // voice party KTV
                        case 7:
                            coverWidgetImage.setImageDrawable(ResourceHelper.getDrawable(2131234304));
                            break;
                    }
                } else {
                    Views.setViewsVisibility(View.GONE,recentlyWatchTag , liveTagText , coverWidgetImage);
                }
            }
        } else {
            // Reached only when every hide check above failed, so mLiveStreamModel and
            // mLiveCoverIconInfo are non-null here.
            LiveCoverIconBinder.bindTypeface(recentlyWatchTag, "sans-serif-medium");
            recentlyWatchTag.setText(liveStreamFeed.mLiveStreamModel.mLiveCoverIconInfo.mCoverTag);
            recentlyWatchTag.setVisibility(View.VISIBLE);
            Views.setViewsVisibility(View.GONE, liveTagText ,coverWidgetImage);
        }
        // 用户头像bind
        if(userAvatar != null && liveStreamFeed.mUser != null){
            FileUtil.bindAvatar(userAvatar, liveStreamFeed.mUser, AvatarSize.SMALL, null, null);
        }
        // 用户名bind
        if(userNameText != null && liveStreamFeed.mUser != null){
            userNameText.setText(StringUtils.nullToEmpty(liveStreamFeed.mUser.mName));
        }
        // captionText标题bind
        if(captionText != null && photoModel.mPhoto != null){
            // An empty or null caption falls back to a string resource, so the title is never left
            // blank from the model.
            if(!StringUtils.isEmpty(photoModel.mPhoto.getCaption())){
                captionText.setText(photoModel.mPhoto.getCaption());
            }else{
                captionText.setText(ResourceHelper.getString(2131692941));
            }
        }
        // audience bind
        if(audienceCountText != null && liveStreamFeed.mLiveStreamModel!=null ){
            String audienceCount = liveStreamFeed.mLiveStreamModel.mAudienceCount;
            // A count of "0" hides the view just like an empty one, so "12" is shown while "0" is
            // not.
            if(!StringUtils.isEmpty(audienceCount) && !StringUtils.equals(audienceCount, "0")){
                audienceCountText.setVisibility(View.VISIBLE);
                audienceCountText.setTypeface(TypefaceUtils.get("alte-din.ttf", getContext()));
                audienceCountText.setText(StringUtils.nullToEmpty(liveStreamFeed.mLiveStreamModel.mAudienceCount));
            }else{
                audienceCountText.setVisibility(View.GONE);
            }
        }
        // log
        if(photoModel.mPhoto == null || photoModel.mPhoto.isShowed()){
            return;
        }
        int index =detailPageList.getPhotoIndex(photoModel);
        QPhoto photo =photoModel.mPhoto;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "LIVE_CARD_SHOW";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // The logged type follows the follow state computed earlier: FOLLOWED when the author is
        // followed or follow-requested, otherwise RECENTLY_VIEWED.
        elementPackage.params = ParamsHelper.putStringAndGetValue(isFollow ? "FOLLOWED" : "RECENTLY_VIEWED", paramsBuilder.properties, "type" , paramsBuilder);
        ClientLogger.reportElementWithView(3 , elementPackage , LiveCoverIconBinder.buildContentWrapper(photo , index) ,null, null);

        photoModel.mPhoto.setShowed(true);
        // The stored position is one less than the list index, so a card at index 3 gets feed
        // position 2.
        FeedInfo.setFeedPosition(liveStreamFeed ,index -1);
        PhotoLogger.logger.logLiveFeed(liveStreamFeed);
    }

    /**
     * True only for RESUME; every other fragment event gives false.
     */
    public static boolean isResumeEvent(FragmentEvent event) throws Exception {
        return event == FragmentEvent.RESUME;
    }

    @Override
    public void onUnbind() {
        // Must pair with the registrations in onBind, or this presenter keeps receiving events
        // after the card is recycled.
        SingletonRegistry.get(LiveCoverEvent.class).removeObserver(this);
        EventBusHelper.unregister(this);
    }

    /**
     * The event argument is not read. The text comes from mDisplayAudienceCount rather than the
     * mAudienceCount that onBind shows, and an empty or "0" value leaves the current text
     * unchanged instead of hiding it.
     */
    public void updateAudienceCount(FragmentEvent event) throws Exception {
        if (audienceCountText == null || ((LiveStreamFeed)photoModel.mPhoto.mEntity).mLiveStreamModel == null) {
            return;
        }
        String audienceCount = ((LiveStreamFeed)photoModel.mPhoto.mEntity).mLiveStreamModel.mDisplayAudienceCount;
        if(!StringUtils.isEmpty(audienceCount) && !StringUtils.equals(audienceCount, "0")){
            audienceCountText.setText(StringUtils.nullToEmpty(audienceCount));
        }
    }

    /**
     * A null list throws NullPointerException, while a null model is a silent no-op.
     */
    public final void removeCardFromList() {
        DetailPageList list = detailPageList;
        PhotoModel model = photoModel;
        if (list == null) {
            throw new NullPointerException();
        }
        if (model == null) {
            return;
        }
        // drop the header as well when no live card follows it any more
        if (list.remove(model) && list.getItems().size() > 0
                && list.getItems().get(0).equals(list.headerModel)
                && (list.getItems().size() == 1 || list.getItems().get(1).mModelType != 1)) {
            list.remove(list.headerModel);
        }
    }


    @Override
    public void doBindView(View rootView) {
        // ButterKnife runs first, and the lookups below then overwrite every field by id, so these
        // findViewById results are the ones used.
        ButterKnife.bind(this , rootView);
        audienceCountText = (TextView) rootView.findViewById(R.id.right_title);
        userNameText = (TextView) rootView.findViewById(R.id.name);
        coverImage = (KwaiImageView) rootView.findViewById(R.id.img);
        coverWidgetImage = (KwaiImageView) rootView.findViewById(R.id.cover_widget_image);
        liveTagText = (TextView) rootView.findViewById(R.id.live_tag_text);
        captionText = (TextView) rootView.findViewById(R.id.left_title);
        userAvatar = (KwaiImageView) rootView.findViewById(R.id.icon);
        recentlyWatchTag = (TextView) rootView.findViewById(R.id.live_tag_recently_watch);

        // Without the remote switch the cover gets no long-click listener, so the dislike panel
        // can't be opened from it.
        if (RemoteConfig.isEnabled("enableOftenWatchDislike")) {
            DislikeLongClickListener listener = new DislikeLongClickListener(this);
            View coverView = rootView.findViewById(R.id.img);
            if (coverView != null) {
                coverView.setOnLongClickListener(listener);
            }
        }
    }

    /**
     * Returns false, leaving the long press unconsumed, when there is no photo or the city list is
     * empty. The cities become the feedback reasons, and both anchor and target are the cover
     * image.
     */
    public boolean showDislikePanel(View view) {
        if (photoModel.mPhoto == null) {
            return false;
        }
        List cityList = CityMapper.getCityList();
        if (CommonUtils.isEmptyCollection(cityList)) {
            return false;
        }
        LiveStreamFeed liveFeed = (LiveStreamFeed) photoModel.mPhoto.mEntity;
        NegativeFeedbackParamsBuilder builder = new NegativeFeedbackParamsBuilder(new QPhoto(liveFeed));
        builder.source = 1007;
        builder.setAnchorView(coverImage);
        builder.setTargetView(coverImage);
        builder.autoDismiss = true;
        builder.reasons = cityList;
        builder.showTitle = false;
        builder.showBackground = true;
        builder.themeColor = ResourceHelper.getColor(2131166346);
        NegativeFeedbackParams params = builder.build();
        // The host activity must be a GifshowActivity, or this cast throws ClassCastException.
        CityMapper.showNegativeFeedback((GifshowActivity) getActivity(), params);
        LiveCoverIconBinder.logCoverShow(liveFeed);
        return true;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Each call builds a new LiveCoverInjector, and a null tag throws NullPointerException.
        if (tag.equals("injector")) {
            return new LiveCoverInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always has one entry keyed by this class; for tags other than "injector" its
        // value is null.
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LiveCoverPresenter.class, new LiveCoverInjector());
        } else {
            map.put(LiveCoverPresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePhotoReduceEventReceived(LivePhotoReduceEvent event) {
        // Matches by entity id; events for other cards or with no photo are ignored.
        if (photoModel.mPhoto == null || event.photo == null || !StringUtils.equals(photoModel.mPhoto.mEntity.getId(), event.photo.getId())) {
            return;
        }
        removeCardFromList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent event) {
        if (photoModel.mPhoto == null) {
            return;
        }
        // The event is cast to NegativeFeedEvent, so other NegativeEvent types throw
        // ClassCastException. Only events for this card's feed id pass.
        if (!StringUtils.equals(photoModel.mPhoto.mEntity.getId(), ((NegativeFeedEvent) event).feed.getId())) {
            return;
        }
        // Only reasons recognised as dislikes are handed on; others are dropped after the id
        // match.
        if (ViewInflater.isDislikeReason(event.reason)) {
            LiveCoverIconBinder.handleNegativeFeedback((LiveStreamFeed)((NegativeFeedEvent) event).feed, event.reason);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent event) {
        // Unreduced block events are ignored; reduced ones remove the card only when its live
        // stream id matches.
        if (event.reduced) {
            if (photoModel.mPhoto == null || !StringUtils.equals(event.liveStreamId, photoModel.mPhoto.getLiveStreamId())) {
                return;
            }
            removeCardFromList();
        }
    }

}
