/*
 * Shows or hides an action button on the game-zone detail page, depending on
 * ExpTagHelper.isEnabled. When the button is shown, onBind builds a GameSwipeHintPresenter for the
 * photo and sets a click listener that is given the comment-count panel view. doBindView looks up
 * the views, so it must run before onBind. Separately, the presenter listens on the event bus for
 * SlideTouchEvent and re-enables touch on the injected view pager for events that were not
 * consumed.
 */
package app.detail.commentcount;

import com.smile.gifmaker.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayTouchViewPager;
import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;

import app.detail.GameSwipeHintPresenter;
import app.base.core.event.slide.touch.SlideTouchEvent;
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

    @Inject public OldPhotoDetailParam detailParam;

    /**
     * May be null; it is passed unchanged into GameSwipeHintPresenter.
     */
    @Nullable
    @Inject
    public QPreInfo preInfo;

    @Inject
    public QPhoto photo;

    @Inject
    public GzoneTubePlayViewPager viewPager;

    @Inject("FRAGMENT")
    public BaseFragment fragment;

    public View actionButton;
    public View contentView;
    public GameSwipeHintPresenter actionPanel;
    public TextView titleView;

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        contentView = rootView.findViewById(R.id.gamezone_comment_count_panel);
        actionButton = rootView.findViewById(R.id.draw_title_container);
        titleView = rootView.findViewById(R.id.draw_title_tv);
    }

    @Override
    public void onBind() {
        //如果实验未开启，则直接隐藏该button
        if (!ExpTagHelper.isEnabled()) {
            actionButton.setVisibility(View.GONE);
            return;
        }

        actionButton.setVisibility(View.VISIBLE);
        // The activity is cast to GifshowActivity, so this presenter must be hosted by one. Each
        // bind creates a new panel and replaces the reference to the earlier one.
        actionPanel = new GameSwipeHintPresenter(photo, preInfo, (GifshowActivity) getActivity());

        // The listener gets this presenter together with the panel view that doBindView found.
        actionButton.setOnClickListener(new DetailActionClickListener(this, contentView));
    }

    @Override
    public void onCreate() {
        // The isRegistered check avoids the exception EventBus throws when one subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new DetailActionPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap map = new HashMap();
        if (s.equals("injector")) {
            map.put(DetailActionPresenter.class, new DetailActionPresenterInjector());
        } else {
            // Any tag other than "injector" still yields a one-entry map whose value is null.
            map.put(DetailActionPresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SlideTouchEvent event) {
        // Consumed slide touches leave the pager's touch state as it is.
        if (event.consumed) {
            return;

        }
        ((GzoneTubePlayTouchViewPager) viewPager).setTouchEnabled(true, 6);
    }
}
