/*
 * An item presenter that, once given its caller context, copies the first injected object, the
 * root view and that view's context into public fields. getPageHolder and getPageIndex read the
 * host and position by casting the caller context to PresenterViewHolder.PagerConfig, so they only
 * work when that config is the context. setFragment must run before the fields are filled.
 */
package app.page;

import android.content.Context;
import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.arch.mvp.presenter.legacy.LegacyItemPresenter;
import app.inject.InjectContext;
import app.inject.context.CallerContext;
import app.page.tab.BaseFragment;

@Deprecated
public class LegacyPage<T> extends LegacyItemPresenter<T> {
    /** The bound item and its view, under the names some item presenters use. */
    public Object item;
    public View itemView;
    public Context context;

    @Override
    public void setFragment(CallerContext context) {
        super.setFragment(context);
        // A context that is not an InjectContext counts as having no objects, so item becomes null
        // rather than the call failing.
        Object[] objects = context instanceof InjectContext ? ((InjectContext) context).objects : new Object[0];
        item = objects.length > 0 ? objects[0] : null;
        itemView = getRootView();
        this.context = itemView == null ? null : itemView.getContext();
    }

    /** The view with the id in the item's view. */
    public <V extends View> V findView(int id) {
        return getRootView().findViewById(id);
    }

    @Override
    public GifshowActivity getActivity() {
        return (GifshowActivity) getBoundActivity();
    }

    public <R extends BaseFragment> R getPageHolder() {
        return (R) ((PresenterViewHolder.PagerConfig) callerContext).pageHost;
    }
    public int getPageIndex() {
        return ((PresenterViewHolder.PagerConfig) callerContext).position;
    }
}
