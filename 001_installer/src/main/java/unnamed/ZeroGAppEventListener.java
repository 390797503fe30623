package unnamed;

import java.io.File;

/**
 * Receives the events the platform sends the application: its window is ready, a file was
 * added or removed, the user asks it to quit.
 */
public interface ZeroGAppEventListener
{
    public void onWindowReady();

    public void fileAdded(File file);

    public void fileRemoved(File file);

    public void onQuitRequested();
}
