package app.main.core.detail.page.comments.publish;

import com.yxcorp.gifshow.comment.log.CommentLogger;

/** Sends a comment written in the page's editor to the photo's comment list, and logs the list's taps. */
public interface CommentPublisher {
    void publish(String text, String emotionId, String replyToId, boolean isPasted);

    CommentLogger getLogger();
}
