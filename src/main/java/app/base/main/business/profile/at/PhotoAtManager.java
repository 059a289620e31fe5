package app.base.main.business.profile.at;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** An @-photo page's photos: those loaded so far (cachedItems) and the ids of those selected. */
public class PhotoAtManager {
    public final List<QPhoto> cachedItems = new ArrayList<>();
    public final Set<String> selectedItems = new LinkedHashSet<>();
}
