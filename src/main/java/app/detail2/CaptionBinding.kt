package app.detail2

import android.text.SpannableString
import app.core.main.post.span.TagHandler
import app.emoji.AtFriendHandler
import com.kwai.library.widget.textview.FoldingTextView
import com.yxcorp.gifshow.entity.QPhoto

/** Shows the photo's caption, its topics and mentions marked by the handlers. */
fun FoldingTextView.setCaption(photo: QPhoto, tagHandler: TagHandler, atHandler: AtFriendHandler) {
    val caption = SpannableString(photo.caption ?: "")
    tagHandler.apply(caption)
    atHandler.apply(caption)
    text = caption
}
