package app.share.forward;

import com.yxcorp.gifshow.entity.QPhoto;

/** Shares a photo to QQ through its platform (a chat, or the Qzone). */
public class QQForward {
    public final QPhoto photo;
    public final boolean miniProgram;
    public final Object platform;

    public QQForward(QPhoto photo, boolean miniProgram, Object platform) {
        this.photo = photo;
        this.miniProgram = miniProgram;
        this.platform = platform;
    }
}
