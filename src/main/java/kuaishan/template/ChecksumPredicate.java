/*
 * Matches a detail entry to a brief entry by template id alone through isSameTemplate, so a detail
 * with a different checksum still counts as the same template.
 */
package kuaishan.template;

import com.google.common.base.Predicate;
import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;

import j.c.c.a.i.TemplateGroup;

/**
 * Finds the details of a brief entry's template, whatever their revision.
 */
public class ChecksumPredicate implements Predicate<KSTemplateDetailInfo> {
    public final TemplateGroup.TemplateSimpleInfo simple;

    public ChecksumPredicate(TemplateGroup.TemplateSimpleInfo simple) {
        this.simple = simple;
    }

    @Override
    public boolean apply(KSTemplateDetailInfo detail) {
        return KuaiShanTemplateManager.isSameTemplate(simple, detail);
    }
}
