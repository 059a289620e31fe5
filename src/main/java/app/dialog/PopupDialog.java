/*
 * Builds a popup dialog and fills a shared layout's title, message, extra text, buttons, close
 * button, icon, text input and list from the fields of a Builder. Button clicks are routed back to
 * the listeners stored on that Builder. Builder.build() first settles the alias fields and creates
 * the dialog; onCreateView then makes the view, onBindViews configures each view it finds by id,
 * onClick dispatches by id, and onDetach tears down the keyboard handling. The builder is shared
 * state: the dialog reads it throughout, and onBindViews writes a layout manager back into it that
 * scrollListTo later uses.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.kwai.library.widget.compatimageview.CompatImageView;

import app.animation.DialogEnterAnimation;
import app.animation.DialogExitAnimation;
import app.dialog.decorator.DialogDecorator;
import app.popup.BasePopup;
import app.popup.KeyboardUtils;
import app.popup.Popup;
import app.popup.PopupInterface;
import app.popup.PopupUtils;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every view in the layout is optional: each lookup by id is null-checked and skipped when absent,
 * so one class serves plain, input and list dialogs.
 */
public class PopupDialog extends BasePopup implements View.OnClickListener {

    /**
     * Null until onBindViews finds R.id.et_input; when non-null, a keyboard listener was
     * registered, and onDetach undoes that registration.
     */
    @Nullable
    public EditText editText;
    /**
     * Kept so onDetach can unregister the same instance that onBindViews registered on the
     * activity window.
     */
    public KeyboardUtils.OnKeyboardListener keyboardListener;

    /**
     * The constructor build() uses, so the builder cast in the methods below holds.
     */
    public PopupDialog(Builder builder) {
        super(builder);
    }

    /** A dialog over a popup's builder: its view comes from the builder's view-state callback alone. */
    public PopupDialog(BasePopup.Builder builder) {
        super(builder);
    }

    /** The dialog's view: the builder's view-state callback makes it, else its content layout. */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (builder.viewStateCallback != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reached only when no view-state callback is set, so here the builder must be a
        // PopupDialog.Builder.
        return ((Builder) builder).contentLayout.onCreateView(this, inflater, container, savedInstanceState);
    }

