package app.detail.quickcomment

import com.yxcorp.gifshow.detail.view.quickcomment.QuickCommentView

/** Once a quick comment is sent, the cards showing go. */
object QuickCommentHideRunnable : Runnable {
    override fun run() {
        QuickCommentView.hideAll()
    }
}
