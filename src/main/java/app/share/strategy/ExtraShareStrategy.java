package app.share.strategy;

import com.yxcorp.gifshow.entity.QPhoto;

import app.share.factory.OperationFactory;

/** OperationFactory under the name the topic cards' share gives it: the share panel's extra operations. */
public class ExtraShareStrategy extends OperationFactory {
    public ExtraShareStrategy(QPhoto photo, Object listener, boolean payCourse) {
        super(photo, listener, payCourse);
    }
}
