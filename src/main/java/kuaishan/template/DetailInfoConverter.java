/*
 * Builds a new brief entry from a detail, copying only the template id and checksum; a single
 * shared instance serves all conversions because it keeps no state.
 */
package kuaishan.template;

import com.google.common.base.Function;
import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;

import j.c.c.a.i.TemplateGroup;

/**
 * A template's details as its brief entry (id and revision).
 */
public class DetailInfoConverter implements Function<KSTemplateDetailInfo, TemplateGroup.TemplateSimpleInfo> {
    public static final DetailInfoConverter instance = new DetailInfoConverter();

    @Override
    public TemplateGroup.TemplateSimpleInfo apply(KSTemplateDetailInfo detail) {
        // Group fields and URLs are not carried over to the brief entry.
        TemplateGroup.TemplateSimpleInfo simple = new TemplateGroup.TemplateSimpleInfo();
        simple.mTemplateId = detail.mTemplateId;
        simple.mCheckSum = detail.mCheckSum;
        return simple;
    }
}
