package app.utility;

/**
 * The processor instruction sets the app's native code comes in.
 */
public enum CpuAbi {
    ARMEABI_V7A,
    ARM64_V8A,
    UNKNOWN
}
