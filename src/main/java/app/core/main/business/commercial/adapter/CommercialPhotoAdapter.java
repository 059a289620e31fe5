/*
 * Recycler adapter for a business profile's photo list. Each new holder inflates the home feed
 * card layout and gets its own presenter manager, which holds a single HomeFeedCardPresenter to
 * bind the card.
 */
package app.core.main.business.commercial.adapter;

import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.main.profile.fragment.ProfileParam;
import app.feed.exposure.HomeFeedCardPresenter;
import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/** A business profile's photos, a card each (cover, caption, author, likes; a tap opens the photo). */
public class CommercialPhotoAdapter extends RecyclerPageAdapter<QPhoto> {
    public final ProfileParam profileParam;

    public CommercialPhotoAdapter(ProfileParam profileParam) {
        this.profileParam = profileParam;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new manager, so rows never share presenters. viewType is not read, so
        // every row gets the same card.
        PresenterManager presenter = new PresenterManager();
        presenter.add(new HomeFeedCardPresenter());
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_feed_card), presenter);
    }
}
