/*
 * Shows a dialog fragment with one EditText and a finish button, built in code from the argument
 * bundle the Builder makes. onCreate reads the arguments into an Arguments object and wires the
 * listeners the caller set beforehand; onCreateView builds the views; finish reads the text,
 * passes it through the two-step OnCompleteListener and then the plain CompleteListener, and
 * dismisses. Listener fields are public and must be assigned before onCreate for the wrapping
 * there to include them. Text changes are forwarded as strings through the TextWatcher callbacks.
 */
package com.kwai.feature.component.commonfragment.baseeditor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.KwaiDialogFragment;

import java.io.Serializable;
import java.util.List;

/**
 * The text editor that opens over a page (a comment, an amount): an input and a finish button.
 * Finishing reports the text, or an empty text, to the listeners and closes the editor. It is
 * set up with the arguments its Builder builds.
 */
public class BaseEditorFragment extends KwaiDialogFragment implements TextWatcher {
    /**
     * Argument keys shared by Builder, Arguments.from and onCreateView; the other keys appear only
     * as string literals and must be spelled identically in each place.
     */
    public static final String KEY_TEXT = "text";
    public static final String KEY_HINT_TEXT = "hint_text";
    public static final String KEY_FINISH_BUTTON_TEXT = "finish_button_text";
    public static final String KEY_KEYBOARD_TYPE = "keyboard_type";

    /** What the editor finished with. */
    public static class OnCompleteEvent {
        public final boolean isCanceled;
        public final String text;
        /** The picture emotion, reply or mention the text came with, if any. */
        public final Object gifEmotionInfo;
        public final Object replyInfo;
        public final boolean isPasted;
        public final List stickerInfoPackages;

        /**
         * Stores extraInfo in both gifEmotionInfo and replyInfo, turns a null text into an empty
         * string, and keeps stickerInfos as given, possibly null.
         */
        public OnCompleteEvent(boolean isCanceled, CharSequence text, Object extraInfo, boolean isPasted, List stickerInfos) {
            this.isCanceled = isCanceled;
            this.text = text == null ? "" : text.toString();
            this.gifEmotionInfo = this.replyInfo = extraInfo;
            this.isPasted = isPasted;
            this.stickerInfoPackages = stickerInfos;
        }

        /**
         * The shorter constructors all delegate to the five-argument one with isPasted false and,
         * where not passed, a null extra info and sticker list.
         */
        public OnCompleteEvent(boolean isCanceled, CharSequence text, Object extraInfo, List stickerInfos) {
            this(isCanceled, text, extraInfo, false, stickerInfos);
        }

        public OnCompleteEvent(boolean isCanceled, CharSequence text, List stickerInfos) {
            this(isCanceled, text, null, false, stickerInfos);
        }

        public OnCompleteEvent(boolean isCanceled, CharSequence text) {
            this(isCanceled, text, null, false, null);
        }
    }

    /** Told what the editor finished with. */
    public interface CompleteListener {
        void onComplete(OnCompleteEvent event);
    }

    /** Told what the editor finished with, with a last chance to change it. */
    public interface OnCompleteListener {
        void onComplete(BaseEditorFragment fragment, OnCompleteEvent event);

        /**
         * Receives the event before onComplete and returns the event actually reported; finish
         * passes the returned object on to onComplete and to the plain listener, so returning null
         * hands null to both.
         */
        OnCompleteEvent preComplete(BaseEditorFragment fragment, OnCompleteEvent event);
    }

    /** Told when the editor shows and goes. */
    public interface StateListener {
        default void onShow() {
        }

        default void onDismiss() {
        }
    }

    /** Told about the editor's other events. */
    public interface EventListener {
        default void onEvent(String event) {
        }
    }

    public interface TextChangedListener {
        void onTextChanged(String text);
    }

    public interface LoginListener {
        void onLogin();
    }

    /** Builds the editor's arguments; every setter returns the builder. */
    public static class Builder {
        /**
         * Setters write straight into this bundle; a later call with the same key overwrites the
         * earlier value.
         */
        public final Bundle bundle = new Bundle();

        public Builder setText(String text) {
            bundle.putString(KEY_TEXT, text);
            return this;
        }

        public Builder setHintText(String hintText) {
            bundle.putString(KEY_HINT_TEXT, hintText);
            return this;
        }

        public Builder setFinishButtonText(String text) {
            bundle.putString(KEY_FINISH_BUTTON_TEXT, text);
            return this;
        }

        public Builder setKeyboardType(int type) {
            bundle.putInt(KEY_KEYBOARD_TYPE, type);
            return this;
        }

        public Builder setTheme(int theme) {
            bundle.putInt("theme", theme);
            return this;
        }

        public Builder setForceDayNightMode(int mode) {
            bundle.putInt("force_day_night_mode", mode);
            return this;
        }

