/*
 * Binds views with ButterKnife and makes the bound item span every column of a
 * StaggeredGridLayoutManager grid.
 */
package app.detail2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.jetbrains.annotations.NotNull;

public class FullSpanLayoutBinder extends PresenterManager implements Injector {

    @Override
    public void doBindView(@NotNull View view) {
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParamsOriginal = view.getLayoutParams();
        // Items whose layout params belong to another layout manager are left untouched.
        StaggeredGridLayoutManager.LayoutParams layoutParams = layoutParamsOriginal instanceof StaggeredGridLayoutManager.LayoutParams ? (StaggeredGridLayoutManager.LayoutParams) layoutParamsOriginal : null;
        if (layoutParams != null) {
            // Let the item span all columns of the staggered grid
            StaggeredGridLayoutManager.LayoutParams target = layoutParams.isFullSpan() ? null : layoutParams;
            // setFullSpan is called only when the item is not already full span.
            if (target != null) {
                target.setFullSpan(true);
            }
        }
    }


}
