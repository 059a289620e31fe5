/*
 * Builds and fills the header card of a competition page inside a RecyclerView. bindCard inflates
 * the card once, attaches it through viewHelper, and writes the titles, the background and the
 * official account's card from a CompetitionPageInfo. Follow state decides whether followButton or
 * followingLabel is shown: updateFollowState runs on each bind, and a subscription to the user's
 * observable handles later changes. A card click opens the account's profile, onFollowClick
 * dispatches a follow action, and both log an event carrying competitionId. onOffsetChanged fades
 * the background and toggles the collapsed title as the header scrolls, and FollowEvent updates
 * the cached follow status of matching users in the view model.
 */
package app.gamecenter.competition.card;

import com.smile.gifmaker.R;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.framework.ui.daynight.DayNightCompatImageView;
import com.kwai.game.core.combus.ui.widgets.ZtGameDraweeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.follow.FollowUserParams;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.framework.router.UriRouter;
import app.common.util.AppUtils;
import app.util.CommonUtils;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;
import app.gamecenter.competition.model.CompetitionPageInfo;
import app.gamecenter.competition.model.CompetitionFeedItem;
import app.gamecenter.competition.viewmodel.CompetitionHeaderViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.disposables.Disposable;

public class CompetitionCardPresenter {

    public View rootView;
    public TextView collapsedTitle;
    public View header;
    public DayNightCompatImageView headerBackground;
    public TextView titleView;
    public TextView subtitleView;
    public TextView schedulerView;
    public View userCard;
    public ZtGameDraweeView avatar;
    public TextView userName;
    public TextView followGuide;
    public TextView followButton;
    public View followingLabel;

    public BaseFragment fragment;
    public HeaderFooterAdapter viewHelper;
    public String competitionId;
    private Disposable userInfoDisposable;

    public void bindCard(final BaseFragment fragment,
                         RecyclerView recyclerView,
                         CompetitionHeaderViewModel viewModel,
                         CompetitionPageInfo pageInfo
    ) {
        // Views are looked up only on the first call. collapsedTitle, header and headerBackground
        // are not set here, so they must be assigned before a non-null pageInfo is bound or the
        // header scrolls. viewHelper and this.fragment must be assigned too.
        if (rootView == null) {
            rootView = ViewInflater.inflate(fragment.getContext(), 2131493920, recyclerView, false);

            titleView = rootView.findViewById(R.id.competition_title);
            subtitleView = rootView.findViewById(R.id.competition_sub_title);
            schedulerView = rootView.findViewById(R.id.competition_scheduler);
            userCard = rootView.findViewById(R.id.user_card);
            avatar = rootView.findViewById(R.id.avatar);
            userName = rootView.findViewById(R.id.user_name);
            followGuide = rootView.findViewById(R.id.follow_guide);
            followButton = rootView.findViewById(R.id.follow_button);
            followingLabel = rootView.findViewById(R.id.following_label);
            // The card starts invisible, keeping its space but showing nothing until a bind with
            // pageInfo sets it to VISIBLE or GONE.
            userCard.setVisibility(View.INVISIBLE);

            for (TextView textView : new TextView[]{titleView, subtitleView, schedulerView}) {
                if (textView != null) {
                    try {
                        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                    } catch (IndexOutOfBoundsException e) {
                        // 设置字体失败时保持默认字体
                    }
                }
            }

            // headerLiveData is created here if missing, so observe never runs on null. The
            // observer follows the view lifecycle.
            if (viewModel.headerLiveData == null) {
                viewModel.headerLiveData = new MutableLiveData<>();
            }
            viewModel.headerLiveData.observe(fragment.getViewLifecycleOwner(), new HeaderObserver(this));
        }

        // A null pageInfo leaves the card unattached on a first call, or keeps the previous
        // content on later calls.
        if (pageInfo == null) {
            return;
        }

        // Attaching only when absent keeps repeated binds from adding the same header view twice.
        if (!viewHelper.isAttached(rootView)) {
            viewHelper.attach(rootView, null);
        }

        titleView.setText(pageInfo.getPageMainTitle());
        subtitleView.setText(pageInfo.getPageSubTitle());
        schedulerView.setText(pageInfo.getSchedulerInfo());

        // Clearing the image when no URLs are given keeps a previous page's background from
        // staying on screen.
        if (!AppUtils.isEmpty(pageInfo.getHeaderBackgroundCDNUrls())) {
            headerBackground.bindUrls(pageInfo.getHeaderBackgroundCDNUrls());
        } else {
            headerBackground.clearImage();
        }

        collapsedTitle.setText(pageInfo.getPageMainTitle());

        if (pageInfo.getUserInfo() == null) {
            userCard.setVisibility(View.GONE);
        } else {
            userCard.setVisibility(View.VISIBLE);

            // The listener captures this pageInfo, and each bind with a user replaces it, so a
            // click uses the latest bound page.
            userCard.setOnClickListener(v -> {
                onOfficialCardClick(pageInfo, v);
            });

            userCard.setVisibility(View.VISIBLE);
            avatar.bindUrls(pageInfo.getUserInfo().mAvatars);
            userName.setText(pageInfo.getUserInfo().getDisplayName());
            followGuide.setText(pageInfo.getFollowGuideInfo());
            // Applied right away so the buttons match the current status before any change arrives
            // from the observable.
            updateFollowState(pageInfo.getUserInfo());

            // Follow-state changes on the user are consumed until the view of this.fragment is
            // destroyed or a later bind replaces the subscription.
            if (userInfoDisposable != null) {
                userInfoDisposable.dispose();
            }
            userInfoDisposable = pageInfo.getUserInfo().observable()
                    .compose(CommonUtils.bindUntilEvent(this.fragment.lifecycle(), FragmentEvent.DESTROY_VIEW))
                    .subscribe(new UserInfoConsumer(this));
        }
    }

