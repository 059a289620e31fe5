/*
 * Fills one live-stream card in a feed list that also shows the streamer's avatar and name.
 * doBindView finds the views by resource id and puts a long-click listener on the thumbnail.
 * onBind starts syncing the live model with the fragment lifecycle and subscribes a
 * DisplayAudienceConsumer, built from this presenter and the feed, to resume events. It then fills
 * the cover, tag or widget icon, avatar, name, audience count and caption, and registers the
 * presenter on two buses, which onUnbind removes again. Negative-feedback and reduce events for
 * this card's feed are handled on the main thread.
 */
package live.cover.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kwai.framework.model.feed.BaseFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import lib.base.app.reduce.helper.CityMapper;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.photo.event.PhotoBlockEvent;
import app.base.core.feed.negative.NegativeFeedbackParams;
import app.base.core.feed.negative.NegativeFeedbackParamsBuilder;
import app.base.core.feed.negative.ShareLauncher;
import app.home.permission.ViewInflater;
import app.negative.NegativeEvent;
import app.page.tab.RecyclerFragment;
import app.base.utils.StringChecks;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.live.widget.LiveCoverIconBinder;
import app.framework.module.negative.NegativeEventBus;
import app.framework.image.request.loader.CoverImageLoader;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import app.framework.module.live.event.NegativeFeedEvent;
import app.live.model.helper.constant.FeedConstants;
import app.lifecycle.rx.component.host.LifecycleHost;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

@WholeView
public class LiveUserPresenter extends PresenterManager implements Injector, InjectorProvider {

    public TextView liveTagView;
    public TextView captionView;
    public TextView audienceCountView;
    @Inject
    public QPhoto photo;
    public KwaiImageView thumbnailView;
    public KwaiImageView coverView;
    public KwaiImageView avatarView;
    public TextView nameView;

    @Inject("FRAGMENT")
    public RecyclerFragment fragment;


    // 生命周期过滤：仅保留 RESUME 事件
    public static boolean isResume(FragmentEvent event) throws Exception {
        if (event == FragmentEvent.RESUME) {
            return true;
        }
        return false;
    }

