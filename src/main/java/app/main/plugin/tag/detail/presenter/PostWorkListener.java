package app.main.plugin.tag.detail.presenter;

import app.main.core.postwork.WebTask;

/**
 * The tag page's listener of the post works (the user's posts in progress): the page's presenter
 * adds it while bound. A post here never ends with the server's photo (no upload completes), so it
 * follows the works' statuses only.
 */
public class PostWorkListener implements WebTask {
    public final TagPostPhotoPresenter presenter;

    public PostWorkListener(TagPostPhotoPresenter presenter) {
        this.presenter = presenter;
    }
}
