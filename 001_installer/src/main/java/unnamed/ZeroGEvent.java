package unnamed;

import java.util.EventObject;

/**
 * An event about an install piece. For a target listener, type 1 means the target is gone.
 */
public class ZeroGEvent extends EventObject
{
    public int type;
    public Object piece;

    public ZeroGEvent(Object piece, int type)
    {
        // The piece is also the event's source, so it must not be null.
        super(piece);
        this.piece = piece;
        this.type = type;
    }
}
