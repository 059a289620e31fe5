package app.comment.event;

import com.kuaishou.android.model.mix.QComment;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/**
 * The comment editor of a photo closed without sending: the draft, the comment it answered and
 * what was attached, to be put back in the page's comment box.
 */
public class CommentCanceledEvent {
    public final QPhoto photo;
    public final String text;
    public final CharSequence content;
    /** The comment the draft answers, if any. */
    public final QComment comment;
    public final QComment replyComment;
    public Object attachment;
    public Object emotion;
    public Object emotionInfo;
    public Object mentionInfo;
    public Object replyInfo;
    public List<ClientContent.StickerInfoPackage> stickerInfoPackages;
    public List<ClientContent.StickerInfoPackage> stickerInfos;
    public boolean recommendHint;
    public boolean tipVisible;
    public String extras;

    public CommentCanceledEvent(QPhoto photo, String text, QComment comment) {
        this.photo = photo;
        this.text = text;
        this.content = text;
        this.comment = comment;
        this.replyComment = comment;
    }

    public String getDisplayText() {
        return text;
    }

    /** The send button shows while there is a draft or an attachment. */
    public boolean isVisible() {
        return (text != null && !text.isEmpty()) || attachment != null;
    }

    public boolean isRecommendHint() {
        return recommendHint;
    }

    public boolean isTipVisible() {
        return tipVisible;
    }

    public String getExtras() {
        return extras;
    }
}
