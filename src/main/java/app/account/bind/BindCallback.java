package app.account.bind;

/**
 * Told how a phone binding ended.
 */
public interface BindCallback {
    void onBindResult(boolean bound);
}
