/*
 * Launches a local program whose name and arguments come from the initialization string, which
 * must be set before run. The first whitespace token is resolved under the working directory and
 * the rest become arguments.
 */
package com.ibm.ua.activeinfo;

import java.io.File;
import java.io.IOException;

import org.eclipse.help.ILiveHelpAction;

public class CallLocalExe implements ILiveHelpAction {
	private String commandData;
	private String curDir = System.getProperty("user.dir");

	public void setInitializationString(String initString) {
		commandData = initString.trim();
	}

	public void run() {
		String[] parts = commandData.split("\\s");
		parts[0] = curDir+File.separator + parts[0];
		try {
		      // Canonical paths are compared, so a name containing ".." cannot leave the working
		      // directory.
		      if (!isInDir(curDir, parts[0])) {
		    	  throw new SecurityException("Program is not located in " + curDir + ": " + parts[0]);
		      }
		      Runtime.getRuntime().exec(parts);
			}			
		catch (Throwable e)
			{ e.printStackTrace(); }
	}

	private static boolean isInDir(String dir, String path) throws IOException {
		String base = new File(dir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The trailing separator stops a directory such as "/app" from matching a sibling such as
		// "/appdata".
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}
}
