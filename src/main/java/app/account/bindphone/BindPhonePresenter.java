/*
 * Shows whether the account has a bound phone number in one settings row, and keeps that row
 * current. doBindView looks up the views, and onCreate adds a red-dot listener on key 1003 and
 * registers with the event bus. onBind wires the click handler, sets up the divider and calls
 * refreshBindState. refreshBindState joins the country code and number from UserPhone, picks the
 * trailing drawable and arrow state, then lets updatePhoneText choose between the bind button and
 * the masked number. Red-dot and stat-update events re-run that refresh, and onDestroy undoes what
 * onCreate registered.
 */
package app.account.bindphone;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.framework.config.stat.StatConfig.SystemStatResponseUpdateEvent;
import com.kwai.library.widget.textview.SizeAdjustableTextView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.plugin.LoginPlugin;

import app.framework.login.user.UserPhone;
import app.dialog.PopupDialog;
import app.main.core.event.RedDotEvent;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.main.core.notice.reddot.center.RedDotController;
import app.main.core.notice.reddot.center.RedDotListener;
import app.setting.model.entry.EntryModel;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class BindPhonePresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Static descriptor of the Resources.getDrawable(int) call site, built once in the static
     * block below and handed to Factory.makeJP on each drawable load in refreshBindState.
     */
    public static final JoinPoint.StaticPart GET_DRAWABLE_STATIC_PART;

    @Inject("entry_model")
    public EntryModel entryModel;
    @Inject("show_entry_holder_spliter")
    public boolean showEntryHolderSplitter;

    public Button bindButton;
    public View entryDivider;
    public View phoneContainer;
    public ImageView arrowIcon;
    public TextView bindStatusText;
    public SizeAdjustableTextView phoneNumberText;

    /**
     * Created in onCreate and kept in this field so onDestroy can remove the same instance under
     * the same key.
     */
    public RedDotListener phoneChangeListener;

    /**
     * One handler instance shared by the root view, the bind button and the number text, so all
     * three clicks take the same path.
     */
    public View.OnClickListener clickListener = new ClickHandler(this);

    // Join point of the woven Resources.getDrawable call
    static {
        Factory factory = new Factory("BindPhonePresenter.java", BindPhonePresenter.class);
        GET_DRAWABLE_STATIC_PART = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id",
                "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 172);
    }

    /**
     * Calls Resources.getDrawable directly with no aspect around it, and throws
     * Resources.NotFoundException for an unknown id.
     */
    public static final Drawable loadDrawable(Resources resources, int id) {
        return resources.getDrawable(id);
    }

    /**
     * Builds the change-phone verify launcher from LoginPlugin for the given activity and starts
     * it at once.
     */
    public static void launchChangePhone(Activity activity, PopupDialog dialog, View view) {
        PluginManager.get(LoginPlugin.class).buildChangePhoneVerifyLauncher(activity).launch();
    }

    /**
     * True while red dot 1003 is showing in RedDotController, the same key that refreshBindState
     * checks.
     */
    public static boolean isChangePhoneEnabled() {
        return SingletonRegistry.get(RedDotController.class).isShowing(1003);
    }

    @Override
    public void onBind() {

        presenterContext.rootView.setOnClickListener(clickListener);
        bindStatusText.setText(entryModel.title);
        bindButton.setOnClickListener(clickListener);
        phoneNumberText.setOnClickListener(clickListener);
        int entryHolderImage = entryModel.dividerBackgroundRes;

        // A zero resource id means there is no divider image, and a false injected flag also hides
        // the divider, so it shows only when the id is non-zero and the flag is set.
        if (entryHolderImage == 0 || !showEntryHolderSplitter) {
            entryDivider.setVisibility(View.GONE);
        } else {
            entryDivider.setBackgroundResource(entryHolderImage);
            entryDivider.setVisibility(View.VISIBLE);
        }

        // Runs last, after the listeners and divider are set, so the row reflects the UserPhone
        // state at bind time.
        refreshBindState();
    }

    @Override
    public void onCreate() {
        // The listener must exist before it is added, and onDestroy removes it and unregisters
        // from the bus, so these calls must stay paired with onDestroy.
        phoneChangeListener = new BindPhoneRedDotListener(this);
        SingletonRegistry.get(RedDotController.class).addListener(1003, phoneChangeListener);
        EventBusHelper.register(this);
    }

    /**
     * Both arguments are ignored, and any change reported here triggers a full refresh.
     */
    public void refreshOnChange(int pageId, int operate) {
        refreshBindState();
    }

    /**
     * Masks the four characters that end four from the end. For example, 8613812345678 (13 chars)
     * has positions 5 to 8 replaced, giving 86138****5678, and 12345678 becomes ****5678. Strings
     * shorter than 8 come back unchanged.
     */
    public final String maskPhone(String number) {
        if (number.length() < 8) {
            return number;
        }
        StringBuilder sb = new StringBuilder(number);
        sb.replace(sb.length() - 8, sb.length() - 4, "****");
        return sb.toString();
    }

    public final void refreshBindState() {
        StringBuilder number = new StringBuilder();
        // The country code and number are joined with no separator, so the result is empty only
        // when both parts append nothing.
        number.append(UserPhone.getCountryCode());
        number.append(UserPhone.getPhoneNumber());

        String bindPhoneNumber = number.toString();

        if (TextUtils.isEmpty(bindPhoneNumber)) {
            // When no number is bound, a trailing drawable marks the row only while red dot 1003
            // is showing; otherwise any earlier drawable is cleared.
            if (SingletonRegistry.get(RedDotController.class).isShowing(1003)) {
                TextView statusText = bindStatusText;
                Resources resources = getResources();
                // The join point carries this presenter, the Resources target and the boxed id,
                // the same values passed in the Object[] to GetDrawableClosure below.
                JoinPoint joinPoint = Factory.makeJP(GET_DRAWABLE_STATIC_PART, this, resources, new Integer(2131233551));
                // The drawable is loaded through the bitmap aspect
                statusText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(
                                new GetDrawableClosure(new Object[]{this, resources, new Integer(2131233551), joinPoint})
                                        .linkClosureAndJoinPoint(4112)),
                        null);
            } else {
                bindStatusText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        null);
            }

            // Reported on every refresh that finds no bound number, under the same key 1003.
            PostUtils.reportEvent(1003);
            arrowIcon.setSelected(false);
        } else {
            // When a number is bound, the drawable is always cleared and the arrow is selected,
            // the reverse of the unbound branch.
            bindStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            arrowIcon.setSelected(true);
        }
        // Called on both branches, so the visibility of the button and number follows the same
        // string the drawable decision used.
        updatePhoneText(bindPhoneNumber);
    }

    /**
     * A non-empty string hides the bind button and shows the masked number and its container.
     * Empty or null shows only the button.
     */
    public void updatePhoneText(String str) {
        if (!TextUtils.isEmpty(str)) {
            bindButton.setVisibility(View.GONE);
            phoneNumberText.setVisibility(View.VISIBLE);
            phoneNumberText.setText(maskPhone(str));
            phoneContainer.setVisibility(View.VISIBLE);
            return;
        }
        bindButton.setVisibility(View.VISIBLE);
        phoneNumberText.setVisibility(View.GONE);
        phoneContainer.setVisibility(View.GONE);
    }

    @Override
    public void doBindView(View rootView) {
        // The findViewById lookups below set every view field themselves, so each id must exist in
        // rootView, or later calls find null fields.
        ButterKnife.bind(this, rootView);

        phoneNumberText = (SizeAdjustableTextView) rootView.findViewById(2131298688);
        arrowIcon = (ImageView) rootView.findViewById(2131296925);
        bindStatusText = (TextView) rootView.findViewById(2131298690);
        entryDivider = rootView.findViewById(2131298687);
        bindButton = (Button) rootView.findViewById(2131296924);
        phoneContainer = rootView.findViewById(2131298680);
    }

    @Override
    public Object getObjectByTag(String name) {
        // Only the tag "injector" yields an object, and each call creates a new BindPhoneInjector.
        // Any other tag gives null.
        if (!name.equals("injector")) {
            return null;
        }
        return new BindPhoneInjector();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        // Always returns a one-entry map keyed by this class. For tags other than "injector", the
        // value is null rather than the key being absent.
        HashMap injectObjects = new HashMap();
        if (name.equals("injector")) {
            injectObjects.put(BindPhonePresenter.class, new BindPhoneInjector());
            return injectObjects;
        }
        injectObjects.put(BindPhonePresenter.class, null);
        return injectObjects;
    }

    @Override
    public void onDestroy() {
        // Must use the same key and listener instance that onCreate added.
        SingletonRegistry.get(RedDotController.class)
                .removeListener(1003, phoneChangeListener);
        EventBusHelper.unregister(this);
    }

    /**
     * Both subscribers ignore the event contents and refresh on the main thread, where the view
     * updates must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedDotEvent event) {
        refreshBindState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SystemStatResponseUpdateEvent event) {
        refreshBindState();
    }
}
