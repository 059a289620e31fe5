package com.kuaishou.live.core.show.pkrank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;

/**
 * The anchor's card on the PK rank page: avatar, name, an action button (what it does depends on
 * who looks), and the anchor's rank, score, PK count and win streak.
 */
public class LivePkRankListAnchorInfoView extends FrameLayout {
    /** Told of the taps on the card. */
    public interface Listener {
        void onAvatarClick(UserInfo anchor);

        /** The anchor, on their own card. */
        void onAnchorActionClick();

        /** A viewer, on an anchor's card. */
        void onAudienceActionClick(UserInfo anchor);

        void onScoreDetailClick();
    }

    public KwaiImageView avatarView;
    public TextView nameView;
    public View actionContainer;
    public TextView actionButton;
    public LivePkRankListAnchorInfoItemView rankItemView;
    public LivePkRankListAnchorInfoItemView scoreItemView;
    public LivePkRankListAnchorInfoItemView pkCountItemView;
    public LivePkRankListAnchorInfoItemView comboWinItemView;
    public boolean isAnchor;
    public Listener listener;

    public LivePkRankListAnchorInfoView(Context context) {
        this(context, null);
    }

    public LivePkRankListAnchorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_pk_rank_anchor_info_view, this);
        avatarView = findViewById(R.id.live_pk_rank_anchor_avatar);
        nameView = findViewById(R.id.live_pk_rank_anchor_name);
        actionContainer = findViewById(R.id.live_pk_rank_anchor_action_container);
        actionButton = findViewById(R.id.live_pk_rank_anchor_action);
        rankItemView = findViewById(R.id.live_pk_rank_anchor_rank);
        scoreItemView = findViewById(R.id.live_pk_rank_anchor_score);
        pkCountItemView = findViewById(R.id.live_pk_rank_anchor_pk_count);
        comboWinItemView = findViewById(R.id.live_pk_rank_anchor_combo_win);
    }

    public void setIsAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setLiveAnchorInfoViewListener(Listener listener) {
        this.listener = listener;
    }
}
