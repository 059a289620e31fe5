/*
 * Hosts a SessionFragment in a generic page container. The fragment registers a
 * FollowBarPresenter, fetches the chat user's profile, and binds the result into the presenter.
 * onCreate adds the fragment, onViewCreated builds and loads, and onDestroyView tears down in the
 * reverse order.
 */
package app.message.profile.ui;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.core.main.message.profile.model.SessionItem;
import app.inject.TaggedObject;
import app.network.ResponseMapper;
import app.page.tab.BaseFragment;
import app.rx.ErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import mvps.presenter.PresenterManager;

/** A chat session with a user (kwai://message/chat/<userId>): its follow bar while the user is not followed. */
public class ChatSessionActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it would start a second load.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, new SessionFragment()).commitNow();
        }
    }

    /** The session's page: its user loaded from the user's profile. */
    public static class SessionFragment extends BaseFragment {
        final PresenterManager presenter = new PresenterManager();
        Disposable profileDisposable;

        @Override
        public int getLayoutResId() {
            return R.layout.chat_session;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            presenter.add(new FollowBarPresenter());
            presenter.create(view);
            String userId = getActivity().getIntent().getData().getLastPathSegment();
            // Binding waits for the response and is delivered on the main thread, so the bar stays
            // unbound until the profile arrives.
            profileDisposable = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class).userProfileV2(userId, false, null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> presenter.bind(response.mUserProfile.mProfile, new SessionItem(),
                            new TaggedObject("MESSAGE_CONVERSATION_ERROR_CONSUMER", new ErrorConsumer(getActivity())),
                            new TaggedObject("FRAGMENT", this)), new ErrorConsumer());
        }

        @Override
        public void onDestroyView() {
            // Null only if no load was started. Disposing keeps a late response from binding into
            // destroyed views.
            if (profileDisposable != null) {
                profileDisposable.dispose();
            }
            presenter.destroy();
            super.onDestroyView();
        }
    }
}
