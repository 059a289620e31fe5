/*
 * Shows the post-round results screen of a drawing game: a three-column grid of players, a ready
 * toggle button and an exit button. initViews registers with EventBus, builds the grid and reads
 * the ready status, room id and player list from the fragment arguments. The list is held in
 * players, and PlayerVoteEvent handlers raise a player's voteCount and redraw the grid. Button
 * clicks and submitted text are forwarded to the DrawGameResultListener, and onDestroyView stops
 * the animation and unregisters from EventBus.
 */
package app.sogame.drawguess.result;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.sogame.common.user.UserHelper;
import app.core.main.game.sogame.ui.state.GameControlListener;
import app.core.main.gamecenter.sogame.spy.resource.SpyImageLoader;
import app.sogame.drawguess.result.event.PlayerVoteEvent;
import app.sogame.drawguess.result.model.DrawPlayerInfo;
import app.sogame.fragment.BaseSoGameFragment;

import app.core.utility.Logger;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.game.core.combus.ui.widgets.ZtGameRecyclerView;
import com.kwai.game.core.combus.ui.widgets.ZtGameTextView;

import biz.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jaldazo.ThreadPools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class DrawGameResultFragment extends BaseSoGameFragment implements View.OnClickListener, ReadyPresenter.TextInputListener {
    public ZtGameRecyclerView recyclerView;
    public ZtGameTextView readyButton;
    public ZtGameTextView exitButton;
    public LottieAnimationView animationView;

    public PlayerAdapter adapter;
    public GridLayoutManager layoutManager;

    public String roomId;
    /**
     * Filled by setPlayers, which clears and refills this same list object instead of replacing
     * it.
     */
    public List<DrawPlayerInfo> players;
    public ReadyPresenter readyPresenter;
    public GameControlListener room;
    /**
     * 1 makes the button show the go_ready text; any other value shows cancel_ready. Only
     * initViews sets it in this class, so whoever owns the public field must update it and call
     * refreshReadyStatus for the button to change.
     */
    public int readyStatus = 0;
    public DrawGameResultListener listener;
    /**
     * Assigned on a background thread by setPlayers, so it stays null until that work finishes.
     */
    public Map<String, UserHelper> userMap;

    @Override
    public int getLayoutResId() {
        return R.layout.draw_result_fragment_layout;
    }

    @Override
    public void initViews() {
        // Registered before any view setup so that votes arriving during setup still reach
        // onEvent; onDestroyView undoes this.
        EventBus.getDefault().register(this);
        findViewById(R.id.result_root_container)
                .setBackground(SpyImageLoader.loadDrawable(getContext(),
                        "1400000001",
                        "tellefen_draw_ready_rule_bg_result.png"));

        recyclerView = (ZtGameRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlayerAdapter(this);
        int diff = FileUtil.dpToPx(getContext(), 60.f);
        int hHeight = FileUtil.dpToPx(getContext(), 78.f);
        int hmeasureHeight = FileUtil.dpToPx(getContext(), 320.f);
        // Width left over by three items, shared by four gaps
        int itemHeight = (hmeasureHeight - diff - hHeight * 3) / 4;
        // All sizes are in pixels. At a density of 1 the spacing is (320 - 60 - 3 * 78) / 4 = 26 /
        // 4 = 6 after integer division, and at a density of 2 it is (640 - 120 - 468) / 4 = 13.
        recyclerView.addItemDecoration(new PlayerItemDecoration(this,
                3,
                itemHeight,
                false));
        recyclerView.setAdapter(adapter);
        readyButton = (ZtGameTextView) findViewById(R.id.ready_button);
        readyButton.setOnClickListener(this);
        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        animationView.loop(true);
        exitButton = (ZtGameTextView) findViewById(R.id.exit_room);
        exitButton.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            readyStatus = bundle.getInt("extra_ready_status", 0);
            roomId = bundle.getString("room_id");
            // setPlayers must run before refreshPlayers so that the notify sees the loaded list; a
            // missing extra_paint list leaves players null.
            setPlayers(bundle.getParcelableArrayList("extra_paint"));
            refreshPlayers();
        }
        // room is a public field that is never set in this class, so this hides the buttons only
        // if the owner sets it before initViews runs.
        if (room != null && room.isReady()) {
            exitButton.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
            readyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPage2() {
        return "KS_TELLEFEN_MULTI_PAGE";
    }

    public final void refreshReadyStatus() {
        // Guards calls made before initViews has found the button.
        if (readyButton == null) return;
        Logger.d("DrawGameResultFragment", "refresh status: " + readyStatus);
        if (readyStatus == 1) {
            readyButton.setText(getResources().getString(R.string.go_ready));
            readyButton.setBackground(getResources().getDrawable(R.drawable.readybutton));
        } else {
            readyButton.setText(getResources().getString(R.string.cancel_ready));
            readyButton.setBackground(getResources().getDrawable(R.drawable.cancel_ready_button));
        }
    }

    public void refreshPlayers() {
        // The button is refreshed even when the list is empty, but the grid is redrawn only when
        // there are players.
        refreshReadyStatus();
        if (players != null && players.size() > 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setPlayers(List<DrawPlayerInfo> playerInfoList) {
        // A null list is ignored and keeps the current players and userMap unchanged.
        if (playerInfoList == null) {
            return;
        }
        if (players != null) {
            players.clear();
        } else {
            players = new ArrayList<>();
        }
        players.addAll(playerInfoList);
        // The emitted value is never used; the only effect is the userMap assignment, made on the
        // API pool. bindUntilEvent ends the subscription when the fragment is destroyed.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                userMap = UserHelper.getUserMapFromList(players);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(ThreadPools.API)
                .observeOn(ThreadPools.TRIVIAL)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PlayerVoteEvent captainSccept) {
        // Votes cast by the local user are skipped.
        if (UserHelper.isMe(captainSccept.fromUserId)) {
            return;
        }

        if (players != null && players.size() > 0) {
            // Only the first player whose userId matches targetUserId is counted. If none matches,
            // the grid is still redrawn with no change.
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i) != null) {
                    DrawPlayerInfo playerInfo = players.get(i);
                    if (TextUtils.equals(playerInfo.userId, captainSccept.targetUserId)) {
                        playerInfo.voteCount++;
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The requested status is the opposite of readyStatus (1 asks for 0, anything else asks
        // for 1). readyStatus itself is left unchanged here.
        if (id == R.id.ready_button) {
            Logger.d("DrawGameResultFragment", "swith ready now status: " + readyStatus);
            if (listener != null) {
                if (readyStatus == 1) {
                    listener.onReadyChanged(0);
                } else {
                    listener.onReadyChanged(1);
                }
            }
        } else if (id == R.id.exit_room) {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    @Override
    public void onTextSubmitted(String content) {
        // Forwards text from the ReadyPresenter input; it is dropped if no listener is set.
        if (listener != null) {
            listener.onMessageSent(content);
        }
    }

    @Override
    public void onDestroyView() {
        if (animationView != null) {
            // The animation was set to loop in initViews, so it is cancelled here, before the view
            // is torn down.
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Implemented by the fragment's owner; onReadyChanged receives 0 or 1 from the ready button.
     */
    public interface DrawGameResultListener {
        void onReadyChanged(int ready);
        void onExit();
        void onMessageSent(String text);
    }
}
