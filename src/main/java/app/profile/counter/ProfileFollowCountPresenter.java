/*
 * Fills in a profile's fan and following counts and shows newly gained fans as a separate
 * highlighted "+N" suffix. The counts come from the injected User's mOwnerCount, from a
 * ProfileCountInfo result, or from a fresh request started by a new-follower notification event.
 * currentFansCount and lastFansCount hold the latest and previous new-fans snapshots from
 * ExpTagHelper, and their difference adjusts fallback totals. All text rendering goes through
 * showFansCount and showFollowCount. doBindView must run before onCreate or any rendering, because
 * those read the views it assigns.
 */
package app.profile.counter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.notify.NotifyEvent;
import com.yxcorp.gifshow.profile.state.ProfileLoadState;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import prettify.FilterReporter;
import app.page.tab.BaseFragment;
import app.live.tab.reddot.RedDotManager;
import app.helper.CommonHelper;
import app.singleton.SingletonRegistry;

import app.text.CustomTypefaceSpan;
import app.profile.ProfilePageInfo;
import app.profile.api.FansCountInfo;
import app.profile.model.ProfileCountInfo;
import app.profile.state.ProfileDataSource;
import app.ad.log.ExpTagHelper;
import app.notify.NotifyCategory;
import app.notify.NotifyItem;
import app.utility.StringUtils2;
import app.follow.FollowStateChecker;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class ProfileFollowCountPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Latest new-fans count read from ExpTagHelper; showFansCount subtracts it from the total and
     * shows it as the "+N" part.
     */
    public int currentFansCount;
    /**
     * Lets onEventMainThread swallow the first action-2 event; it is preset to true in onBind when
     * no new fans are pending.
     */
    public boolean fansNotified = false;
    public LinearLayout.LayoutParams followLayoutParams;
    /**
     * Previous value of currentFansCount, kept so fallbacks add only the change between the two
     * snapshots.
     */
    public int lastFansCount;
    public LinearLayout.LayoutParams fansLayoutParams;
    public View anchorView;
    public float lineSpacing;
    public TextView followCountText;
    public TextView extraCountView;
    @Inject("DIN_FONT_TYPEFACE")
    @Nullable
    public Typeface typeface;
    /**
     * True from onBind until the first showFansCount, so the pending new-fans counter is cleared
     * at most once per bind.
     */
    public boolean shouldRefresh;
    @Inject("PROFILE_LOAD_STATE")
    public ProfileLoadState loadState;
    public int spacingPx;
    @Inject("FRAGMENT")
    public BaseFragment profileFragment;
    public boolean isFollowing;
    public LinearLayout followContainer;
    public float textSizePx;
    @Inject
    public ProfilePageInfo pageInfo;
    public LinearLayout fansContainer;
    public float extraSize;
    public TextView fansCountText;
    public TextView fansLabelView;
    @Inject
    public User user;

    @Override
    public void onBind() {
        // The status stream feeds a consumer built around this presenter, and errors go to
        // LoadErrorHandler; the disposable joins the inherited disposables container.
        Disposable subscription = ((ProfileDataSource) this.loadState).observeStatus().subscribe((Consumer) new LoadStateConsumer(this), (Consumer) LoadErrorHandler.INSTANCE);
        disposables.add(subscription);
        this.isFollowing = FollowStateChecker.isFollowing(this.user);
        // Event-bus updates are received only when FollowStateChecker reports following and the
        // fragment is active, while onUnbind unregisters in every case.
        if (this.isFollowing && FilterReporter.isFragmentActive(this.profileFragment)) {
            EventBusHelper.register(this);
        }
        this.shouldRefresh = true;
        if (ExpTagHelper.getNewFansCount() == 0) {
            this.fansNotified = true;
        }
    }

    @Override
    public void onCreate() {
        // Reads containers assigned in doBindView, so that must have run first or getLayoutParams
        // is called on null.
        this.fansLayoutParams = (LinearLayout.LayoutParams) this.fansContainer.getLayoutParams();
        this.followLayoutParams = (LinearLayout.LayoutParams) this.followContainer.getLayoutParams();
        this.spacingPx = getResources().getDimensionPixelSize(2131167311);
        this.textSizePx = ResourceHelper.getDimension(2131167312);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public void onLoadError(Throwable throwable) throws Exception {
        // Falls back to the cached fan total plus the new-fans growth between snapshots, e.g. mFan
        // 100, current 5, last 2 gives showFansCount(103).
        showFansCount(this.user.mOwnerCount.mFan + (this.currentFansCount - this.lastFansCount));
    }

    public void onUserCountLoaded(ProfileCountInfo result) throws Exception {
        // A null result uses the same fallback as onLoadError and leaves the follow count
        // untouched.
        if (result != null) {
            showFansCount(result.mFansCount);
            showFollowCount(result.mFollowingCount);
            return;
        }
        showFansCount(this.user.mOwnerCount.mFan + (this.currentFansCount - this.lastFansCount));
    }

    public void onLoadStateChanged(ProfileLoadState.Status status) throws Exception {
        int mStatus = status.state;
        // State 1 shifts the snapshot: the old current value becomes lastFansCount before the new
        // count is read.
        if (mStatus == 1) {
            this.lastFansCount = this.currentFansCount;
            this.currentFansCount = ExpTagHelper.getNewFansCount();
            return;
        }
        if (mStatus == 2) {
            int fansCount = this.user.mOwnerCount.mFan;
            // -1 marks an unknown count, so nothing is rendered for it.
            if (fansCount != -1) {
                if (this.isFollowing) {
                    showFansCount(fansCount);
                } else {
                    // When not following, the total is shown plainly without the "+N" split, and
                    // values below 1 become 0.
                    int fansNumber = fansCount >= 1 ? fansCount : 0;
                    this.fansContainer.setContentDescription(fansNumber + getString(2131691317));
                    this.fansCountText.setTypeface(this.typeface);
                    this.fansCountText.setText(StringUtils2.formatCount(fansNumber));
                    this.fansLabelView.setText(getString(2131691317));
                }
            }
            int mFollow = this.user.mOwnerCount.mFollow;
            if (mFollow != -1) {
                showFollowCount(mFollow);
            }
            String mFollow2 = StringUtils2.formatCount(this.user.mOwnerCount.mFollow);
            // LinearLayout.VERTICAL is 1, so the pre-draw listener is attached only for a
            // horizontal follow row.
            if (this.followContainer.getOrientation() == 1) {
                return;
            }
            this.anchorView.getViewTreeObserver().addOnPreDrawListener(new FollowPreDrawListener(this, mFollow2));
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Views are looked up directly after ButterKnife binding; every other method relies on
        // these fields being set.
        this.fansContainer = (LinearLayout) view.findViewById(2131299195);
        this.anchorView = view.findViewById(2131299133);
        this.followContainer = (LinearLayout) view.findViewById(2131299199);
        this.fansCountText = (TextView) view.findViewById(2131299193);
        this.followCountText = (TextView) view.findViewById(2131299197);
        this.extraCountView = (TextView) view.findViewById(2131299201);
        this.fansLabelView = (TextView) view.findViewById(2131299196);
    }

    // Shows the fans count without the new fans, followed by a highlighted "+N" for them
    public final void showFansCount(int count) {
        this.fansContainer.setContentDescription(count + getContext().getString(2131691317));
        int i = this.currentFansCount;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString extraCountStr = new SpannableString("");
        // Totals below 1 are treated as 0.
        if (count < 1) {
            count = 0;
        }
        // The main number excludes new fans and never goes negative: count 120 with
        // currentFansCount 5 shows "115" then "+5", and count 3 with 5 shows "0" then "+5".
        int diff = count - i;
        long diff2 = diff >= 0 ? diff : 0L;
        stringBuilder.append(StringUtils2.formatCount(diff2));
        // The suffix is built only when there are new fans; otherwise the empty string is
        // appended.
        if (i > 0) {
            StringBuilder extraCount = CommonHelper.newBuilderFromString("+");
            extraCount.append(StringUtils2.formatCount(i));
            extraCountStr = new SpannableString(extraCount.toString());
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; every span covers the whole suffix, and
            // its size is 12 dp.
            extraCountStr.setSpan(new ForegroundColorSpan(getResources().getColor(2131102728)), 0, extraCountStr.length(), 33);
            extraCountStr.setSpan(new AbsoluteSizeSpan(12, true), 0, extraCountStr.length(), 33);
            extraCountStr.setSpan(new CustomTypefaceSpan("", this.typeface), 0, extraCountStr.length(), 33);
        }
        this.fansCountText.setTypeface(this.typeface);
        this.fansCountText.setText(new SpannableStringBuilder(stringBuilder).append(extraCountStr));
        this.fansLabelView.setText(getString(2131691317));
        // Pending new fans are cleared only on the first render after onBind, only while the
        // fragment is added and isRedDotVisible(3) is false.
        if (((Fragment) this.profileFragment).isAdded() && this.shouldRefresh && !SingletonRegistry.get(RedDotManager.class).isRedDotVisible(3)) {
            ExpTagHelper.clearNewFans();
        }
        this.shouldRefresh = false;
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the "injector" tag yields an object, a new ProfileCounterInjector on each call; any
        // other tag returns null.
        if (s.equals("injector")) {
            return new ProfileCounterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap result = new HashMap();
        // Any other tag still yields a single-entry map whose value is null.
        if (s.equals("injector")) {
            result.put(ProfileFollowCountPresenter.class, new ProfileCounterInjector());
        } else {
            result.put(ProfileFollowCountPresenter.class, null);
        }
        return result;
    }

    public final void showFollowCount(int count) {
        this.followContainer.setContentDescription(count + getContext().getString(2131691319));
        StringBuilder followText = new StringBuilder();
        // An unknown count of -1 is shown as "0".
        followText.append(count == -1 ? "0" : StringUtils2.formatCount(count));
        this.followCountText.setTypeface(this.typeface);
        this.followCountText.setText(followText.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyEvent event) {
        NotifyItem item = event.item;
        if (item == null) {
            return;
        }
        // Only new-follower notifications affect the fans count.
        if (item.category != NotifyCategory.NEW_FOLLOWER) {
            return;
        }
        // For action 2, the first event while fansNotified is false only sets the flag; later ones
        // shift the snapshot, drop new fans to 0 and redraw from mFan.
        if (event.action == 2) {
            if (!this.fansNotified) {
                this.fansNotified = true;
                return;
            }
            this.lastFansCount = this.currentFansCount;
            this.currentFansCount = 0;
            showFansCount(this.user.mOwnerCount.mFan);
            return;
        }
        // Any other action marks the notification seen, takes a fresh snapshot and requests counts
        // anew, with result and error handled by consumers built around this presenter.
        this.fansNotified = true;
        this.lastFansCount = this.currentFansCount;
        this.currentFansCount = ExpTagHelper.getNewFansCount();
        Disposable disposable = CommonHelper.mapObservable((Observable) SingletonRegistry.get(FansCountInfo.class).requestCounts()).subscribe((Consumer) new FansCountConsumer(this), (Consumer) new FansErrorConsumer(this));
        disposables.add(disposable);
    }
}
