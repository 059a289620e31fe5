/*
 * Drives the recommended-live grid attached to a live-audience end fragment: it sets up a one-row,
 * three-column list, waits a computed delay, then requests recommendations for the current stream.
 * The server list is split into a visible batch of up to three (recommendLives) and a queue of the
 * rest (pendingLives), and each refresh pulls the next three from the queue. reportRecommendShow
 * redraws the adapter and logs each new batch once, stamping position and column direction on
 * every wrapper, and reportPlayPhotoLog later reads those stamps. A countdown timer and an
 * optional auto-play runnable run on the main thread and are cancelled on stop, reset and detach,
 * while EventBus follow events patch the follow state of visible items.
 */
package app.live.recommend;

import android.os.CountDownTimer;
import com.smile.gifmaker.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.LiveStreamPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.PhotoPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.PhotoShowPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kuaishou.live.core.basic.parts.FragmentPart;
import com.kuaishou.live.core.show.follow.LiveAudienceFollowUserPresenter;
import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPreInfo;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.post.ParamsBuilder;
import app.post.PostUtils;
import app.detail.helper.FollowButtonHelper;
import app.detail.attach.DetailAttachListener;
import app.gate.EmptyState;
import app.page.tab.BaseFragment;
import app.gamezone.log.PageLogger;
import app.tips.EmptyStateBinder;
import app.helper.CommonHelper;
import app.feed.ShowStatistics;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import app.live.sidebar.v2.LiveRecommendLogger;
import live.base.api.LiveApi;
import app.log.ClientLogger;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.utility.ScreenUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import mvps.Injector;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

public class LiveRecommendPart extends FragmentPart implements DetailAttachListener, Injector {

    public GifshowActivity activity;

    public View refreshView;
    public View loadingView;
    public CustomRecyclerView recyclerView;
    public View emptyView;
    public View panelView;
    public TextView countdownText;
    public Button retryButton;
    public Button backButton;

    /**
     * When autoLoopEnabled is true, items moved into the visible batch are also appended back to
     * the tail here, so refreshes cycle through the list indefinitely.
     */
    public LinkedList<LiveStreamFeedWrapper> pendingLives;  // 用于轮展
    public List<LiveStreamFeedWrapper> recommendLives;      // 用于渲染 UI
    public RecommendAdapter adapter;
    public RecommendLivesResponse recommendData;
    public GridLayoutManager layoutManager;

    public float itemWidth;
    public float itemHeight;
    public String liveStreamId;
    public String anchorUserId;

    public CountDownTimer countDownTimer;
    /**
     * -1 marks "no duration chosen"; startCountDown replaces it with the default before creating
     * the timer.
     */
    public long countDownMs = -1;
    public Disposable requestDisposable;

    /**
     * Kept so a pending ShowItemsRunnable can be removed before a new one is posted, leaving at
     * most one queued per refresh.
     */
    public Runnable scrollTask;
    public Runnable autoPlayTask;
    public boolean autoPlaying = false;
    /**
     * Controls whether refreshes rotate (shown items re-queued) or drain the queue until the
     * refresh button hides itself.
     */
    public boolean autoLoopEnabled;