    /**
     * 设置文本对齐方式：未指定时，超过三行则左对齐并垂直居中
     */
    public static void adjustGravity(int gravity, TextView textView) {
        // getLineCount is meaningful only after layout, which is why onBindViews runs this through
        // postOnLayout. With NO_GRAVITY and three or fewer lines, the layout's own gravity is left
        // alone; four lines gives LEFT | CENTER_VERTICAL.
        if (gravity != Gravity.NO_GRAVITY) {
            textView.setGravity(gravity);
        } else if (textView.getLineCount() > 3) {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 滑动到指定位置
     */
    public static void scrollToInitialPosition(final Builder builder, RecyclerView recyclerView) {
        // Picks selectedPosition if it is 0 or more, else the first of selectedIndexes, else -1,
        // which means no scroll. Example: selectedPosition -1 and selectedIndexes [2, 5] scrolls
        // to 2.
        int index = builder.selectedPosition;
        if (index <= -1) {
            if (builder.selectedIndexes.size() > 0) {
                index = builder.selectedIndexes.get(0);
            } else {
                index = -1;
            }
        }
        if (index > -1) {
            final int setIndex = index;
            // Posting defers the scroll until the RecyclerView has handled its pending work;
            // setIndex is a final copy so the anonymous Runnable can capture it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollListTo(builder, setIndex);
                }
            });
        }
    }

    /**
     * 滑动到指定位置
     */
    public static void scrollListTo(Builder builder, int index) {
        // Relies on builder.layoutManager, which onBindViews fills in (creating one if needed)
        // before it schedules any scroll.
        builder.layoutManager.scrollToPosition(index);
    }

    @Override
    public void onDetach(@Nullable Bundle savedInstanceState) {
        // Only input dialogs set editText, so only they registered a keyboard listener or showed
        // the soft input that is undone here.
        if (editText != null) {
            KeyboardUtils.unregisterListener(builder.context.getWindow(), keyboardListener);
            PopupUtils.hideSoftInput(editText.getWindowToken());
        }
    }

    /**
     * Enables the confirm button only if the input passes three checks in order: empty input when
     * it is not allowed, shorter than minLength, longer than maxLength; a bound of 0 disables that
     * check. Example: with minLength 2 and maxLength 5, "a" and "abcdef" disable it and "abc"
     * enables it. Returns without change when the layout has no confirm button.
     */
    public void updateConfirmState(@Nullable CharSequence input) {
        TextView confirmButton = (TextView) findViewById(R.id.btn_confirm);
        if (confirmButton == null) {
            return;
        }
        Builder builder = (Builder) this.builder;
        if (TextUtils.isEmpty(input) && !builder.emptyInputAllowed) {
            confirmButton.setEnabled(false);
            return;
        }
        // Once minLength is above 0, empty input counts as too short even when emptyInputAllowed
        // is true.
        if (builder.minLength > 0 && (TextUtils.isEmpty(input) || input.length() < builder.minLength)) {
            confirmButton.setEnabled(false);
            return;
        }
        // Empty input never exceeds maxLength, so only non-empty text is measured here.
        if (builder.maxLength > 0 && (!TextUtils.isEmpty(input) && input.length() > builder.maxLength)) {
            confirmButton.setEnabled(false);
            return;
        }
        confirmButton.setEnabled(true);
    }

    @Override
    public void onBindViews(@Nullable Bundle savedInstanceState) {
        // A dialog made from the base builder shows the view-state callback's view, and the fields
        // read below exist only on Builder, so binding stops here.
        if (!(this.builder instanceof Builder)) {
            return;
        }
        final Builder builder = (Builder) this.builder;
        // Each text view follows the same rule: builder text replaces the layout's text and shows
        // the view; otherwise the view stays visible only if the layout already gave it text.
        TextView textViewTitle = (TextView) findViewById(R.id.tv_title);
        if (textViewTitle != null) {
            if (!TextUtils.isEmpty(builder.title)) {
                textViewTitle.setText(builder.title);
                textViewTitle.setVisibility(View.VISIBLE);
            } else {
                textViewTitle.setVisibility(TextUtils.isEmpty(textViewTitle.getText()) ? View.GONE : View.VISIBLE);
            }
        }
        TextView textViewMessage = (TextView) findViewById(R.id.tv_message);
        if (textViewMessage != null) {
            if (!TextUtils.isEmpty(builder.message)) {
                textViewMessage.setText(builder.message);
                // Lets link spans inside the message respond to taps.
                textViewMessage.setMovementMethod(LinkMovementMethod.getInstance());
                textViewMessage.setVisibility(View.VISIBLE);
            } else {
                textViewMessage.setVisibility(TextUtils.isEmpty(textViewMessage.getText()) ? View.GONE : View.VISIBLE);
            }
            // Gravity depends on the line count, which is known only after layout.
            PopupUtils.postOnLayout(textViewMessage,
                    new AdjustGravityRunnable(Gravity.NO_GRAVITY, textViewMessage));
        }

        TextView textViewExtraText = (TextView) findViewById(R.id.tv_extra_text);
        if (textViewExtraText != null) {
            if (!TextUtils.isEmpty(builder.extraText)) {
                textViewExtraText.setText(builder.extraText);
                textViewExtraText.setVisibility(View.VISIBLE);
            } else {
                textViewExtraText.setVisibility(TextUtils.isEmpty(textViewExtraText.getText()) ? View.GONE : View.VISIBLE);
            }
        }

        TextView textViewPositive = (TextView) findViewById(R.id.btn_confirm);
        if (textViewPositive != null) {
            if (!TextUtils.isEmpty(builder.positiveText)) {
                textViewPositive.setText(builder.positiveText);
                textViewPositive.setVisibility(View.VISIBLE);
            } else {
                textViewPositive.setVisibility(TextUtils.isEmpty(textViewPositive.getText()) ? View.GONE : View.VISIBLE);
            }
            // A button hidden because it has no text gets no click listener, so it can never reach
            // onClick.
            if (textViewPositive.getVisibility() == View.VISIBLE) {
                textViewPositive.setOnClickListener(this);
            }
        }
        TextView textViewNegative = (TextView) findViewById(R.id.btn_cancel);
        if (textViewNegative != null) {
            if (!TextUtils.isEmpty(builder.negativeText)) {
                textViewNegative.setText(builder.negativeText);
                textViewNegative.setVisibility(View.VISIBLE);
            } else {
                textViewNegative.setVisibility(TextUtils.isEmpty(textViewNegative.getText()) ? View.GONE : View.VISIBLE);
            }

            if (textViewNegative.getVisibility() == View.VISIBLE) {
                textViewNegative.setOnClickListener(this);
            }
        }

        View closeButton = findViewById(R.id.iv_close);
        if (closeButton != null) {
            closeButton.setVisibility(builder.closeButtonVisible ? View.VISIBLE : View.GONE);
            // Unlike the two buttons, the close button gets its listener even when hidden.
            closeButton.setOnClickListener(this);
        }

        View imageView = findViewById(R.id.iv_icon);
        // Corner rounding and images apply only to a CompatImageView; a plain view with this id is
        // left untouched.
        if (imageView != null && (imageView instanceof CompatImageView)) {
            CompatImageView compatImageView = (CompatImageView) imageView;
            float topLeftRadius = getDimensionOrZero(builder.topLeftRadius);
            float topRightRadius = getDimensionOrZero(builder.topRightRadius);
            float bottomLeftRadius = getDimensionOrZero(builder.bottomLeftRadius);
            float bottomRightRadius = getDimensionOrZero(builder.bottomRightRadius);

            // Fresco's argument order is top-left, top-right, bottom-right, bottom-left, so the
            // two bottom values are swapped relative to the field order.
            RoundingParams radii = RoundingParams.fromCornersRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
            GenericDraweeHierarchy hierarchy = compatImageView.getHierarchy();
            hierarchy.setRoundingParams(radii);
            // A drawable takes precedence over a URI; with neither, the icon stays visible only if
            // the layout already supplied a drawable.
            if (builder.imageDrawable != null) {
                compatImageView.setCompatImageDrawable(builder.imageDrawable);
                compatImageView.setVisibility(View.VISIBLE);
            } else if (builder.imageUri != null) {
                compatImageView.setCompatImageUri(builder.imageUri);
                compatImageView.setVisibility(View.VISIBLE);
            } else {
                compatImageView.setVisibility(compatImageView.getDrawable() == null ? View.GONE : View.VISIBLE);
            }
        }
        editText = (EditText) findViewById(R.id.et_input);
        if (editText != null) {
            if (!TextUtils.isEmpty(builder.hint)) {
                editText.setHint(builder.hint);
            }
            if (!TextUtils.isEmpty(builder.inputText)) {
                editText.setText(builder.inputText);
                // Puts the cursor after the prefilled text so typing continues at its end.
                editText.setSelection(builder.inputText.length());
            }

            // The builder defaults to 1, so the input is single-line unless a caller raises
            // maxLines.
            editText.setMaxLines(builder.maxLines);

            // -1 means keep the layout's input type.
            if (builder.inputType != -1) {
                editText.setInputType(builder.inputType);
                // The whole variation is compared, since VISIBLE_PASSWORD and other variations
                // share the PASSWORD bit and must keep their text unmasked.
                if ((builder.inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || (builder.inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

            // The initial button state is computed only when a length bound is set.
            if (builder.minLength > 0 || builder.maxLength > 0) {
                updateConfirmState(editText.getText());
            }
            editText.addTextChangedListener(new InputTextWatcher(this, builder));

            // Stored in the field so onDetach can unregister the same listener; the soft keyboard
            // is requested right after registration.
            keyboardListener = new KeyboardVisibilityListener(this);
            KeyboardUtils.registerListener(builder.context.getWindow(), keyboardListener);
            PopupUtils.showSoftInput(editText);
        }


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        if (recyclerView != null) {
            // When no layout manager is set, a vertical LinearLayoutManager is created and stored
            // back into the builder, because scrollListTo reads it from there.
            if (builder.layoutManager != null) {
                recyclerView.setLayoutManager(builder.layoutManager);
            } else {
                builder.layoutManager = new LinearLayoutManager(builder.context);
                recyclerView.setLayoutManager(builder.layoutManager);
            }
            // After sorting, selectedIndexes.get(0) is the smallest index, so the initial scroll
            // goes to the topmost selected item.
            Collections.sort(builder.selectedIndexes);
            recyclerView.setAdapter(builder.adapter);
            PopupUtils.postOnLayout(recyclerView, new ScrollToInitialPositionRunnable(builder, recyclerView));
        }
        // Decorators run last and in list order, so they see every binding above and can override
        // it.
        for (DialogDecorator decorator : builder.decorators) {
            decorator.apply(this);
        }

    }

    /**
     * Resource id 0 is never valid and stands for no radius, so a corner left unset stays square.
     */
    public final float getDimensionOrZero(@DimenRes int dimension) {
        if (dimension == 0) {
            return 0f;
        }
        return context.getResources().getDimension(dimension);
    }

    @Override
    public final void onClick(View v) {
        Builder builder = (Builder) this.builder;
        int id = v.getId();
        // On confirm, each callback that is set runs in this order: positive listener, item
        // selection, selection confirmation, input callback; dismissal comes last.
        if (id == R.id.btn_confirm) {

            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this, v);
            }
            if (!builder.ignoreDefaultSelection && builder.itemSelectListener != null) {
                // Passes a null view and selectedPosition, which is still -1 if nothing set it.
                builder.itemSelectListener.onItemSelected(this, null, builder.selectedPosition);
            }
            // sortDisabled skips the sort and the confirmation callback together.
            if (!builder.sortDisabled
                    && builder.selectionConfirmListener != null) {
                Collections.sort(builder.selectedIndexes);
                builder.selectionConfirmListener.onSelectionConfirmed(this, builder.selectedIndexes);
            }

            // Dismissal below does not depend on this flag.
            if (!builder.keepOpenAfterInput) {
                if (builder.inputCallback != null && editText != null) {
                    builder.inputCallback.onInput(this, editText, editText.getText());
                }
            }
            if (builder.dismissOnClick) {
                dismiss(4);
            }
        } else if (id == R.id.btn_cancel) {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(this, v);
            }
            // Cancel and close pass the same value to cancel, so only their separate listeners
            // tell the two apart.
            if (builder.dismissOnClick) {
                cancel(3);
            }
        } else if (id == R.id.iv_close) {
            if (builder.closeListener != null) {
                builder.closeListener.onClick(this, v);
            }
            if (builder.dismissOnClick) {
                cancel(3);
            }
        }
    }

    /**
     * Collects everything the dialog binds. Several fields have alias twins that build() folds
     * into the real fields before creating the dialog.
     */
    public static class Builder extends BasePopup.Builder {
        /** How the dialog takes its turn among the activity's popups. */
        public app.ui.popup.DefaultPopupHandler popupHandler;

        @Nullable
        public CharSequence extraText;
        @Nullable
        public CharSequence title;
        @Nullable
        public CharSequence message;
        @Nullable
        public CharSequence positiveText;
        @Nullable
        public CharSequence negativeText;

        /**
         * True by default, so dialogs show the close button unless a caller hides it.
         */
        public boolean closeButtonVisible = true;

        @Nullable
        public ItemSelectListener itemSelectListener;
        @NonNull
        public List<DialogDecorator> decorators = new ArrayList<>();
        @Nullable
        public SelectionConfirmListener selectionConfirmListener;
        @Nullable
        public ButtonListener positiveListener;
        @Nullable
        public ButtonListener negativeListener;
        @Nullable
        public ButtonListener closeListener;
        /** The positive listener under the name some callers set; used when no positiveListener is. */
        @Nullable
        public ButtonListener positiveCallback;

        @Nullable
        public InputCallback inputCallback;
        /**
         * -1 keeps the layout's input type; any other value is applied and may switch on password
         * masking.
         */
        public int inputType = -1;
        public int maxLines = 1;
        /**
         * 0 means no upper bound on input length.
         */
        public int maxLength;
        /**
         * 0 means no lower bound on input length.
         */
        public int minLength;
        /** How the dialog is laid out: 0 plain, 1 with a header above its content. */
        public int layoutMode;
        /**
         * Checked only in updateConfirmState; a minLength above 0 still rejects empty input.
         */
        public boolean emptyInputAllowed = true;

        /**
         * Dimension resource ids, not pixels; 0 leaves that corner square through
         * getDimensionOrZero.
         */
        @DimenRes
        public int topLeftRadius;
        @DimenRes
        public int topRightRadius;
        @DimenRes
        public int bottomLeftRadius;
        @DimenRes
        public int bottomRightRadius;

        @Nullable
        public Uri imageUri;

        @Nullable
        public CharSequence hint;
        @Nullable
        public CharSequence inputText;

        @Nullable
        public Drawable imageDrawable;
        public int linkColor;

        /**
         * Set by build() to the dialog it most recently created.
         */
        public PopupDialog dialog;

        /**
         * When true, confirm skips the item-selection callback.
         */
        public boolean ignoreDefaultSelection;
        public boolean sortDisabled;
        /**
         * 选中项的位置
         */
        public List<Integer> selectedIndexes = new ArrayList<>();
        /**
         * -1 means no single selection; scrollToInitialPosition then falls back to
         * selectedIndexes.
         */
        public int selectedPosition = -1;

        public int reserved;
        @Nullable
        public List<CharSequence> items;
        /**
         * 适用于RecyclerView列表项
         */
        @Nullable
        public RecyclerView.Adapter adapter;

        /**
         * If left null, onBindViews creates a LinearLayoutManager and stores it here.
         */
        @Nullable
        public RecyclerView.LayoutManager layoutManager;
        /**
         * 点击按钮后是否关闭对话框
         */
        public boolean dismissOnClick = true;

        /**
         * 为true时点击确认不回调输入内容
         */
        public boolean keepOpenAfterInput;

        /** Makes the dialog's view when no view-state callback does: the plain dialog layout by default. */
        public PopupInterface.OnViewStateCallback contentLayout = new Popup.LayoutViewFactory(R.layout.popup_dialog);

        /** cancelable, closeButtonVisible, contentLayout and positiveListener under the names some callers set. */
        public Boolean mCancelable;
        public Boolean mShowCloseButton;
        public PopupInterface.OnViewStateCallback mProgressHandler;
        public ButtonListener mPauseHandler;

        /**
         * Sets the dialog defaults: popup type, SAME_TYPE showing, a 50% black dim background from
         * the ARGB value 0x80000000, and the dialog enter and exit animations.
         */
        public Builder(@NonNull Activity activity) {
            super(activity);
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
            popupType = "popup_type_dialog";
            showType = Popup.ShowType.SAME_TYPE;
            background = new ColorDrawable(0x80000000);
            enterAnimation = DialogEnterAnimation.INSTANCE;
            exitAnimation = DialogExitAnimation.INSTANCE;
        }

        /**
         * The setters return this through an unchecked cast to a type the caller picks, so a wrong
         * target type fails with a ClassCastException at the caller's assignment.
         */
        public <T extends Builder> T setCloseListener(@NonNull ButtonListener listener) {
            this.closeListener = listener;
            return (T) this;
        }

        public <T extends Builder> T setCloseButtonVisible(boolean visible) {
            this.closeButtonVisible = visible;
            return (T) this;
        }

        /**
         * 包裹接口
         */
        @Override
        @Deprecated
        public <T extends BasePopup.Builder> T setPopupInterface(@Nullable Popup.PopupInterface hInterface) {
            this.popupInterface = hInterface;
            return (T) this;
        }

        public <T extends Builder> T setTitle(@NonNull CharSequence title) {
            this.title = title;
            return (T) this;
        }

        /** setTitleRes, setMessageRes and setPositiveTextRes under the names some callers use. */
        public <T extends Builder> T setTitle(@StringRes int title) {
            return setTitleRes(title);
        }

        public <T extends Builder> T setMessage(@StringRes int message) {
            return setMessageRes(message);
        }

        public <T extends Builder> T setPositiveText(@StringRes int positiveTextRes) {
            return setPositiveTextRes(positiveTextRes);
        }

        public <T extends Builder> T setTitleRes(@StringRes int title) {
            // getText keeps any styling spans in the string resource, unlike getString.
            this.title = context.getText(title);
            return (T) this;
        }

        public <T extends Builder> T setMessageRes(@StringRes int message) {
            this.message = context.getText(message);
            return (T) this;
        }

        public <T extends Builder> T setPositiveTextRes(@StringRes int positiveTextRes) {
            this.positiveText = context.getText(positiveTextRes);
            return (T) this;
        }

        public <T extends Builder> T setNegativeTextRes(@StringRes int negativeTextRes) {
            this.negativeText = context.getText(negativeTextRes);
            return (T) this;
        }

        /**
         * 设置图标资源
         *
         * @param icon icon
         * @param <T>  类型
         * @return T
         */
        public <T extends Builder> T setImageRes(@DrawableRes int icon) {
            // The drawable is loaded right away from the activity's resources, not when the dialog
            // binds.
            this.imageDrawable = context.getResources().getDrawable(icon);
            return (T) this;
        }

        /**
         * 设置输入框
         *
         * @param hint             输入提示
         * @param prefill          预填输入文本
         * @param inputInvocationt 输入回调
         */
        public <T extends Builder> T setInput(@Nullable CharSequence hint, @Nullable CharSequence prefill
                , @NonNull InputCallback inputInvocationt) {
            // A null or empty hint or prefill leaves the layout's own hint or text in place, since
            // onBindViews skips empty values.
            this.hint = hint;
            this.inputText = prefill;
            this.inputCallback = inputInvocationt;
            return (T) this;
        }

        /**
         * 确认按钮点击事件监听器
         */
        public <T extends Builder> T setPositiveListener(@NonNull ButtonListener buttonListener) {
            this.positiveListener = buttonListener;
            return (T) this;
        }

        /**
         * 取消按钮点击事件监听器
         */
        public <T extends Builder> T setNegativeListener(@NonNull ButtonListener buttonListener) {
            this.negativeListener = buttonListener;
            return (T) this;
        }

        /**
         * 设置列表项
         *
         * @param items items
         * @param <T>   类型
         * @return T
         */
        public <T extends Builder> T setItems(@NonNull CharSequence... items) {
            // Replaces any earlier list with a new list that holds the given items.
            this.items = new ArrayList<>();
            Collections.addAll(this.items, items);
            return (T) this;
        }

        /**
         * 此处是构建Dialog，并不是创建
         *
         * @return Dialog
         */
        @Override
        public PopupDialog build() {
            // positiveListener takes precedence, then positiveCallback, then mPauseHandler.
            // Example: with only mPauseHandler set, it becomes the positive listener.
            if (positiveListener == null) {
                positiveListener = positiveCallback != null ? positiveCallback : mPauseHandler;
            }
            // Each alias overrides its field only when it is non-null, so unset aliases keep the
            // defaults.
            if (mCancelable != null) {
                cancelable = mCancelable;
            }
            if (mShowCloseButton != null) {
                closeButtonVisible = mShowCloseButton;
            }
            if (mProgressHandler != null) {
                contentLayout = mProgressHandler;
            }
            // Each call creates a new dialog and replaces the dialog field with it.
            dialog = new PopupDialog(this);
            return dialog;
        }
    }
}
