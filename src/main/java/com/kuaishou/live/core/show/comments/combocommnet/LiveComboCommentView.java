package com.kuaishou.live.core.show.comments.combocommnet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The combo comment: a comment many viewers in the room repeat, offered for the viewer to send too.
 */
public class LiveComboCommentView extends TextView {
    public String comboContent;

    public LiveComboCommentView(Context context) {
        super(context);
    }

    public LiveComboCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComboContent(String content) {
        comboContent = content;
        setText(content == null ? "" : "+1 " + content);
    }

    public String getComboContent() {
        return comboContent;
    }
}
