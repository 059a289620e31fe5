/*
 * Attaches negative-feedback ("reduce") gestures to a feed photo's image. onBind clears both
 * listeners and then, only for a logged-in user and a photo that is not hidden, picks one
 * long-press path. The first is the channel reduce page when CityMapper.canShowReduce allows it.
 * The second is a reduce page built from models when buildReduceModels returns items. The third is
 * the injected ReduceDetector, also set as the touch listener, when the list is empty and a
 * detector exists. Each path turns off ReduceSettings, resets PostHelper, opens its page through
 * CityMapper or the detector, and logs a click through FeedLogger. While bound, the presenter is
 * registered with FeedUpdateManager and logs NegativeEvents for its own photo.
 */
package app.live.explore.reduce;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.android.model.feed.HotChannel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.util.CommonUtils;
import app.infra.framework.feed.FeedUpdateManager;
import app.framework.feedback.event.FeedEvent;
import app.kwai.gifshow.detail.reduce.ReduceDetector;
import app.kwai.gifshow.detail.reduce.ReduceLauncher;
import app.negative.NegativeEvent;
import app.log.ClientLogger;
import lib.base.app.reduce.helper.CityMapper;
import lib.base.app.reduce.helper.ReduceSettings;
import app.page.tab.RecyclerFragment;
import app.kwai.gifshow.util.PostHelper;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.live.vertical.feed.FeedLogger;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class SimilarPhotoReducePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public KwaiImageView photoImageView;
    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> adapterPosition;
    /**
     * Margin passed both to canShowReduce and to each page opener.
     */
    public int defaultMargin = 88;
    @Inject("FRAGMENT")
    public RecyclerFragment hostFragment;
    @Inject("LIVE_EXPLORE_HOT_CHANNEL")
    @Nullable
    public HotChannel hotChannel;
    @Inject("LIVE_EXPLORE_PHOTO_REDUCE_DETECTOR")
    @Nullable
    public ReduceDetector reduceDetector;

    @Override
    public void onBind() {
        SingletonRegistry.get(FeedUpdateManager.class).register(this);
        // Clearing both listeners first means that a logged-out user, a hidden photo, or an empty
        // model list with no detector all end with no long-press or touch handling, rather than
        // whatever an earlier bind left.
        this.photoImageView.setOnLongClickListener(null);
        this.photoImageView.setOnTouchListener(null);
        if (QCurrentUser.ME.isLogined()) {
            if (FeedInfo.isHidden(this.photo.mEntity)) {
                return;
            }
            // This check comes before the models are built, so when it is true the list is never
            // built and the channel page is used.
            if (CityMapper.canShowReduce(getActivity(), this.defaultMargin, false)) {
                this.photoImageView.setOnLongClickListener(this::onSimilarPhotoClick);
                return;
            }
            // Models are built from a new QPhoto around the same entity, plus the optional hot
            // channel, which may be null.
            List list = CityMapper.buildReduceModels(new QPhoto(this.photo.mEntity), this.hotChannel);
            // If the list is empty and the detector is null, no listener is set at all.
            if (CommonUtils.isEmptyCollection(list)) {
                if (this.reduceDetector != null) {
                    this.photoImageView.setOnLongClickListener(this::onDetectorClick);
                    // The detector receives the image's raw touch events in addition to handling
                    // the long press through onDetectorClick.
                    this.photoImageView.setOnTouchListener(this.reduceDetector);
                    return;
                }
            } else {
                // The lambda captures this bind's list, so a long press opens the page with the
                // models computed at bind time.
                this.photoImageView.setOnLongClickListener(view -> openSimilarPhotos(list, view));
            }
        }
    }

    @Override
    public void onUnbind() {
        SingletonRegistry.get(FeedUpdateManager.class).unregister(this);
    }

    /**
     * Returns true on every path, so the long click is consumed even when the user is logged out
     * and nothing opens.
     */
    public boolean openSimilarPhotos(List list, View view) {
        // These two resets happen before the login check, so they take effect even when the page
        // is not opened.
        ReduceSettings.setEnabled(false);
        PostHelper.resetState();
        if (!QCurrentUser.me().isLogined()) {
            return true;
        }
        // Keeps the host RecyclerView from taking over the gesture as a scroll while the page
        // opens from the long press.
        this.hostFragment.getRecyclerView().requestDisallowInterceptTouchEvent(true);
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        RecyclerFragment recyclerFragment = this.hostFragment;
        KwaiImageView kwaiImageView = this.photoImageView;
        QPhoto qPhoto = new QPhoto(this.photo.mEntity);
        int i = this.defaultMargin;
        this.adapterPosition.get().intValue();
        // The image view fills two separate view parameters. The last argument is the model list
        // captured in onBind, and SimilarPhotoCallback receives this presenter.
        CityMapper.openReducePage(gifshowActivity, recyclerFragment, kwaiImageView, kwaiImageView, qPhoto, i, new SimilarPhotoCallback(this), null, true, list);
        FeedLogger.logClick(this.photo.mEntity);
        return true;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.photoImageView = (KwaiImageView) view.findViewById(R.id.image);
    }

    /**
     * Unlike the other two paths, this one logs an element event with the photo's package before
     * the login check, so the log is written even for a logged-out user.
     */
    public boolean onSimilarPhotoClick(View view) {
        ReduceSettings.setEnabled(false);
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.type = 11;
        elementPackage.name = "reduce_similar_photo";
        elementPackage.action = 52;
        ContentPackage contentPackage = new ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(this.photo.mEntity);
        ClientLogger.logElement(4, elementPackage, contentPackage);
        PostHelper.resetState();
        if (!QCurrentUser.me().isLogined()) {
            return true;
        }
        this.hostFragment.getRecyclerView().requestDisallowInterceptTouchEvent(true);
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        RecyclerFragment recyclerFragment = this.hostFragment;
        KwaiImageView kwaiImageView = this.photoImageView;
        QPhoto qPhoto = new QPhoto(this.photo.mEntity);
        int i = this.defaultMargin;
        // Unlike openSimilarPhotos, this call passes the adapter position and the hot channel,
        // with ReduceCallback bound to this presenter.
        CityMapper.openChannelReducePage(gifshowActivity, recyclerFragment, kwaiImageView, kwaiImageView, qPhoto, i, this.adapterPosition.get().intValue(), new ReduceCallback(this), null, true, this.hotChannel, null);
        FeedLogger.logClick(this.photo.mEntity);
        return true;
    }

    /**
     * Only reachable when onBind found a non-null reduceDetector. It hands the detector the
     * pressed view, a new QPhoto and the current adapter position, and it skips the login check.
     */
    public boolean onDetectorClick(View view) {
        ReduceSettings.setEnabled(false);
        PostHelper.resetState();
        this.reduceDetector.detect(view, new QPhoto(this.photo.mEntity), this.adapterPosition.get().intValue());
        FeedLogger.logClick(this.photo.mEntity);
        return true;
    }

    public void onPhotoLongClick(View view) {
        // The launcher is always anchored at the photo image, whatever view triggered the call.
        new ReduceLauncher(this.hostFragment).launch(this.photoImageView, this.photo.mEntity, null);
    }

    public void onAvatarClick(View view) {
        // Here the anchor is the clicked view itself rather than the photo image.
        new ReduceLauncher(this.hostFragment).launch(view, this.photo.mEntity, null);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Presenter class maps to a new SimilarPhotoReduceInjector for "injector", and to null for
        // any other tag.
        Map<Class, Object> hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(SimilarPhotoReducePresenter.class, new SimilarPhotoReduceInjector());
        } else {
            hashMap.put(SimilarPhotoReducePresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent negativeEvent) {
        // Events for other feeds return here. The event is cast to FeedEvent, so a NegativeEvent
        // that is not a FeedEvent throws ClassCastException.
        if (!StringUtils2.isEqual(this.photo.mEntity.getId(), ((FeedEvent) negativeEvent).feed.getId())) {
            return;
        }
        BaseFeed baseFeed = ((FeedEvent) negativeEvent).feed;
        String str = negativeEvent.reason;
        if (baseFeed != null) {
            // Only live-stream feeds are logged; any other feed type ends with nothing done.
            if (baseFeed instanceof LiveStreamFeed) {
                ElementPackage elementPackage = new ElementPackage();
                elementPackage.action2 = "NEGATIVE_DIALOG_ITEM";
                Map hashMap = new HashMap();
                // Reason "4" logs negative_type reduce_author and "6" logs reduce_live. Any other
                // reason leaves the map empty, and params are built from that empty map.
                if (StringUtils2.isEqual(str, "4")) {
                    hashMap.put("negative_type", "reduce_author");
                } else if (StringUtils2.isEqual(str, "6")) {
                    hashMap.put("negative_type", "reduce_live");
                }
                elementPackage.params = CommonHelper.toJson(hashMap);
                ContentPackage contentPackage = new ContentPackage();
                contentPackage.liveStreamPackage = FeedLogger.buildLiveStreamPackage((LiveStreamFeed) baseFeed);
                ClientLogger.logElement(1, elementPackage, contentPackage);
            }
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Same rule as getObjectsByTag, returning only the value.
        if (str.equals("injector")) {
            return new SimilarPhotoReduceInjector();
        }
        return null;
    }
}
