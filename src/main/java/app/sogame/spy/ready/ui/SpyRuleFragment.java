/*
 * Shows the game rules with a confirm button, a start button and a Lottie animation, all styled by
 * a ready state. onCreateView registers on the EventBus, inflates the layout and runs initViews,
 * which fills the rule text and ready state from the arguments and hides the controls if gameRoom
 * already reports ready. Later RuleEvents change the state until the room is ready, onResume plays
 * or stops the animation to match, and onDestroyView unregisters and cancels it.
 */
package app.sogame.spy.ready.ui;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sogame.fragment.BaseSoGameFragment;
import app.core.main.game.sogame.ui.state.GameControlListener;
import app.core.main.gamecenter.sogame.spy.game.event.RuleEvent;
import app.core.main.gamecenter.sogame.spy.resource.SpyImageLoader;
import app.home.permission.ViewInflater;
import app.core.utility.Logger;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.game.core.combus.ui.widgets.ZtGameTextView;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.WhoSpyActivity;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpyRuleFragment extends BaseSoGameFragment {

    /**
     * Receives the rule confirmation forwarded by onConfirmClick.
     */
    public interface RuleListener {
        void onRuleConfirmed();

        void onReadyChanged(int readyState);
    }

    public RuleListener listener;
    /**
     * A value of 1 gives the golden confirm look with no animation; any other value gives the
     * white cancel look with the shining animation.
     */
    public int readyState;
    public TextView confirmButton;
    public TextView ruleText;
    public LottieAnimationView animationView;
    public ZtGameTextView startButton;
    /**
     * Read in initViews and onEvent; while it is null the controls are never hidden and every
     * RuleEvent is ignored, so it must be set before the view is created.
     */
    public GameControlListener gameRoom;

    @Override
    public int getLayoutResId() {
        return R.layout.sogame_spy_ready_rule_layout;
    }

    @Override
    public String getPage2() {
        return "KS_TELLEFEN_MULTI_PAGE";
    }

    @Override
    public void initViews() {
        // Only a WhoSpyActivity host supplies a resource directory, so any other host keeps the
        // layout's own background.
        if (hostActivity instanceof WhoSpyActivity) {
            findViewById(R.id.sogame_spy_rule_content_bg_view).setBackground(SpyImageLoader.loadDrawable(getContext(),
                    ((WhoSpyActivity) hostActivity).getResourceDir(), "tellefen_spy_ready_rule_bg.png"));
        }
        ruleText = (TextView) findViewById(R.id.sogame_spy_rule_content_tv);
        confirmButton = (TextView) findViewById(R.id.sogame_spy_rule_confirm_btn);
        animationView = (LottieAnimationView) findViewById(R.id.sogame_spy_ready_rule_animation_view);
        startButton = (ZtGameTextView) findViewById(R.id.sogame_spy_rule_animation_start_btn);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty or absent rule leaves the layout's text in place.
            if (!TextUtils.isEmpty(bundle.getString("extra_rule"))) {
                ruleText.setText(bundle.getString("extra_rule"));
            } else {
                Logger.log("WhoSpyRuleFragment", "game rule is empty, use local rule");
            }
            // With no "extra_ready" key the state defaults to 1; with no arguments at all
            // setReadyState is never called and readyState stays 0, so onResume takes the play
            // branch.
            int readyState = bundle.getInt("extra_ready", 1);
            setReadyState(readyState);
        }
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        startButton.setOnClickListener(new StartClickListener(this));

        // Once the room is ready, the animation and both buttons are hidden together.
        if (gameRoom != null && gameRoom.isReady()) {
            animationView.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * With no listener set, the click does nothing.
     */
    public void onConfirmClick(View view) {
        if (listener != null) {
            listener.onRuleConfirmed();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so onEvent only reaches the views while
        // they exist.
        EventBus.getDefault().register(this);
        rootView = ViewInflater.inflate(inflater, getLayoutResId(), container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RuleEvent event) {
        if (event == null || gameRoom == null) {
            return;
        }
        // After the room reports ready, RuleEvents no longer change the state.
        if (!gameRoom.isReady()) {
            setReadyState(event.readyState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animationView != null) {
            // Keeps the animation in step with the state after a pause: 1 stops it, while 0 or 2
            // replays it.
            if (readyState == 1) {
                animationView.cancelAnimation();
            } else {
                animationView.playAnimation();
            }
        }
    }

    public void setReadyState(int state) {
        readyState = state;
        if (state == 1) {
            confirmButton.setBackgroundResource(R.drawable.sogame_common_core_golden_bg);
            confirmButton.setText(R.string.sogame_v2_rule_confirm_btn_text);
            animationView.cancelAnimation();
            return;
        }
        confirmButton.setBackgroundResource(R.drawable.sogame_common_core_white_bg);
        confirmButton.setText(R.string.sogame_rot_ready_cancel_cn);
        // Any state but 1 lands here, loading the shining Lottie asset by its path before playing
        // it.
        animationView.clearAnimation();
        animationView.setAnimation("lottie/drawshining.json");
        animationView.playAnimation();
    }
}
