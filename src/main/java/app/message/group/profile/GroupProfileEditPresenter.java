/*
 * Edits a group's profile (avatar, name, category tag, location and introduction) while keeping
 * the loaded group untouched in originalGroup and the edits in a separate editedGroup. onBind
 * takes the group from GroupManager's cache or fetches it, and applyGroup fills both copies and
 * the row texts. Each row's click opens a picker screen with its own request code (name 2, tag 3,
 * location 4, intro 5); the matching result handler writes the choice into editedGroup and its
 * view, then refreshSaveButton compares the two copies. A new avatar arrives instead as a
 * GroupAvatarEvent through the EventBus registered in onCreate and unregistered in onDestroy.
 * Saving sends editedGroup's fields through UpdateGroupSource and, on success, hands them back to
 * the calling screen as the activity result.
 */
package app.message.group.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.RoundingParams;
import com.kuaishou.android.model.mix.Location;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.activity.share.PublishPlugin;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.message.http.response.GroupProfileResponse;
import com.yxcorp.gifshow.message.http.response.IMLocation;
import com.yxcorp.gifshow.message.newgroup.create.GroupIntroduceActivity;
import com.yxcorp.gifshow.message.newgroup.create.category.SelectGroupCategoryActivity;
import com.yxcorp.gifshow.message.newgroup.manage.GroupAvatarActivity;
import com.yxcorp.gifshow.message.newgroup.manage.GroupNameActivity;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.widget.KwaiActionBar;

import app.client.main.message.dialog.ConfirmDialog;
import app.client.main.message.group.manage.GroupAvatarEvent;
import app.client.main.message.response.tag.GroupTags;
import app.log.ClientLogger;
import app.singleton.SingletonRegistry;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import net.jaldazo.ThreadPools;
import app.common.store.group.GroupManager;
import app.common.store.group.UpdateGroupSource;
import app.common.store.group.PoiInfo;
import app.common.store.image.UrlListFactory;
import app.common.base.drawable.util.DrawableUtil;
import app.serial.FeedGsonConfig;
import app.common.im.model.group.GroupInfo;
import app.common.im.model.location.GroupLocation;
import app.common.im.model.url.UrlModel;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import app.page.tab.BaseFragment;
import app.rx.ErrorConsumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * 编辑群信息页
 */
