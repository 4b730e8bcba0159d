// Stands in for the app's backend (test code): the two reply envelopes the app parses.
package stubserver;

import com.google.gson.JsonObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * JSON: {"header":{"statusCode":200,"msg":"OK"},"body":{...}} (statusCode a number; HTTP status stays 200
 * because many callers read the body whatever the status).
 * XML (the /v4/OpenApi methods, read with dom4j XPath):
 * &lt;response&gt;&lt;common&gt;&lt;ret_code&gt;0000&lt;/ret_code&gt;&lt;ret_mesg&gt;OK&lt;/ret_mesg&gt;&lt;/common&gt;&lt;data&gt;...&lt;/data&gt;&lt;/response&gt;.
 */
public final class Envelope {
    private Envelope() {}

    public static Reply ok(JsonObject body) {
        return json(200, "OK", body);
    }

    public static Reply ok() {
        return ok(new JsonObject());
    }

    /** The app-level status (101 nickname taken, 908 nothing near, ...) travels in header.statusCode. */
    public static Reply json(int statusCode, String msg, JsonObject body) {
        JsonObject header = new JsonObject();
        header.addProperty("statusCode", statusCode);
        header.addProperty("msg", msg);
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body == null ? new JsonObject() : body);
        return Reply.json(200, root);
    }

    /** Builder of the XML envelope; {@link #data()} adds the data element on first use. */
    public static final class Xml {
        private final Document doc = DocumentHelper.createDocument();
        private final Element response = doc.addElement("response");
        private Element data;

        private Xml(String code, String mesg) {
            Element common = response.addElement("common");
            common.addElement("ret_code").setText(code);
            common.addElement("ret_mesg").setText(mesg);
        }

        public Element data() {
            if (data == null) data = response.addElement("data");
            return data;
        }

        /** Adds &lt;name&gt;text&lt;/name&gt; under parent (null text becomes empty) and returns parent. */
        public static Element add(Element parent, String name, Object text) {
            parent.addElement(name).setText(text == null ? "" : String.valueOf(text));
            return parent;
        }

        public Reply reply() {
            return Reply.text(200, "text/xml", doc.asXML());
        }
    }

    public static Xml xmlOk() {
        return new Xml("0000", "OK");
    }

    public static Xml xmlError(String code, String mesg) {
        return new Xml(code, mesg);
    }
}
