/*
 * A base recycler fragment that records whether its page has ever been selected and whether it has
 * resumed before, and that supplies a page cache. onViewCreated marks the page selected if it
 * already is, builds a default cache, and asks subclasses for their own cache through
 * createPageCache when none is set. getPageCache prefers that cache, then the default one.
 */
package j.a.q.page;

import android.os.Bundle;
import android.view.View;

import app.page.tab.RecyclerFragment;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SelectablePageFragment<MODEL> extends RecyclerFragment<MODEL>
        implements InjectorProvider {

    // 是否被选中过
    public boolean pageSelected;
    // 是否是第一次 resume
    public boolean firstResume = true;

    public PageCache<MODEL> cache;

    public PageCache<MODEL> defaultCache;

    @NotNull
    public final PageCache<MODEL> getPageCache() {
        // Before onViewCreated both fields are null, so each call returns a new PageCache that is
        // never stored.
        final PageCache<MODEL> pageCache = cache != null ? cache : defaultCache;
        if (pageCache != null) {
            return pageCache;
        }
        return new PageCache<>(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The cast assumes the parent returns a HashMap; this class is then added with a null
        // value.
        HashMap objectMaP = (HashMap) super.getObjectsByTag(tag);
        objectMaP.put(SelectablePageFragment.class, null);
        return objectMaP;
    }

    @Nullable
    public PageCache<MODEL> createPageCache() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // pageSelected only ever moves from false to true, so it means "selected at least once".
        if (!pageSelected) {
            pageSelected = true;
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 非首次 resume 且被选中过时，再判定一次选中状态
        if (pageSelected && !firstResume) {
            boolean isPageSelect = isPageSelect();
        }
        // Set after the first resume, so the check above only applies to later resumes.
        firstResume = false;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isPageSelect()) {
            pageSelected = true;
        }
        defaultCache = new PageCache<>(this);
        // A cache that was assigned before the view was created is kept, not replaced.
        if (cache == null) {
            cache = createPageCache();
        }
    }


}
