package com.zerog.ia.installer.exceptions;

/**
 * The installer cannot serve the listener: it is null, or it asks for pieces that send no
 * install events.
 */
public class ListenerUnknownException extends Exception
{
    /**
     * s is the message that getMessage returns.
     */
    public ListenerUnknownException(String s)
    {
        super(s);
    }
}
