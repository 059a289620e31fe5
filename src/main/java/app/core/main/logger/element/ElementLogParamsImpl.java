/*
 * Collects an element's log values before they are fixed into ElementLogParams: fields are set
 * directly or, for action and page, through setters that return the builder so calls can chain.
 */
package app.core.main.logger.element;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** Builds an element's log. */
public class ElementLogParamsImpl {
    public static class Builder {
        public String name;
        public String params;
        public ClientEvent.ExpTagTrans expTagTrans;
        public int action;
        public int page;
        public ClientContent.ContentPackage contentPackage;
        public ClientContent.ContentPackage contentPackageOnLeave;

        public Builder setAction(int action) {
            this.action = action;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        /**
         * Each call makes a new ElementLogParams from the current values; unset numbers stay 0 and
         * unset references stay null.
         */
        public ElementLogParams build() {
            return new ElementLogParams(this);
        }
    }
}
