/*
 * Receives each FragmentEvent from a lifecycle stream and forwards it unchanged to the preview
 * presenter's onViewLifecycle. No event is filtered here.
 */
package app.detail.interact;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** Hands the comment page's lifecycle to the article's picture preview. */
public class PreviewLifecycleConsumer implements Consumer<FragmentEvent> {
    private final ArticleImagePreviewPresenter presenter;

    public PreviewLifecycleConsumer(ArticleImagePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        presenter.onViewLifecycle(event);
    }
}
