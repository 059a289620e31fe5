package app.util;

import com.google.common.base.Function;
import com.kwai.framework.model.user.RichTextMeta;

import io.reactivex.ObservableSource;

/**
 * One piece of rich text: its shown text, clickable when it has a link.
 */
public final class RichTextParamFunction implements io.reactivex.functions.Function<RichTextMeta.Param, ObservableSource> {
    public final Function<RichTextMeta.Param, Void> callback;

    public RichTextParamFunction(Function<RichTextMeta.Param, Void> callback) {
        this.callback = callback;
    }

    @Override
    public ObservableSource apply(RichTextMeta.Param param) throws Exception {
        return CommonUtils.resolveRichTextParam(callback, param);
    }
}
