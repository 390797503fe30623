package unnamed;

/**
 * A piece starts to install.
 */
public class ZeroGStartEvent extends ZeroGEvent
{
    public ZeroGStartEvent(Object piece)
    {
        // Carries only the piece; the base event gets 0.
        super(piece, 0);
    }
}
