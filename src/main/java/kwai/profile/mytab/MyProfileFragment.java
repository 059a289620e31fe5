/*
 * Hosts the plugin-created "my profile" fragment as a tab's child and delays adding it until the
 * tab's page is first selected. onViewCreated either attaches it at once or subscribes to
 * page-selection changes and attaches on the first true value. The mFragmentAdded flag records
 * that the child is in place and gates forwarding of page select, unselect and visibility hints.
 * Startup-config and profile-switch bus events ask the plugin whether the child should be
 * replaced, and the page identity getters all delegate to whichever child is current.
 */
package kwai.profile.mytab;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManagerImpl;

import app.main.core.events.ProfileSwitchEvent;
import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import app.main.core.profile.fragment.ProfileTabFragment;
import app.main.core.utility.DisposableUtils;
import app.availability.PluginManager;

import com.kwai.framework.config.startup.StartUpConfig;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class MyProfileFragment extends BaseFragment {
    /**
     * Set true on the first attach and never reset to false in this class.
     */
    public boolean mFragmentAdded;
    public Disposable mPageSelectDisposable;
    /**
     * Created with the host, before any view exists, so the page getters can delegate to it even
     * before it is attached.
     */
    public BaseFragment mProfileFragment = PluginManager.get(ProfilePlugin.class).createMyProfileFragment(false);

    public final void checkProfileFragmentChanged() {
        ProfilePlugin profilePlugin = PluginManager.get(ProfilePlugin.class);
        // Acts only when the plugin reports the held fragment as changed; before the first attach
        // the new fragment is just stored and is attached later on the normal first-selection
        // path.
        if (profilePlugin.isMyProfileFragmentChanged(this.mProfileFragment)) {
            BaseFragment createMyProfileFragment = profilePlugin.createMyProfileFragment(false);
            this.mProfileFragment = createMyProfileFragment;
            if (createMyProfileFragment instanceof ProfileTabFragment) {
                ((ProfileTabFragment) createMyProfileFragment).setShownAsTab(true);
            }
            if (this.mFragmentAdded) {
                attachProfileFragment();
            }
        }
    }

    // Puts the plugin's profile fragment into the container, carrying over visibility and page selection
    public final void attachProfileFragment() {
        // The host's visibility hint and page selection are passed on before the transaction so
        // the child starts in the host's state.
        this.mProfileFragment.setUserVisibleHint(getUserVisibleHint());
        if (isPageSelect()) {
            this.mProfileFragment.onPageSelect();
        } else {
            this.mProfileFragment.onPageUnSelect();
        }
        FragmentManagerImpl fragmentManagerImpl = (FragmentManagerImpl) getChildFragmentManager();
        if (fragmentManagerImpl != null) {
            FragmentTransaction transaction = fragmentManagerImpl.beginTransaction();
            // replace removes the fragment currently in the frame, so a swapped-in child takes the
            // old one's place.
            transaction.replace(R.id.my_profile_frame_layout, this.mProfileFragment, null);
            transaction.commit();
            return;
        }
        throw null;
    }

    /**
     * The first true value disposes the subscription and attaches; false values, and true values
     * after the child is added, do nothing.
     */
    public void onPageSelectChanged(Boolean bool) throws Exception {
        if (bool.booleanValue() && !this.mFragmentAdded) {
            DisposableUtils.dispose(this.mPageSelectDisposable);
            this.mFragmentAdded = true;
            attachProfileFragment();
        }
    }

    @Override
    public int getCategory() {
        return this.mProfileFragment.getCategory();
    }

    @Override
    public int getPage() {
        return this.mProfileFragment.getPage();
    }

    @Override
    public int getPageId() {
        return this.mProfileFragment.getPageId();
    }

    @Override
    public String getPageParams() {
        return this.mProfileFragment.getPageParams();
    }

    @Override
    public String getSubPages() {
        return this.mProfileFragment.getSubPages();
    }

    @Override
    public String getUrl() {
        return this.mProfileFragment.getUrl();
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, R.layout.base_fragment_for_tab, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the bus and disposes any pending selection subscription, so no attach
        // can start after the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        DisposableUtils.dispose(this.mPageSelectDisposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent startUpConfig$StartupRequestStateEvent) {
        // Only state 2 of the startup request triggers a check; other states are ignored.
        if (startUpConfig$StartupRequestStateEvent.mState == 2) {
            checkProfileFragmentChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileSwitchEvent profileSwitchEvent) {
        checkProfileFragmentChanged();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Before the child is added it is not told about selection; attachProfileFragment passes
        // it the current state instead.
        if (this.mFragmentAdded) {
            this.mProfileFragment.onPageSelect();
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        if (this.mFragmentAdded) {
            this.mProfileFragment.onPageUnSelect();
        }
    }

    @Override
    @SuppressLint({"CheckResult", "RxJavaEmptyErrorConsumer"})
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus.getDefault().register(this);
        // Already selected: attach now without subscribing. Otherwise wait for the first
        // selection; errors from the stream go to an empty consumer.
        if (isPageSelect()) {
            this.mFragmentAdded = true;
            attachProfileFragment();
            return;
        }
        this.mPageSelectDisposable = observePageSelectChanged().subscribe(this::onPageSelectChanged, Functions.emptyConsumer());
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Forwarded only once the child is attached; before that the hint is applied during
        // attach.
        if (this.mFragmentAdded) {
            this.mProfileFragment.setUserVisibleHint(z);
        }
    }
}
