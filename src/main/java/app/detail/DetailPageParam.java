package app.detail;

/** Where a photo's detail page stands in its pager: its index, and whether it is the current one. */
public class DetailPageParam {
    public int mPageIndex;
    public boolean mCurrent;
}
