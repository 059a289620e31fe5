package ktv.tune.fragment;

import j.a.a.paging.PagedList;
import ktv.tune.model.MelodyItemModel;

/**
 * The song picker's list of songs to sing.
 */
public class KtvMelodyListFragment extends KtvTuneBaseFragment {
    @Override
    public PagedList<?, MelodyItemModel> onCreatePageList() {
        return new MelodyPageList();
    }
}
