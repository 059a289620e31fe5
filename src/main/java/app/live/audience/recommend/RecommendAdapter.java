/*
 * Adapts a list of recommended users to a RecyclerView, building each row in code as a vertical
 * name label over a follow button. setList replaces the backing list but does not itself notify
 * the RecyclerView. Button clicks go to the FollowActionListener with that row's user, and
 * FollowService uses indexOf to redraw a single row after a follow.
 */
package app.live.audience.recommend;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.live.core.show.module.audience.recommend.RecommendContext;
import app.live.core.show.module.audience.recommend.model.item.RecommendUser;

/**
 * The recommended users in a row: each with its name and a follow button, "Followed" once followed.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.Holder> {
    public final FollowActionListener listener;
    public final RecommendContext recommendContext;
    public final String source;
    /**
     * The adapter's own list: setList copies into it, so later changes to the caller's list are
     * not seen here.
     */
    public final List<RecommendUser> users = new ArrayList<>();

    public RecommendAdapter(FollowActionListener listener, RecommendContext recommendContext, String source) {
        this.listener = listener;
        this.recommendContext = recommendContext;
        this.source = source;
    }

    /**
     * A null list leaves the adapter empty instead of failing.
     */
    public void setList(List<RecommendUser> list) {
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
    }

    public RecommendUser getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < users.size() ? users.get(position) : null;
    }

    /**
     * Matches by RecommendUser.equals; gives -1 when the user is absent, a case FollowService
     * skips.
     */
    public int indexOf(RecommendUser user) {
        return users.indexOf(user);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.WHITE);
        TextView follow = new TextView(parent.getContext());
        follow.setTextColor(Color.WHITE);
        follow.setBackgroundColor(0xFFFE3666);
        // each user apart from the next, its name above its button, the button's word within its bar
        int gap = (int) (8 * parent.getResources().getDisplayMetrics().density);
        // gap is 8dp in pixels, e.g. 16 at density 2.0, giving the name an 8px bottom padding and
        // the button 16px side and 8px top and bottom padding.
        item.setPadding(gap, 0, gap, 0);
        name.setPadding(0, 0, 0, gap / 2);
        follow.setPadding(gap, gap / 2, gap, gap / 2);
        follow.setGravity(Gravity.CENTER);
        item.addView(name);
        item.addView(follow);
        return new Holder(item, name, follow);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecommendUser user = users.get(position);
        // A user without info shows an empty name instead of failing.
        holder.name.setText(user.mUserInfo == null ? "" : user.mUserInfo.mName);
        holder.follow.setText(user.mHasFollowed ? "Followed" : "Follow");
        // Followed users get a disabled button; RecommendFollowListener also returns early for
        // them.
        holder.follow.setEnabled(!user.mHasFollowed);
        // The click listener is set on every bind so a recycled row never reports the user it
        // showed before.
        holder.follow.setOnClickListener(v -> listener.onFollowClick(user));
    }

    /** A recommended user's view. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView follow;

        public Holder(LinearLayout itemView, TextView name, TextView follow) {
            super(itemView);
            this.name = name;
            this.follow = follow;
        }
    }
}
