/*
 * Writes an HTML page to a file. An object tag gets the class id, codebase, width and height.
 * Every other attribute becomes a param inside the object tag and the same name/value pair on a
 * nested embed tag. Values and names are escaped for HTML. A missing title or class id becomes an
 * empty string, while other missing tag values drop their attribute. Write errors are collected by
 * the PrintWriter and thrown as one IOException after the file is closed.
 */
package sun.plugin.cachescheme;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Writes a local HTML page that starts the applet: an object tag (class id and codebase of
 * the plug-in) holding an embed tag (its MIME type and plug-in page), both with the applet's
 * parameters.
 */
public class HTMLGenerator {

    /**
     * Parameters that belong to the tags themselves, not to the applet. The class id stays a
     * parameter too, as the installed page's own check asks for it.
     */
    private static final String[] TAG_ATTRIBUTES = { "width", "height",
        "applet_object_codebase", "applet_embed_pluginpage", "applet_embed_pluginsurl" };

    public void generate(Hashtable attributes, File file) throws IOException {
        // Creates the directory chain before the file is opened for writing.
        file.getParentFile().mkdirs();
        PrintWriter out = new PrintWriter(new FileWriter(file));
        try {
            String title = get(attributes, "applet_html_title");
            out.println("<html>");
            out.println("<head><title>" + title + "</title></head>");
            out.println("<body>");
            out.println("<object classid=\"" + get(attributes, "applet_object_clsid") + "\""
                        + attribute(attributes, "codebase", "applet_object_codebase")
                        + attribute(attributes, "width", "width")
                        + attribute(attributes, "height", "height") + ">");
            // The removals work on a copy, so the caller's table keeps all its entries.
            Hashtable params = (Hashtable) attributes.clone();
            for (int i = 0; i < TAG_ATTRIBUTES.length; i++) {
                params.remove(TAG_ATTRIBUTES[i]);
            }
            StringBuffer embed = new StringBuffer("<embed");
            embed.append(attribute(attributes, "width", "width"));
            embed.append(attribute(attributes, "height", "height"));
            embed.append(attribute(attributes, "pluginspage", "applet_embed_pluginpage"));
            // Each param and its embed attribute come from the same pass, so both tags list them
            // in the same order, though Hashtable order is not fixed. For example, code=A.class
            // gives <param name="code" value="A.class"> and adds code="A.class" to embed; the
            // title and class id are passed this way too.
            for (Enumeration e = params.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                // String.valueOf lets values that are not Strings be written.
                String value = escape(String.valueOf(params.get(name)));
                out.println("<param name=\"" + escape(name) + "\" value=\"" + value + "\">");
                embed.append(" " + escape(name) + "=\"" + value + "\"");
            }
            out.println(embed + ">");
            out.println("<noembed>" + title + "</noembed>");
            out.println("</embed>");
            out.println("</object>");
            out.println("</body>");
            out.println("</html>");
        } finally {
            out.close();
        }
        // PrintWriter hides IOExceptions; checkError reports whether any write failed.
        if (out.checkError()) {
            throw new IOException("Cannot write " + file);
        }
    }

    private static String get(Hashtable attributes, String name) {
        Object value = attributes.get(name);
        // Absent keys give "" rather than the text "null".
        return value == null ? "" : escape(value.toString());
    }

    private static String attribute(Hashtable attributes, String tagName, String name) {
        Object value = attributes.get(name);
        // For example, width 300 gives ' width="300"' with the leading space; an absent key leaves
        // the attribute out.
        return value == null ? "" : " " + tagName + "=\"" + escape(value.toString()) + "\"";
    }

    /**
     * For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escape(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("&quot;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
