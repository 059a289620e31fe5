/*
 * Maps a list of groups to the server's template-list request. The groups passed in are ignored,
 * so the request is the same whatever was cached, and a single stateless instance is shared.
 */
package kuaishan.template;

import com.yxcorp.gifshow.util.PostBaseInfoManager;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import j.c.c.a.i.TemplateGroup;

/**
 * Asks the server for the template list, whatever was kept.
 */
public class GroupMapper implements Function<List<TemplateGroup>, Observable<PostBaseInfoManager.InfoResponse>> {
    public static final GroupMapper instance = new GroupMapper();

    @Override
    public Observable<PostBaseInfoManager.InfoResponse> apply(List<TemplateGroup> groups) throws Exception {
        return KuaiShanTemplateManager.requestTemplateList(groups);
    }
}
