package app.moment.list;

import java.util.function.Supplier;

/** The icon of the owner's header: private moments or moments. */
public class EmptyViewSupplier implements Supplier<Integer> {
    public final OwnerMomentFragment fragment;

    public EmptyViewSupplier(OwnerMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer get() {
        return fragment.getIconResId();
    }
}
