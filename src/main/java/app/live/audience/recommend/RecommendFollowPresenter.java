/*
 * Shows recommended users in a horizontal list and keeps each row's follow state current. Views
 * are looked up in doBindView, which has to run before onBind because onBind configures the
 * recycler view. onBind subscribes to the context's user stream, builds the adapter, and registers
 * for bus events. Loaded users reach the adapter through showRecommendUsers. Follow changes come
 * back in two ways: through onFollowSuccess, or as a FollowEvent that patches a single row.
 */
package app.live.audience.recommend;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;
import app.live.core.show.module.audience.recommend.RecommendContext;
import app.live.core.show.module.audience.recommend.model.RecommendUsersResponse;
import app.live.core.show.module.audience.recommend.model.item.RecommendUser;
import mvps.Injector;
import com.smile.gifmaker.R;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RecommendFollowPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public RecommendContext recommendContext;
    public CustomRecyclerView recyclerView;
    public RecommendAdapter adapter;
    public View emptyView;
    public FollowActionListener followListener;

    public RecommendFollowPresenter() {
        // One listener instance is created here and shared by the adapter and by the follow-state
        // updates.
        this.followListener = new RecommendFollowListener(this);
    }

    @Override
    public void onBind() {
        // Subscribing adds the subscription to disposables, so the success and error consumers
        // keep this presenter only as long as that container holds them.
        disposables.add(((Observable) recommendContext.usersObservable).subscribe((Consumer) new RecommendSuccessConsumer(this), (Consumer) new RecommendErrorConsumer(this)));
        ((RecyclerView) recyclerView).setItemAnimator(null);
        ((RecyclerView) recyclerView).setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        adapter = new RecommendAdapter(followListener, recommendContext, "AUDIENCE");
        ((RecyclerView) recyclerView).setAdapter((RecyclerView.Adapter) adapter);
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public void showRecommendUsers(RecommendUsersResponse response) throws Exception {
        // If the response is null or the list is empty, the layout_error view is hidden and the
        // adapter keeps whatever list it already had.
        if (response == null || CommonUtils.isEmpty((Collection<?>) response.mRecommendUserInfo)) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        adapter.setList(response.mRecommendUserInfo);
        ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
    }

    public void onFollowSuccess(RecommendUser user, FollowService followService, User who) throws Exception {
        // The user is marked as followed locally before the follow service is asked to update
        // state with the shared listener.
        user.mHasFollowed = true;
        followService.updateFollowState(user, followListener);
    }

    public void onRecommendError(Throwable error) throws Exception {
        // An error only hides the view and does not clear the list already shown.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.layout_error);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws here. Each matching call returns a new AudienceInjector.
        if (tag.equals("injector")) {
            return new AudienceInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The returned map always holds exactly one entry for this class, and its value is null
        // unless the tag is "injector".
        HashMap<Class, Object> objectHashMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectHashMap.put(RecommendFollowPresenter.class, new AudienceInjector());
        } else {
            objectHashMap.put(RecommendFollowPresenter.class, null);
        }
        return objectHashMap;
    }

    // Syncs the follow state of the matching recommended user and refreshes its item.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        RecommendUser recommendUser;
        if (adapter != null && adapter.getItemCount() >= 1) {
            int count = ((RecyclerView.Adapter) adapter).getItemCount();
            // The loop stops at the first row whose user id matches. For example, if "42" is at
            // index 3 and again at index 5, only row 3 is updated and redrawn.
            for (int i = 0; i < count; i++) {
                recommendUser = adapter.getItem(i);
                if (recommendUser != null && TextUtils.equals(event.userId, recommendUser.mUserInfo.mId)) {
                    recommendUser.mHasFollowed = event.followed;
                    ((RecyclerView.Adapter) adapter).notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
