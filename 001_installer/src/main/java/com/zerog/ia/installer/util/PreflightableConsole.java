package com.zerog.ia.installer.util;

import unnamed.PreflightTask;

/**
 * A piece whose preflight console mode runs in the background before the install.
 */
public interface PreflightableConsole extends PreflightTask
{
}
