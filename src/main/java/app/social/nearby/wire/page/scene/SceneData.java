package app.social.nearby.wire.page.scene;

import app.social.nearby.wire.model.Scene;
import j.a.a.paging.BasePagedList;

/** The scenes the wire offers (the wire's subscribe answer fills them). */
public class SceneData {
    public final ScenePageList pagedList = new ScenePageList();

    /** A list of scenes filled from the wire's answers, not loaded page by page. */
    public static class ScenePageList extends BasePagedList<Object, Scene> {
        @Override
        public Object getCurrentPage() {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void reload() {
        }

        @Override
        public void setPendingLoad() {
        }

        @Override
        public java.util.List<Scene> getItemList() {
            return items;
        }

        @Override
        public void replaceAt(int index, Scene item) {
            if (index >= 0 && index < items.size()) {
                items.set(index, item);
            }
        }
    }
}
