/*
 * Hands each detail response to the manager's mergeTemplateGroups, for use as an RxJava consumer.
 * It keeps no state of its own beyond the manager.
 */
package kuaishan.template;

import com.yxcorp.gifshow.util.PostBaseInfoManager;

import io.reactivex.functions.Consumer;

/**
 * Merges the details the server gave into the template list.
 */
public class TemplatePageLoader implements Consumer<PostBaseInfoManager.DetailResponse> {
    public final KuaiShanTemplateManager manager;

    public TemplatePageLoader(KuaiShanTemplateManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(PostBaseInfoManager.DetailResponse result) throws Exception {
        manager.mergeTemplateGroups(result);
    }
}
