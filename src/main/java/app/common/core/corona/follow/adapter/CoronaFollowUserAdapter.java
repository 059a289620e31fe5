package app.common.core.corona.follow.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;
import com.yxcorp.gifshow.corona.ui.profile.CoronaProfileActivity;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.corona.common.tracker.ListItemTracker;
import app.common.core.corona.event.FollowUserSelectedEvent;
import app.common.core.corona.follow.config.FollowAdapterConfig;
import app.common.core.image.avatar.AvatarSize;
import app.corona.follow.list.ItemLayout;
import app.post.ResourceHelper;
import biz.util.FileUtil;
import j.a.a.paging.ListStateListener;
import org.greenrobot.eventbus.EventBus;

/**
 * The authors the user follows, side by side: avatar (and name), a dot for unread works; a tap
 * opens the author's corona profile.
 */
public class CoronaFollowUserAdapter extends RecyclerView.Adapter<CoronaFollowUserAdapter.UserHolder>
        implements ListItemTracker.ItemSource<CoronaFollowUserResponse.FollowUser> {
    public final FollowAdapterConfig config;
    public FollowUserPageList pageList;
    private final ListStateListener listListener = new ListStateListener() {
        @Override
        public void onStateChanged(boolean loading, boolean fromCache) {
        }

        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            notifyDataSetChanged();
        }

        @Override
        public void onError(boolean includingFirst, Throwable error) {
        }

        @Override
        public void onLoadingChanged(boolean loading) {
        }
    };

    public CoronaFollowUserAdapter(FollowAdapterConfig config) {
        this.config = config;
    }

    public void setPageList(FollowUserPageList pageList) {
        if (this.pageList != null) {
            this.pageList.removeObserver(listListener);
        }
        this.pageList = pageList;
        pageList.addObserver(listListener);
        notifyDataSetChanged();
    }

    public int indexOf(CoronaFollowUserResponse.FollowUser user) {
        return pageList == null ? -1 : pageList.getItems().indexOf(user);
    }

    @Override
    public CoronaFollowUserResponse.FollowUser getItemAt(int position) {
        return pageList != null && position < pageList.getCount() ? pageList.getItem(position) : null;
    }

    @Override
    public int getItemCount() {
        return pageList == null ? 0 : pageList.getCount();
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = ResourceHelper.dpToPx(48.0f);
        KwaiImageView avatar = new KwaiImageView(context);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setVisibility(config.itemLayout == ItemLayout.DOUBLE ? TextView.VISIBLE : TextView.GONE);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new UserHolder(item, avatar, name);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        CoronaFollowUserResponse.FollowUser user = getItemAt(position);
        FileUtil.bindAvatar(holder.avatar, user.mUser, AvatarSize.MIDDLE);
        holder.name.setText((user.mHasUnreadFeeds ? "• " : "") + (user.mUser != null ? user.mUser.mName : ""));
        holder.itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(new FollowUserSelectedEvent(user));
            if (config.fragment != null) {
                CoronaProfileActivity.start(config.fragment, user.mUser, null, null);
            }
        });
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public final KwaiImageView avatar;
        public final TextView name;

        UserHolder(LinearLayout view, KwaiImageView avatar, TextView name) {
            super(view);
            this.avatar = avatar;
            this.name = name;
        }
    }
}
