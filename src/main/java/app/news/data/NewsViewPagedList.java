package app.news.data;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

import app.news.data.item.FeedGroup;
import app.news.data.item.NewsItem;

/**
 * The news as the linear page lists it: each friend's row (a FeedGroup of their works), then a row
 * for each of those works. The friends' rows are kept apart in groupItems.
 */
public class NewsViewPagedList extends NewsPageList {
    public List<NewsItem> groupItems = new ArrayList<>();

    @Override
    public void onPageLoaded(com.yxcorp.gifshow.model.response.feed.HomeFeedResponse page, List<NewsItem> items) {
        if (isRefreshing()) {
            groupItems = new ArrayList<>();
        }
        super.onPageLoaded(page, items);
    }

    @Override
    public void addFeed(BaseFeed feed, List<NewsItem> items) {
        NewsItem group = items.isEmpty() ? null : items.get(items.size() - 1).parent;
        User user = feed.mUser;
        if (group == null || user == null || group.user == null || !user.getId().equals(group.user.getId())) {
            group = new NewsItem(new FeedGroup(user), null, user);
            groupItems.add(group);
            items.add(group);
        }
        ((FeedGroup) group.data).mFeeds.add(feed);
        items.add(new NewsItem(feed, group, user));
    }

    public List<NewsItem> getGroupItems() {
        return groupItems;
    }
}
