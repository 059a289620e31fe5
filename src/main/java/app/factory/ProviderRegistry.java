/*
 * Maps each registered type to one adapter chosen by SDK level and hands out instances from it.
 * The constructor sorts each type's FactoryEntry list with FactoryPriorityComparator and keeps the
 * first entry the device's SDK allows, storing it in instancesByType. When get() finds no adapter
 * it calls createProxy, whose proxy sends every call to proxyHandler, which answers by return type
 * with zero, false, an empty string, null or a nested proxy. describe() lists the chosen pairs as
 * FactoryDescriptor records.
 */
package app.factory;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.prefs2.core.base.FactoryAdapter;
import app.util.CommonUtils;
import shared.util.collect.FrozenMaps;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

// MARK: 注册器
public class ProviderRegistry<BASE> {
    /**
     * Candidate entries per type as given to the constructor; selection reads them only there.
     */
    public final Map<Class<? extends BASE>, Collection<FactoryEntry>> factoriesByType;
    /**
     * Adapter chosen for each type; a type with no entry allowed on this SDK is absent, so get()
     * falls back to createProxy for it.
     */
    public final Map<Class<? extends BASE>, FactoryAdapter<? extends BASE>> instancesByType;
    /**
     * When false, createProxy returns null, so get() yields null for any unregistered type.
     */
    public final boolean enabled;

    /**
     * Calls to equals, hashCode and toString on the proxy also arrive here, so hashCode gives 0,
     * equals gives false and toString gives an empty string; void methods receive null.
     */
    public final InvocationHandler proxyHandler = new InvocationHandler()
    {
        // 功能：按方法返回值类型返回默认值
        public Object invoke(Object proxyInstance, Method method, Object[] args)
                throws Throwable
        {
            Class retClazz = method.getReturnType();
            boolean flag;

            boolean flag1;

            // 方法返回值是否数字类型
            flag =
                    retClazz == Byte.TYPE || retClazz == Character.TYPE ||
                    retClazz == Short.TYPE || retClazz == Integer.TYPE || retClazz == Long.TYPE
                    || retClazz == Byte.class || retClazz == Character.class || retClazz == Short.class
                    || retClazz == Integer.class || retClazz == Long.class;
            // 是：返回值=0
            if(flag)
            {
                if(retClazz == Long.TYPE || retClazz == Long.class) return Long.valueOf(0L);
                if(retClazz == Short.TYPE || retClazz == Short.class) return Short.valueOf((short) 0);
                if(retClazz == Byte.TYPE || retClazz == Byte.class) return Byte.valueOf((byte) 0);
                if(retClazz == Character.TYPE || retClazz == Character.class) return Character.valueOf('\0');
                return Integer.valueOf(0);
            }
            // 方法返回值是否boolean类型
            flag1 =
                    retClazz == Boolean.TYPE || retClazz == Boolean.class;

            // 是：返回false
            if(flag1)
            {
                return Boolean.valueOf(false);
            }
            // 方法返回值是否String
            if(retClazz == String.class)
            // 是：返回空字符串
            {
                return "";
            }
            // Only primitive float and double match here; boxed Float and Double reach the null
            // return below.
            if(retClazz == Float.TYPE) return Float.valueOf(0f);
            if(retClazz == Double.TYPE) return Double.valueOf(0d);
            // 方法的返回值是接口类型
            if(!retClazz.isInterface()
                // 方法含有@Nonnull注解（运行时可见；androidx的@NonNull运行时读不到）
               || method.getAnnotation(Nonnull.class) == null)
            {
                return null;
            }
            // 非空接口返回值：返回同样处理的代理对象
            Object proxy = CommonUtils.newProxyInstance(retClazz,
                    ((InvocationHandler) (this))
            );
            return proxy;
        }
    };

