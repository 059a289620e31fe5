/*
 * Reads the header height from a dimension resource through the fragment's resources, as whole
 * pixels, on each call to get.
 */
package app.moment.list;

import com.smile.gifmaker.R;

import java.util.function.Supplier;

/** The height of the owner's header, in px. */
public class HeightProvider implements Supplier<Integer> {
    public final OwnerMomentFragment fragment;

    public HeightProvider(OwnerMomentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Integer get() {
        return fragment.getResources().getDimensionPixelSize(R.dimen.moment_owner_header_height);
    }
}
