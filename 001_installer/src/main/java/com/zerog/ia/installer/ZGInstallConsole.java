/*
 * Abstract console base that keeps the InstallConsoleAction it serves and localizes text in two
 * steps: it looks the key up through ZeroGStrings, then substitutes variables in the result.
 */
package com.zerog.ia.installer;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;

import java.util.Locale;

import unnamed.ZeroGStrings;
import unnamed.ZeroGVariableManager;

public abstract class ZGInstallConsole extends InstallConsole
{
    public InstallConsoleAction action;
    
    public ZGInstallConsole(InstallConsoleAction consoleaction)
    {
        action = consoleaction;
    }

    public InstallConsoleAction getAction()
    {
        return action;
    }
    
    public final String localize(String text)
	{
		// Passes a null locale on to ZeroGStrings.getString.
		return localize(text, null);
	}

	public final String localize(String text, Locale locale)
	{
		text = ZeroGStrings.getString(text, locale);
		
		ZeroGVariableManager variables = ZeroGVariableManager.getInstance();
		text = variables.substitute(text);
		
		return text;
	}
}
