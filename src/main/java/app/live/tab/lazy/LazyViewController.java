package app.live.tab.lazy;

import android.view.ViewStub;

/**
 * Controls a view that stays a ViewStub until inflate is called.
 */
public interface LazyViewController {

    void inflate();

    void onDestroyView();

    /**
     * Set view stub need to be inflated.
     *
     * @param viewStub View stub.
     */
    void setStub(ViewStub viewStub);

}
