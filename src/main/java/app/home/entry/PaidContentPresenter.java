/*
 * Controls a paid-content entry whose visibility and content come from PaidContentConfig and the
 * PAID_CONTENT switch. refreshEntry runs on bind, on startup state 2, and on every config change,
 * copying the config's icon, title and scheme URL into the injected EntryModel whenever the entry
 * is shown. Notice 1024 from NoticeManager toggles the status icon, and the listener added in
 * onCreate is removed in onDestroy. The presenter also supplies its own injector through the
 * "injector" tag.
 */
package app.home.entry;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kwai.framework.config.startup.StartUpConfig.StartupRequestStateEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;

import app.post.EventBusHelper;
import app.post.PostUtils;
import app.config.SwitchConfig;
import app.prefs.provider.CountryCodeUtil;
import app.prefs.provider.config.PaidContentConfig;
import app.singleton.SingletonRegistry;
import app.setting.model.entry.EntryModel;
import app.utility.StringUtils2;
import app.config.ConfigChangedEvent;
import app.notice.NoticeListener;
import app.notice.NoticeManager;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class PaidContentPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject("entry_model")
    public EntryModel model;
    public final PaidContentEntry owner;
    public TextView statusView;
    public NoticeListener listener;

    public PaidContentPresenter(PaidContentEntry owner) {
        this.owner = owner;
    }

    @Override
    public void onBind() {
        // Visibility is settled first; the status icon then follows whether tab 1024 is enabled.
        refreshEntry();
        if (null == this.owner) {
            throw null;
        }
        PostUtils.setCompoundIcon(this.statusView, PostUtils.isTabEnabled(1024));
        PostUtils.reportEvent(1024);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
        // Held in a field so that onDestroy removes the same listener instance from notice 1024.
        this.listener = this::updateVisibility;
        SingletonRegistry.get(NoticeManager.class).addListener(1024, this.listener);
    }

    public void updateVisibility(int i, int i2) {
        // A positive second argument turns the icon on, and the event is reported on every notice,
        // unlike the download entry's listener.
        PostUtils.setCompoundIcon(this.statusView, i2 > 0);
        PostUtils.reportEvent(1024);
    }

    // shown only with a scheme url and when the entry is open or the paid content switch is on
    public final void refreshEntry() {
        View entry = holder.rootView;
        PaidContentConfig response = CountryCodeUtil.get(PaidContentConfig.class);
        if (response != null && !StringUtils2.isEmpty(response.mSchemeUrl) && (response.mIsOpen || SingletonRegistry.get(SwitchConfig.class).isEnabled("PAID_CONTENT"))) {
            // For example, a config with a scheme URL and mIsOpen false still shows the entry if
            // the PAID_CONTENT switch is enabled.
            entry.setVisibility(View.VISIBLE);
            this.model.iconUrl = response.mIconUrl;
            this.model.title = response.mTitle;
            this.model.schemeUrl = response.mSchemeUrl;
            return;
        }
        // A missing config, an empty scheme URL, or both gates off hide the entry, and the model
        // is left untouched.
        entry.setVisibility(View.GONE);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.statusView = (TextView) rootView.findViewById(R.id.download_manage);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            // A new injector is built on each call; any other tag returns null.
            return new PaidContentPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> map = new HashMap<>();
        if (str.equals("injector")) {
            // The returned map always holds exactly one key, PaidContentPresenter.class.
            map.put(PaidContentPresenter.class, new PaidContentPresenterInjector());
        } else {
            // For any other tag the key is still present, but its value is null.
            map.put(PaidContentPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        SingletonRegistry.get(NoticeManager.class).removeListener(1024, this.listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartupRequestStateEvent event) {
        // Only state 2 re-evaluates the entry; all other startup states are ignored.
        if (event.mState == 2) {
            refreshEntry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigChangedEvent event) {
        // Every config change re-evaluates both the gates and the model fields.
        refreshEntry();
    }
}
