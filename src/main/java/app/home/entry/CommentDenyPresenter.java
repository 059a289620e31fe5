/*
 * Shows and edits whether other people may comment on the current user's content. The row's label
 * reflects the current permission, and a click opens a settings screen with two options. The
 * returned choice, or a QCurrentUser posted on the EventBus, relabels the row. updateTitle writes
 * to titleView, which only doBindView sets, so doBindView must have run before onBind or any
 * event.
 */
package app.home.entry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.plugin.setting.activity.UserSettingsUpdateActivity;

import app.util.CommonUtils;
import app.setting.option.SelectOption;
import app.setting.model.SettingSelectModel;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class CommentDenyPresenter extends PresenterManager implements Injector {

    /**
     * Supplies the activity used both to read strings and to start the settings screen;
     * openSettings raises NullPointerException when it is null.
     */
    public final CommentDenyEntry owner;
    public TextView titleView;

    /**
     * Kept as a field so that each onBind attaches the same listener instance to the root view.
     */
    public OnClickListener clickListener = this::openSettings;

    public CommentDenyPresenter(CommentDenyEntry owner) {
        this.owner = owner;
    }

    @Override
    public void onBind() {
        // The label is recomputed from QCurrentUser.ME on every bind, so it stays current even if
        // the row was bound earlier with a different state.
        updateTitle(CommonUtils.canComment(QCurrentUser.ME));
        holder.rootView.setOnClickListener(this.clickListener);
    }

    @Override
    public void onCreate() {
        // Guarded because EventBus rejects a second registration of the same subscriber, which
        // would otherwise fail if onCreate ran twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // Value 0 means allowed and 1 means denied, matching the options built in openSettings;
        // for example, picking the deny option returns mValue 1, which calls updateTitle(false).
        SelectOption result = (SelectOption) CommonUtils.getSerializableExtraSafe(data, "result_data");
        if (result != null) {
            updateTitle(result.mValue == 0);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.titleView = (TextView) rootView.findViewById(R.id.count);
    }

    public final void updateTitle(boolean canComment) {
        // Forced visible on every update, whatever its earlier visibility.
        this.titleView.setVisibility(View.VISIBLE);
        if (canComment) {
            this.titleView.setText(R.string.settings_allow_others_comment_content);
        } else {
            this.titleView.setText(R.string.settings_deny_others_comment_content);
        }
    }

    public void openSettings(View view) {
        if (null == this.owner) {
            throw null;
        }
        SettingSelectModel model = new SettingSelectModel();
        model.mTitle = ((Activity) this.owner.activity).getString(R.string.settings_allow_others_comment);
        model.mSubTitle = ((Activity) this.owner.activity).getString(R.string.settings_comment_permission_desc);
        model.mKey = "comment_deny";
        model.mSelectedOption = new SelectOption();
        // XOR with true negates canComment, so a user who may comment starts with option 0 (allow)
        // preselected, and any other user starts with 1 (deny).
        model.mSelectedOption.mValue = CommonUtils.canComment(QCurrentUser.ME) ^ true ? 1 : 0;
        // Allow (0) is added first and deny (1) second; handleResult reads these same values back,
        // so changing one side means changing the other.
        model.mSelectOptions = new ArrayList();
        SelectOption option = new SelectOption();
        option.mName = ((Activity) this.owner.activity).getString(R.string.settings_allow_others_comment_content);
        option.mValue = 0;
        model.mSelectOptions.add(option);
        SelectOption option2 = new SelectOption();
        option2.mName = ((Activity) this.owner.activity).getString(R.string.settings_deny_others_comment_content);
        option2.mValue = 1;
        model.mSelectOptions.add(option2);
        // Starts the screen with request code 1 and hands back handleResult to receive the chosen
        // option.
        UserSettingsUpdateActivity.startForResult(this.owner.activity, model, 1, this::handleResult);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the presenter stops receiving QCurrentUser
        // events after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QCurrentUser it) {
        // Uses the posted user object rather than QCurrentUser.ME, so the label follows whatever
        // user state the event carries.
        updateTitle(CommonUtils.canComment(it));
    }
}
