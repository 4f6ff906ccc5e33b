/*
 * Interface for a pull-style XML reader: hasNext and next step through events, with next returning
 * an int event type that getEventType also reports. Name, text and location getters describe the
 * current position, and the index-taking getters read its attributes and namespace declarations.
 */
package app.core;

import javax.xml.namespace.QName;

public interface XmlStreamReader {

    public int getAttributeCount();

    public String getAttributeLocalName(int i);

    public String getAttributeNamespace(int i);

    public String getAttributePrefix(int i);

    public String getAttributeType(int i);

    public String getAttributeValue(int i);

    public String getElementText();

    public String getEncoding();

    public int getEventType();

    public XmlLocation getLocation();

    public QName getName();

    public String getNamespacePrefix(int i);

    public String getLocalName();

    public String getNamespaceURI(int i);

    public String getPrefix();

    public String getText();

    public String getVersion();

    public boolean hasNext();

    public int next();

    public int getNamespaceCount();
}
