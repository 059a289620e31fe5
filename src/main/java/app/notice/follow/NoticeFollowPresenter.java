/*
 * Keeps the follow state in a notice list in step with FollowEvents posted on the default
 * EventBus. The presenter registers on that bus in onCreate and unregisters in onDestroy. Each
 * FollowEvent without an error walks the adapter's notices and updates the first sender and the
 * source user whose id matches the event's user. It then asks the notice or the whole list to
 * redraw.
 */
package app.notice.follow;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.notice.data.model.Notice;

import app.utility.StringUtils2;
import app.page.list.BaseDownloadAdapter;
import app.page.tab.RecyclerFragment;
import app.reco.tag.follow.FollowEvent;
import app.util.CommonUtils;

import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeFollowPresenter extends PresenterManager implements InjectorProvider {

    @Inject("FRAGMENT")
    public RecyclerFragment<Notice> noticeList;

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public Object getObjectByTag(final String s) {
        return s.equals("injector") ? new NoticeFollowInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(final String s) {
        final HashMap hashMap = new HashMap();
        if (s.equals("injector")) {
            hashMap.put(NoticeFollowPresenter.class, new NoticeFollowInjector());
        } else {
            hashMap.put(NoticeFollowPresenter.class, null);
        }
        return (Map<Class, Object>)hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FollowEvent event) {
        final RecyclerFragment<Notice> noticeList = this.noticeList;
        // Nothing is updated before the fragment is injected, and an event carrying an error
        // changes nothing.
        if (noticeList == null) {
            return;
        }
        if (event.error != null) {
            return;
        }
        // Items are cast to Notice, so the adapter must hold only notices.
        for (final Object item : ((BaseDownloadAdapter) noticeList.dataAdapter).items) {
            final Notice notice = (Notice) item;
            // Aggregate notices are skipped entirely, both their sender and their source user.
            if (notice.mAggregate) {
                continue;
            }
            if (!CommonUtils.isArrayEmpty(notice.mFromUsers)) {
                final User user = notice.mFromUsers[0];
                if (StringUtils2.equals((CharSequence)user.getId(), (CharSequence)event.user.getId())) {
                    user.setFollowStatus(event.user.getFollowStatus());
                    // A zero value is left as it is; otherwise it becomes 1 when the event's user
                    // is followed or requested, else 2.
                    if (notice.mCanFollowStatus != 0) {
                        notice.mCanFollowStatus = (event.user.isFollowingOrFollowRequesting() ? 1 : 2);
                        if (!CommonUtils.isArrayEmpty(notice.mFromUsers)) {
                            // Writes the same, already updated user object back, then notifies the
                            // notice itself.
                            notice.mFromUsers[0] = user;
                            notice.notifyChanged();
                        }
                    }
                }
            }
            final User mSourceUser = notice.mSourceUser;
            if (mSourceUser == null || !mSourceUser.getId().equals(event.user.getId())) {
                continue;
            }
            // The page is copied only on a new follow. This check reads the source user's status
            // before it is overwritten below, so swapping the two steps would skip the copy.
            if (event.user.isFollowingOrFollowRequesting() && !StringUtils2.isEmpty((CharSequence)event.user.mPage) && !mSourceUser.isFollowingOrFollowRequesting()) {
                mSourceUser.mPage = event.user.mPage;
            }
            mSourceUser.setFollowStatus(event.user.getFollowStatus());
            // The whole adapter is redrawn once for each matching notice.
            this.noticeList.getAdapter().notifyDataSetChanged();
        }
    }
}
