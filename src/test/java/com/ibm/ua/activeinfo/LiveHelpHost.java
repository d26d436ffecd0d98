package com.ibm.ua.activeinfo;

import org.eclipse.help.ILiveHelpAction;

/**
 * Example start: does for a live help link what the help system does. It creates the action
 * named by the first argument, hands it the second as its initialization string and runs it on
 * a thread of its own.
 */
public class LiveHelpHost {
	public static void main(String[] args) throws Exception {
		// The class must implement ILiveHelpAction and have a no-argument constructor.
		ILiveHelpAction action = (ILiveHelpAction) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		action.setInitializationString(args[1]);
		Thread thread = new Thread(action);
		thread.start();
		// Joining makes the action finish before main returns.
		thread.join();
	}
}
