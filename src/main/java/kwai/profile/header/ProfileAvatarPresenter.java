/*
 * Keeps the avatar section of the user-info edit screen in step with the current user's avatar.
 * doBindView finds the avatar image, name label and hint label, and makes a tap on the avatar
 * container open the avatar screen and log the tap. onBind adds a listener to the injected
 * profile-update set, and onCreate registers with the default EventBus; onDestroy undoes both. A
 * profile update and an AvatarChangedEvent both end in updateAvatarViews, which chooses which
 * label to show and rebinds the big avatar from QCurrentUser.me(). The injected profile holder and
 * progress subject carry an avatar change on to the rest of the screen.
 */
package kwai.profile.header;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.profile.activity.AvatarActivity;
import com.yxcorp.gifshow.profile.logger.UserInfoEditLogger;

import biz.util.FileUtil;
import app.prefs.provider.FilterPreferences;
import app.model.user.UserRelationState;
import app.framework.common.view.model.convert.UserConverter;
import app.common.core.image.avatar.AvatarSize;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.main.core.profile.edit.ProfileUpdateListener;
import app.main.core.profile.events.ui.AvatarChangedEvent;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

public class ProfileAvatarPresenter extends PresenterManager implements Injector, InjectorProvider {
    public KwaiImageView mAvatarView;
    public TextView mAvatarNameView;
    public TextView mAvatarHintView;
    @Inject("USER_INFO_EDIT_FRAGMENT")
    public BaseFragment mFragment;
    @Inject("USER_INFO_EDIT_LOGGER")
    public UserInfoEditLogger mLogger;
    @Inject("USER_INFO_PROFILE")
    public ValueHolder<UserRelationState> mUserProfile;
    @Inject("USER_INFO_PROFILE_UPDATE_LISTENERS")
    public Set<ProfileUpdateListener> mProfileUpdateListeners;
    @Inject("USER_INFO_PROGRESS_UPDATE_PUBLISH_SUBJECT")
    public PublishSubject<Boolean> mProgressUpdateSubject;
    /**
     * A single stored instance, so the object added to the set in onBind is the same one removed
     * in onDestroy; a method reference written again would create a new object that the set's
     * remove would not match.
     */
    private final ProfileUpdateListener mProfileUpdateListener = this::onProfileUpdated;

    /**
     * Returns a one-entry map keyed by this class: a new injector for the tag "injector", and a
     * null value under the same key for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(ProfileAvatarPresenter.class, new ProfileAvatarPresenterInjector());
        } else {
            hashMap.put(ProfileAvatarPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public Object getObjectByTag(String str) {
        // The single-object form of the lookup above: an injector for "injector", null for every
        // other tag.
        if (str.equals("injector")) {
            return new ProfileAvatarPresenterInjector();
        }
        return null;
    }

    @Override
    public void onBind() {
        this.mProfileUpdateListeners.add(this.mProfileUpdateListener);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The set comes from injection, so it is null-checked before the listener is removed.
        if (this.mProfileUpdateListeners != null) {
            this.mProfileUpdateListeners.remove(this.mProfileUpdateListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvatarChangedEvent event) {
        // Only an event with a non-null result updates anything; otherwise the held profile and
        // the views stay as they were.
        if (event.result != null) {
            // The holder gets a fresh view model of the current user, which is then marked as not
            // a default head and given one big-head URL built from the user's avatar, so later
            // readers of the holder see the new avatar.
            this.mUserProfile.set(CommonUtils.toUserViewModel(QCurrentUser.me()));
            this.mUserProfile.get().mIsDefaultHead = false;
            this.mUserProfile.get().mProfile.mBigHeadUrls = new CDNUrl[]{new CDNUrl("", QCurrentUser.me().getAvatar())};
            updateAvatarViews(this.mUserProfile.get().mIsDefaultHead);
            // Emitted only after the views are refreshed, so subscribers to the progress subject
            // see the new avatar already bound.
            this.mProgressUpdateSubject.onNext(true);
        }
    }

    @Override
    public void doBindView(View view) {
        // The three views are also found by id after ButterKnife; the container's click is set
        // only when the layout contains the container.
        ButterKnife.bind(this, view);
        this.mAvatarHintView = (TextView) view.findViewById(R.id.profile_edit_avatar_hint);
        this.mAvatarView = (KwaiImageView) view.findViewById(R.id.profile_edit_avatar);
        this.mAvatarNameView = (TextView) view.findViewById(R.id.profile_edit_avatar_name);
        View.OnClickListener avatarClickListener = this::onAvatarClick;
        View findViewById = view.findViewById(R.id.profile_edit_avatar_container);
        if (findViewById != null) {
            findViewById.setOnClickListener(avatarClickListener);
        }
    }

    /**
     * Example: with isDefaultHead false and a stored avatar width of 300, the hint shows and the
     * name hides; a width of 480 or more, or of 0 or less, hides both; isDefaultHead true shows
     * the name and hides the hint. The image is rebound in every case.
     */
    public final void updateAvatarViews(boolean isDefaultHead) {
        if (isDefaultHead) {
            this.mAvatarNameView.setVisibility(View.VISIBLE);
            this.mAvatarHintView.setVisibility(View.GONE);
        } else if (FilterPreferences.getAvatarWidth() >= 480 || FilterPreferences.getAvatarWidth() <= 0) {
            this.mAvatarNameView.setVisibility(View.GONE);
            this.mAvatarHintView.setVisibility(View.GONE);
        } else {
            this.mAvatarHintView.setVisibility(View.VISIBLE);
            this.mAvatarNameView.setVisibility(View.GONE);
        }
        FileUtil.bindAvatar(this.mAvatarView, QCurrentUser.me(), AvatarSize.BIG);
    }

