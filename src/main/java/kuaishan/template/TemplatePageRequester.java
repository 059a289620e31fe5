/*
 * Maps an info response to the observable of detail responses that the manager's fetchTemplates
 * returns. Because apply returns an Observable, it fits an operator such as flatMap, and it keeps
 * no state beyond the manager.
 */
package kuaishan.template;

import com.yxcorp.gifshow.util.PostBaseInfoManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Asks the server for the details of the templates that changed.
 */
public class TemplatePageRequester implements Function<PostBaseInfoManager.InfoResponse, Observable<PostBaseInfoManager.DetailResponse>> {
    public final KuaiShanTemplateManager manager;

    public TemplatePageRequester(KuaiShanTemplateManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<PostBaseInfoManager.DetailResponse> apply(PostBaseInfoManager.InfoResponse info) throws Exception {
        return manager.fetchTemplates(info);
    }
}
