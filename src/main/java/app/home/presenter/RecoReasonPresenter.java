/*
 * Shows or hides a recommendation-reason tag image on a feed item and logs each time it is shown.
 * doBindView keeps a weak reference to the feed_top_tag view when the layout has one; onBind
 * registers on the event bus and calls refreshVisibility, which LocalTabHideEvent and LogoutEvent
 * also trigger. The tag appears only when the item's reco reason is "f89", the user is logged in
 * and sourceType is 16, and each such show sends an element-show log with the item's photo
 * package. Clicks on the tag go to RecoTagClickListener.
 */
package app.home.presenter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;

import app.feed.util.FeedHelper;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.core.main.home.helper.RecoTagHelper;
import app.log.ClientLogger;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.widget.SafeClickListener;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import app.framework.presenter.core.base.ViewPresenter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class RecoReasonPresenter extends ViewPresenter implements Injector, InjectorProvider {
    /**
     * Fixed per instance; only the value 16 lets the tag appear.
     */
    public final int sourceType;
    @Nullable
    public WeakReference<ImageView> recoTagViewRef;
    @Inject
    public CommonMeta commonMeta;
    @Inject("feed")
    public BaseFeed feed;
    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> position;
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    public View itemView;
    public SafeClickListener clickListener = new RecoTagClickListener(this);
    /**
     * Created the first time the tag is shown, from the itemView held at that moment; later shows
     * reuse the same helper.
     */
    public RecoTagHelper clickLogger;

    public RecoReasonPresenter(int sourceType) {
        this.sourceType = sourceType;
        autoBindView = false;
    }

    @Override
    public void onBind() {
        super.onBind();
        EventBusHelper.register(this);
        this.itemView = rootHolder.view;
        // The visibility check runs on every bind, so a recycled item picks up the state for its
        // new feed.
        refreshVisibility();
    }

    @Override
    public void onUnbind() {
        View rootView = rootHolder.view;
        // itemView is taken in onBind too, before the first show passes it to RecoTagHelper.
        this.itemView = rootView;
    }

    @Override
    public void onDetach() {
        EventBusHelper.unregister(this);
    }

    @Override
    public View getTargetView() {
        return null;
    }

    public final ClientContent.ContentPackage buildContentPackage() {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        // The logged position is one-based: adapter position 0 is logged as 1.
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(feed, position.get().intValue() + 1);
        return contentPackage;
    }

    public final void refreshVisibility() {
        // Either the tag view was never found or has been collected; both cases leave everything
        // unchanged.
        if (recoTagViewRef == null) return;
        ImageView recoTagView = this.recoTagViewRef.get();
        if (recoTagView == null) return;
        final String reason = commonMeta.mRecoReason;
        // the tag is shown only for logged-in users on source type 16
        boolean show = "f89".equals(reason)
                && QCurrentUser.ME.isLogined()
                && sourceType == 16;
        // Each call that shows the tag logs a show event, so every refresh from onBind or a bus
        // event logs again.
        if (show) {
            if (clickLogger == null) {
                clickLogger = new RecoTagHelper(fragment, itemView);
            }
            recoTagView.setVisibility(View.VISIBLE);
            recoTagView.setOnClickListener(clickListener);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 30987;
            ClientLogger.logElementShow(6,
                    elementPackage, buildContentPackage(),
                    null, null);

        } else {
            // Hiding only sets the view to GONE; the click listener attached on an earlier show
            // stays in place.
            recoTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        ImageView reasonTagView = (ImageView) view.findViewById(R.id.feed_top_tag);
        // A layout without the tag leaves recoTagViewRef null.
        if (reasonTagView != null) {
            recoTagViewRef = new WeakReference<ImageView>(reasonTagView);
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new RecoTagInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectsByTag = new HashMap<>();
        if (s.equals("injector")) {
            objectsByTag.put(RecoReasonPresenter.class, new RecoTagInjector());
        } else {
            objectsByTag.put(RecoReasonPresenter.class, null);
        }
        return objectsByTag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        // Both bus events only re-run the visibility check, so a change in login state is
        // reflected on the next event.
        refreshVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        refreshVisibility();
    }
}
