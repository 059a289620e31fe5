/*
 * Shows a dialog with a user's profile in a live room. show stores the user, anchor and stream id,
 * and onViewCreated fills the avatar and name at once. It then watches a view model keyed by the
 * user's id for the loaded profile and extra info, and a presenter bound to the view model and
 * profile state does the loading. The relation line joins the follow state with the role read from
 * the profile state. Leaving the view destroys the presenter.
 */
package app.live.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;
import app.live.core.common.model.AssistantType;
import app.live.core.show.feature.viewmodel.LiveStreamViewModel;
import app.live.core.show.feature.viewmodel.ProfileState;
import live.image.AvatarLoader;
import mvps.presenter.PresenterManager;

/**
 * A user's profile card in a live room: avatar, name, whether the viewer follows them, their role
 * in the room and their wealth grade, as LiveUserProfilePresenter loads them.
 */
public class LiveProfileCardFragment extends DialogFragment {
    public static final String TAG = "LiveProfileCard";

    public UserInfo user;
    public User anchor;
    public String liveStreamId;
    public LiveStreamViewModel viewModel;
    public final ProfileState profileState = new ProfileState();
    public PresenterManager presenter;
    public TextView nameView;
    public TextView relationView;
    public TextView extraView;

    /** Shows the card of the user in the room of the stream and anchor. */
    public static LiveProfileCardFragment show(FragmentManager manager, UserInfo user, String liveStreamId, User anchor) {
        // The fields are set before show, so onViewCreated finds them already set.
        LiveProfileCardFragment card = new LiveProfileCardFragment();
        card.user = user;
        card.anchor = anchor;
        card.liveStreamId = liveStreamId;
        card.show(manager, TAG);
        return card;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_profile_card, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a user there is nothing to show. The dialog closes even after state was saved,
        // and it returns before the presenter is made.
        if (user == null) {
            dismissAllowingStateLoss();
            return;
        }
        nameView = view.findViewById(R.id.live_profile_card_name);
        relationView = view.findViewById(R.id.live_profile_card_relation);
        extraView = view.findViewById(R.id.live_profile_card_extra);
        // The passed user's name shows first and is replaced once the loaded profile arrives.
        nameView.setText(user.mName);
        AvatarLoader.bindAvatar((KwaiImageView) view.findViewById(R.id.live_profile_card_avatar), user, AvatarSize.MIDDLE);

        viewModel = new LiveStreamViewModel(user.mId);
        profileState.liveStreamId = liveStreamId;
        // A missing anchor leaves the anchor id null.
        profileState.anchorUserId = anchor != null ? anchor.mId : null;
        // Observers are tied to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.userProfileData.observe(getViewLifecycleOwner(), profile -> {
            if (profile == null || profile.mProfile == null) {
                return;
            }
            nameView.setText(profile.mProfile.mName);
            // one's own card tells no follow state of oneself
            String follow = TextUtils.equals(user.mId, QCurrentUser.ME.getId()) ? ""
                    : getString(profile.isFollowing ? R.string.live_profile_card_following
                    : profile.isFollowRequesting ? R.string.live_profile_card_follow_requesting
                    : R.string.live_profile_card_not_following);
            // The role comes from the profile state that the presenter fills, read at the time
            // each profile arrives.
            String role = roleText(profileState.getTargetUserAssType());
            // The separator appears only when both parts are there. "Following" and "Admin" give
            // "Following · Admin", and on one's own card the follow part is empty, so only the
            // role shows.
            relationView.setText(follow.isEmpty() || role.isEmpty() ? follow + role : follow + " · " + role);
        });
        viewModel.extraInfoData.observe(getViewLifecycleOwner(), extra -> {
            if (extra != null) {
                // A null extra leaves the wealth line as it was.
                extraView.setText(getString(R.string.live_profile_card_wealth_grade, extra.mWealthGrade));
            }
        });
        // The presenter is created after the observers are registered, and a missing anchor is
        // replaced by an empty User.
        presenter = new PresenterManager();
        presenter.add(new LiveUserProfilePresenter());
        presenter.create(view);
        presenter.bind(anchor != null ? anchor : new User(), this, viewModel, profileState);
    }

    /**
     * PUSHER gives the anchor label, and ADMIN or SUPER_ADMIN the admin label. Any other type,
     * null included, gives "", which leaves the relation line without a role.
     */
    private String roleText(AssistantType type) {
        if (type == AssistantType.PUSHER) {
            return getString(R.string.live_profile_card_anchor);
        }
        if (type == AssistantType.ADMIN || type == AssistantType.SUPER_ADMIN) {
            return getString(R.string.live_profile_card_admin);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // The presenter is null when the view closed early for a missing user.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
