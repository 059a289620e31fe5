/*
 * Hosts a nested GamePhotoViewPager for one position in a game selection. It registers its pager
 * and attach listener with the shared GameSelectionRegistry and binds card presenters to its view.
 * Selection reaches the registry in two ways: EventBus page events matching the registry's page
 * type select or unselect this position, and page select, pause and resume callbacks forward
 * selection when syncSelection is on. While visible it times the stay and counts distinct played
 * items; reportFeedTime sends one show event with the seconds, game id and count, then resets
 * both.
 */
package gamecenter.photo;

import android.os.Bundle;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import app.json.core.JsonParams;
import app.main.client.gamecenter.event.GamePageEvent;
import j.a.a.v3.g0.attach.GameAttachListener;
import app.game.detail.GameSelectionRegistry;
import app.main.client.gamecenter.photo.presenter.card.GameInfoCardPresenter;
import app.main.client.gamecenter.photo.presenter.card.GameQualityPresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameNoQualityPresenter;
import app.core.feature.gamecenter.log.StatParams;
import app.log.ServiceWarmup;
import app.page.tab.BaseFragment;
import app.home.permission.ViewInflater;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import mvps.presenter.PresenterManager;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public class GameDisplayFragment extends BaseFragment {
    /**
     * enterTime is stamped when the fragment becomes visible and zeroed after a report, so zero
     * means there is nothing to report. The set counts each played item once however often it is
     * revisited.
     */
    public boolean              visible;
    public long                 enterTime;
    public Set<Integer>         playedPositions    = new HashSet<>();
    public PresenterManager     controller;
    public int                  position;
    public boolean              needsInit          = true;
    /**
     * Every use is null-checked; when it is null, registration, binding, selection forwarding and
     * reporting are all skipped.
     */
    public GameSelectionRegistry callerContext;
    public GamePhotoViewPager   viewPager;
    public GameAttachListener   pageListener       = new DisplayAttachListener(this);

    @Override
    public android.view.View onCreateView(final @androidx.annotation.NonNull android.view.LayoutInflater inflater, final @androidx.annotation.Nullable android.view.ViewGroup container, final @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        // The position comes from the arguments and is 0 when they are missing. The nested pager
        // is marked attached as soon as it is found.
        final android.view.View view = ViewInflater.inflate(inflater, 2131493821, container, false);
        final Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("bundle_key_position", 0);
        }
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        viewPager = view.findViewById(2131299391);
        viewPager.setIsAttached(true);
        viewPager.addOnPageChangeListener(new DisplayPageListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A stay still in progress is reported before teardown. The position is then removed from
        // both registry maps, and the pager's frame cache and touch callback are released before
        // the pager is dropped.
        if (visible) {
            // 上报数据
            reportFeedTime();
        }
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        if (callerContext != null) {
            callerContext.viewPagers.remove(position);
            callerContext.attachListeners.remove(position);
        }
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        if (viewPager != null) {
            if (viewPager.frameCache != null) {
                viewPager.frameCache.release();
            }
            if (viewPager.touchHelper != null) {
                viewPager.touchHelper.callback = null;
            }
            viewPager = null;
        }
        needsInit = true;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(final GamePageEvent pageEvent) {
        // Only events for the registry's page type count. If this fragment held the previous
        // position, it is unselected and reported; otherwise, if it holds the current position, it
        // is selected and the pager's current item is recorded as played. For example, previous 2
        // and current 3 selects the fragment at position 3.
        if (callerContext != null && pageEvent != null) {
            if (callerContext.globalParams.pageType == pageEvent.pageType) {
                if (pageEvent.previousPosition == position) {
                    callerContext.unselectPage(pageEvent.previousPosition, true);
                    reportFeedTime();
                } else if (pageEvent.currentPosition == position) {
                    callerContext.selectPage(pageEvent.currentPosition, true);
                    if (viewPager != null) {
                        playedPositions.add(viewPager.getCurrentItem());
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Forwarded only when the registry asks for synced selection.
        if (callerContext != null && callerContext.syncSelection) {
            callerContext.selectPage(position, true);
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        if (callerContext != null && callerContext.syncSelection) {
            callerContext.unselectPage(position, true);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible stamps the start time; becoming hidden does not report here.
        visible = isVisibleToUser;
        if (visible) {
            enterTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reuse unselect and select only while visible, so going to the
        // background counts as leaving the page and returning counts as coming back.
        if (visible && callerContext != null && callerContext.syncSelection) {
            onPageUnSelect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visible && callerContext != null && callerContext.syncSelection) {
            onPageSelect();
        }
    }

    @Override
    public void onViewCreated(final android.view.View view, @androidx.annotation.Nullable final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callerContext != null) {
            callerContext.registerViewPager(position, viewPager);
            callerContext.registerAttachListener(position, pageListener);
        }

        // onDestroyView nulls the manager, so it is rebuilt for each new view. The quality flag is
        // read from the game at this position and is false when the list is missing or too short;
        // games without it get one extra presenter.
        if (controller == null) {
            PresenterManager manager = new PresenterManager();
            boolean isQualityGame = false;
            if (callerContext != null && callerContext.games != null && callerContext.games.size() > position) {
                isQualityGame = callerContext.games.get(position).isQualitySelect();
            }
            manager.add(new GameQualityPresenter(position, isQualityGame));
            manager.add(new GameInfoCardPresenter(position));
            if (!isQualityGame) {
                manager.add(new GameNoQualityPresenter(position));
            }
            controller = manager;
        }
        controller.create(view);
        if (callerContext != null) {
            controller.bind(new Object[]{callerContext});
        } else {
            Logger.log("GameDisplayFragment", "callerContext empty onViewCreated");
        }
    }

    public void reportFeedTime() {
        // Nothing is sent unless an enter time is pending, the registry and games list exist and
        // the position is in range.
        if (enterTime > 0 && callerContext != null) {
            if (callerContext.games != null) {
                if (position >= callerContext.games.size()) {
                    return;
                }
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "GAME_VIDEO_FEED_TIME_NUM";
                JsonParams paramsJson = new JsonParams();
                // Elapsed milliseconds are turned into seconds and rounded half up to one decimal.
                // For example, 12360 ms becomes 12.36 and then 12.4.
                double time = new BigDecimal((System.currentTimeMillis() - enterTime) / 1000f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                paramsJson.add("time", paramsJson.toElement(time));
                paramsJson.add("gameid", paramsJson.toElement(callerContext.games.get(position).mGameId));
                paramsJson.add("num", paramsJson.toElement(playedPositions.size()));
                elementPackage.params = paramsJson.toString();
                ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
                urlPackage.page = callerContext.page;
                ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
                showEvent.elementPackage = elementPackage;
                showEvent.urlPackage = urlPackage;
                SingletonRegistry.get(ServiceWarmup.class).logEvent(showEvent, false, null, StatParams.DEFAULT);
                // Clearing the set and zeroing enterTime keeps one stay from being reported twice,
                // for example by an unselect event followed by onDestroyView.
                playedPositions.clear();
                enterTime = 0;
            }
        }
    }
}
