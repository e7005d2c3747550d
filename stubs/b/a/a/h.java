// Replacement for the SOAP client library's request object (not served here): a method name in a
// namespace and its named parameters, in order.
package b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class h {

    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    public h(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Adds a named parameter. */
    public h b(String name, Object value) {
        properties.put(name, value);
        return this;
    }
}
