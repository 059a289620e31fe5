/*
 * Shows one tab of a message's like details as a checkable list: either the users who liked it or
 * those who read it. onCreateView sends one like detail request, shared by all instances through a
 * static flag, and posts its result or failure on the event bus as a LikeUsersLoadEvent. Each
 * registered tab then maps the detail to its own user ids, fetches their info and replaces the
 * loading view with the list or an empty state. Taps toggle users in selectedUsers, which
 * onDestroyView logs with the photo and message when the tab was ever visible. Each emission of
 * the trigger subject shows a retry view and schedules hideRunnable two seconds later.
 */
package app.likeusers.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smile.gifmaker.R;

import com.kuaishou.android.model.user.QPhotoMsgInfo;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.library.widget.refresh.KwaiLoadingView;
import com.kwai.library.widget.specific.misc.LoadingView;
import com.kwai.user.base.chat.target.bean.IMChatTargetRequest;
import com.kwai.user.base.chat.target.bean.UserSimpleInfo;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import biz.util.FileUtil;
import mvps.Injector;
import app.helper.CommonHelper;
import app.runtime.AppConfig;
import net.jaldazo.ThreadPools;
import app.lib.user.base.chat.target.UserInfoFetcher;
import app.view.util.AppUtils;
import app.main.core.fragment.BaseDialogFragment;
import app.home.permission.ViewInflater;
import app.message.http.MessageApi;
import app.main.core.likeusers.http.model.MessageLikeDetail;
import app.main.core.likeusers.ui.util.MessageLogUtils;
import app.log.ClientLogger;
import app.post.ParamsBuilder;
import app.post.PostUtils;
import app.core.utility.StringUtils;
import app.utility.ThreadUtils;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import androidx.collection.ArraySet;
import io.reactivex.internal.functions.Functions;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.CheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

public class LikeUserDetailsFragment extends BaseDialogFragment implements Injector {
    /**
     * Shared by every instance: set once a like detail request is sent and cleared in
     * onDestroyView, so tabs created together send one request and all hear its result through the
     * event bus.
     */
    public static boolean sRequested;
    public TextView emptyText;
    public ImageView emptyImage;

    /**
     * 0 selects the like users and 1 the read users; for any other value toTargetRequests builds
     * no requests and showUsers sets no empty text.
     */
    public int fragmentType;

    /**
     * Told the size of every list showUsers receives, zero included; it may stay null.
     */
    public CountListener countListener;
    /**
     * Becomes true the first time the tab is visible; only then does onDestroyView log the
     * selection.
     */
    public boolean visibleHinted = false;

    /**
     * Filled by toTargetRequests; while it is null, showUsers and onDestroyView use -1 as the user
     * count.
     */
    public MessageLikeDetail.Data likeData;
    public UserAdapter adapter;

    public QPhotoMsgInfo msgInfo;

    /**
     * The users checked in the list; UserAdapter toggles membership on each tap and onDestroyView
     * logs the set.
     */
    public Set<UserSimpleInfo> selectedUsers = new ArraySet(0);
    /**
     * Each emission runs onTriggered; the subscription is made in onCreateView and disposed in
     * onDestroyView.
     */
    public PublishSubject<Boolean> trigger = PublishSubject.create();

    public Disposable disposable;
    /**
     * Posted by onTriggered and removed in onDestroyView, so a pending post is dropped when the
     * view goes away.
     */
    private final HideRetryRunnable hideRunnable = new HideRetryRunnable(this);
    public View retryView;
    public View rootView;
    public CustomRecyclerView recyclerView;
    public LoadingView loadingView;
    public View emptyView;
    public View contentView;

    public void setupRetry() {
        // HideRetryListener sets the retry view to GONE once the hide animation ends.
        CommonUtils.hideView(this.retryView, new HideRetryListener(this));
    }

    /**
     * Returns the detail unchanged so it can seed the Observable chain in onEventMainThread.
     */
    public static MessageLikeDetail identity(MessageLikeDetail messageLikeDetail) throws Exception {
        return messageLikeDetail;
    }

