/*
 * Hosts the news list on the grouped page list. Through @Provider it exposes the shared subjects,
 * the error logger, the page list, the fragment itself and a User built from the signed-in
 * account, which the presenters inject. Like taps and slide status travel through the two
 * PublishSubjects: row presenters push into them, and the like and slide presenters consume them.
 */
package app.news;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.news.data.NewsPageList;
import app.news.data.NewsViewPagedList;
import app.news.data.item.NewsItem;
import app.news.delete.NewsDeletePresenter;
import app.news.like.NewsLikePresenter;
import app.news.like.PhotoLikeEvent;
import app.news.slide.NewsLinearSlidePresenter;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * The friends' news (kwai://news): each friend's row, then their works, with a like button each;
 * a work opens its detail page. Gives its presenters the list, the like taps, the detail page's
 * slides and the signed-in user.
 */
public class NewsListFragment extends RecyclerFragment<NewsItem> {
    @Provider("NEWS_PHOTO_LIKE_SUBJECT")
    public final PublishSubject<PhotoLikeEvent> likeSubject = PublishSubject.create();
    @Provider("NEWS_PHOTO_SLIDE_STATUS_SUBJECT")
    public final PublishSubject<Boolean> slideStatusSubject = PublishSubject.create();
    @Provider("NEWS_ERROR_CONSUMER")
    public final Consumer<Throwable> errorConsumer = error -> android.util.Log.w("NewsListFragment", error);

    @Provider("NEWS_PAGE_LIST")
    public NewsPageList getNewsPageList() {
        // The cast holds only while onCreatePageList returns a NewsPageList or a subclass, which
        // is true both here and in the grid page.
        return (NewsPageList) pageList;
    }

    @Provider("NEWS_FRAGMENT")
    public NewsListFragment getNewsFragment() {
        return this;
    }

    @Provider("NEWS_USER_OF_ME")
    public User getUserOfMe() {
        QCurrentUser me = QCurrentUser.me();
        // A new User is built on each call from the current account, with null as the third
        // argument.
        return new User(me.getId(), me.getName(), null, me.getAvatar(), me.getAvatars());
    }

    @Override
    public PagedList<?, NewsItem> onCreatePageList() {
        return new NewsViewPagedList();
    }

    @Override
    public RecyclerPageAdapter<NewsItem> onCreateAdapter() {
        return new NewsAdapter();
    }

    @Override
    public PresenterManager createPresenters() {
        // The base presenters come first, followed by the delete, like and linear-slide
        // presenters.
        PresenterManager presenter = super.createPresenters();
        presenter.add(new NewsDeletePresenter());
        presenter.add(new NewsLikePresenter());
        presenter.add(new NewsLinearSlidePresenter());
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this page reports the detail page as closed, so the linear-slide presenter
        // unregisters from slide events until a row is tapped again.
        slideStatusSubject.onNext(false);
    }
}
