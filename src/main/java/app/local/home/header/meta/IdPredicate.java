package app.local.home.header.meta;

import app.base.RedDotListener;
import app.news.data.item.NewsItem;

/** Keeps the news rows of one user (by id). */
public class IdPredicate implements RedDotListener<NewsItem> {
    public final String userId;

    public IdPredicate(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean evaluate(NewsItem item) {
        return item != null && item.user != null && userId != null && userId.equals(item.user.getId());
    }
}
