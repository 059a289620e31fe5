package app.client.main.helper;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

import mvps.presenter.PresenterManager;

/**
 * Keeps a page's presenters: made by the page's callback and created on its view the first time
 * they are bound, destroyed with the page's view.
 */
public class PresenterHolder {
    /** Gives the page's presenters. */
    public interface Callback {
        PresenterManager createPresenters();
    }

    public final Fragment fragment;
    public final Callback callback;
    public PresenterManager presenter;

    public PresenterHolder(Fragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void bind(List<Object> objects) {
        if (presenter == null) {
            presenter = callback.createPresenters();
            presenter.create(fragment.getView());
            if (fragment instanceof RxFragment) {
                ((RxFragment) fragment).lifecycle().filter(event -> event == FragmentEvent.DESTROY_VIEW).firstElement()
                        .subscribe(event -> destroy());
            }
        }
        presenter.bind(objects.toArray());
    }

    public void destroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
