// Replacement for ksoap2's envelope (not served here): writes the outgoing
// request as a SOAP 1.1 envelope and reads the reply's ...Result element or its fault.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SoapSerializationEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** .NET style: the parameters stand in the method's namespace. */
    public boolean dotNet;

    private SoapObject request;
    private Object response;

    /** VER11, SOAP 1.1, is the only version written here. */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    public Object getResponse() {
        // Returns the result text as a plain String, where ksoap2 wraps a simple result in a
        // SoapPrimitive.
        return response;
    }

    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        if (dotNet) {
            xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        } else {
            xml.append("<n:").append(request.name).append(" xmlns:n=\"").append(escape(request.namespace)).append("\">");
        }
        for (Map.Entry<String, Object> property : request.properties.entrySet()) {
            xml.append('<').append(property.getKey()).append('>')
                    .append(escape(String.valueOf(property.getValue())))
                    .append("</").append(property.getKey()).append('>');
        }
        xml.append(dotNet ? "</" + request.name + ">" : "</n:" + request.name + ">");
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    /** Reads a reply: the text of the method's ...Result element, or a fault as an exception. */
    public void read(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(in);
            body = (Element) doc.getElementsByTagNameNS(ENV, "Body").item(0);
        } catch (Exception e) {
            throw new IOException("unreadable SOAP reply", e);
        }
        if (body == null) {
            throw new IOException("SOAP reply without a body");
        }
        NodeList faults = body.getElementsByTagNameNS(ENV, "Fault");
        if (faults.getLength() > 0) {
            // A fault throws here as soon as the reply is read, whereas ksoap2 keeps it and throws
            // it as a SoapFault from getResponse.
            throw new IOException("SOAP fault: " + faults.item(0).getTextContent().trim());
        }
        NodeList all = body.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Node node = all.item(i);
            String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
            if (name.endsWith("Result")) {
                response = node.getTextContent();
                return;
            }
        }
        throw new IOException("SOAP reply without a result");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
