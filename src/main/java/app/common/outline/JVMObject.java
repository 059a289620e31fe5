package app.common.outline;

import app.helper.CommonHelper;
import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Makes the property references that Kotlin-compiled presenters index their view properties by.
 */
public final class JVMObject {
    private JVMObject() {
    }

    public static PropertyReference1Impl newRegisteredTask(Class owner, String name, String signature, int flags) {
        return CommonHelper.newRegisteredTask(owner, name, signature, flags);
    }
}
