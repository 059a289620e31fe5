package app.moment.list;

import java.util.function.Supplier;

/** The colour of the owner's header title once the moments' count is known (0 before). */
public class LoadingListener implements Supplier<Integer> {
    public final OwnerMomentFragment fragment;

    public LoadingListener(OwnerMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer get() {
        return fragment.getSubtitleColor();
    }
}
