package com.zerog.ia.installer;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * The outcome of one piece of the install, as the install log shows it. Codes: 94 not installed,
 * 95 successful, 96 fatal error, 97 nonfatal error, 98 warning.
 */
public class IAStatus
{
    // Codes from the mildest to the gravest
    private static final int[] severity = {95, 94, 98, 97, 96};
    /**
     * Entry i names severity[i], so names[rank(code)] gives a code's name.
     */
    private static final String[] names = {"SUCCESSFUL", "NOT INSTALLED", "WARNING", "NONFATAL ERROR", "FATAL ERROR"};

    private String description;
    /**
     * A status starts as successful until a message or setStatus changes it.
     */
    private int status = 95;
    private String statusText = null;
    private String additionalText = null;
    private Vector messages = new Vector();
    private String destinationPath;
    private String destinationName;
    private int reportLevel = 0;
    private String remedialText = null;

    public IAStatus(String description)
    {
        this.description = description;
    }

    public IAStatus(Action action, int status)
    {
        // The action's log text is taken once, here. A later change of destination does not alter
        // it.
        this(action.getLogDescription());
        this.status = status;
    }

    /**
     * Sets the code with a text that tells it and a text that explains it.
     */
    public void setStatus(String text, int code, String additional)
    {
        statusText = text;
        // Unlike addMessage, this sets the code even when it is milder than the one before.
        status = code;
        additionalText = additional;
    }

    /**
     * Adds a message of the code; the status becomes the code where that is graver.
     */
    public void addMessage(String message, int code)
    {
        messages.addElement(statusName(code) + ": " + message);
        // The status only grows graver. A 98 warning stays when a 95 message follows, and becomes
        // 97 when a 97 message follows, because rank 3 > rank 2.
        if (rank(code) > rank(status))
            status = code;
    }

    /**
     * Same as addMessage.
     */
    public void addStatusMessage(String message, int code)
    {
        addMessage(message, code);
    }

    /**
     * The level of detail from which the log shows the status; kept for the log's reader.
     */
    public void setReportLevel(int level)
    {
        reportLevel = level;
    }

    /**
     * What the user can do about the status.
     */
    public void setRemedialText(String text)
    {
        remedialText = text;
    }

    public int getStatus()
    {
        return status;
    }

    public void setDestinationPath(String s)
    {
        destinationPath = s;
    }

    public void setDestinationName(String s)
    {
        destinationName = s;
    }

    /**
     * The place of the code from mildest (0) to gravest; an unknown code counts as successful.
     */
    public static int rank(int code)
    {
        for (int i = 0; i < severity.length; i++)
            if (severity[i] == code)
                return i;
        // An unknown code, such as 42, ranks 0. It shows as SUCCESSFUL and never raises a status.
        return 0;
    }

    public static String statusName(int code)
    {
        return names[rank(code)];
    }

    public void write(PrintWriter out)
    {
        out.println(description);
        // For example: "    Status: NONFATAL ERROR: text".
        out.println("    Status: " + statusName(status) + (statusText == null ? "" : ": " + statusText));
        for (int i = 0; i < messages.size(); i++)
            out.println("    " + messages.elementAt(i));
        if (additionalText != null)
            out.println("    Additional Notes: " + additionalText);
        if (remedialText != null)
            out.println("    Remedy: " + remedialText);
        // A blank line separates one status from the next.
        out.println();
    }
}
