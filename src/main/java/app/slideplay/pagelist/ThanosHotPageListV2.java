package app.slideplay.pagelist;

import app.framework.pagelist.PageListHelper;

/** The slide hot page's photos with the newer list animations on: the same hot feed. */
public class ThanosHotPageListV2 extends ThanosHotPageList {
    public ThanosHotPageListV2(PageListHelper helper, int page) {
        super(helper, page);
    }
}