    public void onOfficialCardClick(CompetitionPageInfo pageInfo, View v) {
        // Nothing is logged or opened once the activity is gone or finishing.
        if (fragment.getActivity() == null) {
            return;
        }

        if (fragment.getActivity().isFinishing()) {
            return;
        }

        String authorId = pageInfo.getUserInfo().getId();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "COMPETITION_OFFICIAL_CARD";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("competitionId", competitionId);
        jsonObject.addProperty("account_id", authorId);
        elementPackage.params = jsonObject.toString();
        ClientLogger.logEvent(1, elementPackage, null);

        // The current user's own id routes to the own-profile URL, and any other id is appended to
        // the profile prefix. An author id of 123 therefore yields the profile prefix followed by
        // 123.
        String profileUrl = TextUtils.equals(authorId, QCurrentUser.ME.getId()) ?
                "kwai://myprofile" : CommonHelper.concatTwo("kwai://profile/", authorId);
        UriRouter router = SingletonRegistry.get(UriRouter.class);
        // The click is logged before routing, so it is recorded even when no intent resolves and
        // nothing starts.
        Intent intent = router.resolveIntent(fragment.getActivity(), Uri.parse(profileUrl));
        if (intent == null) {
            return;
        }

        fragment.getActivity().startActivity(intent);
    }

    public void refreshFollow(User userInfo) throws Exception {
        updateFollowState(userInfo);
    }

