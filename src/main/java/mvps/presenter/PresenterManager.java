package mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectContext;
import app.inject.InjectorProvider;
import app.inject.context.CallerContext;
import mvps.Injector;

/**
 * A presenter and the group of presenters added to it. A page builds the group, creates it on its
 * view (each presenter finds its views in doBindView, then onCreate runs), binds it with the
 * page's objects (each presenter's Inject fields are filled through the injector its "injector"
 * tag gives, then onBind runs), unbinds it (onUnbind, and the subscriptions kept in disposables
 * end) and destroys it (onDestroy).
 */
public class PresenterManager implements Injector, InjectorProvider {
    /** Subscriptions that end when the presenter is unbound. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Objects this presenter adds, on bind, to what its children are given. */
    public final List<Object> bindObjects = new ArrayList<>();
    /** The view the presenter was created on, under the names presenters read it by. */
    public final ViewHolder rootHolder = new ViewHolder();
    public final ViewHolder viewHolder = rootHolder;
    public final ViewHolder presenterContext = rootHolder;
    public final ViewHolder bindContext = rootHolder;
    public final ViewHolder holder = rootHolder;
    public final ViewHolder viewContext = rootHolder;
    /** The same disposables, under the names some presenters use. */
    public final CompositeDisposable autoDisposables = disposables;
    public final CompositeDisposable bindDisposables = disposables;
    public final CompositeDisposable mDisposables = disposables;
    public final CompositeDisposable mAutoDisposables = disposables;
    public final CompositeDisposable disposable = disposables;
    private final List<PresenterManager> presenterList = new ArrayList<>();

    /** Keeps a subscription until the presenter is unbound. */
    public void addDisposable(io.reactivex.disposables.Disposable subscription) {
        disposables.add(subscription);
    }
    /** The view the presenter was created on. */
    protected View rootView;
    private boolean created;
    private boolean bound;
    private boolean everBound;

    /** Adds a child presenter; one added to a created group is created on the group's view. */
    public PresenterManager add(PresenterManager presenter) {
        presenterList.add(presenter);
        if (created) {
            presenter.create(rootView);
        }
        return this;
    }

    /** The child presenters, in the order they were added. */
    public List<PresenterManager> getChildren() {
        return presenterList;
    }

    public PresenterManager addPresenter(PresenterManager presenter) {
        return add(presenter);
    }

    /** Creates this presenter and its children on the view. */
    public final void create(View view) {
        rootView = view;
        rootHolder.view = view;
        rootHolder.rootView = view;
        rootHolder.target = view;
        doBindView(view);
        created = true;
        onCreate();
        for (PresenterManager presenter : new ArrayList<>(presenterList)) {
            presenter.create(view);
        }
    }

    /** Creates the presenter on the container its views were inflated into (create under the name some pages use). */
    public final void attachTo(android.view.ViewGroup container) {
        if (!isCreated()) {
            create(container);
        }
    }

    /** Binds this presenter and its children to the objects, unbinding an earlier binding first. */
    public final void bind(Object... objects) {
        if (bound) {
            unbind();
        }
        InjectContext context = new InjectContext(objects);
        offerProvided(context);
        bind(context);
    }

    private void offerProvided(InjectContext context) {
        context.addProvided(this);
        for (PresenterManager presenter : presenterList) {
            presenter.offerProvided(context);
        }
    }

    private void bind(InjectContext context) {
        setFragment(context);
        Object injector = getObjectByTag("injector");
        if (injector instanceof FieldInjector) {
            ((FieldInjector) injector).inject(this, context);
        }
        bound = true;
        if (!everBound) {
            everBound = true;
            onFirstBind();
        }
        onBind();
        for (Object object : bindObjects) {
            context.add(object);
        }
        for (PresenterManager presenter : new ArrayList<>(presenterList)) {
            presenter.bind(context);
        }
    }

    /** Unbinds the children, then this presenter; does nothing when it is not bound. */
    public final void unbind() {
        if (!bound) {
            return;
        }
        for (PresenterManager presenter : presenterList) {
            presenter.unbind();
        }
        bound = false;
        onUnbind();
        disposables.clear();
    }

    /** Unbinds, then destroys the children and this presenter. */
    public final void destroy() {
        unbind();
        for (PresenterManager presenter : presenterList) {
            presenter.destroy();
        }
        if (created) {
            created = false;
            onDestroy();
        }
    }

    /** Tells this presenter and its children that their page started, resumed, paused or stopped. */
    public final void start() {
        onStart();
        for (PresenterManager presenter : new ArrayList<>(presenterList)) {
            presenter.start();
        }
    }

    public final void resume() {
        onResume();
        for (PresenterManager presenter : new ArrayList<>(presenterList)) {
            presenter.resume();
        }
    }

    public final void pause() {
        for (PresenterManager presenter : new ArrayList<>(presenterList)) {
            presenter.pause();
        }
        onPause();
    }

    public final void stop() {
        for (PresenterManager presenter : new ArrayList<>(presenterList)) {
            presenter.stop();
        }
        onStop();
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isBound() {
        return bound;
    }

    public View getRootView() {
        return rootView;
    }

    /** The context of the view the presenter was created on (getContext under another name). */
    public Context getHostContext() {
        return getContext();
    }

    /** The view of the presenter's root with the id, or null. */
    public <T extends View> T findView(int id) {
        return getRootView() == null ? null : getRootView().findViewById(id);
    }

    /** The context of the presenter's view. */
    public Context getViewContext() {
        return getRootView() != null ? getRootView().getContext() : getContext();
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The screen the presenter is on, as the app's screen. */
    public com.yxcorp.gifshow.activity.GifshowActivity getGifshowActivity() {
        return (com.yxcorp.gifshow.activity.GifshowActivity) getActivity();
    }

    public com.yxcorp.gifshow.activity.GifshowActivity getHostActivity() {
        return getGifshowActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    /** Hands the presenter the objects it is being bound with, before its fields are filled. */
    public void setFragment(CallerContext context) {
    }

    @Override
    public void doBindView(View view) {
    }

    public void onCreate() {
    }

    /** Runs once, before the first onBind. */
    public void onFirstBind() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        return new HashMap<>();
    }

    /** The view a presenter was created on. */
    public static class ViewHolder {
        public View view;
        public View rootView;
        public Object target;
    }
}
