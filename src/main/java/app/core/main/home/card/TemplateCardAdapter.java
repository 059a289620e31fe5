package app.core.main.home.card;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import app.event.PhotoRemoveEvent;
import app.feed.model.feeds.ListTypedFeed;
import app.page.tab.RecyclerFragment;

/** The template cards of a feed page: a card hidden leaves the page's feeds. */
public class TemplateCardAdapter {
    public final RecyclerFragment fragment;

    public TemplateCardAdapter(RecyclerFragment fragment) {
        this.fragment = fragment;
    }

    /** Hides the card's view and takes its feed off the feeds, then runs the callback (if any). */
    public void hideCard(View cardView, ListTypedFeed feed, Runnable onHidden) {
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new PhotoRemoveEvent(new QPhoto(feed)));
        if (onHidden != null) {
            onHidden.run();
        }
    }
}