        public Builder setAtFriendMaxLimit(int limit, int limitTipRes) {
            bundle.putInt("at_friend_max_limit", limit);
            bundle.putInt("at_friend_max_limit_tip", limitTipRes);
            return this;
        }

        /** The picture emotion to start with; kept when it can be put in the arguments. */
        public Builder setEmotionInfo(Object emotionInfo) {
            // A non-Serializable emotion info is dropped silently, because the bundle can only
            // hold it as a Serializable; null is dropped too, since instanceof is false for null.
            if (emotionInfo instanceof Serializable) {
                bundle.putSerializable("emotion_info", (Serializable) emotionInfo);
            }
            return this;
        }

        /**
         * Shared by the boolean setters; package-private, so only this package can set an
         * arbitrary flag key.
         */
        Builder flag(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Builder setEnableAtFriends(boolean enable) {
            return flag("enable_at_friends", enable);
        }

        public Builder setEnableInputAt(boolean enable) {
            return flag("enable_input_at", enable);
        }

        public Builder setMonitorTextChange(boolean monitor) {
            return flag("monitor_text_change", monitor);
        }

        public Builder setCancelWhileKeyboardHidden(boolean cancel) {
            return flag("cancel_while_keyboard_hidden", cancel);
        }

        public Builder setShowLeftBtn(boolean show) {
            return flag("show_left_btn", show);
        }

        public Builder setEnableEmoji(boolean enable) {
            return flag("enable_emoji", enable);
        }

        public Builder setOnlyShowKwaiEmoji(boolean only) {
            return flag("only_show_kwai_emoji", only);
        }

        public Builder setSendBtnPermanent(boolean permanent) {
            return flag("send_btn_permanent", permanent);
        }

        public Builder setShowEmojiFirst(boolean first) {
            return flag("show_emoji_first", first);
        }

        public Builder setEnableNewGifEmotions(boolean enable) {
            return flag("enable_new_gif_emotions", enable);
        }

        public Builder setShowUserAlias(boolean show) {
            return flag("show_user_alias", show);
        }

        public Builder setInterceptEvent(boolean intercept) {
            return flag("intercept_event", intercept);
        }

        public Builder setEnableSelectFriendRedesign(boolean enable) {
            return flag("enable_select_friend_redesign", enable);
        }

        public Builder setEnableEditorOpt(boolean enable) {
            return flag("enable_editor_opt", enable);
        }

        /**
         * Returns a new Bundle holding the same entries, so setter calls made on the builder
         * afterwards do not change bundles already built.
         */
        public Bundle build() {
            return new Bundle(bundle);
        }
    }

    /** The editor's settings, read from its arguments (the keys the Builder writes) when it is created. */
    public static class Arguments {
        public boolean mIsSlidePlay;
        public int mTheme;
        public boolean mEnableEmpty;
        public CharSequence mFinishButtonText;
        public int mFinishButtonBackgroundResId;
        public int mFinishButtonTextColorResId;
        /**
         * Starts at -1 and is not set by from, so it stays -1 unless assigned elsewhere.
         */
        public int mImeOptions = -1;
        public boolean mEnableAtFriends;
        public boolean mEnableInputAt;
        public boolean mShowUserAlias;
        public int mTextLimit;
        public boolean mSingleLine;
        public int mKeyboardType;
        public int mInputBackgroundResId;
        public List<String> mHotWords;
        public boolean mEnableEmotion;
        public boolean mShowLeftBtn;
        public boolean mShowKeyBoardFirst;
        public boolean mShowEmojiFirst;
        public CharSequence mHintText;
        public boolean mDismissAfterEntryComplete;
        public boolean mEnableSelectFriendRedesign;

        /**
         * Absent keys fall back to the Bundle defaults (0, false, null) except three: keyboard
         * type defaults to TYPE_CLASS_TEXT, and show_keyboard_first and
         * dismiss_after_entry_complete default to true. The flag setEnableEmoji writes under
         * enable_emoji is read into mEnableEmotion.
         */
        public static Arguments from(Bundle args) {
            Arguments a = new Arguments();
            a.mTheme = args.getInt("theme");
            a.mEnableEmpty = args.getBoolean("enable_empty");
            a.mFinishButtonText = args.getString(KEY_FINISH_BUTTON_TEXT);
            a.mEnableAtFriends = args.getBoolean("enable_at_friends");
            a.mEnableInputAt = args.getBoolean("enable_input_at");
            a.mShowUserAlias = args.getBoolean("show_user_alias");
            a.mTextLimit = args.getInt("text_limit");
            a.mKeyboardType = args.getInt(KEY_KEYBOARD_TYPE, android.text.InputType.TYPE_CLASS_TEXT);
            a.mHotWords = args.getStringArrayList("hot_words");
            a.mEnableEmotion = args.getBoolean("enable_emoji");
            a.mShowLeftBtn = args.getBoolean("show_left_btn");
            a.mShowKeyBoardFirst = args.getBoolean("show_keyboard_first", true);
            a.mShowEmojiFirst = args.getBoolean("show_emoji_first");
            a.mHintText = args.getString(KEY_HINT_TEXT);
            a.mDismissAfterEntryComplete = args.getBoolean("dismiss_after_entry_complete", true);
            a.mEnableSelectFriendRedesign = args.getBoolean("enable_select_friend_redesign");
            return a;
        }
    }

