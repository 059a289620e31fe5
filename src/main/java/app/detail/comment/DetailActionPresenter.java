/*
 * Controls the like and share area of a detail page and turns pager swiping back on. When
 * ExpTagHelper reports the feature off, onBind hides the like container and does nothing more.
 * Otherwise it shows the container, builds a GameSwipeHintPresenter from the photo, the optional
 * pre-info and the activity, and installs a click listener that is also given the share container.
 * Between onCreate and onDestroy the presenter listens for SlideTouchEvent.
 */
package app.detail.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;
import com.yxcorp.gifshow.tube.slideplay.pager.TubePlayTouchViewPager;
import com.yxcorp.gifshow.tube.slideplay.pager.TubePlayViewPager;

import app.detail.GameSwipeHintPresenter;
import app.events.tube.SlideTouchEvent;
import app.ad.log.ExpTagHelper;
import app.page.tab.BaseFragment;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActionPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Stays null unless onBind takes the enabled branch.
     */
    public GameSwipeHintPresenter actionHelper;
    public TextView likeCounterView;
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    public View likeContainer;
    @Inject
    public OldPhotoDetailParam mDetailParam;
    @Inject
    public QPhoto mPhoto;
    /**
     * May be null; it is passed on unchanged to the helper.
     */
    @Inject
    @Nullable
    public QPreInfo mPreInfo;
    @Inject
    public TubePlayViewPager mViewPager;
    public View shareContainer;

    @Override
    public void onBind() {
        // likeContainer must already have been found by doBindView, because both branches
        // dereference it.
        if (!ExpTagHelper.isEnabled()) {
            this.likeContainer.setVisibility(View.GONE);
            return;
        }
        this.likeContainer.setVisibility(View.VISIBLE);
        // The host activity must be a GifshowActivity, or this cast throws ClassCastException.
        this.actionHelper = new GameSwipeHintPresenter(this.mPhoto, this.mPreInfo, (GifshowActivity) getActivity());
        // Clicks go to a listener that holds this presenter and the share container.
        this.likeContainer.setOnClickListener(new ActionClickListener(this, this.shareContainer));
    }

    @Override
    public void onCreate() {
        // EventBus throws if the same subscriber registers twice, so the check lets onCreate run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.likeContainer = view.findViewById(R.id.like_container);
        this.likeCounterView = (TextView) view.findViewById(R.id.like_counter);
        // All three views are looked up by id right after ButterKnife binding.
        this.shareContainer = view.findViewById(R.id.share_container);
    }

    @Override
    public void onDestroy() {
        GameSwipeHintPresenter gameSwipeHintPresenter = this.actionHelper;
        if (gameSwipeHintPresenter != null) {
            gameSwipeHintPresenter.getClass();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SlideTouchEvent event) {
        // Only unlocked events act; a locked event changes nothing here. The injected pager must
        // be a TubePlayTouchViewPager for the cast to succeed.
        if (!event.locked) {
            ((TubePlayTouchViewPager) this.mViewPager).setSwipeEnabled(true, 6);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (!str.equals("injector")) {
            return null;
        }
        return new DetailActionPresenterInjector();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Always returns a single entry for this class; its value is null unless the tag is
        // "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(DetailActionPresenter.class, new DetailActionPresenterInjector());
        } else {
            hashMap.put(DetailActionPresenter.class, null);
        }
        return hashMap;
    }
}
