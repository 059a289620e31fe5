/*
 * Wraps the given resource categories in a Runnable that hands them to the controller's static
 * startBackgroundDownload when run.
 */
package prettify;

import java.util.List;

import app.util.resource.ResourceCategory;

/**
 * Downloads the prettify resources missing, in the background.
 */
public class StartDownloadTask implements Runnable {
    /**
     * Kept as given and not copied, so the owner's later changes to the list show up at run time.
     */
    public final List<ResourceCategory> categories;

    public StartDownloadTask(List<ResourceCategory> categories) {
        this.categories = categories;
    }

    @Override
    public void run() {
        PrettifyController.startBackgroundDownload(categories);
    }
}