public class GroupProfileEditPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * The group as loaded; hasChanges compares editedGroup against it. Null until applyGroup runs.
     */
    public GroupInfo originalGroup;
    /**
     * The working copy every picker result writes into. Null until applyGroup runs, so most
     * handlers return early or skip their work while it is null.
     */
    public GroupInfo editedGroup;

    public TextView categoryText;
    public TextView nameText;
    public TextView introText;
    public TextView locationText;
    /**
     * Used to look up or fetch the group and to log the tag row's click.
     */
    @Inject("target_id")
    public String groupId;
    @Inject("FRAGMENT")
    public BaseFragment host;
    public KwaiImageView avatarView;
    /**
     * Supplies the category label shown on load; picking a new tag changes only the view and
     * editedGroup, not this object.
     */
    @Inject("target_tag_item")
    public GroupProfileResponse.GroupCategory categoryInfo;
    public KwaiActionBar actionBar;
    public View saveButton;

    /**
     * Location picker result (request code 4). With a "location" extra, the place is written into
     * editedGroup as a new GroupLocation. Without the extra, a blank Location titled with the
     * placeholder text is shown and stored the same way. If the extra is present but holds null,
     * the view shows an empty string and editedGroup keeps its old location.
     */
    public void onLocationResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, leaves view and data
        // unchanged.
        if (resultCode == -1) {
            PoiInfo defaults = PoiInfo.getDefault();
            Location location;
            if (data != null && CommonUtils.hasExtra(data, "location")) {
                location = (Location) CommonUtils.getExtra(data, "location");
                if (location != null) {
                    defaults.mPoiId = location.mId;
                    defaults.mPoi = FeedGsonConfig.gson.toJson(location);
                    defaults.mLatitude = String.valueOf(location.latitude);
                    defaults.mLongitude = String.valueOf(location.longitude);
                }
            } else {
                location = new Location();
                location.mTitle = getString(2131695167);
            }
            TextView textView = this.locationText;
            String str = "";
            if (location != null) {
                str = location.mTitle;
            }
            textView.setText(str);
            if (location != null) {
                // A fresh GroupLocation object each time, so whether picking the original place
                // again counts as a change rests on GroupLocation's equals, which hasChanges uses.
                GroupLocation newLocation = new GroupLocation();
                newLocation.mPoiId = location.mId;
                newLocation.mPoi = FeedGsonConfig.gson.toJson(location);
                newLocation.mLatitude = String.valueOf(location.latitude);
                newLocation.mLongitude = String.valueOf(location.longitude);
                editedGroup.setLocation(newLocation);
            }
            refreshSaveButton();
        }
    }

    /**
     * Opens the avatar screen with the current head url; the chosen avatar comes back through
     * onEventMainThread, not through a result callback.
     */
    public void onAvatarClick(View v) {
        if (this.editedGroup == null) {
            return;
        }


        GroupAvatarActivity.start((GifshowActivity) getActivity(), editedGroup.getGroupHeadUrl());
    }

    /**
     * Tag picker result (request code 3): stores the picked tag's id in editedGroup and shows its
     * title. A missing tag leaves both unchanged.
     */
    public void onTagResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && this.editedGroup != null) {
            GroupTags.Tag selectedCategory = (GroupTags.Tag) CommonUtils.getExtra(data, "select_tag");
            if (selectedCategory != null) {
                this.categoryText.setText(selectedCategory.mTitle);
                this.editedGroup.setTag(selectedCategory.mId);
                refreshSaveButton();
            }
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onBind() {
        // The left button is handled by LeftClickListener and the right by RightClickListener,
        // both given this presenter.
        this.actionBar.setLeftButton(DrawableUtil.getTintedDrawable(getContext(), 2131238402, 2131099919), true);
        this.actionBar.setRightButton(2131697622, true);
        this.actionBar.setTitle(2131695708);
        this.actionBar.setLeftClickListener(new LeftClickListener(this));
        this.actionBar.rightClickListener = new RightClickListener(this);
        // Save stays disabled until refreshSaveButton, the only other place that changes it, finds
        // a valid change.
        this.saveButton.setEnabled(false);
        // A cached group is applied at once; otherwise it is fetched, and the fetch is bound to
        // the fragment until DESTROY so a result arriving later is dropped. Fetch errors go to
        // ErrorConsumer and leave both copies null.
        GroupInfo group = SingletonRegistry.get(GroupManager.class).findGroup(this.groupId);
        if (group != null) {
            applyGroup(group);
        }
        else {
            // 拉取群数据
            SingletonRegistry.get(GroupManager.class).fetchGroup(groupId).compose(CommonUtils.bindUntilEvent(host.lifecycle(), FragmentEvent.DESTROY)).observeOn(ThreadPools.trivialScheduler)
                .subscribe(result -> applyGroup(result),
                    new ErrorConsumer());
        }
    }

    @Override
    public void onCreate() {
        // Needed for onEventMainThread to receive avatar events; onDestroy must unregister to
        // match.
        EventBus.getDefault().register(this);
    }

    /**
     * Null input is ignored. The six fields are copied into a new GroupInfo, so edits never touch
     * originalGroup and hasChanges starts out false.
     */
    public final void applyGroup(GroupInfo group) {
        if (group == null) {
            return;
        }
        originalGroup = group;
        editedGroup = new GroupInfo();
        editedGroup.setGroupId(group.getGroupId());
        editedGroup.setGroupHeadUrl(group.getGroupHeadUrl());
        editedGroup.setGroupName(group.getGroupName());
        editedGroup.setTag(group.getTag());
        editedGroup.setLocation(group.getLocation());
        editedGroup.setIntroduction(group.getIntroduction());

        // With a head url, the portrait urls are loaded through MessagePlugin and the load is held
        // in disposables; a failure falls back to the default image in onLoadError.
        if (!StringUtils2.isEmpty(group.getGroupHeadUrl())) {
            disposables.add(PluginManager.get(MessagePlugin.class).getGroupPortraitUrls(group.getGroupId()).subscribe(this::showAvatar, this::onLoadError));
        }
        else {
            this.avatarView.bindResource(2131230963, 0, 0);
        }

        // Empty values show the placeholder text instead of a blank row.
        nameText.setText(StringUtils2.isEmpty(group.getGroupName()) ? getString(2131695167) : group.getGroupName());
        categoryText.setText(StringUtils2.isEmpty(categoryInfo.mCategoryText) ? getString(2131695167) : categoryInfo.mCategoryText);

        if (group.getLocation() != null) {
            // The title is parsed from the location's stored mPoi JSON; if parsing yields null,
            // the placeholder is shown.
            IMLocation location = IMLocation.convertIMLocation(group.getLocation().mPoi);
            locationText.setText(location != null ? location.mTitle : getString(2131695167));
        }
        else {
            locationText.setText(getString(2131695167));
        }

        String desc = group.getIntroduction();
        if (!StringUtils2.isEmpty(desc)) {
            introText.setText(desc);
        }
        else {
            introText.setText(2131691633);
        }
    }

    /**
     * With unsaved changes the user is asked first, and ExitDialogListener finishes the page on
     * the positive button. Without changes, including before the group has loaded, the page
     * finishes straight away.
     */
    public void onExitClick(View v) {
        if (this.hasChanges()) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.cancelable = true;
            dialog.setNegativeText(getString(2131689474));
            dialog.setMessage(getString(2131690462));

            dialog.setPositiveText(getString(2131695129));
            dialog.setPositiveTextColor(getResources().getColor(2131103373));
            dialog.positiveListener = new ExitDialogListener(this);
            dialog.show(host.getFragmentManager(), "exit_group_data_edit_dlg");
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onIntroClick(View v) {
        String desc = "";
        if (this.editedGroup != null) {
            desc = editedGroup.getIntroduction();
        }
        // Passes the current introduction, or "" before the group has loaded, with request code 5.
        GroupIntroduceActivity.start(desc, 5, this::onIntroResult);
    }

    /**
     * An empty introduction shows the hint text but is still stored, so clearing the text counts
     * as a change.
     */
    public void onIntroResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && this.editedGroup != null) {
            String intro = CommonUtils.getStringExtra(data, "group_intro");
            if (!StringUtils2.isEmpty(intro)) {
                introText.setText(intro);
            }
            else {
                this.introText.setText(2131691633);
            }
            editedGroup.setIntroduction(intro);
            this.refreshSaveButton();
        }
    }

    public void onLocationClick(View v) {
        if (editedGroup == null) {
            return;
        }


        // The location picker comes from PublishPlugin, gets its own page title and is started for
        // request code 4.
        Intent intent = PluginManager.get(PublishPlugin.class).buildLocationIntent(getActivity());
        intent.putExtra("page_title", getActivity().getString(2131691639));
        ((GifshowActivity) getActivity()).startActivityForCallback(intent, 4, this::onLocationResult);
    }

    public void onNameClick(View v) {
        String name = "";
        if (this.editedGroup != null) {
            name = editedGroup.getGroupName();
        }
        // Passes the current name, or "" before the group has loaded, with request code 2.
        GroupNameActivity.start((GifshowActivity) getActivity(), name, 2, this::onNameResult);
    }

    public void onNameResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && this.editedGroup != null) {
            String newName = CommonUtils.getStringExtra(data, "group_name");
            nameText.setText(newName);
            // An empty name is stored too; refreshSaveButton then keeps save disabled, because a
            // name is required.
            editedGroup.setGroupName(newName);
            refreshSaveButton();
        }
    }

    public void onTagClick(View v) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "GROUP_TAG";
        elementPackage.params = "";
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.imGroupSessionPackage = new ClientContent.IMGroupSessionPackage();
        contentPackage.imGroupSessionPackage.groupId = groupId;
        // Logs the tag row's click with the group id and the user's role, which is 0 while the
        // original group has not loaded.
        contentPackage.imGroupSessionPackage.userRole = originalGroup == null ? 0 : originalGroup.getRole();
        ClientLogger.logEvent(1, elementPackage, contentPackage);
        SelectGroupCategoryActivity.start(true, editedGroup == null ? "" : editedGroup.getTag(), 3, this::onTagResult);
    }

    /**
     * Reads editedGroup's fields at click time. Save can only be enabled by refreshSaveButton,
     * which runs only after editedGroup exists. On success, the same group object goes to
     * onSaveSuccess.
     */
    public void onSaveClick(View v) {
        GroupInfo group = editedGroup;
        GroupManager groupManager = SingletonRegistry.get(GroupManager.class);
        String editedGroupId = group.getGroupId();
        String groupName = group.getGroupName();
        String groupHeadUrl = group.getGroupHeadUrl();
        GroupLocation location = group.getLocation();
        String tag = group.getTag();
        String introduction = group.getIntroduction();
        Observable.create(new UpdateGroupSource(groupManager, editedGroupId, groupName, groupHeadUrl, location, tag, introduction))
                .subscribe(result -> onSaveSuccess(group, result), new ErrorConsumer());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupAvatarEvent event) {
        // An empty url is ignored. Otherwise the url becomes the edited head url and the avatar is
        // shown from the url list UrlListFactory builds for it.
        if (!StringUtils2.isEmpty(event.avatarUrl)) {
            editedGroup.setGroupHeadUrl(event.avatarUrl);
            avatarView.setVisibility(View.VISIBLE);
            UrlModel urlModel = new UrlModel(event.avatarUrl);
            List avatarCDNUrls = UrlListFactory.create("0").build(urlModel);
            avatarView.bindUrls(avatarCDNUrls, null);
            refreshSaveButton();
        }
    }

    /**
     * False until both copies exist. Otherwise true if any of the five editable fields differs:
     * strings are compared with StringUtils2.isEqual and the location with Objects.equals.
     */
    public final boolean hasChanges() {
        if (originalGroup == null || editedGroup == null) {
            return false;
        }

        if (!StringUtils2.isEqual(originalGroup.getGroupHeadUrl(), editedGroup.getGroupHeadUrl()) ||
            !StringUtils2.isEqual(originalGroup.getGroupName(), editedGroup.getGroupName()) ||
            !StringUtils2.isEqual(originalGroup.getTag(), editedGroup.getTag()) ||
            !Objects.equals(originalGroup.getLocation(), editedGroup.getLocation()) ||
            !StringUtils2.isEqual(originalGroup.getIntroduction(), editedGroup.getIntroduction())) {
            return true;
        }

        return false;
    }

    // Saving needs both an avatar and a name, plus at least one change
    public final void refreshSaveButton() {
        // For example, if the name is changed to "", hasChanges is true but the empty name keeps
        // the button disabled; restoring the original name makes hasChanges false and also
        // disables it.
        saveButton.setEnabled(
            (!StringUtils2.isEmpty(editedGroup.getGroupHeadUrl()) && !StringUtils2.isEmpty(editedGroup.getGroupName()))
                && hasChanges());
    }

    @Override
    public void doBindView(View rootView) {
        // Each row gets its click handler only if the layout contains that row; the rows route to
        // the matching on*Click methods.
        ButterKnife.bind(this, rootView);
        this.nameText = rootView.findViewById(2131299601);
        this.categoryText = rootView.findViewById(2131299586);
        this.locationText = rootView.findViewById(2131299592);
        this.introText = rootView.findViewById(2131299574);
        this.avatarView = rootView.findViewById(2131299560);
        this.actionBar = rootView.findViewById(2131309341);
        this.saveButton = rootView.findViewById(2131307454);
        View introView = rootView.findViewById(2131299575);
        if (introView != null) {
            introView.setOnClickListener(this::onIntroClick);
        }
        View avatarRow = rootView.findViewById(2131299557);
        if (avatarRow != null) {
            avatarRow.setOnClickListener(this::onAvatarClick);
        }
        View nameView = rootView.findViewById(2131299602);
        if (nameView != null) {
            nameView.setOnClickListener(this::onNameClick);
        }
        View categoryView = rootView.findViewById(2131299587);
        if (categoryView != null) {
            categoryView.setOnClickListener(this::onTagClick);
        }
        View locationView = rootView.findViewById(2131299593);
        if (locationView != null) {
            locationView.setOnClickListener(this::onLocationClick);
        }
    }

    public void showAvatar(List avatar) throws Exception {
        // Keeps any existing rounding params and only forces a circle, so other rounding settings
        // survive.
        RoundingParams rp = this.avatarView.getHierarchy().getRoundingParams();
        if (rp == null) {
            rp = new RoundingParams();
        }
        rp.setRoundAsCircle(true);
        this.avatarView.getHierarchy().setRoundingParams(rp);
        this.avatarView.bindUrls(avatar, null);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The "injector" tag yields a new generated injector for this presenter; any other tag
        // yields null.
        if (tag.equals("injector")) {
            return new GroupProfileEditPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map map = new HashMap();
        if (tag.equals("injector")) {
            map.put(GroupProfileEditPresenter.class, new GroupProfileEditPresenterInjector());
        }
        else {
            // For other tags the map still holds this class as a key, with a null value.
            map.put(GroupProfileEditPresenter.class,  null);
        }
        return map;
    }

    public void exitPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onLoadError(Throwable err) throws Exception {
        avatarView.setImageResource(2131230963);
    }

    public void onSaveSuccess(GroupInfo group, Boolean result) throws Exception {
        // Returns the saved fields, plus the category label as currently shown, as RESULT_OK data,
        // then closes the page.
        CommonUtils.showToast(2131695707);
        Intent intent = new Intent();
        intent.putExtra("groupId", group.getGroupId());
        intent.putExtra("groupName", group.getGroupName());
        intent.putExtra("groupHeadUrl", group.getGroupHeadUrl());
        intent.putExtra("groupTag", group.getTag());
        intent.putExtra("groupTagText", this.categoryText.getText());
        intent.putExtra("groupDesc", group.getIntroduction());
        intent.putExtra("groupLocation", group.getLocation());
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

}
