/*
 * Fades the shoot-button shadow in the tab layout as a TabBarFadeEvent reports progress, and shows
 * or hides the shoot button itself. Event bus registration lasts from onCreate to onDestroy, and
 * tabLayout must be bound by doBindView before any event arrives.
 */
package app.live.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.tabs.NasaTabLayout;

import app.main.home.slide.common.event.TabBarFadeEvent;
import mvps.Injector;
import com.smile.gifmaker.R;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class TabLayoutPresenter extends PresenterManager implements Injector
{
    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBindView(View rootView)
    {
        ButterKnife.bind(this, rootView);
        tabLayout = rootView.findViewById(R.id.user_tab_layout);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public NasaTabLayout tabLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabBarFadeEvent event) {
        // 计算透明度
        float f = 1.0f - (1.0f - event.progress) / 0.6f;
        // Alpha is 1 at progress 1 and 0 at progress 0.4; progress 0.7 gives 1 - 0.3/0.6 = 0.5.
        // Values below 0.4 clamp to 0.
        float alpha = Math.max(0.0f, f);
        tabLayout.shootShadow.setAlpha(alpha);
        // The button is hidden only at exactly zero alpha; any visible shadow keeps it shown.
        if (alpha == 0.0f) {
            tabLayout.hideShootButton(false);
        } else {
            tabLayout.showShootButton(false);
        }
    }

}