    public static void postLikeUsersLoaded(final MessageLikeDetail messageLikeDetail) throws Exception {
        // Type 0 carries the loaded detail to every registered tab.
        EventBus.getDefault().post(new LikeUsersLoadEvent(0, messageLikeDetail));
    }

    public static void postLoadError(Throwable error) throws Exception {
        // Type 1 forwards only the failure, not the error, so the handler shows the error state
        // with a new Throwable.
        EventBus.getDefault().post(new LikeUsersLoadEvent(1));
    }

    public static ObservableSource<List<UserSimpleInfo>> requestUserInfos(List<IMChatTargetRequest> requests) throws Exception {
        // Fetches simple user info for the given chat target requests.
        return UserInfoFetcher.INSTANCE.requestUsers(requests, false, RequestTiming.COLD_START);
    }

    // Keeps the loaded detail and turns the users of the current tab into chat target requests.
    public List<IMChatTargetRequest> toTargetRequests(MessageLikeDetail messageLikeDetail) throws Exception {
        MessageLikeDetail.Data data = messageLikeDetail.mData;
        this.likeData = data;
        MessageLikeDetail.LikeDetail likeDetail = data.mLikeDetail;
        // Starts empty, so a fragmentType other than 0 or 1 yields no requests.
        List users = new ArrayList<>();
        int type = this.fragmentType;
        if (type == 0) {
            users = likeDetail.mLikeUsers;
        } else if (type == 1) {
            users = likeDetail.mReadUsers;
        }
        List<IMChatTargetRequest> requests = new ArrayList<>();
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
            // Each user id becomes the request's last argument as a string, for example id 123
            // gives "123"; the requests keep the list order.
            requests.add(new IMChatTargetRequest("0", 0, String.valueOf(((MessageLikeDetail.LikeUser) iterator.next()).mUserId)));
        }
        return requests;
    }

    public void onTriggered(Boolean value) throws Exception {
        CommonUtils.showView(this.retryView, new ShowRetryListener(this));
        // After 2000 ms the main handler runs hideRunnable, unless onDestroyView removes it first.
        ThreadUtils.MAIN_HANDLER.postDelayed(this.hideRunnable, 2000L);
    }

    public void onLoadError(Throwable error) throws Exception {
        showError(error);
    }

    /**
     * Replaces the loading and content views with the empty view and passes the error to
     * ExceptionHandler; the empty text and image are not changed here.
     */
    public final void showError(Throwable error) {
        ((KwaiLoadingView) this.loadingView).setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        ExceptionHandler.handleException(AppConfig.getAppContext(), error);
    }

    @Override
    public void doBindView(View view) {
        // Caches the views that the loading, list, empty and retry states toggle; onCreateView
        // calls this once for each inflated root.
        this.loadingView = (LoadingView) view.findViewById(R.id.progress);
        this.recyclerView = (CustomRecyclerView) view.findViewById(R.id.recyclerview);
        this.emptyImage = (ImageView) view.findViewById(R.id.empty_image);
        this.emptyText = (TextView) view.findViewById(R.id.empty_text);
        this.contentView = view.findViewById(R.id.layout_content);
        this.emptyView = view.findViewById(R.id.layout_empty);
        this.retryView = view.findViewById(R.id.retry_button);
    }

    public void showUsers(List<UserSimpleInfo> list) throws Exception {
        ((KwaiLoadingView) this.loadingView).setVisibility(View.GONE);
        // For an empty list the text depends on the tab and on the photo kind: mPhotoType 2 picks
        // the pgc text and any other value picks the ugc text.
        if (CommonUtils.isEmpty((Collection<?>) list)) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.GONE);
            int type = this.fragmentType;
            if (type == 0) {
                if (2 == this.msgInfo.mPhotoType) {
                    this.emptyText.setText(R.string.message_pgc_like_user_empty_like_text);
                } else {
                    this.emptyText.setText(R.string.message_ugc_like_user_empty_like_text);
                }
            } else if (type == 1) {
                if (2 == this.msgInfo.mPhotoType) {
                    this.emptyText.setText(getString(R.string.message_pgc_like_user_empty_share_text));
                } else {
                    this.emptyText.setText(getString(R.string.message_ugc_like_user_empty_share_text));
                }
            }
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            // Stays -1 until the detail is loaded; otherwise it is read users plus like users, so
            // 3 read and 5 liked give 8.
            int userCount = -1;
            MessageLikeDetail.Data data = this.likeData;
            if (data != null) {
                MessageLikeDetail.LikeDetail likeDetail = data.mLikeDetail;
                if (likeDetail != null) {
                    userCount = likeDetail.mReadUserCount + likeDetail.mLikeUserCount;
                }
            }
            this.adapter = new UserAdapter(this, userCount);
            this.adapter.setItems(list);
            this.recyclerView.setAdapter(this.adapter);
            // Logs a show event that lists the id of every shown user, with the photo id as the
            // element name and the list size as its index.
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            ClientContent.BatchUserPackage batchUserPackage = new ClientContent.BatchUserPackage();
            int size = list.size();
            batchUserPackage.userPackage = new ClientContent.UserPackage[size];
            for (int i = 0; i < size; i++) {
                ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
                userPackage.kwaiId = list.get(i).mId;
                batchUserPackage.userPackage[i] = userPackage;
            }
            contentPackage.batchUserPackage = batchUserPackage;
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 30116;
            elementPackage.name = this.msgInfo.mPhotoId;
            elementPackage.index = size;
            ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
            showEvent.contentPackage = contentPackage;
            showEvent.elementPackage = elementPackage;
            ClientLogger.log(showEvent);
        }
        // Runs for empty and non-empty lists alike, so a listener also receives 0.
        CountListener listener = this.countListener;
        if (listener != null) {
            listener.onCountChanged(list.size());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Paired with the unregister call in onDestroyView, so load events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        // rootView outlives onDestroyView; a recreated view reuses it and first detaches it from
        // its old parent.
        if (this.rootView == null) {
            this.rootView = ViewInflater.inflate(layoutInflater, R.layout.share_page_fragment, viewGroup, false);
            doBindView(this.rootView);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // The arguments must hold msgInfo; getInt falls back to 0, the like users tab, when
        // fragmentType is missing.
        this.msgInfo = (QPhotoMsgInfo) getArguments().getSerializable("msgInfo");
        Bundle arguments = getArguments();
        this.fragmentType = arguments.getInt("fragmentType");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        ((KwaiLoadingView) this.loadingView).setLoading(true, null);
        ((KwaiLoadingView) this.loadingView).setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.emptyView.setVisibility(View.GONE);
        // Without a network no request is sent; event type 2 shows the network error in every
        // registered tab.
        if (AppUtils.isNetworkConnected(AppConfig.getHost().getContext())) {
            // A non-positive seqId is only logged, and the request below is skipped for it.
            if (this.msgInfo.mSeqId <= 0) {
                FileUtil.log("LikeUserDetailsFragment", "msg seqId <= 0");
            }
            // Only the first fragment since the last onDestroyView sends the request; the others
            // wait for the event it posts.
            if (!sRequested && this.msgInfo.mSeqId > 0) {
                MessageApi messageApi = SingletonRegistry.get(MessageApi.class);
                QPhotoMsgInfo info = this.msgInfo;
                // The result is posted on the event bus instead of being handled here, so every
                // tab receives it.
                CommonHelper.unwrapResponse(messageApi.getMessageLikeDetail(info.mSeqId, info.mTargetId, info.mTargetType))
                        .subscribe(LikeUserDetailsFragment::postLikeUsersLoaded, LikeUserDetailsFragment::postLoadError);
                sRequested = true;
            }
        } else {
            EventBus.getDefault().post(new LikeUsersLoadEvent(2));
        }
        // Emissions of trigger are handled on trivialScheduler, with Functions.ON_ERROR_MISSING as
        // the error handler.
        this.disposable = this.trigger.observeOn(ThreadPools.trivialScheduler).subscribe(this::onTriggered, Functions.ON_ERROR_MISSING);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets the next created view send a request again.
        sRequested = false;
        EventBus.getDefault().unregister(this);
        // Logs the selection only for a tab that was visible at least once.
        if (this.visibleHinted) {
            // tab_name is "1" for likes and "2" for reads, and stays empty for any other type.
            String tabName = "";
            int type = this.fragmentType;
            if (type == 0) {
                tabName = "1";
            } else if (type == 1) {
                tabName = "2";
            }
            MessageLikeDetail.Data data = this.likeData;
            MessageLikeDetail.LikeDetail likeDetail;
            int userCount = -1;
            if (!(data == null || (likeDetail = data.mLikeDetail) == null)) {
                userCount = likeDetail.mReadUserCount + likeDetail.mLikeUserCount;
            }
            Set<UserSimpleInfo> set = this.selectedUsers;
            QPhotoMsgInfo qPhotoMsgInfo = this.msgInfo;
            int photoType = qPhotoMsgInfo.mPhotoType;
            String photoId = qPhotoMsgInfo.mPhotoId;
            int photoIndex = qPhotoMsgInfo.mPhotoIndex;
            String authorId = qPhotoMsgInfo.mSAuthorId;
            String shareId = qPhotoMsgInfo.mShareId;
            int msgType = qPhotoMsgInfo.mMsgType;
            int targetType = qPhotoMsgInfo.mTargetType;
            int msgState = qPhotoMsgInfo.mMsgState;
            String msgTarget = qPhotoMsgInfo.mMsgTarget;
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "SHOW_LIKE_SHARE_CARD";
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.params.put("share_id", StringUtils.emptyIfNull(shareId));
            // CommonHelper puts the tab name under tab_name, and its returned Integer is stored as
            // num.
            Integer num = CommonHelper.putStringAndReturnInt(tabName, paramsBuilder.params, "tab_name", userCount);
            paramsBuilder.params.put("num", num);
            elementPackage.params = paramsBuilder.build();
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.batchUserPackage = new ClientContent.BatchUserPackage();
            // Each selected user is logged with its id and its 1-based row in the adapter: the
            // third row gives 3, a user missing from the items gives 0, and no adapter gives -1.
            int size = set.size();
            ClientContent.UserPackage[] userPackageArr = new ClientContent.UserPackage[size];
            Iterator<UserSimpleInfo> iterator = set.iterator();
            int position = 0;
            while (iterator.hasNext()) {
                UserSimpleInfo next = iterator.next();
                ClientContent.UserPackage userPackage = new ClientContent.UserPackage();
                userPackage.identity = next.mId;
                UserAdapter userAdapter = this.adapter;
                userPackage.index = userAdapter != null ? userAdapter.items.indexOf(next) + 1 : -1;
                userPackageArr[position] = userPackage;
                position++;
            }
            contentPackage.batchUserPackage.userPackage = userPackageArr;
            contentPackage.photoPackage = new ClientContent.PhotoPackage();
            contentPackage.photoPackage.type = photoType;
            contentPackage.photoPackage.identity = photoId;
            try {
                contentPackage.photoPackage.sAuthorId = authorId;
            } catch (NumberFormatException ignored) {
            }
            contentPackage.photoPackage.index = photoIndex;
            contentPackage.imMessagePackage = new ClientContent.IMMessagePackage();
            contentPackage.imMessagePackage.messageId = String.valueOf(this.msgInfo.mSeqId);
            contentPackage.imMessagePackage.type = MessageLogUtils.convertMessageType(msgType);
            contentPackage.imMessagePackage.sendUserId = this.msgInfo.mSendUserId;
            // For target type 0 msgTarget becomes the receiver and for type 4 the group; when
            // msgType is 0 and msgState is 3 it is replaced by the current user's id. Other target
            // types set neither field.
            if (targetType == 0) {
                if (msgType == 0 && msgState == 3) {
                    msgTarget = QCurrentUser.me().getId();
                }
                contentPackage.imMessagePackage.receiveUserId = msgTarget;
            } else if (targetType == 4) {
                if (msgType == 0 && msgState == 3) {
                    msgTarget = QCurrentUser.me().getId();
                }
                contentPackage.imMessagePackage.groupId = msgTarget;
            }
            ClientLogger.log(4, elementPackage, contentPackage, null, null);
        }
        // Stops retry handling and drops any pending hide, so nothing touches the retry view after
        // the view is gone.
        PostUtils.disposeQuietly(this.disposable);
        ThreadUtils.MAIN_HANDLER.removeCallbacks(this.hideRunnable);
    }

    /**
     * Runs on the main thread for each load event posted while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeUsersLoadEvent event) {
        // Type 0 carries the detail, 1 is a request failure and 2 means no network; any other type
        // is ignored.
        int type = event.type;
        if (type != 0) {
            if (type == 1) {
                showError(new Throwable());
            } else if (type == 2) {
                ((KwaiLoadingView) this.loadingView).setVisibility(View.GONE);
                this.contentView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.emptyText.setText(R.string.im_network_error);
                this.emptyImage.setImageResource(R.drawable.feed_list_empty_find_comments_normal);
            }
        } else {
            final MessageLikeDetail messageLikeDetail = event.likeDetail;
            // Turns the shared detail into this tab's requests, fetches the users and delivers
            // them to showUsers on trivialScheduler, composed with bindToLifecycle;
            // toTargetRequests also stores likeData on the way.
            Observable.fromCallable(() -> identity(messageLikeDetail))
                    .map(this::toTargetRequests)
                    .flatMap(LikeUserDetailsFragment::requestUserInfos)
                    .compose(bindToLifecycle())
                    .observeOn(ThreadPools.trivialScheduler)
                    .subscribe(this::showUsers, this::onLoadError);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a true hint sets the flag, and a later false hint does not clear it.
        if (isVisibleToUser) {
            this.visibleHinted = true;
        }
    }

    /** Hears how many users a like users tab lists. */
    public interface CountListener {
        void onCountChanged(int count);
    }

    /** The retry view faded out: it leaves the layout. */
    public static class HideRetryListener extends AnimatorListenerAdapter {
        public final LikeUserDetailsFragment fragment;

        public HideRetryListener(LikeUserDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            fragment.retryView.setVisibility(View.GONE);
        }
    }

    /**
     * A like users tab's rows: each user's name, checked while they are among the fragment's
     * selected users; a tap checks or unchecks them.
     */
    public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final LikeUserDetailsFragment fragment;
        /** The users of both tabs together, -1 when unknown. */
        public final int userCount;
        public final List<UserSimpleInfo> items = new ArrayList<>();

        public UserAdapter(LikeUserDetailsFragment fragment, int userCount) {
            this.fragment = fragment;
            this.userCount = userCount;
        }

        public void setItems(List<UserSimpleInfo> users) {
            // Replaces the whole list, so the rows always mirror the last list given.
            items.clear();
            items.addAll(users);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_user_item, parent, false);
            // onBindViewHolder casts the item view to CheckedTextView, so the root of
            // like_user_item must be one.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserSimpleInfo user = items.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(user.mName);
            // The checked state is read from the shared set, so a recycled row shows the mark of
            // its current user.
            row.setChecked(fragment.selectedUsers.contains(user));
            row.setOnClickListener(view -> {
                // remove returns false when the user was not selected, so one tap adds the user
                // and the next tap removes them.
                if (!fragment.selectedUsers.remove(user)) {
                    fragment.selectedUsers.add(user);
                }
                row.setChecked(fragment.selectedUsers.contains(user));
            });
        }
    }
}
