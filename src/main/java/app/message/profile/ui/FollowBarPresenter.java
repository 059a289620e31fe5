/*
 * Drives the follow button in a message-profile row for the injected user. doBindView finds the
 * button views and wires the click. onBind then draws the button and registers for FollowEvent,
 * and onUnbind unregisters, so doBindView must run before onBind. A click dispatches a follow
 * request through ActionDispatcher and logs a click event. A FollowEvent for the same user id
 * copies the new follow state onto the user and redraws the button.
 */
package app.message.profile.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.follow.ChatRequest;
import app.core.main.message.log.RelationParams;
import app.core.main.message.profile.model.SessionItem;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.detail.helper.FollowButtonHelper;
import app.log.ClientLogger;
import app.utility.StringUtils2;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import app.page.tab.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

public class FollowBarPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public User user;
    @Inject
    public SessionItem chatInfo;
    /**
     * Receives any failure from the follow dispatch in onFollowClick.
     */
    @Inject("MESSAGE_CONVERSATION_ERROR_CONSUMER")
    public Consumer<Throwable> errorConsumer;
    @Inject("FRAGMENT")
    public BaseFragment fragmentInfo;
    /**
     * doBindView fills these fields; updateFollowView and resetMargin dereference them, so neither
     * may run before it.
     */
    public ImageView followIcon;
    public View followView;
    public TextView followText;

    // Copies the follow state of source onto target
    @MainThread
    public static void copyFollowRelation(@NonNull User source, @NonNull User target) {
        // Both branches copy the raw follow status, and only the relation code differs. It becomes
        // 3 when source is following or has a pending request and 0 otherwise, whatever target
        // held before.
        if (source.isFollowingOrFollowRequesting()) {
            CommonUtils.updateFollowStatus(target, source.getFollowStatus());
            target.mRelation = 3;
            return;
        }
        CommonUtils.updateFollowStatus(target, source.getFollowStatus());
        target.mRelation = 0;
    }

    @Override
    public void onBind() {
        updateFollowView();
        // Must be balanced by onUnbind, because EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    public final void updateFollowView() {
        // Uses GONE rather than INVISIBLE, so a followed user's row frees the button's
        // space. The helper only runs when the button will be shown.
        if (this.user.isFollowingOrFollowRequesting()) {
            this.followView.setVisibility(View.GONE);
            return;
        }
        FollowButtonHelper.bind(this.user, this.followView, this.followIcon, this.followText);
        // It is set only after the helper has filled in the view, icon and
        // text.
        this.followView.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // followView and followStub resolve the same id. The listener is attached only when that
        // id exists in this layout; otherwise followView stays null.
        this.followView = view.findViewById(R.id.follow_stub);
        this.followText = (TextView) view.findViewById(R.id.followtv);
        this.followIcon = (ImageView) view.findViewById(R.id.follow_iv_icon);
        FollowClickListener clickListener = new FollowClickListener(this);
        View followStub = view.findViewById(R.id.follow_stub);
        if (followStub != null) {
            followStub.setOnClickListener(clickListener);
        }
    }

    public void onFollowClick(View view) {
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        // The activity's page_path extra gets ",124" appended, so a path of msg/profile is sent as
        // msg/profile,124.
        ChatRequest.Builder builder = new ChatRequest.Builder(this.user, getActivity().getIntent().getStringExtra("page_path") + "," + 124);
        builder.url = gifshowActivity.getUrl();
        ChatRequest request = builder.build();
        this.user.mPage = "message";
        ActionDispatcher.dispatch(request, new FollowResultConsumer(this), this.errorConsumer, null);
        User followedUser = this.user;
        SessionItem sessionItem = this.chatInfo;
        String userId = followedUser.mId;
        int position = sessionItem.position;
        // Read after the dispatch call, so the logged relation is whatever mRelation holds at that
        // moment.
        int relation = followedUser.mRelation;
        String llsid = sessionItem.llsid;
        // click log for the follow button
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action = 30071;
        clickEvent.elementPackage = elementPackage;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
        contentPackage.userPackage = userPackage;
        userPackage.kwaiId = userId;
        // The logged index is the row position plus one, so position 0 is logged as 1.
        userPackage.index = position + 1;
        userPackage.params = RelationParams.of(relation);
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        contentPackage.photoPackage = photoPackage;
        // A missing llsid is logged as an empty string instead of null.
        photoPackage.llsid = StringUtils2.emptyIfNull(llsid);
        clickEvent.contentPackage = contentPackage;
        ClientLogger.log(3, elementPackage, contentPackage);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the injector tag yields an object, and each call builds a new
        // FollowBarPresenterInjector.
        if (!tag.equals("injector")) {
            return null;
        }
        return new FollowBarPresenterInjector();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds one entry keyed by this class, with a null value for any tag other
        // than injector.
        HashMap hashMap = new HashMap();
        if (tag.equals("injector")) {
            hashMap.put(FollowBarPresenter.class, new FollowBarPresenterInjector());
        } else {
            hashMap.put(FollowBarPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Skips the event if it or its user is missing, or if this row's user has an empty or
        // different id, so each row reacts only to its own user.
        if (!(followEvent == null || followEvent.user == null || StringUtils2.isEmpty((CharSequence) this.user.mId) || !this.user.mId.equals(followEvent.user.mId))) {
            copyFollowRelation(followEvent.user, this.user);
            updateFollowView();
        }
    }

    public void resetMargin() {
        // Requires the parent to give margin layout params. setLayoutParams reapplies them so that
        // the zeroed right margin takes effect.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.followView.getLayoutParams();
        marginLayoutParams.rightMargin = 0;
        this.followView.setLayoutParams(marginLayoutParams);
    }
}
