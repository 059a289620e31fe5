/*
 * Reads the compiled AndroidManifest.xml through an AssetManager with a pull parser and gathers
 * the application name and every activity, service, provider and receiver tag into one
 * ComponentInfo. A single loop visits start tags, and each recognised tag copies its attributes
 * into locals that begin as empty strings, 0 or false, so a missing attribute keeps that default.
 * Receivers are the only element whose children are read: the parser is advanced through the
 * receiver body to collect intent-filter action names before the main loop resumes. The parser is
 * closed in a finally block whether parsing finishes or throws.
 */
package app.manifest;

import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import androidx.annotation.NonNull;

import com.kwai.plugin.dva.repository.model.ActivityInfo;
import com.kwai.plugin.dva.repository.model.BroadcastReceiverInfo;
import com.kwai.plugin.dva.repository.model.ComponentInfo;
import com.kwai.plugin.dva.repository.model.ContentProviderInfo;
import com.kwai.plugin.dva.repository.model.ServiceInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ManifestParser {

    /**
     * Builds a new ComponentInfo on each call; an IOException from opening the asset and an
     * XmlPullParserException from bad XML both reach the caller.
     */
    @NonNull
    public ComponentInfo parseManifest(AssetManager assetManager) throws IOException, XmlPullParserException {
        XmlResourceParser xmlParser = assetManager.openXmlResourceParser("AndroidManifest.xml");
        // The try starts after the open, so a failed open leaves nothing to close, and every later
        // exit, normal or thrown, closes the parser.
        try {

        final ComponentInfo componentInfo = new ComponentInfo();

        // A fresh pull parser starts at START_DOCUMENT; the loop advances one event per pass until
        // END_DOCUMENT.
        int eventType = xmlParser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String element = xmlParser.getName();
                    // Tags other than these five, including intent-filter and action under an
                    // activity, match no case and are skipped.
                    switch (element) {
                        case "application":
                            // With several application tags the last name read wins; one with no
                            // name attribute stores an empty string.
                            String applicationName = "";
                            int attributeCount = xmlParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String attrName = xmlParser.getAttributeName(i);
                                String attrValue = xmlParser.getAttributeValue(i);
                                switch (attrName) {
                                    case "name":
                                        applicationName = attrValue;
                                }
                            }
                            componentInfo.application = applicationName;
                            break;
                        case "activity":
                            String activityName = "";
                            // theme stays 0 when the attribute is absent or cannot be parsed.
                            int theme = 0;
                            String processName = "";
                            attributeCount = xmlParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String attrName = xmlParser.getAttributeName(i);
                                String attrValue = xmlParser.getAttributeValue(i);
                                switch (attrName) {
                                    case "name":
                                        activityName = attrValue;
                                        break;
                                    case "theme":
                                        try {
                                            // Removing '@' leaves digits to parse, so
                                            // '@2131755300' becomes 2131755300; any value that is
                                            // still not an integer throws, the exception is
                                            // swallowed and theme stays 0.
                                            theme = Integer.parseInt(attrValue.replace("@", ""));
                                        } catch (Exception ignored) {
                                        }
                                        break;
                                    case "process":
                                        processName = attrValue;
                                        break;
                                }
                            }
                            // Each activity tag adds one entry, even with an empty name, so
                            // repeated tags produce repeated entries.
                            ActivityInfo activityInfo = new ActivityInfo(activityName, theme, processName);
                            componentInfo.activities.add(activityInfo);
                            activityInfo.toString();
                        break;
                        case "service":
                            String serviceName = "";
                            String pro = "";
                            attributeCount = xmlParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String attrName = xmlParser.getAttributeName(i);
                                String attrValue = xmlParser.getAttributeValue(i);
                                    switch (attrName) {
                                        case "name":
                                            serviceName = attrValue;
                                            break;
                                        case "process":
                                            pro = attrValue;
                                            break;
                                    }
                                }
                            ServiceInfo serviceInfo = new ServiceInfo(serviceName, pro);
                            componentInfo.services.add(serviceInfo);
                            serviceInfo.toString();
                        break;
                        case "provider":
                            String name = "";
                            String pro1 = "";
                            String authorities = "";
                            // Boolean.parseBoolean returns true only for a case-insensitive
                            // 'true'; anything else, or no attribute, leaves false.
                            boolean multiProcess = false;
                            attributeCount = xmlParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String attrName = xmlParser.getAttributeName(i);
                                String attrValue = xmlParser.getAttributeValue(i);
                                switch (attrName) {
                                    case "name":
                                        name = attrValue;
                                        break;
                                    case "process":
                                        pro1 = attrValue;
                                        break;
                                    case "authorities":
                                        authorities = attrValue;
                                        break;
                                    case "multiprocess":
                                        multiProcess = Boolean.parseBoolean(attrValue);
                                        break;
                                }
                            }
                            // The constructor takes name, authorities, process, multiprocess,
                            // which is not the order the locals are declared in, so keep the
                            // argument order when editing.
                            ContentProviderInfo providerInfo = new ContentProviderInfo(name, authorities, pro1, multiProcess);
                            componentInfo.contentProviders.add(providerInfo);
                            providerInfo.toString();
                        break;
                        case "receiver":
                            String name1 = "";
                            String pro2 = "";
                            attributeCount = xmlParser.getAttributeCount();
                            for (int i = 0; i < attributeCount; i++) {
                                String attrName = xmlParser.getAttributeName(i);
                                String attrValue = xmlParser.getAttributeValue(i);
                                switch (attrName) {
                                    case "name":
                                        name1 = attrValue;
                                        break;
                                    case "process":
                                        pro2 = attrValue;
                                        break;
                                }
                            }

                            BroadcastReceiverInfo bcrInfo;
                            //一行声明
                            if (xmlParser.next() == XmlPullParser.END_TAG && "receiver".equals(xmlParser.getName())) {
                                bcrInfo = new BroadcastReceiverInfo(name1, pro2, new LinkedList<>());
                            } else {
                                int event = xmlParser.getEventType();
                                List<String> intentFilter = new LinkedList<>();
                                // Reads up to the receiver's end tag, so the outer loop's next()
                                // then moves past the receiver. Actions from every intent-filter
                                // of this receiver merge into one list in document order, and
                                // action tags outside an intent-filter are ignored.
                                while (!(event == XmlPullParser.END_TAG && "receiver".equals(xmlParser.getName()))) {
                                    if (event == XmlPullParser.START_TAG && "intent-filter".equals(xmlParser.getName())) {
                                        // Stops on the intent-filter end tag; the next() below
                                        // then steps past it before the receiver check runs again.
                                        while (!(event == XmlPullParser.END_TAG && "intent-filter".equals(xmlParser.getName()))) {
                                            if (event == XmlPullParser.START_TAG && "action".equals(xmlParser.getName())) {
                                                String actionName = "";
                                                int attrCount = xmlParser.getAttributeCount();
                                                // Only the first attribute named 'name' is used; an
                                                // action without one adds an empty string.
                                                for (int i = 0; i < attrCount; ++i) {
                                                    String attributeName = xmlParser.getAttributeName(i);
                                                    String attributeValue = xmlParser.getAttributeValue(i);
                                                    if ("name".equals(attributeName)) {
                                                        actionName = attributeValue;
                                                        break;
                                                    }
                                                }
                                                intentFilter.add(actionName);
                                            }
                                            event = xmlParser.next();
                                        }
                                    }
                                    event = xmlParser.next();
                                }
                                bcrInfo = new BroadcastReceiverInfo(name1, pro2, intentFilter);
                            }
                            componentInfo.broadcasts.add(bcrInfo);
                            bcrInfo.toString();
                        break;
                    }
                    break;
            }
            // 进入下一个元素并触发相应事件
            eventType = xmlParser.next();
        }
        return componentInfo;
        } finally {
            xmlParser.close();
        }
    }
}
