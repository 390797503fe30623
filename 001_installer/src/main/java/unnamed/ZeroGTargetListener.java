package unnamed;

/**
 * Listens to the file action it works on.
 */
public interface ZeroGTargetListener
{
    /**
     * ASCIIFileManipulator drops its target on an event of kind 1 from it.
     */
    public void targetChanged(ZeroGEvent zerogevent);
}
