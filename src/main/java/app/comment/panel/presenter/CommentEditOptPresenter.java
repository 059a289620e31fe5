/*
 * Enables a comments panel's send button only while its comment box holds text, when built with
 * sendOnlyWithText. On bind the button is set from the box's current length, then a text watcher
 * updates it after every change, whether from typing or from setText in code.
 */
package app.comment.panel.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/** The newer editor: the send button is enabled only while the box holds text (when sendOnlyWithText). */
public class CommentEditOptPresenter extends PresenterManager {
    public final boolean sendOnlyWithText;

    public CommentEditOptPresenter(boolean sendOnlyWithText) {
        this.sendOnlyWithText = sendOnlyWithText;
    }

    @Override
    public void onBind() {
        TextView editor = getRootView().findViewById(R.id.editor);
        View send = getRootView().findViewById(R.id.editor_send_btn);
        // With either view missing or the flag off, nothing is wired and the button keeps whatever
        // state it had.
        if (editor == null || send == null || !sendOnlyWithText) {
            return;
        }
        send.setEnabled(editor.length() > 0);
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text, so deleting the last character gives
                // length 0 and disables the button.
                send.setEnabled(s.length() > 0);
            }
        });
    }
}
