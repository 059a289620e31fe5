/*
 * Builds a PicturesViewModel from the workspace and picture list it was given, so that
 * ViewModelProvider can create the page state with those arguments.
 */
package app.edit.preview.picture;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.edit.draft.core.event.RecordStateEvent;

/** Makes a picture project's view model for its workspace. */
public class PicturesViewModelFactory implements ViewModelProvider.Factory {
    private final RecordStateEvent workspace;
    private final List<String> items;

    public PicturesViewModelFactory(RecordStateEvent workspace, List<String> items) {
        this.workspace = workspace;
        this.items = items;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A PicturesViewModel is built whatever class is asked for. The cast throws
        // ClassCastException when modelClass is not a supertype of it.
        return modelClass.cast(new PicturesViewModel(workspace, items));
    }
}