    public void onAvatarClick(View view) {
        // The host activity is cast to GifshowActivity, so this presenter only works under that
        // activity type.
        AvatarActivity.start((GifshowActivity) getActivity(), UserConverter.convert(QCurrentUser.me()),
                this.mUserProfile.get(), false, true, null);
        boolean isDefaultHead;
        // A missing profile is logged as not a default head.
        if (this.mUserProfile.get() != null && this.mUserProfile.get().mIsDefaultHead) {
            isDefaultHead = true;
        } else {
            isDefaultHead = false;
        }
        this.mLogger.logClick("avatar", isDefaultHead, QCurrentUser.me().getId());
    }

    /**
     * Refreshes the views for the new profile state, then logs a show event with value 1.0 for a
     * default head and 2.0 otherwise, carrying the current user's id as the visited uid.
     */
    public void onProfileUpdated(UserRelationState userRelationState) {
        updateAvatarViews(userRelationState.mIsDefaultHead);
        UserInfoEditLogger userInfoEditLogger = this.mLogger;
        boolean isDefaultHead = userRelationState.mIsDefaultHead;
        String id = QCurrentUser.me().getId();
        if (userInfoEditLogger != null) {
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 30171;
            double value = 1.0d;
            if (!isDefaultHead) {
                value = 2.0d;
            }
            elementPackage.value = value;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.profilePackage = new ClientContent.ProfilePackage();
            contentPackage.profilePackage.visitedUid = id;
            // Without a URL package on the logger, a new one with page 42 is built and the event
            // is given type 3; with one, the logger's package is used and the type is left unset.
            if (userInfoEditLogger.mUrlPackage == null) {
                ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
                urlPackage.page = 42;
                ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
                showEvent.elementPackage = elementPackage;
                showEvent.contentPackage = contentPackage;
                showEvent.urlPackage = urlPackage;
                showEvent.type = 3;
                ClientLogger.logShowEvent(urlPackage, showEvent);
                return;
            }
            ClientEvent.ShowEvent showEvent2 = new ClientEvent.ShowEvent();
            showEvent2.elementPackage = elementPackage;
            showEvent2.contentPackage = contentPackage;
            ClientLogger.logShowEvent(userInfoEditLogger.mUrlPackage, showEvent2);
            return;
        }
        throw null;
    }
}