    /**
     * Filled in onCreate; null until then.
     */
    public Arguments editorArguments;
    public CharSequence inputText;
    public int keyboardHeight;
    public boolean keyboardShown;
    public Runnable loginAction;
    public View.OnClickListener atButtonClickListener;
    public CompleteListener completeListener;
    /**
     * twoStepReporter remembers the wrapper onCreate puts in completeListener, and
     * plainCompleteListener the caller's original completeListener, so finish can tell whether
     * completeListener still holds the wrapper.
     */
    private CompleteListener twoStepReporter;
    private CompleteListener plainCompleteListener;
    public OnCompleteListener onCompleteListener;
    public StateListener stateListener;
    public EventListener eventListener;
    public TextChangedListener textChangedListener;
    public LoginListener loginListener;
    public EditText editText;
    public Button finishButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment shown without arguments gets an empty bundle, so every setting takes its
        // default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        editorArguments = Arguments.from(args);
        inputText = args.getString(KEY_TEXT);
        // loginAction is bound only if loginListener was set before onCreate; setting it later
        // leaves loginAction null.
        if (loginListener != null) {
            loginAction = loginListener::onLogin;
        }
        // Editors that report through completeListener alone also reach a caller's onCompleteListener.
        CompleteListener own = plainCompleteListener = completeListener;
        // own and twoStep are captured now, so listeners reassigned after onCreate are not seen by
        // the wrapper.
        OnCompleteListener twoStep = onCompleteListener;
        if (twoStep != null) {
            // The wrapper reports the event returned by preComplete to onComplete and then to the
            // original listener; a caller that passes an event to completeListener directly gets
            // preComplete, onComplete and own.onComplete once each, in that order.
            completeListener = twoStepReporter = event -> {
                OnCompleteEvent result = twoStep.preComplete(this, event);
                twoStep.onComplete(this, result);
                if (own != null) {
                    own.onComplete(result);
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the raw arguments again rather than editorArguments, so the view uses the bundle's
        // own defaults, such as an empty text and keyboard type 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(inflater.getContext());
        editText.setHint(args.getString(KEY_HINT_TEXT));
        editText.setText(args.getString(KEY_TEXT, ""));
        // Only keyboard type 2 switches to number input; any other value, including an absent key,
        // keeps the EditText's default input type.
        if (args.getInt(KEY_KEYBOARD_TYPE) == 2) {
            editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        }
        editText.addTextChangedListener(this);
        // Width 0 with weight 1 lets the input take all the width the button leaves.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        finishButton = new Button(inflater.getContext());
        String finishText = args.getString(KEY_FINISH_BUTTON_TEXT);
        // An empty or missing finish text falls back to the label OK.
        finishButton.setText(TextUtils.isEmpty(finishText) ? "OK" : finishText);
        finishButton.setOnClickListener(view -> finish());
        layout.addView(finishButton);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onShow runs on each start, so it fires again if the fragment is stopped and started
        // while shown.
        if (stateListener != null) {
            stateListener.onShow();
        }
    }

    @Override
    public void onDestroyView() {
        // onDismiss runs before the view is torn down, while editText and finishButton still refer
        // to live views.
        if (stateListener != null) {
            stateListener.onDismiss();
        }
        super.onDestroyView();
    }

    public EditText getEditText() {
        return editText;
    }

    public View getEditorView() {
        return getEditText();
    }

    /** Reports the text to the listeners and closes the editor. */
    public void finish() {
        // Before the view exists editText is null and the empty string is reported; the event
        // starts as not canceled.
        OnCompleteEvent event = new OnCompleteEvent(false, editText == null ? "" : editText.getText());
        if (onCompleteListener != null) {
            event = onCompleteListener.preComplete(this, event);
            onCompleteListener.onComplete(this, event);
        }
        // finish() reports to onCompleteListener itself; the reporter made in onCreate is for editors that report through completeListener.
        CompleteListener listener = completeListener == twoStepReporter ? plainCompleteListener : completeListener;
        // With onCompleteListener L and completeListener C set before onCreate, finish calls
        // L.preComplete, L.onComplete, then C.onComplete once; without the identity check the
        // wrapper would run L a second time.
        if (listener != null) {
            listener.onComplete(event);
        }
        // Dismissal follows all listener calls, so listeners still see the editor open and can
        // read its views.
        dismiss();
    }

    /**
     * TextWatcher requires all three callbacks; only onTextChanged does anything here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards every change as a String copy of the whole current text, mapping null to an
        // empty string.
        if (textChangedListener != null) {
            textChangedListener.onTextChanged(s == null ? "" : s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
