/*
 * Builds the "me" tab: it creates MyProfileFragment as the tab's fragment, answers handleIntent
 * for matching deep links, and keeps badge 7 on the tab in step with ProfileMessageHelper's state.
 * Selecting the tab registers the helper on the event bus, adds its notice-count listener for type
 * 1001, subscribes to its stateSubject and registers this presenter; unselecting undoes all four.
 * Back presses go to the child profile fragment when it is a resumed ProfileTabFragment that
 * handles them.
 */
package kwai.profile.mytab;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.jaldazo.ThreadPools;
import app.event.LogoutEvent;
import app.featured.NasaTabPage;
import app.main.core.home.TabBadgeHost;
import app.main.core.notice.badge.count.NoticeCountManager;
import app.main.core.profile.fragment.ProfileTabFragment;
import app.main.core.utility.DisposableUtils;
import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class MyProfilePresenter extends NasaTabPage {
    @Nullable
    public Disposable subscription;

    @NonNull
    public ProfileMessageHelper helper;

    public MyProfilePresenter(@NonNull ProfileMessageHelper helper) {
        this.helper = helper;
    }

    @Override
    public Fragment createFragment() {
        return new MyProfileFragment();
    }

    /**
     * Used as a filter, so emissions are dropped when the tab has no badge 7 and
     * updateMyProfileBadge never reaches a missing badge; the emitted value is ignored.
     */
    public boolean hasMyProfileBadge(Boolean bool) throws Exception {
        return ((TabBadgeHost) this.tabInfo).getBadge(7) != null;
    }

    public void updateMyProfileBadge(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            ((TabBadgeHost) this.tabInfo).getBadge(7).show();
        } else {
            ((TabBadgeHost) this.tabInfo).getBadge(7).clear();
        }
    }

    // Matches deep links of the form kwai://myprofile
    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        Uri data = intent.getData();
        return data != null && "kwai".equals(data.getScheme()) && "myprofile".equals(data.getHost());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventMainThread(LogoutEvent logoutEvent) {
        // The badge may be absent, so it is checked before clearing on logout.
        if (((TabBadgeHost) this.tabInfo).getBadge(7) != null) {
            ((TabBadgeHost) this.tabInfo).getBadge(7).clear();
        }
    }

    @Override
    public void onTabSelected() {
        // The previous subscription is disposed first, so repeated selections leave only one
        // subscription to the helper.
        DisposableUtils.dispose(this.subscription);
        ProfileMessageHelper messageHelper = this.helper;
        if (messageHelper != null) {
            EventBusHelper.register(messageHelper);
            // The listener is created when missing and kept so it can be removed when the tab is unselected
            if (messageHelper.listener == null) {
                messageHelper.listener = messageHelper::onNoticeCountChanged;
                SingletonRegistry.get(NoticeCountManager.class).addListener(1001, messageHelper.listener);
            }
            // Badge updates run on ThreadPools.trivialScheduler; errors go to
            // Functions.ERROR_CONSUMER.
            this.subscription = messageHelper.stateSubject.observeOn(ThreadPools.trivialScheduler)
                    .filter(this::hasMyProfileBadge)
                    .subscribe(this::updateMyProfileBadge, Functions.ERROR_CONSUMER);
            // Checked first because greenrobot EventBus throws when the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            throw null;
        }
    }

    @Override
    public void onTabUnselected() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        ProfileMessageHelper messageHelper = this.helper;
        if (messageHelper != null) {
            EventBusHelper.unregister(messageHelper);
            // The listener is removed and nulled so the next selection creates and adds a new one.
            SingletonRegistry.get(NoticeCountManager.class).removeListener(1001, messageHelper.listener);
            messageHelper.listener = null;
            return;
        }
        throw null;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the child is a resumed ProfileTabFragment whose handleBackPress
        // returns true; otherwise false, including when no secondary fragment exists.
        MyProfileFragment myProfileFragment = (MyProfileFragment) this.secondaryFragment;
        boolean handled = false;
        if (myProfileFragment != null) {
            Fragment profileFragment = myProfileFragment.mProfileFragment;
            if (profileFragment instanceof ProfileTabFragment && profileFragment.isResumed()
                    && ((ProfileTabFragment) profileFragment).handleBackPress()) {
                handled = true;
            }
        }
        return handled;
    }
}