    public void onOffsetChanged(Integer offset) {
        // The offset is used as a magnitude, so negative scroll offsets count as distances. With
        // header height 300, titleView top 40 and collapsedTitle height 50, the threshold is 390:
        // an offset of -400 shows the collapsed title and -100 hides it.
        int monitoredOffsetPosition = Math.abs(offset);
        int titlePosition = titleView.getTop() + collapsedTitle.getHeight();
        int headerHeight = header.getHeight();
        if (monitoredOffsetPosition >= headerHeight + titlePosition) {
            // Visibility is checked first so repeated offset callbacks do not reset a view already
            // in the wanted state.
            if (collapsedTitle.getVisibility() != View.VISIBLE) {
                collapsedTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (collapsedTitle.getVisibility() == View.VISIBLE) {
                collapsedTitle.setVisibility(View.INVISIBLE);
            }
        }

        // The background fades linearly with scroll. For a rootView 500 high, offset -100 gives
        // alpha 1 - 0.2 = 0.8, and offset 0 gives full opacity.
        headerBackground.setAlpha(Math.min(1f - (float) Math.abs(offset) / rootView.getHeight(), 1f));
    }

    public void onFollowClick(final User userInfo, View v) {
        final String state2;
        final String pagePath;
        // When the host is a GifshowActivity, the referer is built from its URL plus the follow
        // anchor. Otherwise only the anchor is used and the page path is empty.
        if (fragment.getActivity() instanceof GifshowActivity) {
            StringBuilder builder = new StringBuilder();
            state2 = CommonHelper.appendActivityUrl((GifshowActivity) this.fragment.getActivity(),
                    builder,
                    "#follow");
            pagePath = ((GifshowActivity) this.fragment.getActivity()).getPagePath();
        } else {
            state2 = "#follow";
            pagePath = "";
        }

        FollowUserParams.Builder userTagActionParams =
                new FollowUserParams.Builder(userInfo, pagePath);
        userTagActionParams.referer = state2;
        userTagActionParams.type = 90;
        // The follow is handed off here; this method does not change followButton or
        // followingLabel.
        ActionDispatcher.dispatch(userTagActionParams.build(), null);

        // The event carries the same competitionId and account keys as the official card click,
        // under a different action name.
        String competitionIdTemp = competitionId;
        String authorId = userInfo.mId;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "COMPETITION_FOLLOW";
        JsonObject elementPackageJsonObject = new JsonObject();
        elementPackageJsonObject.addProperty("competitionId", competitionIdTemp);
        elementPackageJsonObject.addProperty("account_id", authorId);
        elementPackage.params = elementPackageJsonObject.toString();
        ClientLogger.logEvent(1, elementPackage, null);
    }

    public final void updateFollowState(final User userInfo) {
        // A pending follow request counts as following, so the button is hidden for it too. The
        // listener is dropped while the button is hidden and rebuilt with the given user when it
        // is shown, so it never refers to an earlier user.
        if (userInfo.isFollowingOrFollowRequesting()) {
            followingLabel.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            followButton.setOnClickListener(null);
        } else {
            followingLabel.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(new FollowClickListener(this, userInfo));
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(FollowEvent event) {
        final CompetitionHeaderViewModel viewModel = ViewModelProviders.of(fragment).get(CompetitionHeaderViewModel.class);

        if (viewModel != null) {
            // Events for a request still in progress are ignored; only a settled follow or
            // unfollow changes state.
            if (event.isRequesting) {
                return;
            }

            User.FollowStatus state = event.isFollowing ? User.FollowStatus.FOLLOWING : User.FollowStatus.UNFOLLOW;

            // Creating the LiveData when missing avoids a null dereference. A new one has no
            // value, so the owner update is then skipped.
            if (viewModel.pageInfoLiveData == null) {
                viewModel.pageInfoLiveData = new MutableLiveData<>();
            }
            final CompetitionPageInfo pageInfo = viewModel.pageInfoLiveData.getValue();
            if (pageInfo != null && pageInfo.getUserInfo() != null) {
                // The page owner and every feed author whose id equals event.userId get the same
                // status. Items without a photo or a photo user are skipped.
                if (TextUtils.equals(pageInfo.getUserInfo().getId(), event.userId)) {
                    CommonUtils.updateFollowStatus(pageInfo.getUserInfo(), state);
                }
            }

            List<CompetitionFeedItem> feedItems = viewModel.feedItems;
            if (feedItems != null && !feedItems.isEmpty()) {
                for (CompetitionFeedItem item : viewModel.feedItems) {
                    QPhoto photo = item.mPhoto;
                    if (photo == null) {
                        continue;
                    }
                    User authorUser = photo.getUser();
                    if (authorUser == null) {
                        continue;
                    }
                    if (TextUtils.equals(authorUser.getId(), event.userId)) {
                        CommonUtils.updateFollowStatus(authorUser, state);
                    }
                }
            }
        }
    }
}
