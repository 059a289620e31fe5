package app.moment.count;

import app.moment.list.source.MomentResponse;
import j.a.a.paging.PagedList;

/** How many moments a user has, as the last page of their moments told; -1 before one came. */
public final class MomentCountUtils {
    private MomentCountUtils() {
    }

    public static int getCount(PagedList<?, ?> list) {
        Object page = list == null ? null : list.getLatestPage();
        return page instanceof MomentResponse ? ((MomentResponse) page).mCount : -1;
    }
}
