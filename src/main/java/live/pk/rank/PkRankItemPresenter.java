/*
 * Fills one PK rank row from the injected PkRankListItem. doBindView looks up the four views, and
 * onBind then writes the rank, name, score and avatar into them. getObjectByTag hands out a
 * FieldInjector for the "injector" tag, the route by which the item field gets filled.
 */
package live.pk.rank;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.inject.FieldInjector;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import live.pk.match.model.PkRankListItem;
import mvps.presenter.PresenterManager;

/**
 * A row of a PK rank list: the rank, the anchor's avatar and name, and the score.
 */
public class PkRankItemPresenter extends PresenterManager {
    @Inject
    public PkRankListItem item;
    public TextView rankView;
    public KwaiImageView avatarView;
    public TextView nameView;
    public TextView scoreView;

    @Override
    public void doBindView(View view) {
        rankView = view.findViewById(R.id.live_pk_rank_item_rank);
        avatarView = view.findViewById(R.id.live_pk_rank_item_avatar);
        nameView = view.findViewById(R.id.live_pk_rank_item_name);
        scoreView = view.findViewById(R.id.live_pk_rank_item_score);
    }

    @Override
    public void onBind() {
        rankView.setText(String.valueOf(item.mRank));
        // A null user or score is written as empty text, so each bind overwrites every text view.
        nameView.setText(item.mUserInfo == null ? "" : item.mUserInfo.mName);
        scoreView.setText(item.mDisplayScore == null ? "" : item.mDisplayScore);
        if (item.mUserInfo != null && item.mUserInfo.mHeadUrl != null) {
            avatarView.bindUrl(item.mUserInfo.mHeadUrl);
        } else {
            // Without a head url the image is cleared instead of keeping an earlier picture.
            avatarView.setImageDrawable(null);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
