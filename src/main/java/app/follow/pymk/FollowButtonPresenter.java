/*
 * Keeps a follow button in step with one bound User and sends follow or unfollow requests from it.
 * On bind it paints the button from the user, repaints on each non-null user from the user's
 * observable, and on a FollowEvent for the same user id it updates that user's follow status. A
 * click does one of three things: it rejects hidden users, launches login and retries the click
 * once the user is logged in, or logs an event and sends follow or unfollow. Which of the two
 * requests is sent depends on followState, which only updateFollowState and resetFollowState
 * write. The views looked up in doBindView must be set before either of those runs.
 */
package app.follow.pymk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.LogPlugin;
import com.yxcorp.gifshow.plugin.LoginPlugin;

import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.follow.ChatRequest;
import app.inject.InjectorProvider;
import app.log.ClientLogger;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import mvps.presenter.PresenterManager;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.runtime.AppConfig;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("all")
public class FollowButtonPresenter extends PresenterManager implements InjectorProvider  {
    /**
     * Values for followState; only these two are ever assigned.
     */
    private static final int NON_FOLLOW = 1;
    private static final int FOLLOWING = 2;

    /**
     * Looked up in doBindView; a null view here makes updateFollowState throw.
     */
    public View followView;
    public TextView followText;
    public View followHintView;
    /**
     * Cast to ObservableUserInfo in onBind, so the injected object must be of that type or binding
     * fails with ClassCastException.
     */
    @Inject
    public User user;
    /**
     * Sent unchanged as the params of the click log event.
     */
    @Inject("NEBULA_PYMK_LOG_PARAMS")
    public String pymkLogParams;

    /**
     * Chooses the request in onFollowClick: FOLLOWING sends unfollow, and anything else sends
     * follow.
     */
    public int followState = NON_FOLLOW;