    public LiveRecommendPart(View view, LiveStreamFeedWrapper wrapper, long recommendMaxDelayMs, String unused) {
        this.recommendLives = new ArrayList<LiveStreamFeedWrapper>();
        this.pendingLives = new LinkedList<LiveStreamFeedWrapper>();
        this.autoPlayTask = new AutoPlayRunnable(this);

        doBindView(view);
        // Registration here is paired with the isRegistered-guarded unregister in onDetach; follow
        // events arrive through onEventMainThread.
        EventBus.getDefault().register(this);

        this.activity = (GifshowActivity) view.getContext();
        this.liveStreamId = wrapper.getLiveStreamId();
        this.anchorUserId = wrapper.getUserId();

        // Three columns matches the batch size of three used by every fill loop and by the i % 3
        // column math in reportRecommendShow.
        this.layoutManager = new GridLayoutManager(this.activity, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new RecommendItemDecoration(this));

        int screenWidth = ScreenUtils.getWidthPx(ScreenUtils.getDisplayMetrics(view));
        int horizontalPadding = ScreenUtils.dpToPx(view.getContext(), 82.0f);
        // Both operands are ints, so the division truncates before widening to float; e.g. 1080 px
        // width with 82 dp = 246 px gives 834 / 3 = 278, and itemHeight becomes 369.74, cast to
        // 369 for the layout heights below.
        this.itemWidth = (screenWidth - horizontalPadding) / 3;
        this.itemHeight = this.itemWidth * 1.33f;

        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) this.recyclerView.getLayoutParams();
        // List and placeholder panel share one item height, so exactly one row of three cards is
        // visible and the panel occupies the same space while loading.
        listParams.height = (int) this.itemHeight;
        this.recyclerView.setLayoutParams(listParams);

        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) this.panelView.getLayoutParams();
        panelParams.height = (int) this.itemHeight;
        this.panelView.setLayoutParams(panelParams);

        this.adapter = new RecommendAdapter(this, this.itemWidth, this.itemHeight);
        this.recyclerView.setAdapter(this.adapter);

        // Initial state is loading: spinner and panel shown, retry, back and refresh hidden until
        // data or an error arrives.
        this.retryButton.setVisibility(View.GONE);
        this.backButton.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.panelView.setVisibility(View.VISIBLE);

        // With a non-positive max delay the start runnable is posted with zero delay, i.e. on the
        // next main-loop turn; otherwise ThreadUtils.computeDelay picks the value from the
        // maximum.
        long delayMs = 0L;
        if (recommendMaxDelayMs > 0) {
            delayMs = ThreadUtils.computeDelay(recommendMaxDelayMs);
        }

        FeedHelper.logEvent(LiveLogTag.LIVE_AUDIENCE_CLOSE, "requestRecommendLives",
                "getRecommendMaxDelayMs", recommendMaxDelayMs,
                "delayMs", delayMs);

        DelayedPlayRunnable delayedPlayRunnable = new DelayedPlayRunnable(this);
        ThreadUtils.mainHandler.postDelayed(delayedPlayRunnable, delayMs);

        this.refreshView.setOnClickListener(new RefreshClickListener(this));
        this.refreshView.setVisibility(View.GONE);
    }

    public void startCountDown() {
        countDownMs = -1;
        cancelCountDown();
        // countDownMs was set to -1 two lines earlier, so this branch always runs and every
        // countdown lasts 10000 ms, ticking every 500 ms.
        if (countDownMs == -1) {
            countDownMs = 10000L; // 默认 10 秒
        }
        // The refresh button is only offered while there is another batch to pull.
        if (pendingLives != null && !pendingLives.isEmpty()) {
            refreshView.setVisibility(View.VISIBLE);
        }

        countDownTimer = new RecommendCountDownTimer(this, countDownMs, 500L);
        countDownTimer.start();
    }

    /**
     * Only live feeds open the player; the recommendation-play log below is written for any
     * non-null wrapper, with a one-based index (indexOf + 1), so a wrapper missing from the batch
     * logs index 0.
     */
    public void playRecommendLive(LiveStreamFeedWrapper feedWrapper, boolean closePage) {
        if (feedWrapper != null) {
            if (feedWrapper.isLiveStream()) {
                QPreInfo preInfo = FollowButtonHelper.buildPreInfo(activity.getIntent());
                // indexOf returns -1 when the wrapper is not in the current batch; that value is
                // passed through as indexInAdapter.
                int position = recommendLives.indexOf(feedWrapper);
                LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
                builder.closePage = closePage;
                builder.liveStreamFeed = feedWrapper.mEntity;
                builder.source = 18;
                builder.preInfo = preInfo;
                builder.indexInAdapter = position;
                LiveAudienceParam param = builder.build();
                PluginManager.getPlugin(LivePlugin.class)
                        .startLivePlayActivityForResult(activity, param, 1025);
            }
            LiveRecommendLogger.onPlayRecommendPhotoWhenLivePlayClosed(
                    anchorUserId, liveStreamId, feedWrapper,
                    recommendLives.indexOf(feedWrapper) + 1);
        }
    }

    public void onRecommendDataLoaded(RecommendLivesResponse recommendLivesResponse) throws Exception {
        recommendData = recommendLivesResponse;
        List<LiveStreamFeed> feeds = recommendData.mRecommendLives;
        // A null or empty server list falls through to the empty-state view and leaves both lists
        // untouched.
        if (feeds == null || feeds.size() <= 0 || recyclerView == null) {
            showEmptyState();
            return;
        }

        refreshView.setVisibility(View.GONE);
        recommendLives.clear();
        pendingLives.clear();
        pendingLives.addAll(convertFeedList(feeds));
        int pendingSize = pendingLives.size();
        // Bounds are taken from the size before polling so the loop moves at most three items;
        // with five feeds A–E and looping off, the grid shows A, B, C and D, E remain queued,
        // while with looping on the queue becomes D, E, A, B, C.
        for (int i = 0; i < 3 && i < pendingSize; i++) {
            LiveStreamFeedWrapper next = pendingLives.pollFirst();
            recommendLives.add(next);
            if (autoLoopEnabled) {
                pendingLives.addLast(next);
            }
        }

        // Auto-play is enabled purely by the presence of the server's auto-play block; its
        // mDelayMillis schedules autoPlayTask, which stopAutoPlay can remove.
        if (recommendLivesResponse.mRecommendLiveAutoPlay != null) {
            autoPlaying = true;
            ThreadUtils.mainHandler.postDelayed(
                    autoPlayTask,
                    recommendData.mRecommendLiveAutoPlay.mDelayMillis);
        } else {
            autoPlaying = false;
        }

        panelView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Must run after recommendLives is filled: it stamps position and direction on the new
        // batch and logs it once.
        reportRecommendShow();

        if (recommendData != null && recommendData.mRecommendLives != null) {
            // This show log covers every feed the server returned, not only the three visible
            // ones; is_auto_play is 1 only for index 0 and only when auto-play is configured.
            for (int i = 0; i < recommendData.mRecommendLives.size(); i++) {
                int autoPlay = recommendData.mRecommendLiveAutoPlay != null && i == 0 ? 1 : 0;
                LiveStreamPackage liveStreamPackage = new LiveStreamPackage();
                liveStreamPackage.anchorUserId = anchorUserId;
                liveStreamPackage.liveStreamId = liveStreamId;

                String liveStreamEndType = recommendData.mLiveStreamEndType;
                ElementPackage elementPackage = new ElementPackage();
                elementPackage.action2 = "LIVE_CARD_SHOW";
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                paramsBuilder.values.put("is_auto_play", autoPlay);
                elementPackage.params = paramsBuilder.build();

                ContentPackage contentPackage = new ContentPackage();
                contentPackage.liveStreamPackage = liveStreamPackage;
                ClientLogger.logElementPackage(elementPackage, contentPackage, liveStreamEndType, false);
            }
        }
    }

    public void onRecommendLoadFailed(Throwable throwable) throws Exception {
        // After a failed request the queue no longer rotates, so later refreshes can only drain
        // what is left.
        autoLoopEnabled = false;
        showEmptyState();
    }

    /**
     * Expects a non-empty batch; with an empty recommendLives get(0) throws
     * IndexOutOfBoundsException.
     */
    public void playFirstRecommend() {
        playRecommendLive(recommendLives.get(0), true);
        stopAutoPlay();
        reportPlayPhotoLog(recommendLives.get(0));
    }

    public void reportPlayPhotoLog(LiveStreamFeedWrapper wrapper) {
        if (recommendData == null) {
            return;
        }
        // getPosition reflects the slot set by reportRecommendShow, so "auto play" here means the
        // first card of the batch with auto-play configured.
        boolean autoPlay = recommendData.mRecommendLiveAutoPlay != null && wrapper.getPosition() == 0;
        LiveStreamPackage liveStreamPackage = new LiveStreamPackage();
        liveStreamPackage.anchorUserId = anchorUserId;
        liveStreamPackage.liveStreamId = liveStreamId;

        int position = wrapper.getPosition();
        String liveStreamEndType = recommendData.mLiveStreamEndType;
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "PLAY_PHOTO";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.values.put("is_auto_play", autoPlay ? 1 : 0);
        elementPackage.params = paramsBuilder.build();

        ContentPackage contentPackage = new ContentPackage();
        PhotoShowPackage photoShowPackage = new PhotoShowPackage();
        PhotoPackage photoPackage = new PhotoPackage();
        photoPackage.type = 2;
        photoPackage.identity = wrapper.getLiveStreamId();
        photoPackage.expTag = wrapper.getExpTag();
        photoPackage.serverExpTag = wrapper.getServerExpTag();
        // The author id string is parsed to a Long; a non-numeric id throws NumberFormatException,
        // and the log is not written.
        photoPackage.authorId = Long.valueOf(wrapper.getUserId());
        photoPackage.index = position;
        photoShowPackage.photoPackage = new PhotoPackage[]{photoPackage};
        contentPackage.photoShowPackage = photoShowPackage;
        contentPackage.liveStreamPackage = liveStreamPackage;
        ClientLogger.logElementPackage(elementPackage, contentPackage, liveStreamEndType, true);
    }

    public void onRefreshClick(View view) {
        refreshRecommendLives(true, false);
    }

    /**
     * 刷新推荐列表
     *
     * @param reportLog  是否上报日志
     */
    public void refreshRecommendLives(boolean reportLog, boolean fromError) {
        // With an empty queue there is nothing to swap in, so the button is hidden and the visible
        // batch is kept.
        if (pendingLives == null || pendingLives.isEmpty()) {
            refreshView.setVisibility(View.GONE);
            return;
        }
        if (reportLog) {
            LiveRecommendLogger.onLiveClosedPageRefreshRecommendButtonClick(fromError);
        }

        recommendLives.clear();
        int size = pendingLives.size();
        for (int i = 0; i < 3 && i < size; i++) {
            LiveStreamFeedWrapper next = pendingLives.pollFirst();
            // Clearing the shown flag lets reportRecommendShow treat this as a new batch and log
            // it again, even when looping brings back earlier items.
            next.setShowed(false);
            recommendLives.add(next);
            if (autoLoopEnabled) {
                pendingLives.addLast(next);
            }
        }

        reportRecommendShow();
        // The cast binds to countDownMs before dividing, so 10000 ms shows "10s"; the initial -1
        // gives 0, clamped to "1s".
        setCountdownText((int) countDownMs / 1000);

        if (scrollTask != null) {
            recyclerView.removeCallbacks(scrollTask);
        }
        scrollTask = new ShowItemsRunnable(this);
        recyclerView.postDelayed(scrollTask, 100L);

        // Without looping each refresh shrinks the queue by up to three, e.g. 2 left → next
        // refresh shows those 2 and the button hides.
        if (pendingLives.size() == 0) {
            refreshView.setVisibility(View.GONE);
        }
    }

    public final void reportRecommendShow() {
        // The adapter is refreshed on every call, but the logging below runs only once per batch,
        // guarded by the first item's shown flag.
        adapter.notifyDataSetChanged();
        if (recommendLives != null && recommendLives.size() > 0 && !recommendLives.get(0).isShowed()) {
            recommendLives.get(0).setShowed(true);

            // prePage stays 0 unless the host is a LiveAudienceEndFragment; then its own previous
            // page wins, falling back to the page logger's current page.
            int prePage = 0;
            Fragment fragment = super.fragment;
            if (fragment != null && fragment instanceof LiveAudienceEndFragment) {
                LiveAudienceEndFragment endFragment = (LiveAudienceEndFragment) fragment;
                if (endFragment.hasPreviousPageInfo()) {
                    prePage = endFragment.previousPage;
                } else if (PageLogger.getCurrentPage() != null) {
                    prePage = PageLogger.getCurrentPage().page;
                }
            }

            LiveRecommendLogger.onShowRecommendPhotoWhenLivePlayClosed(
                    anchorUserId, liveStreamId, recommendLives, prePage);

            int count = recommendLives.size();
            for (int i = 0; i < count; i++) {
                LiveStreamFeedWrapper wrapper = recommendLives.get(i);
                wrapper.setShowed(true);

                // 列方向：第一列 1，中间列 0，最后一列 2
                int slot = i % 3;
                int direction;
                if (slot == 0) {
                    direction = 1;
                } else if (slot != 2) {
                    direction = 0;
                } else {
                    direction = 2;
                }
                // Position is the index within the current batch (0–2), not within the server
                // list; reportPlayPhotoLog and the auto-play check read it.
                wrapper.setPosition(i);
                wrapper.setDirection(direction);

                ShowStatistics showStatistics = SingletonRegistry.get(ShowStatistics.class);
                showStatistics.getLogger().logShow(wrapper.mEntity);
            }
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        // Removing the callback stops a scheduled autoPlayTask from firing; the adapter rebind
        // then draws cards with autoPlaying false.
        ThreadUtils.mainHandler.removeCallbacks(autoPlayTask);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike onStop this is a public hook; it leaves loaded data and the visible batch in place.
     */
    public void resetRecommend() {
        cancelCountDown();
        stopAutoPlay();
    }

    @Override
    public void doBindView(View view) {
        recyclerView = view.findViewById(R.id.live_recommend_list);
        emptyView = view.findViewById(R.id.empty_view);
        panelView = view.findViewById(R.id.live_recommend_panel);
        countdownText = view.findViewById(R.id.live_recommend_countdown);
        backButton = view.findViewById(R.id.back_btn);
        retryButton = view.findViewById(R.id.retry_btn);
        refreshView = view.findViewById(R.id.live_recommend_refresh);
        loadingView = view.findViewById(R.id.loading_view);
    }

    public final void loadRecommendLives() {
        cancelCountDown();
        // Disposing the previous subscription first keeps only one request in flight, so a late
        // older response cannot overwrite newer data.
        PostUtils.dispose(requestDisposable);
        if (!super.destroyed) {
            // The host fragment is cast to BaseFragment to bind the request to its lifecycle; a
            // host of another type throws ClassCastException here.
            requestDisposable = CommonHelper.mapResponse(LiveApi.get().requestRecommendLives(liveStreamId))
                    .compose(((BaseFragment) super.fragment).bindToLifecycle())
                    .subscribe(new RecommendLoadConsumer(this),
                            new RecommendErrorConsumer(this));
        }
    }

    public void setCountdownText(int seconds) {
        // Clamps to 1–10, e.g. 15 shows "10s" and 0 or negative shows "1s".
        if (seconds > 10) {
            seconds = 10;
        } else if (seconds < 1) {
            seconds = 1;
        }
        countdownText.setText(seconds + "s");
    }

    /**
     * Used for both empty responses and request failures; the refresh button is hidden because no
     * batch exists to rotate.
     */
    public final void showEmptyState() {
        panelView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
        builder.type = 3;
        builder.iconRes = R.drawable.arg_res_0x7f080454;
        builder.setDescription(R.string.arg_res_0x7f0f10bf);
        EmptyStateBinder.bind(emptyView, EmptyState.EMPTY, builder);
        refreshView.setVisibility(View.GONE);
    }

    public final void cancelCountDown() {
        // Nulling the field after cancel lets repeated calls from onStop, onDetach and
        // loadRecommendLives be harmless no-ops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Null entries are dropped, so the result can be shorter than the input; a null or empty input
     * yields an empty list.
     */
    private static List<LiveStreamFeedWrapper> convertFeedList(List<LiveStreamFeed> feeds) {
        List<LiveStreamFeedWrapper> result = new ArrayList<LiveStreamFeedWrapper>();
        if (feeds != null && feeds.size() != 0) {
            for (LiveStreamFeed feed : feeds) {
                if (feed != null) {
                    LiveStreamFeedWrapper wrapper = new LiveStreamFeedWrapper(feed);
                    result.add(wrapper);
                }
            }
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveAudienceFollowUserPresenter.FollowUserEvent event) {
        // Only the visible batch is updated, and only the first wrapper whose user id matches;
        // queued wrappers for the same user keep their old status.
        for (LiveStreamFeedWrapper wrapper : recommendLives) {
            if (StringUtils2.isEqual(wrapper.mEntity.mUser.mId, event.mUserId)) {
                wrapper.mEntity.mUser.mFollowStatus = event.mStatus;
                return;
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Registering with the end fragment's listener list is undone in onDetach; the null check
        // skips registration when the fragment has no list.
        if (fragment instanceof LiveAudienceEndFragment) {
            LiveAudienceEndFragment endFragment = (LiveAudienceEndFragment) fragment;
            if (endFragment.listeners != null) {
                endFragment.listeners.add(this);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling before removal stops the countdown from ticking after the part is gone.
        cancelCountDown();
        Fragment fragment = super.fragment;
        if (fragment != null && (fragment instanceof LiveAudienceEndFragment)) {
            LiveAudienceEndFragment endFragment = (LiveAudienceEndFragment) fragment;
            if (endFragment.listeners != null) {
                endFragment.listeners.remove(this);
            }
        }
        // The guard skips unregister when the part is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
        cancelCountDown();
        stopAutoPlay();
    }
}
