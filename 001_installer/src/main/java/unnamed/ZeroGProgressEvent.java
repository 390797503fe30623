package unnamed;

/**
 * A piece has installed another fraction of itself.
 */
public class ZeroGProgressEvent extends ZeroGEvent
{
    public float fraction;

    public ZeroGProgressEvent(Object piece, float fraction)
    {
        // The base event gets 0; the fraction is kept in its own field.
        super(piece, 0);
        this.fraction = fraction;
    }
}
