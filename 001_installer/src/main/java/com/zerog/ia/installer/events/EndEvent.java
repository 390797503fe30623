package com.zerog.ia.installer.events;

import unnamed.ZeroGEvent;

/**
 * A piece, or the whole install, has ended.
 */
public class EndEvent extends ZeroGEvent
{
    public EndEvent(Object piece)
    {
        // Every EndEvent carries 0 as its ZeroGEvent code, with piece as the source.
        super(piece, 0);
    }
}
