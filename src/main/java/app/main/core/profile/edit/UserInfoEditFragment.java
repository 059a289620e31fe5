/*
 * Sets up the edit page once its view exists. The edited profile comes from the arguments or,
 * without one, from the signed-in user, and is stored in a holder. One presenter manager holding
 * the avatar presenter is created on the view and bound with the fragment, the logger, the holder,
 * the listener set and the progress subject, each under a string tag. The manager is destroyed
 * with the view.
 */
package app.main.core.profile.edit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.UserInfoEditActivity;
import com.yxcorp.gifshow.profile.logger.UserInfoEditLogger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.model.user.UserRelationState;
import app.page.tab.BaseFragment;
import app.util.CommonUtils;
import io.reactivex.subjects.PublishSubject;
import kwai.profile.header.ProfileAvatarPresenter;
import mvps.presenter.PresenterManager;

/**
 * The user info edit page: its rows' presenters (the avatar row) share the profile it edits, the
 * listeners told when that profile changes, and the subject that tells of the edit's progress.
 */
public class UserInfoEditFragment extends BaseFragment {
    public final ValueHolder<UserRelationState> profile = new ValueHolder<>();
    public final Set<ProfileUpdateListener> updateListeners = new CopyOnWriteArraySet<>();
    public final PublishSubject<Boolean> progressSubject = PublishSubject.create();
    public final UserInfoEditLogger logger = new UserInfoEditLogger();
    public PresenterManager presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.user_info_edit;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserRelationState given = getArguments() == null ? null
                : (UserRelationState) getArguments().getSerializable(UserInfoEditActivity.EXTRA_PROFILE);
        // A missing arguments bundle and a missing profile extra both fall back to the current
        // user's model.
        profile.set(given != null ? given : CommonUtils.toUserViewModel(QCurrentUser.me()));
        presenter = new PresenterManager();
        presenter.add(new ProfileAvatarPresenter());
        presenter.create(view);
        // Each object is bound under its own tag string, so renaming a tag changes what is handed
        // over under the old name.
        presenter.bind(new TaggedObject("USER_INFO_EDIT_FRAGMENT", this), new TaggedObject("USER_INFO_EDIT_LOGGER", logger),
                new TaggedObject("USER_INFO_PROFILE", profile), new TaggedObject("USER_INFO_PROFILE_UPDATE_LISTENERS", updateListeners),
                new TaggedObject("USER_INFO_PROGRESS_UPDATE_PUBLISH_SUBJECT", progressSubject));
        // This runs after bind, so a listener added during bind is told the starting profile. The
        // set is copy-on-write, so a listener added during this loop is not visited in it.
        for (ProfileUpdateListener listener : updateListeners) {
            listener.onProfileUpdated(profile.get());
        }
    }

    @Override
    public void onDestroyView() {
        // presenter is only assigned in onViewCreated, so this expects that to have run for this
        // view.
        presenter.destroy();
        super.onDestroyView();
    }
}
