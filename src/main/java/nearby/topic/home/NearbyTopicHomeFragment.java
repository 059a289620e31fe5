/*
 * Builds the nearby topic page around one NearbyTopicContext that is shared by a child
 * NearbyTopicFragment list and by the page's own presenters. The child list is committed first,
 * and the presenters are created and bound to the view after it, so the context already holds both
 * fragments when they read it. The city title follows the context's cityInfo, multi-window changes
 * are forwarded to the context's subject, and the presenters are destroyed with the view.
 */
package nearby.topic.home;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;

import app.page.tab.BaseFragment;
import mvps.presenter.PresenterManager;
import nearby.topic.home.layout.NearbyTopicFragment;
import nearby.topic.home.layout.TopMarginPresenter;

/**
 * The nearby topic page: under its app bar (the city shown) the works made in that city, pulled
 * down to refresh while the bar is expanded.
 */
public class NearbyTopicHomeFragment extends BaseFragment {
    public final NearbyTopicContext topicContext = new NearbyTopicContext();
    public NearbyTopicFragment topicFragment;
    public PresenterManager presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.nearby_topic_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topicContext.hostFragment = this;
        topicFragment = new NearbyTopicFragment();
        topicFragment.topicContext = topicContext;
        topicContext.topicFragment = topicFragment;
        getChildFragmentManager().beginTransaction().replace(R.id.nearby_topic_container, topicFragment).commitNow();
        presenter = new PresenterManager();
        presenter.add(new NearbyTopicHomePresenter());
        presenter.add(new TopMarginPresenter(this));
        presenter.create(view);
        presenter.bind(topicContext);
        // The title is redrawn on each cityInfo change and once now for the current value. A null
        // city shows the all-cities string.
        topicContext.cityInfo.changes().subscribe(city -> showCity());
        showCity();
    }

    private void showCity() {
        android.widget.TextView title = getView().findViewById(R.id.nearby_topic_city);
        title.setText(topicContext.cityInfo.value == null ? getString(R.string.nearby_topic_all_cities) : topicContext.cityInfo.value.mCityName);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        topicContext.multiWindowModeChanged.onNext(isInMultiWindowMode);
    }

    @Override
    public void onDestroyView() {
        // presenter stays null until onViewCreated has run.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
