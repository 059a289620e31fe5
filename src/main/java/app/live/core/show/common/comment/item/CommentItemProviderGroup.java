package app.live.core.show.common.comment.item;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import app.live.core.commentlist.registry.CommentItemProvider;

/**
 * Providers of one view type: each item is shown by the provider put for its class.
 */
public class CommentItemProviderGroup implements CommentItemProvider<Object> {
    public final CommentItemConfig config;
    public final Map<Class<?>, CommentItemProvider> providerMap = new LinkedHashMap<>();

    public CommentItemProviderGroup(CommentItemConfig config) {
        this.config = config;
    }

    /** The item classes the group shows. */
    public Class<?>[] getDataClass() {
        return providerMap.keySet().toArray(new Class<?>[0]);
    }

    @Override
    public View createView(ViewGroup parent) {
        return TextItemProvider.createTextView(parent, config);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(View view, Object item) {
        CommentItemProvider provider = providerMap.get(item.getClass());
        if (provider != null) {
            provider.bind(view, item);
        }
    }
}
