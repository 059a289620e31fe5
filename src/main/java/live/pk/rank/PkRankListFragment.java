/*
 * Shows the PK rank page: an anchor card with rank, score, PK count and combo wins above tabbed
 * rank lists. onViewCreated binds the views, requests the anchor's rank info, styles the tab strip
 * and selects the first list. Each tab is a PkRankPageFragment built from this fragment's stream
 * id, author id and the tab's list type. The anchor card's action button depends on whether the
 * viewer is the anchor and whether the card shows the viewer. Failed loads show a retry tip that
 * requests the info again.
 */
package live.pk.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kuaishou.live.core.show.pkrank.widget.LivePkRankListAnchorInfoItemView;
import com.kuaishou.live.core.show.pkrank.widget.LivePkRankListAnchorInfoView;
import com.kwai.framework.model.user.UserInfo;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;
import app.gate.EmptyState;
import app.helper.CommonHelper;
import app.page.tab.TabPagerFragment;
import app.post.GestureDetectorFactory;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.tips.EmptyStateBinder;
import mvps.Injector;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import live.base.api.LiveApi;
import live.image.AvatarLoader;
import live.pk.match.model.PkRankAnchorInfoResponse;
import live.pk.match.widget.AnchorActionClickListener;
import live.pk.match.widget.AnchorAvatarClickListener;
import live.pk.match.widget.AudienceActionClickListener;
import live.pk.match.widget.ScoreClickListener;
import live.pk.user.LiveUserHelper;
import net.jaldazo.ThreadPools;
import app.common.ui.widget.pager.tab.TabInfo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;

public class PkRankListFragment extends TabPagerFragment implements Injector {
    @Nullable
    public String liveStreamId;
    public long authorId;
    public boolean isAnchor;
    public String currentUserId;
    @Nullable
    public String pkId;
    @Nonnull
    public PkRankListFragment.TabController tabController = new PkRankTabSwitcher(this);
    public Disposable requestDisposable;
    public KwaiImageView backgroundImage;
    public LivePkRankListAnchorInfoView anchorInfoView;
    public View loadingView;
    public View contentView;

    public final TabInfo createTab(String tabName, int feedType) {
        // The tab's id is the list type as text. The page's arguments pass the stream id, author
        // id and list type to PkRankPageFragment.newArguments. liveStreamId and authorId must be
        // set before tabs are created.
        return new PkRankListFragment.RankTabInfo(this, new PagerSlidingTabStrip.Tab(String.valueOf(feedType), tabName), PkRankPageFragment.class, PkRankPageFragment.newArguments(this.liveStreamId, this.authorId, feedType), feedType);
    }

    @Override
    public List<TabInfo> createTabInfos() {
        ArrayList<TabInfo> tabInfos = new ArrayList();
        // Three tabs in the order of list types 1, 3, 2. Tab order follows this list, not the type
        // numbers.
        tabInfos.add(this.createTab(ResourceHelper.getString(2131694076), 1));
        tabInfos.add(this.createTab(ResourceHelper.getString(2131694064), 3));
        tabInfos.add(this.createTab(ResourceHelper.getString(2131694073), 2));
        return tabInfos;
    }

    public void loadAnchorInfo() {
        // Each load shows the loading tip and drops any request still pending. Only the latest
        // response reaches onAnchorInfoLoaded or onLoadFailed, and both run on the trivial
        // scheduler.
        EmptyStateBinder.show(this.loadingView, EmptyState.LOADING);
        PostUtils.disposeQuietly(this.requestDisposable);
        this.requestDisposable = CommonHelper.mapObservable(LiveApi.getPkRankService().getAnchorRankInfo(this.liveStreamId, this.authorId)).observeOn(ThreadPools.trivialScheduler).subscribe((Consumer<PkRankAnchorInfoResponse>) this::onAnchorInfoLoaded, (Consumer<Throwable>) this::onLoadFailed);
    }

