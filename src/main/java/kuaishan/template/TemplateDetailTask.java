/*
 * Turns a server info response into the template groups to show by handing it to the manager's
 * loadFilteredTemplates. It keeps no state beyond the manager it is built with.
 */
package kuaishan.template;

import com.yxcorp.gifshow.util.PostBaseInfoManager;

import java.util.List;

import io.reactivex.functions.Function;
import j.c.c.a.i.TemplateGroup;

/**
 * Shows the kept template list.
 */
public class TemplateDetailTask implements Function<PostBaseInfoManager.InfoResponse, List<TemplateGroup>> {
    public final KuaiShanTemplateManager manager;

    public TemplateDetailTask(KuaiShanTemplateManager manager) {
        this.manager = manager;
    }

    @Override
    public List<TemplateGroup> apply(PostBaseInfoManager.InfoResponse info) throws Exception {
        // Any exception the manager throws leaves apply unchanged, so the stream using this
        // function ends with that error.
        return manager.loadFilteredTemplates(info);
    }
}
