package com.zerog.ia.installer.util;

import unnamed.ProgressBar;

/**
 * Feeds the splash's progress bar while the script is prepared, one step per increment.
 */
public class ProgressMonitor
{
    private static ProgressBar progressBar;

    public static void setProgressBar(ProgressBar bar)
    {
        // Static, so one bar serves the whole process, and null stops the updates.
        progressBar = bar;
    }

    public static void updateScriptIncrement()
    {
        // Increments made before a bar is set are dropped, not counted.
        if (progressBar != null)
            progressBar.setValue(progressBar.getValue() + 1);
    }

    /**
     * The script's identifier: this runtime gives scripts none.
     */
    public static String getScriptIdentifier()
    {
        return "none";
    }

    /**
     * The identifier of the build that wrote the script: none here either.
     */
    public static String getBuildIdentifier()
    {
        return "none";
    }
}
