package nearby.wire.page;

import io.reactivex.functions.Predicate;

/** A call state the wire acts on: ringing (1) or back to idle (0); being in the call (2) follows ringing. */
public final class PhoneCallFilter implements Predicate<Integer> {
    public static final PhoneCallFilter INSTANCE = new PhoneCallFilter();

    @Override
    public boolean test(Integer state) {
        return state != 2;
    }
}