    public ProviderRegistry(Map<Class<? extends BASE>, Collection<FactoryEntry>> entriesByType,
                            boolean enabled) {
        factoriesByType = entriesByType;
        HashMap<Class<? extends BASE>, FactoryAdapter<? extends BASE>> factoryAdapterMaps = new HashMap<>();
        for (Class<? extends BASE> key : factoriesByType.keySet()) {
            FactoryAdapter<? extends BASE> selectedFactory =
                    selectFactory(factoriesByType.get(key));
            // A null adapter means no entry fits the running SDK; the type is left out rather than
            // mapped to null.
            if (selectedFactory != null) {
                factoryAdapterMaps.put(key, selectedFactory);
            }
        }
        instancesByType = FrozenMaps.copyOf(factoryAdapterMaps);
        this.enabled = enabled;
    }

    /**
     * Descending by minSdk: for entries with minSdk 21 and 26 it returns 26 - 21 = 5, so the 26
     * entry sorts first.
     */
    public static int compareEntries(FactoryEntry f1, FactoryEntry f2) {
        return f2.minSdk - f1.minSdk;
    }

    /**
     * Picks the highest minSdk not above Build.VERSION.SDK_INT: entries 21, 26 and 30 on SDK 28
     * sort to 30, 26, 21; 30 is skipped and 26 wins. An empty collection, or one where no entry is
     * allowed, returns null.
     */
    public final FactoryAdapter<? extends BASE> selectFactory(Collection<FactoryEntry> factoryEntryCollection) {
        // Sorts a copy, so the caller's collection keeps its order.
        ArrayList<FactoryEntry> newList = new ArrayList<>(factoryEntryCollection);
        Collections.sort(newList, FactoryPriorityComparator.instance);
        Iterator<FactoryEntry> iterator = newList.iterator();
        FactoryEntry selectedFactoryEntry = null;
        do {
            if (!iterator.hasNext())
                break;
            FactoryEntry entry = iterator.next();
            if (Build.VERSION.SDK_INT < entry.minSdk) {
                continue;
            }
            selectedFactoryEntry = entry;
            break;
        } while (true);
        Object obj = selectedFactoryEntry;
        if (selectedFactoryEntry != null) {
            obj = selectedFactoryEntry.adapter;
        }
        return ((FactoryAdapter<? extends BASE>) (obj));
    }

    @RequiresApi(api = 24)
    public <T extends BASE> T get(Class<T> clazz) {
        T result;
        if (instancesByType.containsKey(clazz)) {
            FactoryAdapter<?> fa = instancesByType.get(clazz);
            result = (T) fa.getInstance();
        } else {
            result = createProxy(clazz);
        }
        return result;
    }

    /**
     * Names come from Class.toString, so each carries an "interface " or "class " prefix; the
     * factory name is the adapter's own class.
     */
    public List<FactoryDescriptor> describe() {
        ArrayList<FactoryDescriptor> list = new ArrayList<>();
        for (Class<?> clazz : instancesByType.keySet()) {
            FactoryAdapter<?> fa = instancesByType.get(clazz);
            String interfaceName = clazz.toString();
            String factoryName = fa.getClass().toString();
            FactoryDescriptor fd = new FactoryDescriptor(interfaceName, factoryName);
            list.add(fd);
        }
        return list;
    }

    /**
     * Proxy.newProxyInstance requires clazz to be an interface and throws IllegalArgumentException
     * otherwise.
     */
    public final <T extends BASE> T createProxy(Class<T> clazz) {
        T result = null;
        if (enabled) {
            ClassLoader loader = clazz.getClassLoader();
            // 由反射生成一个代理对象，调用交给proxyHandler处理
            result = clazz.cast(Proxy.newProxyInstance(loader, new Class[] {
                    clazz,
                    ProxyMarker.class
            },
                    proxyHandler
            ));
        }
        return result;
    }

    /**
     * Added to every proxy from createProxy, so callers can test instanceof ProxyMarker to tell it
     * from a real instance.
     */
    public static interface ProxyMarker {
    }


}
