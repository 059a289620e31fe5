package prettify.state;

import android.util.SparseBooleanArray;

/**
 * Checks a panel tab's option among the options the panel was opened with; matched once it is set.
 */
public class PrettifyOptionChecker {
    public boolean matched;

    public void check(int option, SparseBooleanArray options) {
        matched = options != null && options.get(option);
    }
}
