/*
 * The last step of the save-cover chain. It receives true or false for the save.
 */
package app.story.detail;

import io.reactivex.functions.Consumer;

/** Tells whether the cover was saved. */
public class SaveResultConsumer implements Consumer<Boolean> {
    private final StoryDetailPresenter presenter;

    public SaveResultConsumer(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean saved) throws Exception {
        // Shows the success or failure toast, then resumes the story progress that the menu
        // paused.
        presenter.showSaveResult(saved);
    }
}
