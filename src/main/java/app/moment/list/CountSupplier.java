package app.moment.list;

import java.util.function.Supplier;

/** The owner's header title: the moments' title, or the ban's. */
public class CountSupplier implements Supplier<CharSequence> {
    public final OwnerMomentFragment fragment;

    public CountSupplier(OwnerMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence get() {
        return fragment.getTitleText();
    }
}
