package nearby.topic.home;

import androidx.fragment.app.Fragment;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.mvps.core.presenter.state.field.ObservableField;
import app.page.tab.BaseFragment;
import app.platform.topic.home.state.ScrollTopState;
import app.shared.feature.city.model.CityInfo;
import io.reactivex.subjects.PublishSubject;

/**
 * What the nearby topic page gives its presenters and its list's: the refresh asked for and its
 * end, a failed request, the scroll-to-top state, the city shown, how the page is shown, its host
 * and list pages, and the window's multi-window changes.
 */
public class NearbyTopicContext {
    @Provider("NEARBY_TOPIC_HOME_REQUEST_FAILED_CALLBACK")
    public final PublishSubject<Boolean> requestFailed = PublishSubject.create();
    @Provider("NEARBY_TOPIC_HOME_REFRESH_FINISH_EVENT")
    public final PublishSubject<Boolean> refreshFinish = PublishSubject.create();
    @Provider("NEARBY_TOPIC_HOME_REFRESH_EVENT")
    public final PublishSubject<Boolean> refresh = PublishSubject.create();
    @Provider("NEARBY_TOPIC_HOME_SCROLL_TOP_STATE")
    public final ScrollTopState scrollTopState = new ScrollTopState();
    @Provider("NEARBY_TOPIC_city_info_changed")
    public final ObservableField<CityInfo> cityInfo = new ObservableField<>(null);
    @Provider("NEARBY_TOPIC_show_as_activity")
    public boolean showAsActivity;
    @Provider("NEARBY_TOPIC_TOPIC_FRAGMENT")
    public Fragment topicFragment;
    @Provider("NEARBY_TOPIC_HOST_FRAGMENT")
    public BaseFragment hostFragment;
    @Provider("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public final PublishSubject<Boolean> multiWindowModeChanged = PublishSubject.create();
}
