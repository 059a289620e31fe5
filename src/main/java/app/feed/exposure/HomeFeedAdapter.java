/*
 * Builds the home feed's recycler cards in two kinds, chosen per position by whether the photo's
 * entity is a ListTypedFeed. getItemViewType picks the kind, createHolder inflates the matching
 * layout with its presenter set, and getExtraItems supplies the objects those presenters get on
 * bind. The type test must match in both places, since the template presenters are bound with the
 * template extras and the photo presenters with the feed extras.
 */
package app.feed.exposure;

import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;

import app.home.permission.ViewInflater;
import app.inject.TaggedObject;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.adapter.PageListAdapter;
import app.post.PhotoCache;
import mvps.presenter.PresenterManager;

/**
 * A home feed page's cards: each photo's card presenters (cover and texts, play events, reco tag,
 * reduce panel, the feed's cover survey) are bound with the photo, its feed ("feed") and its parts, its position
 * ("ADAPTER_POSITION") and the page ("FRAGMENT"); a template card also with the page's tab ("HOME_TAB").
 */
public class HomeFeedAdapter extends FeedPageAdapter implements PageListAdapter {
    public final HomeItemFragment fragment;

    public HomeFeedAdapter(HomeItemFragment fragment) {
        super(new PhotoCache());
        this.fragment = fragment;
    }

    /** Template cards (1) apart from the photo cards (0). */
    @Override
    public int getItemViewType(int position) {
        QPhoto photo = getItem(position);
        // A null item counts as a photo card (0), so createHolder and getExtraItems both take the
        // photo branch for it.
        return photo != null && photo.mEntity instanceof app.feed.model.feeds.ListTypedFeed ? 1 : 0;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            PresenterManager template = new PresenterManager();
            template.add(new HomeTemplateCardPresenter());
            template.add(new app.home.presenter.AggregateTemplateClickPresenter());
            template.add(new app.home.presenter.RecommendUserPresenter());
            return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_template_card), template);
        }
        PresenterManager presenter = new PresenterManager();
        presenter.add(new HomeFeedCardPresenter());
        presenter.add(new app.home.presenter.PhotoEventPresenter());
        // Each page-scoped presenter gets the fragment's page id when the holder is created, so a
        // holder keeps the id of the fragment that built it.
        presenter.add(new app.home.presenter.RecoReasonPresenter(fragment.getPageId()));
        presenter.add(new app.home.presenter.PhotoReducePresenter(fragment.getPageId()));
        presenter.add(new app.home.presenter.PhotoNegativeFeedbackPresenter(fragment.getPageId()));
        presenter.add(new survey.cover.SingleChoiceCoverPresenter(fragment.getPageId()));
        presenter.add(new survey.cover.MultipleChoiceCoverPresenter(fragment.getPageId()));
        presenter.add(new survey.cover.QuestionnaireEntrancePresenter(fragment.getPageId()));
        presenter.add(new app.splash.feed.SplashFeedItemPresenter());
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_feed_card), presenter);
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        ArrayList<Object> extras = new ArrayList<>();
        // Every card gets the fragment; the rest depends on the card kind below.
        extras.add(new TaggedObject("FRAGMENT", fragment));
        QPhoto photo = getItem(position);
        if (photo != null && photo.mEntity instanceof app.feed.model.feeds.ListTypedFeed) {
            app.feed.model.feeds.ListTypedFeed template = (app.feed.model.feeds.ListTypedFeed) photo.mEntity;
            // Template cards get the position as a plain int and return early, so they get no
            // "feed" tag and no photo meta.
            extras.add(new TaggedObject("ADAPTER_POSITION", position));
            extras.add(new TaggedObject("HOME_TAB", fragment.getTab()));
            extras.add(template);
            extras.add(template.mTemplateModel);
            extras.add(template.get(com.kuaishou.android.model.mix.CommonMeta.class));
            return extras;
        }
        // Photo cards get the position wrapped in a ValueHolder rather than as a raw int.
        extras.add(new TaggedObject("ADAPTER_POSITION", new app.inject.ValueHolder<>(position)));
        if (photo != null) {
            extras.add(new TaggedObject("feed", photo.mEntity));
            // The common meta and photo meta are each added only when present, so a photo card may
            // get neither.
            if (photo.mEntity.get(com.kuaishou.android.model.mix.CommonMeta.class) != null) {
                extras.add(photo.mEntity.get(com.kuaishou.android.model.mix.CommonMeta.class));
            }
            if (photo.getPhotoMeta() != null) {
                extras.add(photo.getPhotoMeta());
            }
        }
        return extras;
    }
}
