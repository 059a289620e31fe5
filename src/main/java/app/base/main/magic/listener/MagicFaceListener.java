package app.base.main.magic.listener;

/** Hears the magic face picked (null: none). */
public interface MagicFaceListener<T> {
    void onMagicFaceSelected(T face);
}
