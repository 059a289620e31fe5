/*
 * Drives one favorite toggle button on a user row in a search result list. When bound, it draws
 * the button from the injected user at once and again each time PostUtils.bindUntilDestroy emits
 * for that user and fragment. A tap is undone on the button, then sent as an add or remove
 * favorite request and logged with the row position, keyword and search source. The presenter is
 * registered on the event bus from onCreate to onDestroy, so a refresh event for this user quietly
 * removes the favorite.
 */
package app.profile.menu2;

import com.smile.gifmaker.R;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.button.SizeAdjustableToggleButton;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.event.ProfileRefreshEvent;
import app.log.ClientLogger;
import app.post.DrawableSpanBuilder;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.profile.fragment.SearchUserFragment;
import app.rx.ErrorConsumer;
import app.user.helper.PresenterListFactory;
import app.common.base.drawable.util.DrawableUtil;
import app.follow.FollowStateChecker;
import event.bus.core.EventCenter;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.presenter.state.field.ObservableField;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import io.reactivex.internal.functions.Functions;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteTogglePresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public User user;

    @Inject("FRAGMENT")
    public SearchUserFragment pageFragment;
    @Inject("favoriteEffectDialogShow")
    public ValueHolder<Boolean> favoriteDialogShown;
    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> adapterPosition;
    @Inject("keyword")
    public ObservableField<String> keywordValue;
    @Inject("keywordHistory")
    public ObservableField<Boolean> keywordHistoryFlag;

    public SizeAdjustableToggleButton favoriteButton;

    @Override
    public void onBind() {
        // The subscription is kept in disposables so it ends with the presenter; the direct call
        // below draws the button right away instead of waiting for an emission.
        disposables.add(PostUtils.bindUntilDestroy(this.user, this.pageFragment).subscribe(this::refreshFavoriteState));
        refreshFavoriteState(this.user);
    }

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy, so the ProfileRefreshEvent handler is live for
        // the presenter's whole life, not just while bound.
        EventBusHelper.register(this);
    }

    public final void onFavoriteToggled(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the state the tap asked for; toggle puts the button back. The shown state
        // changes only through setChecked in refreshFavoriteState.
        buttonView.toggle();
        if (isChecked) {
            // On success onFavoriteDialogDone flips the shared flag; failures go to ErrorConsumer.
            PresenterListFactory.addFavorite(
                (GifshowActivity) getActivity(),
                this.user,
                favoriteDialogShown.get(),
                false,
                "")
                    .subscribe(this::onFavoriteDialogDone, new ErrorConsumer());
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 30341;
            // The log source is SEARCH_HISTORY when the keyword came from history and SEARCH_BOX
            // otherwise; action 30341 marks an add, 30342 below marks a remove.
            ClientLogger.logEvent(1, elementPackage, PresenterListFactory.buildSearchContentPackage(this.user.getId(), this.adapterPosition.get(), this.keywordValue.value,
                this.keywordHistoryFlag.value ? "SEARCH_HISTORY" : "SEARCH_BOX"));
        } else {
            GifshowActivity activity = (GifshowActivity) getActivity();
            // The result is ignored with an empty consumer; only errors are handled.
            PresenterListFactory.removeFavorite(this.user, true, false, "").subscribe(Functions.emptyConsumer(), new ErrorConsumer());
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 30342;
            ClientLogger.logEvent(1, elementPackage, PresenterListFactory.buildSearchContentPackage(this.user.getId(), this.adapterPosition.get(), this.keywordValue.value,
                this.keywordHistoryFlag.value ? "SEARCH_HISTORY" : "SEARCH_BOX"));
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    public void onFavoriteDialogDone(Object event) throws Exception {
        // Writes the flag only on the first success, while it is still false.
        if (!favoriteDialogShown.get()) {
            favoriteDialogShown.set(true);
        }
    }

    /**
     * With POSTING the handler runs on the thread that posted the event, whatever the method name
     * says.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ProfileRefreshEvent event) {
        // TextUtils.equals also treats two null ids as equal and never throws on null.
        if (TextUtils.equals(event.userId, this.user.getId())) {
            // The sticky event is removed so it is not delivered again to presenters that register
            // later.
            EventCenter.getDefault().removeStickyEvent(event);
            GifshowActivity activity = (GifshowActivity) getActivity();
            // Both results and errors are dropped; the disposable is tracked so it ends with the
            // presenter.
            disposables.add(PresenterListFactory.removeFavorite(this.user, true, false, "")
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.favoriteButton = (SizeAdjustableToggleButton) view.findViewById(R.id.toggle);
    }

    public final void refreshFavoriteState(User currentUser) {
        User user = currentUser;
        // A hidden user hides the button before the follow and blacklist checks run.
        if (user.mIsHiddenUser) {
            this.favoriteButton.setVisibility(View.GONE);
            return;
        }
        // The button shows only when FollowStateChecker does not hide this user and the user is
        // not blacklisted; every other case falls through to GONE below.
        if (!FollowStateChecker.shouldHide(user) && !user.mBlacked) {
            this.favoriteButton.setVisibility(View.VISIBLE);
            // The checked state comes from the injected user field, not from the currentUser
            // parameter.
            boolean isFavorited = this.user.mFavorited;
            this.favoriteButton.setTextOn(getString(2131691185));
            Drawable origDrawable = DrawableUtil.getTintedDrawable(
                getContext(),
                2131238445,
                2131103357);
            SizeAdjustableToggleButton sizeAdjustableToggleButton = this.favoriteButton;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The drawable span goes in front of the off-state label, so the unchecked button
            // shows an icon, a space and the text.
            DrawableSpanBuilder imageSpan = new DrawableSpanBuilder(getContext(), -1);
            imageSpan.drawable = origDrawable;
            imageSpan.scaleToText = false;
            sizeAdjustableToggleButton.setTextOff(
                spannableStringBuilder.append(imageSpan.build())
                    .append(" " + getString(2131691174)));
            // The listener is removed first so setChecked does not call onFavoriteToggled and send
            // a request; it is attached again right after.
            this.favoriteButton.setOnCheckedChangeListener(null);
            this.favoriteButton.setChecked(isFavorited);
            this.favoriteButton.setOnCheckedChangeListener(this::onFavoriteToggled);
            this.favoriteButton
                .setMinWidth(ResourceHelper.dpToPx(isFavorited ? 64.0f : 86.0f));
            return;
        }
        this.favoriteButton.setVisibility(View.GONE);
    }

    @Override
    public Object getObjectByTag(String key) {
        // Only the "injector" key gives an injector; any other key returns null.
        if (key.equals("injector")) {
            return new FavoriteTogglePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        HashMap<Class, Object> result = new HashMap();
        if (key.equals("injector")) {
            result.put(FavoriteTogglePresenter.class, new FavoriteTogglePresenterInjector());
            return result;
        }
        // A key other than "injector" still yields a one-entry map, with this class mapped to
        // null.
        result.put(FavoriteTogglePresenter.class, null);
        return result;
    }
}