    public void onAnchorInfoLoaded(PkRankAnchorInfoResponse resultInfo) throws Exception {
        EmptyStateBinder.hide(this.loadingView, EmptyState.LOADING_FAILED, EmptyState.LOADING);
        this.contentView.setVisibility(View.VISIBLE);
        // Sizes scale with screen width. On a 1080-pixel-wide screen the background is 907 pixels
        // high (1080 × 0.84 = 907.2), and the card's top margin below is 313 (1080 × 0.29).
        this.backgroundImage.getLayoutParams().height = (int)(CommonHelper.screenWidth() * 0.84F);
        GestureDetectorFactory.bindImage(this.backgroundImage, "https://static.images.example/udata/pkg/client-image/live_pic_pkrank_bg.png", true);
        ConstraintLayout.LayoutParams anchorLayoutParams = (ConstraintLayout.LayoutParams)this.anchorInfoView.getLayoutParams();
        // -1 clears the card's bottom constraint, so the top margin alone places it.
        anchorLayoutParams.bottomToBottom = -1;
        anchorLayoutParams.topMargin = (int)(CommonHelper.screenWidth() * 0.29F);
        this.anchorInfoView.setLayoutParams(anchorLayoutParams);

        // Fill the anchor card with the anchor's rank info.
        LivePkRankListAnchorInfoView anchorView = this.anchorInfoView;
        String userId = this.currentUserId;
        PkRankAnchorInfoResponse.AnchorRankInfo rankInfo = resultInfo.mLiveAnchorRankInfo;
        // Without rank info the content stays visible with its background and layout, but the card
        // is left unfilled.
        if (rankInfo == null) {
            return;
        }
        UserInfo anchorUser = rankInfo.mAnchorInfo;
        if (anchorUser != null) {
            anchorView.nameView.setText(anchorUser.mName);
            AvatarLoader.bindAvatar(anchorView.avatarView, rankInfo.mAnchorInfo, AvatarSize.SMALL);
            anchorView.avatarView.setOnClickListener(new AnchorAvatarClickListener(anchorView, rankInfo));
        }
        // The action button is shown in two cases. An anchor looking at their own card gets the
        // anchor action. A viewer looking at another user's card gets the audience action. Every
        // other case, including a missing anchor, hides it. isAnchor here is the value set on the
        // view in doBindView.
        if (rankInfo.mAnchorInfo == null) {
            anchorView.actionContainer.setVisibility(View.GONE);
        }
        boolean isSameUser = LiveUserHelper.isSameUser(userId, rankInfo.mAnchorInfo);
        if (anchorView.isAnchor && isSameUser) {
            anchorView.actionContainer.setVisibility(View.VISIBLE);
            anchorView.actionButton.setText(ResourceHelper.getString(2131694086));
            anchorView.actionButton.setOnClickListener(new AnchorActionClickListener(anchorView));
        } else if (!anchorView.isAnchor && !isSameUser && rankInfo.mAnchorInfo != null) {
            anchorView.actionContainer.setVisibility(View.VISIBLE);
            anchorView.actionButton.setText(ResourceHelper.getString(2131694072));
            anchorView.actionButton.setOnClickListener(new AudienceActionClickListener(anchorView, rankInfo));
        } else {
            anchorView.actionContainer.setVisibility(View.GONE);
        }
        // Rank and score are shown as the display strings from the response. Counts are formatted
        // as text below.
        anchorView.rankItemView.setValue(rankInfo.mDisplayRank);
        anchorView.scoreItemView.setValue(rankInfo.mDisplayScore);
        LivePkRankListAnchorInfoItemView scoreItemView = anchorView.scoreItemView;
        ScoreClickListener scoreClickListener = new ScoreClickListener(anchorView);
        // The icon and the label share one listener, so tapping either opens the score detail.
        scoreItemView.detailIcon.setVisibility(View.VISIBLE);
        scoreItemView.detailIcon.setOnClickListener(scoreClickListener);
        scoreItemView.labelView.setOnClickListener(scoreClickListener);
        anchorView.pkCountItemView.setValue(String.valueOf(rankInfo.mPkCount));
        anchorView.comboWinItemView.setValue(String.valueOf(rankInfo.mComboWinCount));
    }

    public void onLoadFailed(Throwable throwable) throws Exception {
        EmptyStateBinder.hide(this.loadingView, EmptyState.LOADING);
        // The failure tip replaces the loading tip, and its retry calls loadAnchorInfo again.
        View emptyTipView = EmptyStateBinder.show(this.loadingView, EmptyState.LOADING_FAILED);
        KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
        builder.retryClickListener = new RetryClickListener(this);
        builder.applyTo(emptyTipView);
    }

