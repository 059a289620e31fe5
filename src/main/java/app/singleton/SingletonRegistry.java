/*
 * Builds one shared ProviderRegistry when the class loads, from a map returned by a static
 * getConfig method loaded by class name, and serves get() from it; unregistered types yield null.
 */
package app.singleton;

import app.factory.ProviderRegistry;
import app.reflect.ReflectUtils;

import java.util.Map;

public class SingletonRegistry {
    public static final ProviderRegistry<Object> registry =
            new ProviderRegistry<>(
                    (Map) ReflectUtils.invokeStaticMethod(
                            "com.yxcorp.utility.singleton.SingletonConfig", "getConfig"),
                    // 未注册的接口不生成代理
                    false);

    public SingletonRegistry() {
    }

    public static <T> T get(Class<T> clazz) {
        return registry.get(clazz);
    }
}
