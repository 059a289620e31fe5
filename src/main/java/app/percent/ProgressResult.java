package app.percent;

import java.util.List;

/**
 * The progress of exporting several files, with the exported files once done.
 */
public class ProgressResult extends PercentResult<List<String>> {
    public List<String> getResults() {
        return mResult;
    }
}
