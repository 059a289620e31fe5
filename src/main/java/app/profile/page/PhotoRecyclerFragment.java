package app.profile.page;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.inject.TaggedObject;
import app.page.PageConfig;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import app.profile.PhotoParam;
import j.a.a.paging.PagedList;

/**
 * The base of a profile's photo lists: a list page handed the profile's PhotoParam before it is
 * created, whose page list is its data source, with the header set up its page config gives.
 * Its presenters get the objects collectInjectables gives, the page under "FRAGMENT" and
 * "RECYCLER_FRAGMENT".
 */
public abstract class PhotoRecyclerFragment<T> extends RecyclerFragment<T> {
    /** How the page's header is set up, as buildPageConfig made it once the view came. */
    public PageConfig pageConfig;

    public abstract void setPhotoParam(PhotoParam photoParam);

    public abstract RecyclerPageAdapter<T> createAdapter();

    @Override
    public RecyclerPageAdapter<T> onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public PagedList<?, T> onCreatePageList() {
        return getDataSource();
    }

    /** The page's header set up; none by default. */
    public PageConfig buildPageConfig() {
        return null;
    }

    /** The objects the page's presenters are bound with. */
    public List<Object> collectInjectables() {
        List<Object> objects = new ArrayList<>();
        objects.add(this);
        return objects;
    }

    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = new ArrayList<>(collectInjectables());
        objects.add(new TaggedObject("FRAGMENT", this));
        objects.add(new TaggedObject("RECYCLER_FRAGMENT", this));
        return objects;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pageConfig = buildPageConfig();
        super.onViewCreated(view, savedInstanceState);
        onInitView();
    }

    /** Sets the page's views up once the list is made. */
    public void onInitView() {
    }

    /** Shows the item first in the list (moving it there when the list holds it). */
    public void addItem(T item) {
        pageList.remove(item);
        pageList.add(0, item);
    }
}
