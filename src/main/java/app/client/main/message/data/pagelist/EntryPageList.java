package app.client.main.message.data.pagelist;

import app.client.main.message.response.tag.GroupTags;
import app.core.main.message.http.model.GroupCategoryResponse;
import app.message.http.MessageApi;
import app.network.ResponseMapper;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/**
 * The tags a public group can be given, as the server lists them.
 */
public class EntryPageList extends PagedListLoader<GroupCategoryResponse, GroupTags.Entry> {
    @Override
    public Observable<GroupCategoryResponse> createRequest() {
        return ResponseMapper.unwrap(RetrofitInitModule.create(MessageApi.class).getGroupCategoryInfo());
    }
}
