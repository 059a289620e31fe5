package app.gate;

import com.smile.gifmaker.R;

/**
 * The states a list or page shows in place of its content, each with its tip layout.
 */
public enum EmptyState {
    LOADING(R.layout.tips_loading),
    EMPTY(R.layout.tips_empty),
    LOADING_FAILED(R.layout.tips_loading_failed);

    public final int layoutId;

    EmptyState(int layoutId) {
        this.layoutId = layoutId;
    }
}
