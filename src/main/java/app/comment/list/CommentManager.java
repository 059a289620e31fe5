package app.comment.list;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.entity.QPhoto;

/** A detail page's comments of its photo: the CommentPageList under the name the pages give it. */
public class CommentManager extends CommentPageList {
    public CommentManager(QPhoto photo, @Nullable QComment anchorComment) {
        super(photo, anchorComment);
    }
}
