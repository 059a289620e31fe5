/*
 * Shows or hides a follow button that floats over a profile page. doBindView finds the view stub;
 * onBind, which relies on that stub being set, inflates it (with another layout resource when
 * FilterReporter is enabled) and starts listening to three sources: tab changes from the injected
 * subject, state changes through the shared ProfileStateHolder, and CollectionEvents on the event
 * bus. Every source ends in updateFloatBtnVisibility, which reads the current photo tab id
 * together with the enabled and hidden flags. onUnbind removes the bus registration and the state
 * listener.
 */
package kwai.profile.header;

import com.smile.gifmaker.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.profile.widget.ProfileFloatBtn;

import app.page.tab.BaseFragment;
import app.profile.ProfilePageInfo;
import app.main.core.profile.ProfileStateHolder;
import app.main.core.profile.collection.CollectionEvent;
import app.main.core.profile.events.ui.ProfileTabChangeEvent;
import prettify.FilterReporter;
import app.post.EventBusHelper;
import app.main.core.widget.callback.StateListener;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import app.main.client.helper.FollowHelper;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;

public class ProfileFloatBtnPresenter extends PresenterManager implements Injector, InjectorProvider {
    public ViewStub mFloatBtnStub;
    public ProfileFloatBtn mFloatBtn;
    public int mTitleBarHeight;
    /**
     * Set true by a type 1 collection event and cleared by any type other than 1 or 2.
     */
    public boolean mHiddenByCollection = false;
    public StateListener mStateListener = new ProfileStateListener(this);
    /**
     * Set from a type 2 collection event's mVisible, and set false once a follow succeeds.
     */
    public boolean mFloatBtnEnabled = true;

    @Inject("TAB_CHANGE_EVENT")
    public PublishSubject<ProfileTabChangeEvent> mTabChangeSubject;
    @Inject
    public ProfileStateHolder mProfileStateHolder;
    @Inject
    public ProfilePageInfo mProfileInfo;
    @Inject("FRAGMENT")
    public BaseFragment mProfileFragment;

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(ProfileFloatBtnPresenter.class, new ProfileFloatBtnPresenterInjector());
        } else {
            hashMap.put(ProfileFloatBtnPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        this.mTitleBarHeight = getResources().getDimensionPixelOffset(R.dimen.profile_tab_nearby_title_bar_height);
        // Both branches look up the button by the same id in the inflated layout; only the layout
        // resource differs.
        if (FilterReporter.isEnabled()) {
            this.mFloatBtnStub.setLayoutResource(R.layout.lol_profile_float_btn);
            this.mFloatBtn = (ProfileFloatBtn) this.mFloatBtnStub.inflate().findViewById(R.id.profile_follow_float_button);
        } else {
            this.mFloatBtn = (ProfileFloatBtn) this.mFloatBtnStub.inflate().findViewById(R.id.profile_follow_float_button);
        }
        this.mFloatBtn.setStyle(0);
        updateFloatBtnVisibility();
        // The tab subscription is kept in autoDisposables and is not disposed in onUnbind.
        Disposable subscribe = this.mTabChangeSubject.subscribe(this::onTabChanged);
        autoDisposables.add(subscribe);
        this.mProfileStateHolder.mStateListeners.add(this.mStateListener);
        ((TextView) this.mFloatBtn).setOnClickListener(new FloatBtnClickListener(this));
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        this.mProfileStateHolder.mStateListeners.remove(this.mStateListener);
    }

    /**
     * Declares Exception so it can serve as the Rx consumer passed to subscribe; the event's
     * contents are ignored.
     */
    public void onTabChanged(ProfileTabChangeEvent event) throws Exception {
        updateFloatBtnVisibility();
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new ProfileFloatBtnPresenterInjector();
        }
        return null;
    }

    // The button shows only on photo tab 6, when enabled and not hidden by a collection event
    public final void updateFloatBtnVisibility() {
        boolean visible;
        TextView textView = this.mFloatBtn;
        // Example: on tab 6, enabled and not hidden, it is
        // visible. A type 1 collection event then hides it until an event of a type other than 1
        // or 2 arrives.
        if (this.mProfileInfo.mPhotoTabId != 6 || !this.mFloatBtnEnabled || this.mHiddenByCollection) {
            visible = false;
        } else {
            visible = true;
        }
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.mFloatBtnStub = (ViewStub) view.findViewById(R.id.profile_follow_btn_stub);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent collectionEvent) {
        // Only events for this profile's own user id change the flags; events about other users
        // are ignored.
        if (StringUtils2.isEqual((CharSequence) collectionEvent.mUserId, (CharSequence) this.mProfileInfo.mUser.mId)) {
            int type = collectionEvent.mType;
            if (type == 1) {
                this.mHiddenByCollection = true;
            } else if (type == 2) {
                // Leaves the hidden flag alone, so while a type 1 event is in force the button
                // stays gone even if mVisible is true.
                this.mFloatBtnEnabled = collectionEvent.mVisible;
            } else {
                this.mHiddenByCollection = false;
            }
            updateFloatBtnVisibility();
        }
    }

    /** A tap on the float button follows the profile's user (the user takes the new status); the button goes once the server agrees. */
    public static class FloatBtnClickListener implements View.OnClickListener {
        /**
         * Kept to reach the presenter's user, page URL, disposables and activity from the click.
         */
        public final ProfileFloatBtnPresenter presenter;

        public FloatBtnClickListener(ProfileFloatBtnPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View view) {
            // On success the button is disabled and hidden; on error the exception goes to
            // ExceptionHandler with the presenter's activity and the button stays as it was.
            presenter.disposables.add(FollowHelper.execute(new FollowHelper.Builder(presenter.mProfileInfo.mUser,
                    presenter.mProfileInfo.mPageUrl).build())
                    .subscribe(result -> {
                        presenter.mFloatBtnEnabled = false;
                        presenter.updateFloatBtnVisibility();
                    }, error -> ExceptionHandler.handleException(presenter.getActivity(), error)));
        }
    }

    /** The float button follows the profile's state: it is updated whenever the page's state changes. */
    public static class ProfileStateListener implements StateListener {
        /**
         * Kept so the listener can recompute the presenter's button visibility.
         */
        public final ProfileFloatBtnPresenter presenter;

        public ProfileStateListener(ProfileFloatBtnPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onStateChanged(int state) {
            // The state value is ignored; every change just reruns the visibility check.
            presenter.updateFloatBtnVisibility();
        }
    }
}
