/*
 * Gives comment items one look. createTextView builds a padded line of text on a rounded
 * background in the theme's colours. bind sets the text that a subclass's getText makes, then
 * either wires the tap handler or clears it. withName is the shared way subclasses put the
 * sender's name before the text. CommentItemProviderGroup calls the same createTextView, so
 * grouped items look the same.
 */
package app.live.core.show.common.comment.item;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.UserInfo;

import app.live.core.commentlist.registry.CommentItemProvider;

/**
 * A comment item shown as a line of text in the theme's colours: the item's text, the sender's
 * name first in the name colour; a tap is handed to the handler, when there is one.
 */
public abstract class TextItemProvider<T> implements CommentItemProvider<T> {
    public final CommentItemConfig config;
    public final CommentItemClickHandler<T> handler;

    public TextItemProvider(CommentItemConfig config, CommentItemClickHandler<T> handler) {
        // A null config is replaced by a default one, which lets subclasses pass null.
        this.config = config != null ? config : new CommentItemConfig();
        this.handler = handler;
    }

    /** The item's text. */
    public abstract CharSequence getText(TextView view, T item);

    @Override
    public View createView(ViewGroup parent) {
        return createTextView(parent, config);
    }

    @Override
    public void bind(View view, T item) {
        TextView textView = (TextView) view;
        textView.setText(getText(textView, item));
        // A recycled view may still carry an earlier item's listener, so without a handler the
        // listener is cleared and the line is made not clickable.
        if (handler != null) {
            textView.setOnClickListener(v -> handler.onItemClick(v, item));
        } else {
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
    }

    /** A line of the comment area in the theme. */
    public static TextView createTextView(ViewGroup parent, CommentItemConfig config) {
        // A null theme falls back to the default colours and size for this view.
        CommentItemTheme theme = config.theme != null ? config.theme : new CommentItemTheme();
        TextView textView = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 3 dp gap sits above the line and inside it, with 8 dp at the sides and 12 dp rounded
        // corners.
        int space = dp(textView, 3);
        params.topMargin = space;
        textView.setLayoutParams(params);
        textView.setPadding(dp(textView, 8), space, dp(textView, 8), space);
        textView.setTextColor(theme.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.textSizeSp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(theme.backgroundColor);
        background.setCornerRadius(dp(textView, 12));
        textView.setBackground(background);
        return textView;
    }

    /** The name in the theme's name colour, then the text. */
    public CharSequence withName(UserInfo user, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String name = user == null || user.mName == null ? "" : user.mName;
        // An empty or missing name adds neither a name nor a colon, so the line is just the text;
        // the name Ann with the text hi gives "Ann: hi", with only "Ann" coloured.
        if (!name.isEmpty()) {
            builder.append(name);
            builder.setSpan(new ForegroundColorSpan(config.theme.nameColor), 0, name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ");
        }
        if (text != null) {
            builder.append(text);
        }
        return builder;
    }

    private static int dp(View view, float dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5 makes 8.75, which
        // the cast cuts to 8.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
