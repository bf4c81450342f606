package prom;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one promotion feed's fields, each from the element of its name.
 */
public class Notixml extends DefaultHandler {

    private String packagename, notification, title, text, text2, link;
    private StringBuilder value = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        value.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String v = value.toString().trim();
        switch (qName) {
            case "packagename":
                packagename = v;
                break;
            case "notification":
                notification = v;
                break;
            case "title":
                title = v;
                break;
            case "text":
                text = v;
                break;
            case "text2":
                text2 = v;
                break;
            case "link":
                link = v;
                break;
        }
    }

    public String getPackagename() {
        return packagename;
    }

    public boolean getNotification() {
        return Boolean.parseBoolean(notification);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public String getLink() {
        return link;
    }
}
