/*
 * Keeps a picture project's paths in the view model's repository list and mirrors them as a column
 * of image views in the container. WorkspaceBinder refills that list from a workspace event and
 * then rebuilds every child from it, loading each through the item loader. start only makes the
 * container visible. stop with rewind scrolls it back to the top, and pause and resume do nothing.
 */
package app.gallery.viewer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.kuaishou.edit.draft.Asset;
import com.kuaishou.edit.draft.Workspace;
import com.yxcorp.gifshow.widget.PicturesContainer;

import java.util.List;

import app.edit.draft.core.event.RecordStateEvent;
import app.edit.preview.picture.PicturesViewModel;
import app.widget.PictureItemLoader;

/** Shows a picture project's pictures, one under the other, in its container. */
public class PicturesViewer extends MediaViewer<PicturesContainer> {
    public final PictureItemLoader itemLoader;
    public final PicturesViewModel viewModel;
    public final WorkspaceBinder workspaceBinder = new WorkspaceBinder();

    public PicturesViewer(Activity activity, PicturesContainer container, PictureItemLoader itemLoader,
            PicturesViewModel viewModel) {
        super(activity, container);
        this.itemLoader = itemLoader;
        this.viewModel = viewModel;
    }

    /** Takes a workspace's pictures into the view model and shows them. */
    public class WorkspaceBinder {
        public void bind(RecordStateEvent workspace) {
            // The repository's own list is cleared and refilled in place, so any holder of that
            // list sees the new paths. A null workspace message leaves the list empty and the
            // container without children.
            List<String> items = viewModel.repository.getItems();
            items.clear();
            Workspace message = (Workspace) workspace.getMessage();
            if (message != null) {
                for (Asset asset : message.getAssetsList()) {
                    items.add(asset.getFile());
                }
            }
            // Old children go first, so binding the same workspace twice does not stack duplicate
            // pictures.
            contentView.removeAllViews();
            for (String path : items) {
                ImageView view = new ImageView(activity);
                // Keeps each picture's aspect ratio, so its height follows the width it is given.
                view.setAdjustViewBounds(true);
                itemLoader.load(view, path);
                contentView.addView(view);
            }
        }
    }

    @Override
    public void start() {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(boolean rewind) {
        if (rewind) {
            contentView.scrollTo(0, 0);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
