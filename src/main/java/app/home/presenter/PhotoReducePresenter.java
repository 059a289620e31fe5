/*
 * Connects a feed item's more button to the reduce panel for logged-in users. onCreate registers
 * with the default EventBus and caches the item view, and doBindView finds more_btn. onBind
 * installs or clears the click listener based on login and whether reduce is disabled for the
 * feed. Tab-hide can reinstall it and logout clears it, for every feed type. Registration spans
 * onCreate to onDestroy rather than each bind.
 */
package app.home.presenter;

import com.smile.gifmaker.R;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.feed.HotChannel;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.photoreduce.ReduceMode;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import lib.base.app.home.feedback.FeedDetailLauncher;
import lib.base.app.home.feedback.PhotoReduceListener;
import app.log.ClientLogger;
import app.page.tab.RecyclerFragment;
import lib.base.app.reduce.helper.CityMapper;
import lib.base.app.reduce.helper.ReduceSettings;
import app.post.PostUtils;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class PhotoReducePresenter extends PresenterManager implements Injector, InjectorProvider {


    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> adapterPosition;

    @Inject
    @Nullable
    public PhotoReduceListener photoReduceListener;

    public View itemView;

    @Inject("feed")
    public BaseFeed feed;

    @Inject("FRAGMENT")
    public RecyclerFragment pageFragment;
    public View moreButton;
    public final int pageType;
    @Inject("feed_channel")
    @Nullable
    public HotChannel feedChannel;
    @Inject
    public PhotoMeta photoMeta;
    public PhotoReducePresenter(int pageType) {
        this.pageType = pageType;
    }
    @Override
    public void onCreate() {
        // This registration is undone only in onDestroy, so events arrive between binds as well.
        EventBus.getDefault().register(this);
        this.itemView = this.rootHolder.view;
    }
    @Override
    public void onBind() {
        // moreButton must already be set by doBindView. The listener is cleared when logged out or
        // when reduce is disabled for the feed.
        if (!QCurrentUser.ME.isLogined() || FeedInfo.isReduceDisabled(this.feed)) {
            this.moreButton.setOnClickListener(null);
        } else {
            this.moreButton.setOnClickListener(new PhotoReduceClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The more button is looked up by id; both the click wiring and the panel anchor use it.
        this.moreButton = view.findViewById(R.id.more_btn);
    }

    public void onReduceSimilarClick(View view) {
        // Resets the reduce state, logs the click with the photo package and calls onReduceStart.
        // It then keeps the RecyclerView's parents from intercepting touches before opening the
        // panel.
        ReduceSettings.setReduceState(false);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 11;
        elementPackage.name = "reduce_similar_photo";
        elementPackage.action = 52;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(this.feed);
        ClientLogger.log(4, elementPackage, contentPackage);
        PostUtils.onReduceStart();
        this.pageFragment.getRecyclerView().requestDisallowInterceptTouchEvent(true);
        RecyclerFragment recyclerFragment = this.pageFragment;
        // Anchors on the more button and uses the whole item view as container. PhotoReduceHandler
        // receives the result, and no popup visibility listener is passed.
        CityMapper.showReducePanel((GifshowActivity) getActivity(), recyclerFragment, this.moreButton, this.itemView, new QPhoto(this.feed), this.pageType, this.adapterPosition.get().intValue(), new PhotoReduceHandler(this), new ReduceMode(false, true), false, this.feedChannel, null);
    }

    public void onFeedInfoClick(View view) {
        // Opens the feed detail for this item from the page fragment.
        new FeedDetailLauncher(this.pageFragment).open(this.itemView, this.feed, null);
    }

    @Override
    public Object getObjectByTag(String str) {
        // A fresh PhotoReduceInjector only for "injector"; otherwise null.
        if (str.equals("injector")) {
            return new PhotoReduceInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The single key is this class; its value is null for tags other than "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(PhotoReducePresenter.class, new PhotoReduceInjector());
        } else {
            hashMap.put(PhotoReducePresenter.class, null);
        }
        return hashMap;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        // Installs the click listener only while logged in and when reduce is enabled for the feed.
        if (QCurrentUser.ME.isLogined() && !FeedInfo.isReduceDisabled(this.feed)) {
            moreButton.setOnClickListener(new PhotoReduceClickListener(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Clears regardless of feed type, unlike PhotoNegativeFeedbackPresenter, which keeps ad
        // feeds wired.
        moreButton.setOnClickListener(null);
    }
}
