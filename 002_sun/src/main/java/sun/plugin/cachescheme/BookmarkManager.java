package sun.plugin.cachescheme;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Puts a shortcut to a local page on the user's desktop: a link file in the Desktop folder
 * of the user's home.
 */
public class BookmarkManager {

    /**
     * The file is named after the title and overwrites an earlier bookmark of the same title.
     */
    public void addBookmark(String title, String path) throws IOException {
        File desktop = new File(System.getProperty("user.home"), "Desktop");
        desktop.mkdirs();
        PrintWriter out = new PrintWriter(new FileWriter(new File(desktop, title + ".desktop")));
        try {
            out.println("[Desktop Entry]");
            out.println("Type=Link");
            out.println("Name=" + title);
            out.println("URL=" + new File(path).toURI());
        } finally {
            out.close();
        }
        // PrintWriter keeps write errors to itself. Checking after close() also covers the final
        // flush.
        if (out.checkError()) {
            throw new IOException("Cannot write the bookmark " + title);
        }
    }
}
