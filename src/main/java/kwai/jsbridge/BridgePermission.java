package kwai.jsbridge;

import com.yxcorp.gifshow.entity.QPhoto;

/** A page hosting a web bridge that can name the photos its web page talks about. */
public interface BridgePermission {
    QPhoto findPhoto(String photoId);
}
