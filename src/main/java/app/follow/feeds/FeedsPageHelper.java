package app.follow.feeds;

import app.main.client.recycler.PageHelper;

/**
 * The follow feeds page's tips (loading, empty, error) over its list.
 */
public class FeedsPageHelper extends PageHelper {
    public FeedsPageHelper(BaseFeedsFragment fragment) {
        super(fragment);
    }
}
