/*
 * Passes the StAX input-factory key and a parser factory class name to PropertyHelper.setProperty,
 * passes the result to ValueChecker.check, and returns null.
 */
package app.core;

public abstract class XmlFactoryProvider {

    public static XmlFactoryProvider initXmlFactory() {
        ValueChecker.check(PropertyHelper.setProperty("javax.xml.stream.XMLInputFactory"
                , "com.bea.xml.stream.MXParserFactory"));
        return null;
    }
}
