/*
 * Shows and handles a message-group line for a photo on its detail page. A shared AtomicInteger
 * supplies the state used on bind, and a PhotoEvent for the same photo recomputes the state from
 * pageIndex and the event's photo. updateGroupState maps a few state codes to text, colour and
 * visibility, and hides the line for every other code. Clicks on the text view go through a
 * listener back to onGroupClick, which opens either the group member list or the owner's friends
 * list and logs the action. The presenter registers on the EventBus in onCreate and unregisters in
 * onDestroy.
 */
package j.a.a.detail.comment.editor;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.events.PhotoEvent;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.plugin.impl.relation.RelationPlugin;

import app.group.MessageGroupStateHelper;
import app.log.ClientLogger;
import app.post.GestureDetectorFactory;
import app.feed.util.FeedHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.utility.StringUtils2;
import app.availability.PluginManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageGroupPresenter extends PresenterManager implements Injector , InjectorProvider {
    @Inject
    public User user;
    @Inject
    public PhotoMeta photoMeta;
    @Inject
    public QPhoto photo;
    /**
     * Shared with the creator and only read here, so its current value at bind time decides the
     * first state shown.
     */
    public final AtomicInteger stateCounter;
    /**
     * Passed unchanged to MessageGroupStateHelper when a PhotoEvent recomputes the state.
     */
    public final int pageIndex;
    public View groupView;
    public android.widget.TextView groupText;
    public   MessageGroupPresenter(int pageIndex, AtomicInteger stateCounter) {
        this.stateCounter = stateCounter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onBind() {
        this.updateGroupState(this.stateCounter.get());
    }

    /**
     * Reads a colour from the current theme attribute and falls back to a fixed colour resource
     * when the theme lacks it. The TypedArray is recycled before returning, so the array must not
     * be used afterwards.
     */
    @ColorInt
    public final int groupTextColor() {
        TypedArray t = this.getContext().obtainStyledAttributes(new int[]{2130837686});
        int color = t.getColor(0, this.getResources().getColor(2131103310));
        t.recycle();
        return color;
    }
public final void updateGroupState(int state) {
        switch (state) {
            // Codes 5, 6 and 9 are the only ones that show the line; each case sets its own text
            // and colour.
            case 5:
                this.groupView.setVisibility(View.VISIBLE);
                this.groupText.setTextColor(groupTextColor());
                this.groupText.setText(2131695919);
                break;
            case 6:
                this.groupView.setVisibility(View.VISIBLE);
                this.groupText.setTextColor(GestureDetectorFactory.getAccentColor(this.getContext()));
                this.groupText.setText(2131695168);
                // The display is logged every time state 6 is applied, including on each rebind
                // and on repeated events.
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action = 455;
                elementPackage.name = this.photo.getMessageGroupId();
                ClientLogger.logEvent(6, elementPackage, null, null, null);
                break;
            // The accent colour is used only for the owner's own photo; other viewers get the
            // themed colour.
            case 9:
                this.groupView.setVisibility(View.VISIBLE);
                this.groupText.setText(getString(2131695917));
                if (this.photo.isMine()) {
                    this.groupText.setTextColor(GestureDetectorFactory.getAccentColor(this.getContext()));
                } else {
                    this.groupText.setTextColor(this.groupTextColor());
                }
                break;
            // Any other code hides groupView and leaves the text and colour from an earlier state
            // in place.
            default:
                groupView.setVisibility(View.GONE);
        }

    }

    @Override
    public void doBindView(android.view.View view) {
        ButterKnife.bind(this, view);
        // The same id is looked up twice; the click listener goes on that text view only when it
        // exists.
        View groupTextView = view.findViewById(2131310646);
        this.groupView = view.findViewById(2131301347);
        this.groupText = (android.widget.TextView)view.findViewById(2131310646);
        MessageGroupClickListener listener = new MessageGroupClickListener(this);
        if (groupTextView != null) {
            groupTextView.setOnClickListener(listener);
        }

    }

    /**
     * tag must be non-null; a fresh injector is returned only for "injector".
     */
    @Override
    public java.lang.Object getObjectByTag(java.lang.String tag) {
        if (tag.equals("injector")) {
            return new MessageGroupInjector();
        } else {
            return null;
        }
    }

    /**
     * The map always has one entry for this class, and its value is null for other tags.
     */
    @Override
    public java.util.Map<Class, Object> getObjectsByTag(java.lang.String tag) {
        java.util.HashMap objects = new java.util.HashMap();
        if (tag.equals("injector")) {
            objects.put(MessageGroupPresenter.class, new MessageGroupInjector());
        } else {
            objects.put(MessageGroupPresenter.class, null);
        }

        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

/**
 * The state comes from the event's photo, which must be this.photo. stateCounter is not
 * written here, so a later onBind shows the counter's value again.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEventMainThread(PhotoEvent event) {
        QPhoto eventPhoto = event.photo;
        if (eventPhoto == null || !eventPhoto.equals(this.photo)) {
            return;
        }
        // The state is recomputed from pageIndex and the event's photo.
        this.updateGroupState(MessageGroupStateHelper.getState(this.pageIndex, eventPhoto));
    }
public void onGroupClick(View view) {
        // A public photo with a non-empty group id opens the member list, and the method returns
        // so the friends branch cannot also run.
        if (this.photo.isPublic() && !StringUtils2.isEmpty(this.photo.getMessageGroupId())) {
            MessagePlugin plugin = (MessagePlugin) PluginManager.get(MessagePlugin.class);
            plugin.startGroupMemberListActivity(this.photo.getMessageGroupId());
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 455;
            elementPackage.name = this.photo.getMessageGroupId();
            elementPackage.type = 1;
            ClientLogger.logEvent(1, elementPackage, null);
            return;
        }

        // Only the owner of a friends-only photo gets the friends list; every other case leaves
        // the click without effect and without a log entry.
        if (this.photo.isMine() && this.photo.isFriendsVisibility()) {
            RelationPlugin relationPlugin = (RelationPlugin) PluginManager.get(RelationPlugin.class);
            relationPlugin.startRelationFriendsActivity(this.photo.getUserId(), true);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action = 1832;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = FeedHelper.toPhotoPackage(this.photo.mEntity);
            ClientLogger.logEvent(1, elementPackage, contentPackage);
        }
    }
}
