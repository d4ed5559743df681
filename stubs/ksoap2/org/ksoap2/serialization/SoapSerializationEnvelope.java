// A small replacement for the SOAP client library's called members: writes the SOAP 1.1 request, reads the answer into SoapObjects.
package org.ksoap2.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;
    public boolean implicitTypes;
    public Object bodyIn;
    /**
     * Stored but never read in this stub, which always writes the SOAP 1.1 envelope namespace,
     * whereas the library chooses its envelope and schema namespaces by this value.
     */
    private final int version;
    private boolean addAdornments = true;
    private SoapObject bodyOut;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The request as UTF-8 bytes: Envelope/Body/method, one child element per property; no type attributes are written. */
    public byte[] createRequestData() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XmlSerializer s = Xml.newSerializer();
        s.setOutput(bytes, "UTF-8");
        s.startDocument("UTF-8", null);
        s.setPrefix("v", ENV);
        s.startTag(ENV, "Envelope");
        s.startTag(ENV, "Body");
        s.setPrefix("", bodyOut.namespace);
        s.startTag(bodyOut.namespace, bodyOut.name);
        for (int i = 0; i < bodyOut.names.size(); i++) {
            Object value = bodyOut.values.get(i);
            s.startTag(bodyOut.namespace, bodyOut.names.get(i));
            if (value != null) {
                s.text(String.valueOf(value));
            }
            s.endTag(bodyOut.namespace, bodyOut.names.get(i));
        }
        s.endTag(bodyOut.namespace, bodyOut.name);
        s.endTag(ENV, "Body");
        s.endTag(ENV, "Envelope");
        s.endDocument();
        return bytes.toByteArray();
    }

    /** Reads an answer envelope: the first element in Body becomes bodyIn (null when Body is empty). */
    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser p = Xml.newPullParser(); // namespace-aware
        p.setInput(in, null);
        int event = p.next();
        while (!(event == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body in the answer");
            }
            event = p.next();
        }
        // A Fault element in Body becomes a plain SoapObject in this stub, whereas the library
        // reads a Fault in the envelope namespace into a SoapFault.
        bodyIn = p.nextTag() == XmlPullParser.START_TAG ? read(p, true) : null;
    }

    /** At a start tag: an element with child elements becomes a SoapObject, a leaf its text. */
    private static Object read(XmlPullParser p, boolean asObject) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int event;
        while ((event = p.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                hasChildren = true;
                String name = p.getName();
                object.addProperty(name, read(p, false));
            } else if (event == XmlPullParser.TEXT) {
                text.append(p.getText());
            }
        }
        return hasChildren || asObject ? object : text.toString();
    }
}
