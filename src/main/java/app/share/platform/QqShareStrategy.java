package app.share.platform;

import com.yxcorp.gifshow.entity.QPhoto;

import app.share.forward.QQForward;

/** QQForward under the name the topic cards' share gives it. */
public class QqShareStrategy extends QQForward {
    public QqShareStrategy(QPhoto photo, boolean miniProgram, Object platform) {
        super(photo, miniProgram, platform);
    }
}
