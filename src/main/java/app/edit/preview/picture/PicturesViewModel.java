package app.edit.preview.picture;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.edit.draft.core.event.RecordStateEvent;

/** A picture project's page state: its workspace and the pictures shown. */
public class PicturesViewModel extends ViewModel {
    public final RecordStateEvent workspace;
    public final PicturesRepository repository;

    public PicturesViewModel(RecordStateEvent workspace, List<String> items) {
        this.workspace = workspace;
        this.repository = new PicturesRepository(items);
    }
}
