/*
 * Makes any item bound in a staggered grid span all columns by setting full span on its layout
 * params. Views laid out by other managers are left alone.
 */
package app.detail.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.jetbrains.annotations.NotNull;

public class FullSpanLayoutHelper extends PresenterManager implements Injector {
    @Override
    public void doBindView(@NotNull View v) {
        ButterKnife.bind(this, v);
        ViewGroup.LayoutParams lps = v.getLayoutParams();
        // Params of any other type, such as those from a linear list, become null, so the cast
        // below yields null and nothing is changed.
        if (!(lps instanceof StaggeredGridLayoutManager.LayoutParams)) {
            lps = null;
        }
        StaggeredGridLayoutManager.LayoutParams staggeredGridLPs = (StaggeredGridLayoutManager.LayoutParams)lps;
        if (staggeredGridLPs != null) {
            StaggeredGridLayoutManager.LayoutParams target;
            // Full span is set only when it is not already on.
            if (!staggeredGridLPs.isFullSpan()) {
                target = staggeredGridLPs;
            } else
                target = null;
            if (target != null) {
                target.setFullSpan(true);
            }
        }
    }
}
