package app.news.data.item;

import com.kwai.framework.model.user.User;

/**
 * A row of the news page: a friend's group (data a FeedGroup) or one of its works (data the
 * feed, parent the group's row it follows).
 */
public class NewsItem {
    public final Object data;
    public final NewsItem parent;
    public final User user;

    public NewsItem(Object data, NewsItem parent, User user) {
        this.data = data;
        this.parent = parent;
        this.user = user;
    }
}
