package unnamed;

/**
 * A component the flow gives the focus to.
 */
public interface ZeroGFocusable
{
    /**
     * Same signature as Component.requestFocus, so a component implementing this needs no body of
     * its own.
     */
    public void requestFocus();
}
