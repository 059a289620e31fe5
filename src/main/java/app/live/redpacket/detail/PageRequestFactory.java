/*
 * Supplies the paged loader's request: each createRequest call builds a new red packet list
 * observable for the fragment's bizId, read at that moment, and passes it through
 * ResponseMapper.unwrap.
 */
package app.live.redpacket.detail;

import app.live.redpacket.detail.model.RedPacketListResponse;
import app.live.redpacket.detail.model.RedPacketModel;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import live.base.api.LiveApi;

/** The red packets of the page's room (its bizId), from the server. */
public class PageRequestFactory extends PagedListLoader<RedPacketListResponse, RedPacketModel> {
    public final RedPacketDetailFragment fragment;

    public PageRequestFactory(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<RedPacketListResponse> createRequest() {
        return ResponseMapper.unwrap(LiveApi.get().redPacketList(fragment.bizId));
    }
}
