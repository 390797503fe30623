package unnamed;

import java.awt.Canvas;

/**
 * An empty component that takes up the room a layout gives it.
 */
public class Spacer extends Canvas
{
}
