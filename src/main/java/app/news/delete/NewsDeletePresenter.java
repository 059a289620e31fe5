/*
 * Removes an unfollowed friend's rows from the news list. On a FollowEvent for an unfollow, each
 * friend row chosen from groupItems is removed from items, along with the work rows directly after
 * it that name it as parent. The tracker is told after each friend row and once more at the end.
 */
package app.news.delete;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.local.home.header.meta.IdPredicate;
import app.news.data.NewsViewPagedList;
import app.news.data.item.NewsItem;
import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;
import app.util.CommonUtils;
import com.google.common.collect.Lists;
import app.inject.InjectorProvider;
import mvp.presenter.BasePresenter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDeletePresenter extends BasePresenter implements InjectorProvider {
    /**
     * The page's shared list. groupItems is read, and items is edited in place.
     */
    @Inject("NEWS_PAGE_LIST")
    public NewsViewPagedList newsList;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }


    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields an object, a new injector on each call. A null tag throws
        // from equals.
        if (tag.equals("injector")) {
            return new NewsDeletePresenterInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds the single key NewsDeletePresenter.class, mapped to a new injector
        // for "injector" and to null for any other tag.
        Map objectsByTag = new HashMap();
        if (tag.equals("injector")) {
            objectsByTag.put(NewsDeletePresenter.class, new NewsDeletePresenterInjector());
        } else {
            objectsByTag.put(NewsDeletePresenter.class, null);
        }
        return objectsByTag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // A follow leaves the list unchanged; only an unfollow removes rows.
        if (!event.followed) {
            String followId = event.userId;

            List<NewsItem> toRemove = Lists.newArrayList(newsList.groupItems);
            // What filterCollection leaves of a copy of groupItems is the set to delete. An
            // empty result returns without touching the list.
            CommonUtils.filterCollection(toRemove, new IdPredicate(followId));

            if (CommonUtils.isEmptyCollection((Collection) toRemove)) {
                return;
            }

            newsList.invalidate();
            for (NewsItem remove : toRemove) {
                // A friend row that is no longer in items is skipped.
                int index = newsList.items.indexOf(remove);
                if (index == -1) {
                    continue;
                }
                // size is read before anything of this friend is removed, and the walk stops at
                // the first row whose parent is another row. Example: with items [G1, f1, f2, G2,
                // f3], removing G1 gathers f1 and f2, then G2 ends the walk, leaving [G2, f3].
                int size = newsList.items.size();
                // 连同紧随其后、归属于该项的子项一起移除
                List<NewsItem> list = Lists.newArrayList(remove);
                while (true) {
                    index++;
                    if (index >= size) {
                        break;
                    }
                    NewsItem child = newsList.items.get(index);
                    if (child.parent != remove) {
                        break;
                    }
                    list.add(child);
                }
                for (NewsItem item : list) {
                    // Removal goes by object, not by index, so the indices found above need not
                    // stay valid.
                    newsList.items.remove(item);
                }
                // Told once for each removed friend row; notifyAllChanged follows after the loop.
                newsList.tracker.notifyItemsChanged(false);
            }
            newsList.tracker.notifyAllChanged();
        }
    }
}