    /**
     * Returns false when no negative reasons are available; otherwise it opens the feedback panel
     * at the thumbnail, logs the click and returns true.
     */
    public boolean showSharePanel(View view) {
        List reasonList = CityMapper.getNegativeReasons();
        if (reasonList == null) {
            return false;
        }

        // Expects the bound entity to be a LiveStreamFeed, as onBind checks before binding.
        LiveStreamFeed liveStreamFeed = (LiveStreamFeed) photo.mEntity;
        NegativeFeedbackParamsBuilder builder = new NegativeFeedbackParamsBuilder(new QPhoto(liveStreamFeed));
        builder.type = 1002;
        builder.setAnchorView(thumbnailView);
        builder.setTargetView(thumbnailView);
        builder.showDislike = true;
        builder.reasons = reasonList;
        builder.showReport = false;
        builder.showDivider = true;
        builder.verticalOffset = ResourceHelper.getDimen(2131166346);
        NegativeFeedbackParams params = builder.build();

        CityMapper.showNegativeFeedback((GifshowActivity) (getActivity()), params);
        LiveCoverIconBinder.logCoverClick(liveStreamFeed);
        return true;
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife runs first, then the fields are set by explicit lookups; the resource
        // numbers are used as given.
        ButterKnife.bind(this, view);
        thumbnailView = (KwaiImageView) view.findViewById(2131301995);
        coverView = view.findViewById(2131301997);

        liveTagView = view.findViewById(2131301998);

        avatarView = view.findViewById(R.id.live_avatar);
        nameView = view.findViewById(R.id.live_name);

        captionView = view.findViewById(2131302000);
        audienceCountView = view.findViewById(2131301994);

        LiveUserLongClickListener longClickListener = new LiveUserLongClickListener(this);
        // The thumbnail id is looked up a second time, and the listener is attached only if a view
        // is found.
        View thumbnail = view.findViewById(2131301995);
        if (thumbnail != null) {
            thumbnail.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public void onBind() {
        // check
        BaseFeed baseFeed = photo.mEntity;
        if (!(baseFeed instanceof LiveStreamFeed)) {
            return;
        }
        // process
        LiveStreamFeed feed = (LiveStreamFeed) baseFeed;
        ((LiveStreamSyncable) feed.mLiveStreamModel).startSyncWithFragment(((LifecycleHost) fragment).lifecycle());

        // Only resume events pass the filter, so the consumer runs once per fragment resume. The
        // subscription goes into the inherited disposables rather than being disposed here.
        Disposable logDis = ((LifecycleHost) fragment).lifecycle()
                .filter(ResumeFilter.func)
                .subscribe(new DisplayAudienceConsumer(this, feed));
        disposables.add(logDis);

        // 封面
        CoverImageLoader.bindImage(
                thumbnailView, photo.mEntity,
                false, FeedConstants.COVER, null, null
        );

        // Only the first widget is used; it stays null when the model is missing or has no
        // widgets.
        LiveCoverWidgetModel widgetModel = null;
        if (feed.mLiveStreamModel != null && !CommonUtils.isEmptyCollection(feed.mLiveStreamModel.mCoverWidgets)) {
            widgetModel = feed.mLiveStreamModel.mCoverWidgets.get(0);
        }

        // 标签
        if (feed.mLiveStreamModel != null &&
                feed.mLiveStreamModel.mLiveCoverTagModel != null &&
                !StringUtils2.isEmpty(feed.mLiveStreamModel.mLiveCoverTagModel.mLiveCoverTag)
        ) {
            liveTagView.setText(feed.mLiveStreamModel.mLiveCoverTagModel.mLiveCoverTag);
            liveTagView.setVisibility(View.VISIBLE);

            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            liveTagView.setVisibility(View.GONE);
            // icon
            LiveCoverIconBinder.bindWidget(coverView, widgetModel);
            // 语音派对(6) / 语音派对 KTV(7) 特殊图标
            if (widgetModel != null) {
                // These run after bindWidget, so for types 6 and 7 the fixed drawables replace
                // whatever bindWidget set.
                if (widgetModel.mType == 6) {
                    coverView.setImageDrawable(ResourceHelper.getDrawable(2131234305));
                } else if (widgetModel.mType == 7) {
                    coverView.setImageDrawable(ResourceHelper.getDrawable(2131234304));
                }
            }
        }

        // 头像 用户名
        avatarView.bindUrls(feed.mUser.mAvatars);
        nameView.setText(feed.mUser.mName);

        // 在线人数
        if (!StringUtils2.isEmpty(feed.mLiveStreamModel.mAudienceCount)
                && (!StringChecks.isNumeric(feed.mLiveStreamModel.mAudienceCount) ||
                Integer.parseInt(feed.mLiveStreamModel.mAudienceCount) != 0)) {
            audienceCountView.setVisibility(View.VISIBLE);
            audienceCountView.setText(
                    StringUtils2.nullToEmpty(feed.mLiveStreamModel.mAudienceCount)
            );
        } else {
            audienceCountView.setVisibility(View.GONE);
        }

        // 标题
        if (captionView != null && photo != null) {
            if (!StringUtils2.isEmpty(photo.getCaption())) {
                captionView.setText(photo.getCaption());
            } else {
                captionView.setText(ResourceHelper.getString(2131692941));
            }
        }

        // Registration comes last and is paired with onUnbind.
        SingletonRegistry.get(NegativeEventBus.class).register(this);
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        SingletonRegistry.get(NegativeEventBus.class).unregister(this);
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LiveUserInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = new HashMap();
        if (tag.equals("injector")) {
            objectsByTag.put(LiveUserPresenter.class, new LiveUserInjector());
            return objectsByTag;
        }
        objectsByTag.put(LiveUserPresenter.class, null);
        return objectsByTag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent event) {
        // Events for other feeds are ignored by comparing ids; the cast expects a
        // NegativeFeedEvent.
        if (!StringUtils2.isEqual(photo.mEntity.getId(), ((NegativeFeedEvent) event).feed.getId())) {
            return;
        }
        // The cover changes only while the fragment is resumed and the reason is valid.
        if (!((Fragment) this.fragment).isResumed() || !ViewInflater.isValidReason(event.reason)) {
            return;
        }
        LiveCoverIconBinder.updateCover((LiveStreamFeed) ((NegativeFeedEvent) event).feed, event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent event) {
        // Only reduced events matching this card's live stream id start the ShareLauncher.
        if (event.reduced && photo != null) {
            if (!StringUtils2.isEqual(event.id, photo.getLiveStreamId())) {
                return;
            }

            ShareLauncher launcher = new ShareLauncher(this.fragment);
            launcher.launch(getContext(), photo.mEntity, null);
        }
    }

    /**
     * Replaces the count text with the display count when that is non-empty, and otherwise keeps
     * the text from onBind. Visibility is left alone, so a count that onBind hid stays hidden.
     */
    public void updateDisplayAudience(LiveStreamFeed feed, FragmentEvent event) throws Exception {
        if (!StringUtils2.isEmpty(feed.mLiveStreamModel.mDisplayAudienceCount)) {
            audienceCountView.setText(feed.mLiveStreamModel.mDisplayAudienceCount);
        }
    }
}
