/*
 * Presents the header of the local home tab. The constructor hands this presenter and its host to
 * LocalEnterPlugin and may add a placeholder child presenter. doBindView finds the header recycler
 * view. While the presenter is registered on the EventBus, between onCreate and onDestroy, a
 * TabScrollEvent for the local tab scrolls that list back to its first item.
 */
package app.local.home.header;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.yxcorp.gifshow.plugin.LocalEnterPlugin;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.R;
import app.feed.exposure.HomeTab;
import app.home.event.TabScrollEvent;
import app.local.home.LocalHomeHost;
import app.local.home.header.placeholder.LocalHeaderPlaceholder;
import app.post.EventBusHelper;

import app.utility.StringUtils2;
import app.availability.PluginManager;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalHeaderPresenter extends PresenterManager implements Injector {
    public CustomRecyclerView recyclerView;

    public LocalHeaderPresenter(@NonNull LocalHomeHost localHomeHost, boolean showPlaceholder) {
        PluginManager.get(LocalEnterPlugin.class)
                .addHomeLocalHeaderPresenter(this, localHomeHost);
        // The placeholder child is added only here in the constructor, so the flag cannot change
        // later.
        if (showPlaceholder) {
            addPresenter(new LocalHeaderPlaceholder());
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.recyclerView = (CustomRecyclerView) view.findViewById(R.id.home_header);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Override
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void onBind() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabScrollEvent tabScrollEvent) {
        // Needs doBindView to have set recyclerView first; scroll events for any other tab id are
        // ignored.
        if (StringUtils2.isEqual(tabScrollEvent.tabId, HomeTab.LOCAL.mTabId)) {
            this.recyclerView.scrollToPosition(0);
        }
    }
}
