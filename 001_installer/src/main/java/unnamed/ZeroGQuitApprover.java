package unnamed;

/**
 * Asked before the installer quits on a quit request; false keeps it running.
 */
public interface ZeroGQuitApprover
{
    /**
     * Returning false stops the quit, and approvers after a refusing one are not asked.
     */
    public boolean quitApprovalRequested();
}
