package prettify;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.yxcorp.gifshow.model.FilterConfig;

import org.greenrobot.eventbus.EventBus;

import app.event.PanelShowEvent;
import app.filter.prettify.FilterPresenter;
import app.pagetype.CameraPageType;
import app.panel.PrettifyPanel;
import prettify.config.PrettifyConfig;
import app.inject.TaggedObject;
import app.page.tab.BaseFragment;
import io.reactivex.subjects.PublishSubject;
import mvps.presenter.PresenterManager;
import prettify.option.FilterArguments;

/**
 * The camera's prettify panel, opened over the record page by its prettify button: its filter tab
 * (FilterPresenter) shows the filters of the arguments the page's filter part set up in the config,
 * with their groups and intensity. Its page hears it show and go.
 */
public class PrettifyPanelFragment extends BaseFragment implements PrettifyPanel {
    public PrettifyConfig config;
    public Object prettifyContext;
    public FilterArguments filterArguments;
    public final PublishSubject<Boolean> hiddenChanged = PublishSubject.create();
    public final PublishSubject<Boolean> pauseSubject = PublishSubject.create();
    public final PublishSubject<Boolean> switchSubject = PublishSubject.create();
    public final PublishSubject<FilterConfig> defaultConfigSubject = PublishSubject.create();
    /** The filters whose cells were shown, by position. */
    public final SparseArray<FilterConfig> shownItems = new SparseArray<>();
    public PresenterManager presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterArguments = config.filterConfig;
    }

    @Override
    public int getLayoutResId() {
        return filterArguments.layoutId;
    }

    @Override
    public boolean isShowing() {
        return isAdded() && !isHidden();
    }

    /** The page's prettify parts hear the panel show or go. */
    void postShown(boolean shown) {
        CameraPageType pageType = (CameraPageType) getArguments().getSerializable("page_key");
        EventBus.getDefault().post(new PanelShowEvent(pageType, getActivity(), shown, true));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new PresenterManager();
        presenter.add(new FilterPresenter());
        presenter.create(view);
        presenter.bind(new TaggedObject("FRAGMENT", this), new TaggedObject("HIDDEN_CHANGED", hiddenChanged),
                new TaggedObject("FILTER_OPTION", filterArguments), new TaggedObject("FILTER_SHOWN_ITEMS", shownItems),
                new TaggedObject("FILTER_DEFAULT_CONFIG", defaultConfigSubject),
                new TaggedObject("FILTER_PAUSE", pauseSubject), new TaggedObject("FILTER_SWITCH", switchSubject));
        postShown(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenChanged.onNext(hidden);
    }

    @Override
    public void onPause() {
        pauseSubject.onNext(true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        postShown(false);
        presenter.unbind();
        presenter.destroy();
        super.onDestroyView();
    }
}
