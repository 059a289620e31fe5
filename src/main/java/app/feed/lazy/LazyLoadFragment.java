/*
 * Defers building a fragment's real content until it becomes visible, when lazy mode is on. In
 * lazy mode with the fragment not yet visible, onCreateView stores the inflater and saved state
 * and returns an empty FrameLayout placeholder. Visibility events subscribed in onCreate then call
 * loadContentIfVisible, which builds the content into that placeholder. Otherwise content is
 * created in onCreateView and set up in onViewCreated right away.
 */
package app.feed.lazy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.page.tab.BaseFragment;
import app.core.main.log.FollowStateSource;
import com.google.common.base.Supplier;
import io.reactivex.internal.functions.Functions;

public class LazyLoadFragment extends BaseFragment {

    public final Supplier<Boolean> lazyEnabled = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return isLazyEnabled();
        }
    };

    public final FollowStateSource loader = new FollowStateSource(this);

    public LayoutInflater inflater;
    public Bundle savedBundle;

    public boolean isLazyEnabled() {
        return false;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        throw null;
    }

    public void onContentViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        throw null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lazyEnabled.get()) {
            // Subscribes only in lazy mode; each emitted boolean goes to loadContentIfVisible, and
            // errors go to RxJava's default error consumer.
            loader.observeVisibility().subscribe(this::loadContentIfVisible, Functions.ERROR_CONSUMER);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (lazyEnabled.get() && !loader.isVisible()) {
            // 用于配合 {@link #onViewCreated} 实现不可见时不执行 {@link #onContentViewCreated}
            this.inflater = inflater;
            this.savedBundle = savedInstanceState;
            // This placeholder becomes the fragment's root view, so loadContentIfVisible can later
            // add the content into it.
            return new FrameLayout(inflater.getContext());
        }
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mirrors the onCreateView condition, so content setup is skipped while the view is still
        // the empty placeholder.
        if (!lazyEnabled.get() || loader.isVisible()) {
            onContentViewCreated(view, savedInstanceState);
        }
    }

    public void loadContentIfVisible(Boolean savedVisible) throws Exception {
        if (!savedVisible) {
            return;
        }

        ViewGroup root = (ViewGroup) getView();
        // Stops if no placeholder was made (inflater unset) or the view is gone. The child-count
        // check keeps repeated visible events from building the content twice.
        if (inflater == null
                || root == null
                || root.getChildCount() != 0) {
            return;
        }

        View contentView = createContentView(inflater, root, savedBundle);
        // The content is added with width and height set to MATCH_PARENT, filling the placeholder.
        root.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onContentViewCreated(contentView, savedBundle);
    }
}
