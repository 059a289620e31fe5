/*
 * Runs a comment-editing dialog and returns the typed text through completeListener. onCreateView
 * builds and configures the input field, finish button, hot-word row, emoji panel, at-friends and
 * left buttons from editorArguments, then registers with the event bus; onDestroyView unregisters
 * it. onStart chooses whether the keyboard or the emoji grid appears first, and toggleEmojiPanel
 * later swaps between them while resizing the panel. Every edit passes through onTextChanged,
 * which updates the finish button's enabled state and the scrollbar, and opens the friend selector
 * when a single "@" is typed. Text leaves through submitInput or submitAndDismiss, each of which
 * builds an OnCompleteEvent.
 */
package ui.comment.editor;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;
import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.widget.EmojiEditText;

import base.core.main.event.CloseEditorEvent;
import app.log.ClientLogger;
import app.post.GestureDetectorFactory;
import app.post.ResourceHelper;
import base.core.main.util.emoji.EmojiKeyboard;
import app.home.permission.ViewInflater;
import app.view.util.AppUtils;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.reflect.ReflectUtils;
import base.feature.comment.input.hotword.list.HotWordsAdapter;
import base.feature.environment.context.AppEnvironment;
import app.util.CommonUtils;
import com.smile.gifmaker.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentInputFragment extends BaseEditorFragment {

    public View inputContainer;
    public EmojiEditText editText;
    public View rootView;
    public RecyclerView hotWordsView;
    public View finishButton;
    public View toolbarView;
    public View bottomBar;
    public GridView emojiGrid;
    public View emojiPanel;
    /**
     * Set to true when the friend selector is launched and cleared again in onResume.
     */
    public boolean selectingFriends;
    /**
     * Line count recorded by onTextChanged for multi-line input; more than 6 turns the vertical
     * scrollbar on.
     */
    public int lineCount;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true just before a typed "@" opens the friend selector.
     */
    public boolean atPending = false;
    /**
     * When true, the next onTextChanged call that reaches the "@" check is swallowed and the flag
     * is reset. onCreateView sets it when the initial text is exactly "@", so restoring that text
     * does not reopen the selector.
     */
    public boolean skipNextInputAt = false;
    public final int[] location = new int[2];

    /**
     * Passes true as the first flag (the same flag submitInput uses when empty text is refused),
     * together with the current text and the edit text's extraInfo. It then dismisses even when no
     * listener is set.
     */
    public void submitAndDismiss() {
        if (this.completeListener != null) {
            this.completeListener.onComplete(new OnCompleteEvent(true, StringUtils2.getText(this.editText).toString(), this.editText.extraInfo, null));
        }
        this.dismiss();
    }

    @Override
    public EmojiEditText getEditText() {
        return this.editText;
    }

    /**
     * Does nothing while the fragment is not added. When it is added, the text is also kept in
     * inputText, so onCreateView restores it if the view is rebuilt.
     */
    public void setInputText(CharSequence text) {
        if (isAdded()) {
            this.inputText = text;
            this.editText.setText(text);
        }
    }

    /**
     * A logged-out user with a loginAction gets the current text submitted and the dialog closed
     * before login runs, and no selector opens. With no loginAction the selector opens anyway.
     */
    public void openFriendSelector() {
        if (!QCurrentUser.me().isLogined() && this.loginAction != null) {
            this.submitAndDismiss();
            this.loginAction.run();
            return;
        }
        if (this.atButtonClickListener != null) {
            this.atButtonClickListener.onClick(this.rootView.findViewById(R.id.at_friends_btn_container));
        }
        this.selectingFriends = true;
        // The redesign flag is passed inverted as the second argument to the selector launcher.
        boolean mEnableSelectFriendRedesign = this.editorArguments.mEnableSelectFriendRedesign;
        PluginManager.get(MessagePlugin.class)
                .startSelectFriendsActivity((GifshowActivity) this.getActivity(), !mEnableSelectFriendRedesign, 115,
                        new SelectFriendsCallback(this));
        ((Activity) this.getActivity()).overridePendingTransition(2130772137, 2130772121);
    }

    /**
     * The guard relies on onTextChanged. With mEnableEmpty false, input made only of spaces trims
     * to length 0, which leaves the button disabled, so nothing is sent. Otherwise there are three
     * outcomes: non-empty text is sent with flag false; empty text with mEnableEmpty is sent as ""
     * with flag false; empty text without it is sent as "" with flag true.
     */
    public void submitInput() {
        if (!this.finishButton.isEnabled()) {
            return;
        }
        String text = StringUtils2.getText(this.editText).toString();
        if (!TextUtils.isEmpty(text)) {
            if (this.completeListener != null) {
                this.completeListener.onComplete(new BaseEditorFragment.OnCompleteEvent(false, text, this.editText.extraInfo, null));
            }
        } else if (this.editorArguments.mEnableEmpty) {
            if (this.completeListener != null) {
                this.completeListener.onComplete(new BaseEditorFragment.OnCompleteEvent(false, ""));
            }
        } else if (this.completeListener != null) {
            this.completeListener.onComplete(new BaseEditorFragment.OnCompleteEvent(true, ""));
        }
        // Either closes the dialog or clears the field for the next entry. Clearing goes through
        // onTextChanged again, which disables the finish button unless empty input is allowed.
        if (this.editorArguments.mDismissAfterEntryComplete) {
            this.dismiss();
        } else {
            this.editText.setText("");
        }
    }

    /**
     * Restores focusability, which onCreateView may have turned off when the keyboard is not shown
     * first, then puts the cursor after the last character. A range error from setSelection is
     * caught and printed.
     */
    public void focusEditTextAtEnd() {
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        try {
            if (this.editText.getText() == null) {
                return;
            }
            this.editText.setSelection(this.editText.getText().length());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the current pixel heights of the three views, so it returns 0 before they have been
     * laid out.
     */
    public int getContentHeight() {
        return this.hotWordsView.getHeight() + this.toolbarView.getHeight() + this.bottomBar.getHeight();
    }

    /**
     * Zero weight plus the panel's current height pins it at a fixed pixel size, so the height
     * changes below take effect instead of being reflowed by weight.
     */
    public void toggleEmojiPanel() {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.emojiPanel.getLayoutParams();
            layoutParams.height = this.emojiPanel.getHeight();
            layoutParams.weight = 0.0f;
            int screenHeight = this.getDialog().getWindow().getDecorView().getHeight();
            if (this.emojiGrid.getVisibility() == View.GONE || this.emojiGrid.getVisibility() == View.INVISIBLE) {
                // The adapter and click listener are created only on the first opening and reused
                // after that.
                if (this.emojiGrid.getAdapter() == null) {
                    this.emojiGrid.setAdapter(new EmojiKeyboard.EmojiAdapter());
                    this.emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));
                }
                // Shrinks the panel if adding the grid would overflow the window. Example: panel
                // 1500, grid 800, decor 2000 gives 2300 > 2000, so the panel becomes 700.
                if (layoutParams.height + this.emojiGrid.getLayoutParams().height > screenHeight) {
                    layoutParams.height = layoutParams.height - this.emojiGrid.getLayoutParams().height;
                }
                ScreenUtils.applyWindowLayout(this.getDialog().getWindow());
                // A grid that was never laid out takes the keyboard's height, so the emoji board
                // fills the space the keyboard used.
                if (this.emojiGrid.getHeight() == 0 && this.keyboardHeight != 0) {
                    this.emojiGrid.getLayoutParams().height = this.keyboardHeight;
                }
                this.emojiGrid.setVisibility(View.VISIBLE);
                ClientContent.ContentPackage cp = new ClientContent.ContentPackage();
                ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
                ep.type = 3;
                ep.name = "click_emoji";
                ep.action = 1196;
                ClientLogger.logEvent(1, ep, cp);
            } else {
                // Example: decor 2000, keyboard 700, panel 1500 gives 2200 > 2000, so with input
                // 150 and grid 700 the panel becomes 2000 - 700 - 150 - 700 = 450.
                if (layoutParams.height + this.keyboardHeight > screenHeight) {
                    layoutParams.height =
                            screenHeight - this.keyboardHeight - this.inputContainer.getHeight() - this.emojiGrid.getHeight();
                }
                // INVISIBLE keeps the grid's layout space while the keyboard comes up.
                this.emojiGrid.setVisibility(View.INVISIBLE);
                this.editText.requestFocus();
                // If requestFocus failed, for example after onCreateView made the field
                // non-focusable, focusability is restored first and a different showKeyboard
                // overload is used.
                if (!this.editText.hasFocus()) {
                    this.focusEditTextAtEnd();
                    this.keyboardShown = true;
                    ScreenUtils.showKeyboard(this.getActivity(), this.editText, 10);
                } else {
                    this.keyboardShown = true;
                    ScreenUtils.showKeyboard(this.getActivity(), this.editText, false);
                }
            }
            // Any exception before this point skips the layout update and leaves the panel as it
            // was.
            this.emojiPanel.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Device-specific workaround: keep the dialog window full screen on this model
        String mod = Build.MODEL;
        // The model match is a substring test, so every model name containing that text qualifies,
        // and only while the activity is full screen.
        if (!StringUtils2.isEmpty(mod) && mod.contains("vivo X21")) {
            if (AppUtils.isFullScreen(this.getActivity())) {
                ReflectUtils.setField(this.getDialog().getWindow().getAttributes(), "keepFullScreen", Integer.valueOf(1));
            }
        }
    }

    /**
     * editorArguments must be non-null before this runs, because most reads below dereference it
     * directly.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.editorArguments != null && this.editorArguments.mIsSlidePlay) {
            this.rootView = ViewInflater.inflate(inflater, 2131494971, container, false);
        } else {
            this.rootView = ViewInflater.inflate(inflater, 2131494971, container, false);
        }
        this.inputContainer = this.rootView.findViewById(R.id.input_box);
        // Two theme ids use the side finish button. Every other theme uses the standard one, and
        // the unused button is hidden.
        if (this.editorArguments.mTheme == 2131755298 || this.editorArguments.mTheme == 2131755303) {
            this.finishButton = this.rootView.findViewById(R.id.side_finish_btn);
            this.finishButton.setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.finish_btn).setVisibility(View.GONE);
        } else {
            this.finishButton = this.rootView.findViewById(R.id.finish_btn);
            this.rootView.findViewById(R.id.side_finish_btn).setVisibility(View.GONE);
        }
        this.finishButton.setOnClickListener(new FinishClickListener(this));
        // The button starts enabled only when empty input is allowed. After that, onTextChanged
        // keeps the state up to date.
        this.finishButton.setEnabled(this.editorArguments.mEnableEmpty);
        if (!TextUtils.isEmpty(this.editorArguments.mFinishButtonText)) {
            ((TextView) this.finishButton).setText(this.editorArguments.mFinishButtonText);
        }
        int finishButtonBackground = this.editorArguments.mFinishButtonBackgroundResId;
        // Resource ids of 0 or below count as unset and keep the layout's default.
        if (finishButtonBackground > 0) {
            this.finishButton.setBackgroundResource(finishButtonBackground);
        }
        int finishButtonTextColor = this.editorArguments.mFinishButtonTextColorResId;
        if (finishButtonTextColor > 0) {
            ((TextView) this.finishButton).setTextColor(ResourceHelper.getColor(finishButtonTextColor));
        }
        this.editText = this.rootView.findViewById(R.id.editor);
        // A negative value keeps the default IME options. Otherwise the no-extract flag is added
        // so the IME does not switch to its full-screen extract editor.
        if (this.editorArguments.mImeOptions >= 0) {
            this.editText.setImeOptions(this.editorArguments.mImeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        this.editText.setOnEditorActionListener(new EditorActionListener(this));
        this.inputContainer.getViewTreeObserver().addOnPreDrawListener(new InputPreDrawListener(this));
        // Bit 1 is always set, and bit 2 is added only when at-friends is enabled.
        this.editText.getKSTextDisplayHandler().setDisplayFlags(1 | (this.editorArguments.mEnableAtFriends ? 2 : 0));
        this.editText.getKSTextDisplayHandler().showUserAlias =
                this.editorArguments != null && this.editorArguments.mShowUserAlias;
        if (this.editorArguments.mIsSlidePlay) {
            this.editText.getKSTextDisplayHandler().gestureDetector =
                    GestureDetectorFactory.create(this.getContext());
        }
        // The fragment itself is the text watcher, so every edit, including setText calls, reaches
        // onTextChanged.
        this.editText.addTextChangedListener(this);
        this.editText.setOnClickListener(new EditTextClickListener(this));
        // Appends a length limit while keeping existing filters. For example, one existing filter
        // becomes an array of two with the limit last. A limit of 0 or below adds nothing.
        if (this.editorArguments.mTextLimit > 0) {
            InputFilter[] filters = Arrays.copyOf(this.editText.getFilters(), this.editText.getFilters().length + 1);
            filters[filters.length - 1] = new InputFilter.LengthFilter(this.editorArguments.mTextLimit);
            this.editText.setFilters(filters);
        }
        this.editText.setSingleLine(this.editorArguments.mSingleLine);
        this.editText.setInputType(this.editorArguments.mKeyboardType);
        // Multi-line input caps at 4 lines in slide-play and 6 otherwise. The scrollbar stays off
        // until onTextChanged sees more than 6 lines.
        if (!this.editorArguments.mSingleLine) {
            this.editText.setMaxLines(this.editorArguments.mIsSlidePlay ? 4 : 6);
            this.editText.setScroller(new Scroller(this.getActivity()));
            this.editText.setVerticalScrollBarEnabled(false);
        }
        int inputBackgroundRes = this.editorArguments.mInputBackgroundResId;
        if (inputBackgroundRes > 0) {
            this.editText.setBackgroundResource(inputBackgroundRes);
        }
        this.emojiGrid = this.rootView.findViewById(R.id.emoji_board_panel);
        this.toolbarView = this.rootView.findViewById(R.id.tool_bar);
        this.bottomBar = this.rootView.findViewById(R.id.bottom_buttons);
        this.hotWordsView = this.rootView.findViewById(R.id.hot_words);
        this.hotWordsView.setLayoutManager(
                new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The hot-word row is shown only when there is a non-empty list.
        if (!CommonUtils.isEmptyCollection(this.editorArguments.mHotWords)) {
            HotWordsAdapter adapter = new HotWordsAdapter();
            adapter.hotWordClickListener = new HotWordClickListener(this);
            adapter.setList(this.editorArguments.mHotWords);
            this.hotWordsView.setAdapter(adapter);
            this.hotWordsView.setVisibility(View.VISIBLE);
        } else {
            this.hotWordsView.setVisibility(View.GONE);
        }
        this.emojiPanel = this.rootView.findViewById(R.id.emoji_panel);
        this.emojiPanel.setOnTouchListener(new PanelTouchListener(this));
        if (this.editorArguments.mEnableEmotion) {
            this.rootView.findViewById(R.id.emoji_btn).setOnClickListener(new EmojiButtonClickListener(this));
        } else {
            this.rootView.findViewById(R.id.emoji_btn).setVisibility(View.GONE);
        }
        if (this.editorArguments.mEnableAtFriends) {
            this.rootView.findViewById(R.id.at_friends_btn_container).setOnClickListener(new AtFriendsClickListener(this));
        } else {
            this.rootView.findViewById(R.id.at_friends_btn_container).setVisibility(View.GONE);
            // Without the at-friends button, 10dp is added to the existing left padding. For
            // example, at density 3.0 that adds 30px.
            EditText editText = this.editText;
            editText.setPadding(
                    ScreenUtils.dpToPx(AppEnvironment.get().getContext(), 10.0f) +
                            editText.getPaddingLeft(),
                    this.editText.getPaddingTop(), this.editText.getPaddingRight(),
                    this.editText.getPaddingBottom());
        }
        if (this.editorArguments.mShowLeftBtn) {
            ImageButton leftBtn = this.rootView.findViewById(R.id.side_left_btn);
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setImageDrawable(null);
            leftBtn.setOnClickListener(new LeftButtonClickListener(this));
        } else {
            this.rootView.findViewById(R.id.side_left_btn).setVisibility(View.GONE);
        }
        // With keyboard-first, the cursor goes to the end of the restored text. Otherwise the
        // field becomes non-focusable, so it takes no focus until focusEditTextAtEnd restores
        // focusability.
        if (this.inputText != null) {
            // An initial "@" must not open the friend selector again
            this.skipNextInputAt = "@".equals(this.inputText.toString());
            this.editText.setText(this.inputText);
            if (this.editorArguments.mShowKeyBoardFirst) {
                try {
                    this.editText.setSelection(this.inputText.length());
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            } else {
                this.editText.setFocusable(false);
            }
        }
        if (this.editorArguments.mHintText != null) {
            this.editText.setHint(this.editorArguments.mHintText);
        }
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A close event posted on the bus is handled on the main thread and ends the editor through
     * submitAndDismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseEditorEvent event) {
        this.submitAndDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.selectingFriends) {
            this.selectingFriends = false;
        }
    }

    /**
     * On a first start with emoji-first, emotion enabled, no adapter yet and a hidden grid, the
     * first condition fails, so the else branch creates the adapter and shows the grid. Later
     * starts already have an adapter, so a hidden grid leads to the keyboard branch instead. A
     * grid that is already visible only reaches the else branch when emoji-first is on.
     */
    @Override
    public void onStart() {
        super.onStart();
        int emojiPanelVisibility = this.emojiGrid.getVisibility();
        if ((emojiPanelVisibility == View.GONE || emojiPanelVisibility == View.INVISIBLE)
                && !(this.editorArguments.mShowEmojiFirst && this.editorArguments.mEnableEmotion
                && this.emojiGrid.getAdapter() == null)) {
            if (this.editorArguments.mShowKeyBoardFirst) {
                this.editText.requestFocus();
                this.keyboardShown = true;
                ScreenUtils.showKeyboard(this.getActivity(), this.editText, true);
            }
        } else if (this.editorArguments.mShowEmojiFirst && this.editorArguments.mEnableEmotion) {
            if (this.emojiGrid.getAdapter() == null) {
                this.emojiGrid.setAdapter(new EmojiKeyboard.EmojiAdapter());
                this.emojiGrid.setOnItemClickListener(new StartupEmojiItemClickListener(this));
            }
            this.emojiGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            super.onTextChanged(s, start, before, count);
            // Uses the trimmed text from the field, so whitespace-only input counts as empty for
            // the button state.
            int inputLength = this.editText.getText().toString().trim().length();
            if (!this.editorArguments.mEnableEmpty) {
                this.finishButton.setEnabled(inputLength > 0);
            }
            if (!this.editorArguments.mSingleLine) {
                this.lineCount = this.editText.getLineCount();
                if (this.lineCount > 6) {
                    this.editText.setVerticalScrollBarEnabled(true);
                } else {
                    this.editText.setVerticalScrollBarEnabled(false);
                }
            }
            // This return comes before the skip check, so with "@" input disabled, skipNextInputAt
            // is never consumed.
            if (!this.editorArguments.mEnableInputAt) {
                return;
            }
            if (this.skipNextInputAt) {
                this.skipNextInputAt = false;
                return;
            }
            String text = s != null ? s.toString() : "";
            String newInputChar = "";
            // Only single-character insertions are checked, at the edit's start. For example,
            // typing "@" after "hi" gives start 2 and count 1, so the substring is "@". Pasting
            // "a@" has count 2 and is ignored.
            if (text.length() > 0 && count == 1) {
                newInputChar = text.substring(start, start + 1);
            }
            // Typing a half-width or full-width "@" opens the friend selector
            if (!"@".equals(newInputChar) && !"＠".equals(newInputChar)) {
                return;
            }
            this.atPending = true;
            this.openFriendSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
