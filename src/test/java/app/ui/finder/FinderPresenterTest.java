/*
 * Checks that a FinderPresenter subclass resolves a child view by id through its
 * findViewByIdLegacy property once create has given it the root. It also checks that findObject
 * returns bind's arguments by tag and type: the string tagged "NAME" and the untagged
 * StringBuilder.
 */
package app.ui.finder;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inject.TaggedObject;
import kotlin.properties.ReadOnlyProperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FinderPresenterTest {

    static class TitlePresenter extends FinderPresenter {
        /**
         * The property is declared at construction but read only after create(root); id 7 matches
         * the TextView the test adds.
         */
        final ReadOnlyProperty title = findViewByIdLegacy(7);
        String bound;

        @Override
        public void onBind() {
            // A tag picks the TaggedObject's value; a null tag selects the untagged StringBuilder
            // by its type.
            bound = findObject("NAME", String.class);
            ((TextView) title.getValue(this, null)).setText(findObject(null, StringBuilder.class).toString());
        }
    }

    @Test
    public void findsItsViewsAndTheObjectsItIsBoundWith() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView title = new TextView(root.getContext());
        title.setId(7);
        root.addView(title);
        TitlePresenter presenter = new TitlePresenter();
        presenter.create(root);
        presenter.bind(new StringBuilder("hello"), new TaggedObject("NAME", "ann"));

        assertEquals("ann", presenter.bound);
        assertEquals("hello", title.getText().toString());
        assertSame(title, presenter.title.getValue(presenter, null));
    }
}
