/*
 * Builds a phone-binding dialog through chained setters that each return the launcher. start()
 * then gets the fragment from newFragment(), gives it the params and callback, and shows it on the
 * activity's support fragment manager under the tag "phone_bind_dialog". init must be called with
 * a FragmentActivity before start, because start casts the context to one.
 */
package app.login.bind;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.account.bind.BindCallback;
import app.bind.model.PhoneBindParams;
import app.login.bind.phone.PhoneBindDialogFragment;

/**
 * Opens the phone binding dialog over an activity.
 */
public class PhoneBindLauncher {
    public Context context;
    public PhoneBindParams params;
    public BindCallback callback;
    public int padding;

    public PhoneBindLauncher init(Context context) {
        this.context = context;
        return this;
    }

    public PhoneBindLauncher setBindParams(PhoneBindParams params) {
        this.params = params;
        return this;
    }

    public PhoneBindLauncher setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public PhoneBindLauncher setBindCallback(BindCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        PhoneBindDialogFragment fragment = newFragment();
        fragment.mBindParams = params;
        fragment.mBindCallback = callback;
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "phone_bind_dialog");
    }

    /**
     * A subclass overrides this to show another dialog, as the one-step launcher does, while start
     * wires it the same way.
     */
    protected PhoneBindDialogFragment newFragment() {
        return new PhoneBindDialogFragment();
    }
}
