package app.share.factory;

import com.yxcorp.gifshow.entity.QPhoto;

/** Makes the operations of a photo's share panel (a paid course's has its own), told to the listener. */
public class OperationFactory {
    public final QPhoto photo;
    public final Object listener;
    public final boolean payCourse;

    public OperationFactory(QPhoto photo, Object listener, boolean payCourse) {
        this.photo = photo;
        this.listener = listener;
        this.payCourse = payCourse;
    }
}
