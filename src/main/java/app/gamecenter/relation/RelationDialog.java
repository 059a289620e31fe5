/*
 * A fragment drawn as an overlay dialog over the activity's content view. It shows a game's
 * release or reservation status, a list of related users and a download/follow button. When its
 * view is created, it registers a back-press interceptor on the host activity, subscribes to
 * EventBus and requests the related users through GameApi. The results reach the adapter through a
 * RelationViewModel whose data LiveData is observed here. A FollowEvent for the same game updates
 * its appointed flag and rebinds the button. dismiss plays the hide animations and then runs a
 * DismissRunnable after the panel animation's duration.
 */
package app.gamecenter.relation;

import com.smile.gifmaker.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.kwai.game.core.combus.model.ZtGameInfo;
import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;
import com.kwai.game.core.combus.ui.widgets.ZtGameImageView;
import com.kwai.game.core.combus.ui.widgets.ZtGameRecyclerView;
import com.kwai.game.core.combus.ui.widgets.ZtGameTextView;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.game.ui.GameBaseFragment;
import app.gamecenter.homepage.viewmodel.RelationViewModel;
import app.gamecenter.relation.adapter.GameRelationAdapter;
import app.post.EventBusHelper;
import app.reco.tag.follow.FollowEvent;
import app.game.model.UserInfoResponse;
import app.gamecenter.api.GameApi;
import app.gamecenter.follow.GameFollowHelper;
import app.gamecenter.homepage.viewmodel.RelationLoadConsumer;
import app.gamecenter.homepage.viewmodel.RelationLoadErrorConsumer;
import net.jaldazo.ThreadPools;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelationDialog extends GameBaseFragment {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String EXTRA_GAME_INFO = "EXTRA_GAME_INFO";
    private static final String EXTRA_PAGE = "EXTRA_PAGE";
    private static final String EXTRA_ELEMENT_PARAMS = "EXTRA_ELEMENT_PARAMS";

    public ZtGameInfo gameInfo;
    public String page;
    public String elementParams;
    public GameRelationAdapter userAdapter;
    public RelationViewModel viewModel;

    public View maskView;
    public View panelView;
    public ZtGameImageView gameImageView;
    public ZtGameTextView statusText;
    public ZtGameRecyclerView userRecyclerView;
    public ZtGameDownloadView downloadView;

    public BackPressListener backPressListener;
    public boolean showing;

    /**
     * Create instances through this method. Without it, getArguments is null and gameInfo, page
     * and elementParams stay unset.
     */
    public static RelationDialog newInstance(ZtGameInfo gameInfo, String page, String elementParams) {
        RelationDialog relationDialog = new RelationDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_GAME_INFO, gameInfo);
        bundle.putSerializable(EXTRA_PAGE, page);
        bundle.putSerializable(EXTRA_ELEMENT_PARAMS, elementParams);
        relationDialog.setArguments(bundle);
        return relationDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same instance must later be passed to the removal calls in onDestroyView and
        // dismiss, because removal matches by reference.
        backPressListener = new BackPressListener(this);
        // Only these two activity types get an interceptor. Under any other host, back presses are
        // not routed here.
        if (getActivity() != null && getActivity() instanceof ZtGameBaseFragmentActivity) {
            ((ZtGameBaseFragmentActivity) getActivity()).addBackPressInterceptor(backPressListener);
        } else if (getActivity() != null && getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressListener);
        }
        // Needed for onEvent to receive FollowEvent. It is paired with the unregister call in
        // onDestroyView.
        EventBusHelper.register(this);
        panelView = view.findViewById(R.id.panel_view);
        maskView = view.findViewById(R.id.mask_view);
        gameImageView = view.findViewById(R.id.game_image_view);
        statusText = view.findViewById(R.id.status_text);
        userRecyclerView = view.findViewById(R.id.user_recycler_view);
        downloadView = view.findViewById(R.id.download_view);
        // The panel swallows taps so they do not reach the mask beneath it. Tapping the mask
        // or the game image dismisses.
        maskView.setOnClickListener(this::onMaskClick);
        // The static no-op handler consumes the click, so taps inside the panel never fall through
        // to the mask.
        panelView.setOnClickListener(RelationDialog::onNoopClick);
        gameImageView.setOnClickListener(v -> onCloseClick(v));
        userAdapter = new GameRelationAdapter(getActivity());

        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        userRecyclerView.setAdapter(userAdapter);

        if (getArguments() != null) {
            gameInfo = (ZtGameInfo) getArguments().getSerializable(EXTRA_GAME_INFO);
            page = getArguments().getString(EXTRA_PAGE);
            elementParams = getArguments().getString(EXTRA_ELEMENT_PARAMS);
        }

        if (gameInfo != null) {
            // Status text: when mReleaseStatus is 1 and mIsButtonShowFollow is true, the download
            // text is shown; when mReleaseStatus is 1 and mIsButtonShowFollow is false, the
            // release text is shown; any other status shows the reserve text.
            if (gameInfo.mReleaseStatus == 1) {
                if (gameInfo.mIsButtonShowFollow) {
                    statusText.setText(R.string.game_center_relation_download_status);
                } else {
                    statusText.setText(R.string.game_center_relation_release_status);
                }
            } else {
                statusText.setText(R.string.game_center_relation_reserve_status);
            }

            String gameId = gameInfo.mGameId;
            // The view model is created and observed only on the first pass. The observer is bound
            // to the view lifecycle, so updates stop once the view is destroyed.
            if (viewModel == null) {
                viewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
                viewModel.data.observe(getViewLifecycleOwner(), userInfosObserver);
            }
            // The request body is a JSON object with a single gameId property.
            JsonObject params = new JsonObject();
            params.addProperty("gameId", gameId);
            // The request runs on the async scheduler with no observeOn. Results go to a
            // RelationLoadConsumer built around the view model, and errors go to the shared error
            // consumer.
            GameApi.getGameRelationUsers(params.toString())
                    .subscribeOn(ThreadPools.asyncScheduler)
                    .subscribe(new RelationLoadConsumer(viewModel), RelationLoadErrorConsumer.INSTANCE);
        }

        // Runs even when gameInfo is null, for example when the fragment was created without
        // arguments.
        GameDownloadBinder.bind(downloadView, gameInfo);

        downloadView.setOnClickListener(this::onFollowClick);

        // Entry animations start as soon as the view exists. dismiss plays the matching hide
        // animations.
        maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.gc_base_action_dialog_mask_show));
        panelView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.gc_base_action_dialog_inner_show));
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onViewCreated
     * registers it with the LiveData.
     */
    public Observer<UserInfoResponse> userInfosObserver = this::onUserInfosChanged;

    /**
     * A null response or a null user list is ignored and keeps the current list. An empty list
     * replaces the current one and clears it.
     */
    public void onUserInfosChanged(UserInfoResponse userInfoResponse) {
        if (userInfoResponse == null) {
            return;
        }
        if (userInfoResponse.userInfos == null) {
            return;
        }
        userAdapter.userInfos = userInfoResponse.userInfos;
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onViewCreated. For ZtGameBaseFragmentActivity, the
        // listener is removed directly from its backPressInterceptors collection.
        EventBusHelper.unregister(this);
        if (getActivity() != null && getActivity() instanceof ZtGameBaseFragmentActivity) {
            ((ZtGameBaseFragmentActivity) getActivity()).backPressInterceptors.remove(backPressListener);
        } else if (getActivity() != null && getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
        }
    }

    public void onMaskClick(View view) {
        dismiss();
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Removes this fragment through the activity's support fragment manager. It does nothing when
     * the fragment is detached from an activity.
     */
    public void removeFromActivity() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * Starts a follow with autoFollow on, and passes the fragment only through a WeakReference.
     * The dialog stays open only when the game is released (status 1) and already appointed. For
     * example, status 1 with mAppointed false dismisses it, and so does status 0.
     */
    public void onFollowClick(View unuse) {
        ZtGameInfo gameInfo = this.gameInfo;
        if (gameInfo != null) {
            GameFollowHelper.FollowOptions options = new GameFollowHelper.FollowOptions();
            options.autoFollow = true;
            GameFollowHelper.follow(gameInfo, new WeakReference<>(this), new FollowCallback(this), options);
            if (this.gameInfo.mReleaseStatus != 1 || !this.gameInfo.mAppointed) {
                dismiss();
            }
        }
    }

    /**
     * Delivered on the main thread, where the download view may be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (event != null && downloadView != null && gameInfo != null) {
            // Ignores events for other games. For a matching event, it copies the appointed flag
            // onto gameInfo and rebinds the button so it shows the new state.
            if (TextUtils.equals(event.gameId, gameInfo.mGameId)) {
                gameInfo.mAppointed = event.appointed;
                GameDownloadBinder.bind(downloadView, gameInfo);
            }
        }
    }

    /**
     * Adds the fragment on top of android.R.id.content, tagged with the class's simple name.
     * showing becomes true right after commit, even though the transaction runs later.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, this, RelationDialog.class.getSimpleName());
        transaction.commit();
        showing = true;
    }

    public static void onNoopClick(View view) {
        // do nothing
    }

    /**
     * Clears showing and the back-press interceptor at once, but removal waits until the panel's
     * hide animation finishes. The delay is the panel animation's duration, posted through a
     * Handler on the calling thread's looper.
     */
    public void dismiss() {
        showing = false;
        if (getActivity() != null && getActivity() instanceof ZtGameBaseFragmentActivity) {
            ((ZtGameBaseFragmentActivity) getActivity()).backPressInterceptors.remove(backPressListener);
        } else if (getActivity() != null && getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
        }
        maskView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.gc_base_action_dialog_mask_hide));
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.gc_base_action_dialog_inner_hide);
        panelView.startAnimation(slideOut);
        new android.os.Handler().postDelayed(new DismissRunnable(this), slideOut.getDuration());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.relation_dialog;
    }

    @Override
    public String getPage() {
        // Fixed page identifier reported for this dialog.
        return "GC_RELATION_PAGE";
    }

    @Override
    public String getPageParams() {
        // The dialog reports no page parameters.
        return null;
    }
}
