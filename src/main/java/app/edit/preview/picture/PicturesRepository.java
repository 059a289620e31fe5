package app.edit.preview.picture;

import java.util.List;

/** The picture files a picture project shows. */
public class PicturesRepository {
    private final List<String> items;

    public PicturesRepository(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
