package app.util;

/**
 * Escapes text for an XML attribute value; the XML parser turns the entities back.
 */
public final class XmlEscaper {
    private XmlEscaper() {
    }

    /**
     * The five markup characters become entities: a<b&"c" gives a&lt;b&amp;&quot;c&quot;.
     */
    public static String encode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
