package app.model.module.infinite;

import java.util.ArrayList;
import java.util.List;

import app.gamecenter.model.PhotoModel;

/**
 * A module of endless game videos: the videos loaded so far, and where the next page starts.
 */
public class InfiniteVideoModule {
    public final List<PhotoModel> photos = new ArrayList<>();
    public String pcursor;
}