    @Override
    public void onBind() {
        // Paints the current state at once rather than waiting for the first emission.
        updateFollowState(user);
    
        // Null emissions are skipped, and errors go to RxJava's default error consumer instead of
        // being handled here.
        Disposable disposable = ((ObservableUserInfo) user)
            .observable()
            .subscribe(
                new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        if (user != null) {
                            updateFollowState(user);
                        }
                    }
                },
                Functions.ERROR_CONSUMER);
        // The subscription is held in the inherited disposables rather than being disposed in
        // onUnbind.
        this.disposables.add(disposable);
        // Needed for onEventMainThread to receive FollowEvent; it is paired with the unregister in
        // onUnbind.
        EventBusHelper.register(this);
    }
    
    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }
    
    /**
     * Login callback. The request and result codes are ignored and only the login state matters,
     * so a cancelled login does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!QCurrentUser.ME.isLogined()) {
            return;
        }
        // Repeats the click that triggered login, now as a logged-in user.
        onFollowClick();
    }
    
    /**
     * Both the follow and the unfollow completions land here, and the returned user sets the state.
     */
    public void onFollowSuccess(User user) throws Exception {
        updateFollowState(user);
    }
    
    @SuppressLint("CheckResult")
    public void onFollowClick() {
        // Hidden users get a toast and a log entry, and no request is sent.
        if (user.mIsHiddenUser) {
            CommonUtils.showToast(2131698151);
            PluginManager.get(LogPlugin.class).logHiddenUserUnableToFollowToast();
            return;
        }
    
        // The activity supplies the url and page path for the request below.
        GifshowActivity activity = (GifshowActivity) getActivity();
        if (!QCurrentUser.ME.isLogined()) {
            String hintText = AppConfig.application.getString(2131694808);
            // The lambda forwards the login result to onActivityResult, which retries the click.
            PluginManager.get(LoginPlugin.class)
                .buildLoginLauncher(getContext(),
                    "follow", "follows_add",
                    0, hintText, null,
                    null, null,
                    (requestCode, resultCode, data) ->
                onActivityResult(requestCode, resultCode, data)
                ).launch();
            return;
        }
        // Logged before the request is sent, so it is recorded for both follow and unfollow,
        // including ones that later fail.
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = "FOLLOW_USER_RECOMMENDED";
        element.params = pymkLogParams;
        ClientLogger.logEvent(1, element, null);
        String url = activity.getUrl();
        String pageKey = activity.getPagePath();
        
        // The request carries the user, the page path, the activity url and fromRecommend set to
        // true.
        ChatRequest.Builder builder = new ChatRequest.Builder(user, pageKey);
        builder.url = url;
        builder.fromRecommend = true;
        ChatRequest request = builder.build();
        
        // Unfollow errors go to an empty consumer, so on failure the button keeps its current
        // state.
        if (followState == FOLLOWING) {
            ActionDispatcher.unfollow(request)
                .subscribe(
                    new Consumer<User>() {
                        @Override
                        public void accept(User user) throws Exception {
                            onFollowSuccess(user);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } else {
            // A successful follow repaints the button through onFollowSuccess; the extra arguments
            // are an empty consumer and null.
            ActionDispatcher.follow(request, new Consumer<User>() {
                        @Override
                        public void accept(User user) throws Exception {
                            onFollowSuccess(user);
                        }
                    },
                Functions.emptyConsumer(),
                null);
        }
    }
    
    /**
     * Guards against null in the same way as the observable subscriber in onBind.
     */
    public void onUserUpdated(User user) throws Exception {
        if (user != null) {
            updateFollowState(user);
        }
    }
    
    /**
     * Shows the hint view and clears the selected state on both views, which is the opposite of
     * the FOLLOWING branch in updateFollowState.
     */
    public final void resetFollowState() {
        followState = NON_FOLLOW;
        followHintView.setVisibility(View.VISIBLE);
        followView.setSelected(false);
        followText.setSelected(false);
        followText.setText(2131691262);
        ColorStateList colorStateList =
            ColorStateList.valueOf(ResourceHelper.getColor(2131103358));
        followText.setTextColor(colorStateList);
    }
    
    /**
     * A pending follow request also counts as FOLLOWING, so the next click on it sends unfollow.
     * Both branches set the same text color, so only the selected state, the text and the hint
     * differ.
     */
    public final void updateFollowState(User user) {
        if (user.isFollowingOrFollowRequesting()) {
            followState = FOLLOWING;
            followHintView.setVisibility(View.GONE);
            followView.setSelected(true);
            followText.setSelected(true);
            followText.setText(2131691313);
            ColorStateList colorStateList =
                ColorStateList.valueOf(ResourceHelper.getColor(2131103358));
            followText.setTextColor(colorStateList);
        } else {
            resetFollowState();
        }
    }

    @Override
    public void doBindView(View rootView) {
        // ButterKnife binds first, then the three fields are assigned explicitly and the click
        // listener is attached.
        ButterKnife.bind(this, rootView);
        followView = rootView.findViewById(R.id.btn_follow_in_desc_light);
        followText = (TextView) rootView.findViewById(R.id.tv_follow_in_desc);
        followHintView = rootView.findViewById(R.id.user_follow_next_hint);
        followView.setOnClickListener(view -> onFollowClick());
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the tag "injector" yields an object, a new binding on each call; any other tag
        // gives null.
        if (s.equals("injector")){
            return new FollowButtonPresenter_ViewBinding();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The map always holds one entry keyed by this class; its value is null for tags other
        // than "injector".
        HashMap<Class, Object> objectHashMap = new HashMap<Class, Object>();
        if (s.equals("injector")) {
            objectHashMap.put(FollowButtonPresenter.class, new FollowButtonPresenter_ViewBinding());
        } else {
            objectHashMap.put(FollowButtonPresenter.class, null);

        }
        return objectHashMap;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Events are ignored when no user is bound or the ids differ. A failed event always maps
        // to UNFOLLOW, so failed=true with following=true still gives UNFOLLOW.
        if (user != null) {
            if (!StringUtils2.isEqual((CharSequence) user.mId, (CharSequence) event.userId)) {
                return;
            }
            CommonUtils.updateFollowStatus(user,
                (event.failed || !event.following) ?
                    User.FollowStatus.UNFOLLOW :
                    User.FollowStatus.FOLLOWING);
        }
    }

}
