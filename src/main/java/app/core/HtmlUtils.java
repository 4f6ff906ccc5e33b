package app.core;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

public abstract class HtmlUtils {

    public static Connection connect(String url) {
        return HttpConnection.connect(url);
    }

    public static Document parse(String html) {
        return Parser.parse(html, "");
    }

    public static Document parseWith(String html, String baseUri, Parser parser) {
        return parser.parseInput(html, baseUri);
    }

    public static Document parseWithBaseUri(String html, String baseUri) {
        return Parser.parse(html, baseUri);
    }

    public static String sanitize(String html, String baseUri, Safelist whitelist) {
        // Parses with baseUri, filters through a Cleaner built from whitelist, and returns the
        // filtered document as a string.
        Document dirty = parseWithBaseUri(html, baseUri);
        return new Cleaner(whitelist).clean(dirty).body().html();
    }
}
