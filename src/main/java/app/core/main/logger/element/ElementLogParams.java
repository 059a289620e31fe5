/*
 * Holds one element's log parameters, fixed once built: ElementLogParamsImpl.Builder gathers the
 * values, and its build passes itself to the package-private constructor, which copies each field.
 */
package app.core.main.logger.element;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** An element's log: its name, params, action, page and content. */
public class ElementLogParams {
    public final String name;
    public final String params;
    public final ClientEvent.ExpTagTrans expTagTrans;
    public final int action;
    public final int page;
    public final ClientContent.ContentPackage contentPackage;
    public final ClientContent.ContentPackage contentPackageOnLeave;

    /**
     * Values are read once; reassigning a builder field later leaves this object unchanged, but
     * the content packages stay shared with the builder.
     */
    ElementLogParams(ElementLogParamsImpl.Builder builder) {
        name = builder.name;
        params = builder.params;
        expTagTrans = builder.expTagTrans;
        action = builder.action;
        page = builder.page;
        contentPackage = builder.contentPackage;
        contentPackageOnLeave = builder.contentPackageOnLeave;
    }

    public static Object builder() {
        return new ElementLogParamsImpl.Builder();
    }
}
