/*
 * Joins a rich text feed's segments into one spanned line; taps do nothing.
 */
package app.live.core.show.common.comment.item;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.live.core.message.richtext.segment.RichTextFeed;

/**
 * A message of coloured segments, each in its colour.
 */
public class RichTextFeedProvider extends TextItemProvider<RichTextFeed> {
    public RichTextFeedProvider(CommentItemConfig config) {
        super(config, null);
    }

    @Override
    public CharSequence getText(TextView view, RichTextFeed item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (RichTextFeed.Segment segment : item.mSegments) {
            // Each segment's span runs from the length before its append to the length after, so
            // segments "ab" and "cde" cover 0 to 2 and 2 to 5.
            int start = builder.length();
            builder.append(segment.mText == null ? "" : segment.mText);
            // A colour of 0 adds no span, so that segment keeps the theme's text colour; a null
            // text appends nothing and the loop goes on.
            if (segment.mColor != 0) {
                builder.setSpan(new ForegroundColorSpan(segment.mColor), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
