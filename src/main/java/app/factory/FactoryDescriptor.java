/*
 * Gson-serializable pair of an interface class name and a factory class name, written under the
 * keys "interface" and "factory".
 */
package app.factory;

import com.google.gson.annotations.SerializedName;

public final class FactoryDescriptor {
    @SerializedName("factory")
    public final String mFactory;
    @SerializedName("interface")
    public final String mInterface;

    /**
     * Arguments come interface first, then factory.
     */
    public FactoryDescriptor(String interfaceClsName, String factoryClsName) {
        mInterface = interfaceClsName;
        mFactory = factoryClsName;
    }
}
