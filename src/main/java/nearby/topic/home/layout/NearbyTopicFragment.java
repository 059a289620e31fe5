package nearby.topic.home.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import app.base.main.nearby.feed.topic.TopicPageList;
import app.core.main.log.FollowStateSource;
import app.feed.exposure.HomeFeedCardPresenter;
import app.lifecycle.LifecycleSource;
import app.nearby.topic.feeds.card.FeedsCardUserPresenter;
import app.feed.exposure.PageEvent;
import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;
import nearby.topic.home.NearbyTopicContext;

/**
 * The nearby topic page's list: the works made in the page's city, two a row, each with its author
 * and a follow button; a tap opens one. It
 * reloads when the host asks for a refresh, and tells the host when the load ends.
 */
public class NearbyTopicFragment extends RecyclerFragment<QPhoto> implements LifecycleSource {
    public NearbyTopicContext topicContext;
    /** A program reload asked for while the page was not the selected one. */
    public boolean pendingReload;
    /** Told of each card the viewer acted on (a share). */
    public final app.nearby.topic.feeds.ToppingAction toppingAction = new app.nearby.topic.feeds.ToppingAction();

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public PagedList<?, QPhoto> onCreatePageList() {
        TopicPageList pageList = new TopicPageList();
        pageList.cityInfo = topicContext.cityInfo.value;
        return pageList;
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return new RecyclerPageAdapter<QPhoto>() {
            /** Live stream cards (1), which have no photo meta to share, apart from the photo cards (0). */
            @Override
            public int getItemViewType(int position) {
                QPhoto photo = getItem(position);
                return photo != null && photo.isLiveStream() ? 1 : 0;
            }

            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                PresenterManager presenter = new PresenterManager();
                presenter.add(new HomeFeedCardPresenter());
                presenter.add(new FeedsCardUserPresenter());
                if (viewType == 0) {
                    presenter.add(new app.nearby.topic.feeds.card.FeedsCardSharePresenter());
                }
                return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.nearby_topic_card), presenter);
            }

            @Override
            public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
                ArrayList<Object> extras = new ArrayList<>();
                extras.add(new NearbyTopicCardContext(getItem(position), NearbyTopicFragment.this, topicContext.showAsActivity,
                        holder::getAdapterPosition, toppingAction));
                return extras;
            }
        };
    }

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenter = super.createPresenters();
        presenter.add(new NearbyTopicScrollPresenter());
        return presenter;
    }

    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = super.getInjectObjects();
        objects.add(topicContext);
        return objects;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.disposables.add(topicContext.refresh.subscribe(fromPush -> refresh()));
        // the list presenter points the list at the page's city once the page is first selected
        // (dropping a load under way): the list loads for that city then
        presenter.disposables.add(new FollowStateSource(this).observe().filter(selected -> selected).firstElement()
                .subscribe(selected -> {
                    pendingReload = false;
                    refresh();
                }));
        // a program reload asked for while the page was not selected runs when it is selected again
        presenter.disposables.add(new FollowStateSource(this).observe().filter(selected -> selected).skip(1)
                .filter(selected -> pendingReload).subscribe(selected -> {
                    pendingReload = false;
                    refresh();
                }));
    }

    /** A page event: a program reload runs now, or once the page is selected again. */
    public void notifyPageEvent(PageEvent event, boolean notSelected) {
        if (event != PageEvent.PROGRAM) {
            return;
        }
        if (notSelected) {
            pendingReload = true;
        } else {
            pendingReload = false;
            refresh();
        }
    }

    /** The cards' presenters go with the list (a shared card stops hearing its take-same events). */
    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.destroyBindings();
        }
        super.onDestroyView();
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        topicContext.refreshFinish.onNext(true);
    }

    @Override
    public void onLoadError(boolean firstPage, Throwable error) {
        topicContext.requestFailed.onNext(true);
        topicContext.refreshFinish.onNext(true);
    }
}
