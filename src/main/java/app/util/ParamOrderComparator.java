package app.util;

import com.kwai.framework.model.user.RichTextMeta;

import java.util.Comparator;

/**
 * Orders rich text parameters by where their keys stand in the text.
 */
public final class ParamOrderComparator implements Comparator<RichTextMeta.Param> {
    public final RichTextMeta meta;

    public ParamOrderComparator(RichTextMeta meta) {
        this.meta = meta;
    }

    @Override
    public int compare(RichTextMeta.Param first, RichTextMeta.Param second) {
        return CommonUtils.compareRichTextKeyIndex(meta, first, second);
    }
}
