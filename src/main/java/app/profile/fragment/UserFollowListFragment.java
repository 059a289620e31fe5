package app.profile.fragment;

/** A user's followings or followers, as their profile's counts open them. */
public class UserFollowListFragment extends SearchUserFragment {
}
