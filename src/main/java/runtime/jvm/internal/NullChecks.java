package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks compiled Kotlin code makes: a value or parameter that must not be null throws
 * with the name it was checked under (as kotlin.jvm.internal.Intrinsics does).
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** A value an expression gave; null throws NullPointerException. */
    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
    }

    /** A parameter; null throws NullPointerException naming it. */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** An argument read from a platform call; null throws NullPointerException. */
    public static void checkArgument(Object value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
    }

    /** A class literal's value; null throws NullPointerException. */
    public static void checkClass(Class<?> value, String name) {
        Intrinsics.checkNotNullExpressionValue(value, name);
    }
}
