package live.function.item;

import android.view.View;

import com.google.common.base.Supplier;

import live.function.FunctionItemId;

/** How a function panel entry shows (each asked when the panel shows) and what its tap does. */
public class FunctionItemConfig {
    public Supplier<Boolean> visibleSupplier;
    public Supplier<Boolean> selectedSupplier;
    public Supplier<Boolean> redDotSupplier;
    public Supplier<Integer> iconSupplier;
    public Supplier<Integer> titleSupplier;
    public Object badgeSupplier;
    public Object tipSupplier;
    public ClickListener clickListener;
    /** Run each time the entry shows. */
    public Runnable showListener;

    public interface ClickListener {
        boolean onClick(View view, FunctionItemId id);
    }
}
