/*
 * Tests a presenter group: a child presenter is added to the group, the group is created on a
 * view, and then it is bound with objects whose fields fill the child's injected fields. Values
 * match the child's fields either by tag name or by type. Unbind and destroy then reverse the
 * lifecycle. The tests also check that binding twice unbinds in between, and that a tagged value
 * of the wrong type makes the bind throw IllegalStateException naming the tag.
 */
package mvps.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import app.inject.FieldInjector;
import app.inject.TaggedObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PresenterManagerTest {

    /**
     * Supplies two values to a bind: the title under the tag "PAGE_TITLE", and the count with no
     * tag, so it can only match a field by its Integer type.
     */
    static class PageParam {
        @Provider("PAGE_TITLE")
        public String title = "Hello";
        @Provider
        public Integer count = 3;
    }

    /**
     * Its fields are filled from a PageParam and a TaggedObject; nothing supplies "MISSING", and
     * the first test expects that field left null rather than the bind failing.
     */
    static class TitlePresenter extends PresenterManager {
        @Inject("PAGE_TITLE")
        public String title;
        @Inject
        public Integer count;
        @Inject("FRAGMENT")
        public Object fragment;
        @Inject("MISSING")
        public Object optional;
        TextView titleView;
        Disposable subscription;
        int unbinds;

        @Override
        public void doBindView(View view) {
            // Looked up when the presenter is created, so titleView is already set when onBind
            // runs.
            titleView = view.findViewById(android.R.id.title);
        }

        @Override
        public void onBind() {
            // With PageParam's values this writes "Hello" + " " + 3, giving the "Hello 3" the
            // first test reads back from the view.
            titleView.setText(title + " " + count);
            subscription = Disposables.empty();
            // Added to the presenter's disposables, so the first test can assert it is disposed
            // after the group unbinds.
            disposables.add(subscription);
        }

        @Override
        public void onUnbind() {
            // Counts onUnbind calls, so the rebinding test can check that the second bind unbound
            // exactly once.
            unbinds++;
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Returns a new FieldInjector for the tag "injector" and null for any other tag.
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }

    /**
     * Asks for "PAGE_TITLE" as an Integer while PageParam provides a String under that tag, which
     * is the mismatch the last test expects to fail the bind.
     */
    static class NeedsPagePresenter extends PresenterManager {
        @Inject("PAGE_TITLE")
        public Integer title;

        @Override
        public Object getObjectByTag(String tag) {
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }

    /**
     * Builds a real activity through Robolectric so the views have a Context; the TextView carries
     * android.R.id.title because doBindView looks it up by that id.
     */
    private View pageView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setId(android.R.id.title);
        root.addView(title);
        return root;
    }

    @Test
    public void groupInjectsByNameAndTypeThenBindsAndUnbinds() {
        View view = pageView();
        TitlePresenter child = new TitlePresenter();
        PresenterManager group = new PresenterManager();
        // The child joins the group before create, so creating and binding the group reaches the
        // child.
        group.add(child);
        group.create(view);
        Object fragment = new Object();
        // Two sources in one bind: PageParam fills title and count, and the TaggedObject fills the
        // field tagged "FRAGMENT".
        group.bind(new PageParam(), new TaggedObject("FRAGMENT", fragment));

        assertEquals("Hello 3", ((TextView) view.findViewById(android.R.id.title)).getText().toString());
        assertSame(fragment, child.fragment);
        assertNull(child.optional);
        // The child's activity is expected to be the same object as the Activity that built the
        // page views.
        assertSame(view.getContext(), child.getActivity());
        assertTrue(child.isBound());

        group.unbind();
        assertEquals(1, child.unbinds);
        assertTrue(child.subscription.isDisposed());
        assertFalse(child.isBound());
        group.destroy();
        assertFalse(child.isCreated());
    }

    @Test
    public void rebindingUnbindsFirst() {
        TitlePresenter presenter = new TitlePresenter();
        presenter.create(pageView());
        presenter.bind(new PageParam(), new TaggedObject("FRAGMENT", "a"));
        // Bound again without an unbind in between; the presenter is expected to unbind once and
        // take the new "b" value.
        presenter.bind(new PageParam(), new TaggedObject("FRAGMENT", "b"));
        assertEquals(1, presenter.unbinds);
        assertEquals("b", presenter.fragment);
    }

    @Test
    public void objectOfAnotherTypeFailsTheBind() {
        NeedsPagePresenter presenter = new NeedsPagePresenter();
        presenter.create(pageView());
        try {
            presenter.bind(new PageParam());
            fail();
        } catch (IllegalStateException expected) {
            // Only the tag is checked in the message, not its full wording.
            assertTrue(expected.getMessage().contains("PAGE_TITLE"));
        }
    }
}
