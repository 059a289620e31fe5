package app.detail.feed;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/** The photos a detail page slides through. */
public interface PhotoListProvider {
    List<QPhoto> getItems();
}
