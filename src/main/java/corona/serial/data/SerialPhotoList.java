/*
 * Contract for a two-directional, paged list of one serial's photos: callers trigger loads, follow
 * progress through listeners, and release the list when done.
 */
package corona.serial.data;

import androidx.annotation.NonNull;

import com.yxcorp.gifshow.entity.QPhoto;

public interface SerialPhotoList {

  void loadPrevious();

  void setCurrentPhoto(QPhoto photo);

  void addListener(SerialPhotoListener listener);

  void loadNext();

  void removeListener(SerialPhotoListener listener);

  boolean hasMoreCursor();

  @NonNull
  SerialPageState getPageState();

  boolean isLoading();

  int getCount();

  boolean hasPrevious();

  void release();
}
