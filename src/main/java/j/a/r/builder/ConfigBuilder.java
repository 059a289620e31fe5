/*
 * A fluent builder contract whose setters return the self type T for chaining; build yields a
 * BuiltConfig.
 */
package j.a.r.builder;

import android.content.Context;

public interface ConfigBuilder<T extends ConfigBuilder> {

    T setContext(Context context);

    T setAdapter(ConfigAdapter adapter);

    T setInstanceFactory(InstanceFactory factory);

    void release();

    BuiltConfig build();

    T setMaxCount(int maxCount);

    T setPadding(int padding);

}
