/*
 * Opens the group profile edit page for the group whose id is the last path segment of the
 * launching intent's data URI. The activity puts EditFragment in the page container. The fragment
 * creates GroupProfileEditPresenter on its view, fetches the group profile, and then binds the
 * presenter on the main thread. It binds with the group id, the profile's category and the
 * fragment itself as tagged objects. While the view exists, back presses go to the presenter's
 * exit handling.
 */
package app.message.group.profile;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.inject.TaggedObject;
import app.message.http.MessageApi;
import app.network.ResponseMapper;
import app.page.tab.BaseFragment;
import app.rx.ErrorConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import j.a.a.listeners.BackPressListener;
import mvps.presenter.PresenterManager;

/** A group's profile edit page (kwai://message/group/profile/<groupId>): the group's category from its profile. */
public class GroupProfileEditActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, new EditFragment()).commitNow();
        }
    }

    /**
     * The page: GroupProfileEditPresenter on its layout, bound once the group's profile came. Back leaves as its back
     * button does, asking first when there are unsaved edits.
     */
    public static class EditFragment extends BaseFragment {
        final PresenterManager presenter = new PresenterManager();
        Disposable profileDisposable;
        final GroupProfileEditPresenter edit = new GroupProfileEditPresenter();
        /**
         * onExitClick gets a null view, which it never reads. It either finishes the activity or
         * shows the unsaved-edits dialog.
         */
        final BackPressListener backPressListener = () -> {
            edit.onExitClick(null);
            return true;
        };

        @Override
        public int getLayoutResId() {
            return R.layout.group_profile_edit;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            presenter.add(edit);
            // The presenter is created on the view before the fetch starts, and it is bound only
            // later, when the response arrives.
            presenter.create(view);
            ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressListener);
            // The group id is the last path segment of the intent's data URI.
            String groupId = getActivity().getIntent().getData().getLastPathSegment();
            // A failed fetch goes to ErrorConsumer and the presenter is never bound.
            profileDisposable = ResponseMapper.unwrap(RetrofitInitModule.create(MessageApi.class).getGroupProfile(groupId, null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> presenter.bind(new TaggedObject("target_id", groupId),
                            new TaggedObject("target_tag_item", response.mCategory), new TaggedObject("FRAGMENT", this)),
                            new ErrorConsumer());
        }

        @Override
        public void onDestroyView() {
            ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
            // Disposing drops a response that has not yet arrived, so bind cannot run after the
            // presenter is destroyed on the next line.
            if (profileDisposable != null) {
                profileDisposable.dispose();
            }
            presenter.destroy();
            super.onDestroyView();
        }
    }
}
