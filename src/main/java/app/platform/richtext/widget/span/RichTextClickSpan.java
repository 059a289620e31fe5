/*
 * A clickable span that, when tapped, passes its stored parameter to an optional Guava Function
 * and ignores the function's result.
 */
package app.platform.richtext.widget.span;

import android.text.style.ClickableSpan;
import android.view.View;

import com.google.common.base.Function;
import com.kwai.framework.model.user.RichTextMeta;

/**
 * A clickable part of rich text: a tap hands its parameter to the callback.
 */
public class RichTextClickSpan extends ClickableSpan {
    public final String url;
    public final Function<RichTextMeta.Param, Void> callback;
    public final RichTextMeta.Param param;

    public RichTextClickSpan(String url, Function<RichTextMeta.Param, Void> callback, RichTextMeta.Param param) {
        this.url = url;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void onClick(View widget) {
        // With no callback a tap does nothing.
        if (callback != null) {
            callback.apply(param);
        }
    }
}
