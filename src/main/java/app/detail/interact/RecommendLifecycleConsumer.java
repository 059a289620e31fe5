/*
 * An RxJava consumer that passes each FragmentEvent it accepts straight to the presenter given at
 * construction, through onViewLifecycle, with no filtering; the presenter decides what each event
 * means.
 */
package app.detail.interact;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** Hands the comment page's lifecycle to the article's recommended list. */
public class RecommendLifecycleConsumer implements Consumer<FragmentEvent> {
    private final ArticleRecommendPresenter presenter;

    public RecommendLifecycleConsumer(ArticleRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        presenter.onViewLifecycle(event);
    }
}
