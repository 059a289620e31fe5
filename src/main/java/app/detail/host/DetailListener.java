package app.detail.host;

/**
 * A listener a detail host keeps while its detail is shown.
 */
public interface DetailListener {
}