    @Override
    public void doBindView(View rootView) {
        this.backgroundImage = (KwaiImageView)rootView.findViewById(2131300037);
        this.anchorInfoView = (LivePkRankListAnchorInfoView)rootView.findViewById(2131296620);
        this.loadingView = rootView.findViewById(2131304590);
        this.contentView = rootView.findViewById(2131297828);
        PkRankListFragment.CloseClickListener clickListener = new PkRankListFragment.CloseClickListener(this);
        View closeButton = rootView.findViewById(2131306406);
        // The layout may lack a close button; the other views are used without a check.
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }

        // Passes the page's isAnchor to the card, which onAnchorInfoLoaded reads to pick the
        // action button.
        this.anchorInfoView.setIsAnchor(this.isAnchor);
        this.anchorInfoView.setLiveAnchorInfoViewListener(new PkRankListFragment.AnchorInfoViewListener(this));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the load starts, because the loading tip and the result callbacks
        // use them.
        this.doBindView(view);
        this.loadAnchorInfo();
        // Width 0 with weight 1 gives each tab an equal share of the strip's width, at a height of
        // 50 dp.
        super.tabStrip.setTabLayoutParams(new LinearLayout.LayoutParams(0, ResourceHelper.dpToPx(50.0F), 1.0F));
        super.tabStrip.setTabPadding(ResourceHelper.dpToPx(12.0F));
        ((PkRankTabSwitcher) this.tabController).selectTab(1);
        super.tabSelectListener = new PkRankListFragment.TabSelectListener(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131495404;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending request stops a late response from touching the destroyed views.
        PostUtils.disposeQuietly(this.requestDisposable);
    }

    /** Selects the tab of a rank list type. */
    public interface TabController {
        void selectTab(int feedType);
    }

    /** A tab of the page: a rank list type's page. */
    public static class RankTabInfo extends TabInfo<PkRankPageFragment> {
        public final PkRankListFragment fragment;
        public final int feedType;

        public RankTabInfo(PkRankListFragment fragment, PagerSlidingTabStrip.Tab tab, Class<PkRankPageFragment> fragmentClass,
                Bundle arguments, int feedType) {
            super(tab, fragmentClass, arguments);
            this.fragment = fragment;
            this.feedType = feedType;
        }
    }

    /** The close button: the page goes away. */
    public static class CloseClickListener implements View.OnClickListener {
        public final PkRankListFragment fragment;

        public CloseClickListener(PkRankListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        }
    }

    /** Retries the anchor's rank info after a failure. */
    public static class RetryClickListener implements View.OnClickListener {
        public final PkRankListFragment fragment;

        public RetryClickListener(PkRankListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.loadAnchorInfo();
        }
    }

    /**
     * The anchor card's taps: the avatar opens the anchor's profile, a viewer's action opens the
     * anchor's live room, the anchor's own action closes the page (back to the room), the score shows
     * how it is counted.
     */
    public static class AnchorInfoViewListener implements LivePkRankListAnchorInfoView.Listener {
        public final PkRankListFragment fragment;

        public AnchorInfoViewListener(PkRankListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAvatarClick(UserInfo anchor) {
            // The profile opens only from a GifshowActivity and for a known anchor. Otherwise the
            // tap does nothing.
            if (anchor != null && fragment.getActivity() instanceof com.yxcorp.gifshow.activity.GifshowActivity) {
                app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin.class)
                        .startUserProfileActivity((com.yxcorp.gifshow.activity.GifshowActivity) fragment.getActivity(),
                                app.profile.param.ProfileParams.of(UserInfo.convertToQUser(anchor)));
            }
        }

        @Override
        public void onAnchorActionClick() {
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        }

        @Override
        public void onAudienceActionClick(UserInfo anchor) {
            if (anchor == null || fragment.getActivity() == null) {
                return;
            }
            com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam param = new com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam();
            // The anchor's user id becomes the author id of the live room to open.
            param.mAuthorId = anchor.mId;
            app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.live.LivePlugin.class)
                    .startLivePlayActivity(fragment.getActivity(), param);
        }

        @Override
        public void onScoreDetailClick() {
            if (fragment.getContext() != null) {
                // Skipped when the fragment has no context, for example once detached.
                new android.app.AlertDialog.Builder(fragment.getContext())
                        .setMessage(com.smile.gifmaker.R.string.live_pk_rank_score_rule)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /** A tab selected: the anchor's card stays; the tab's list shows. */
    public static class TabSelectListener extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {
        public final PkRankListFragment fragment;

        public TabSelectListener(PkRankListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            // Only the selected index is recorded; the anchor card is not reloaded.
            fragment.selectedIndex = position;
        }
    }
}
