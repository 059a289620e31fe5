package start;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the device runtime's dex loading (ART), which this host does not have: a "dex"
 * file here is a zip of JVM class files, and a class asked of it is defined in the loader that
 * asks, as the device defines a dex class in its dex class loader.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    @Implementation
    protected static Class<?> defineClassNative(String name, ClassLoader loader, Object cookie, DexFile dexFile) {
        String className = name.replace('/', '.');
        try (ZipFile zip = new ZipFile(dexFile.getName())) {
            ZipEntry entry = zip.getEntry(className.replace('.', '/') + ".class");
            if (entry == null) {
                return null;
            }
            byte[] bytes;
            try (InputStream in = zip.getInputStream(entry)) {
                bytes = in.readAllBytes();
            }
            MethodHandle define = MethodHandles.privateLookupIn(loader.getClass(), MethodHandles.lookup())
                    .findVirtual(ClassLoader.class, "defineClass",
                            MethodType.methodType(Class.class, String.class, byte[].class, int.class, int.class));
            return (Class<?>) define.invoke(loader, className, bytes, 0, bytes.length);
        } catch (Throwable e) {
            return null;
        }
    }
}
