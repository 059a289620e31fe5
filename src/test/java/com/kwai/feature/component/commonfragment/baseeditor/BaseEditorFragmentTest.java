/*
 * Shows a BaseEditorFragment, built from Builder arguments, in a plain FragmentActivity. The test
 * types text and taps finish, then checks what the text-changed and complete listeners received
 * and that the fragment was removed.
 */
package com.kwai.feature.component.commonfragment.baseeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseEditorFragmentTest {

    @Test
    public void finishReportsTheTypedTextAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseEditorFragment editor = new BaseEditorFragment();
        // The builder makes the arguments bundle; the hint is checked below, and the initial "hi"
        // is replaced before finishing.
        editor.setArguments(new BaseEditorFragment.Builder().setHintText("Say something").setText("hi").build());
        List<String> changes = new ArrayList<>();
        List<BaseEditorFragment.OnCompleteEvent> completed = new ArrayList<>();
        // Both listener fields are set before show, so they are already in place when the view is
        // created.
        editor.textChangedListener = changes::add;
        editor.completeListener = completed::add;
        editor.show(activity.getSupportFragmentManager(), "editor");
        // show commits a transaction, and idling runs it so that getEditText has a view to return.
        ShadowLooper.idleMainLooper();

        assertNotNull(editor.getEditText());
        assertEquals("Say something", editor.getEditText().getHint().toString());
        editor.getEditText().setText("hello there");
        editor.finishButton.performClick();
        // The second idle lets the dismissal that finish starts complete, so isAdded is false
        // below.
        ShadowLooper.idleMainLooper();

        // Only the last reported text is checked; earlier entries are not asserted.
        assertEquals("hello there", changes.get(changes.size() - 1));
        // Finish must produce exactly one complete event, carrying the typed text and not marked
        // as canceled.
        assertEquals(1, completed.size());
        assertEquals("hello there", completed.get(0).text);
        assertFalse(completed.get(0).isCanceled);
        assertFalse(editor.isAdded());
    }
}
