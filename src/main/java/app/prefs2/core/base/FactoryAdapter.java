package app.prefs2.core.base;

/**
 * Makes the instance a registry hands out for one type: created on the first getInstance and
 * kept, so every caller shares it.
 */
public abstract class FactoryAdapter<T> {
    private volatile T instance;

    public abstract T newInstance();

    public T getInstance() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = newInstance();
                    instance = result;
                }
            }
        }
        return result;
    }
}
