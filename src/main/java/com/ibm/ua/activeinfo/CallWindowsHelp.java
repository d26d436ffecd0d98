package com.ibm.ua.activeinfo;

import org.eclipse.help.ILiveHelpAction;

/**
 * Opens a Windows hlp file using winhlp32.exe.
 * The initString of an execute tag contains the .hlp file name without path,
 * optionally followed by a comma and the topic to open.
 *<p>
 *<ul>
 *<li>Example to open a Windows hlp file with topic using winhlp32.exe:
 *<pre>
 *&lt;linkTarget&gt;&lt;otherRef&gt;&lt;execute&gt;&lt;className&gt;<b>com.ibm.ua.activeinfo.CallWindowsHelp</b>&lt;/className&gt;&lt;initiializationString&gt;<b>MRI.hlp,topic</b>&lt;/initiializationString&gt;&lt;/execute&gt;&lt;/otherRef&gt;&lt;/linkTarget&gt;
 *</pre>
 *</ul>
 *<ul>
 *<li>Example to open a Windows help file without topic using winhlp32.exe:
 *<pre>
 *&lt;linkTarget&gt;&lt;otherRef&gt;&lt;execute&gt;&lt;className&gt;<b>com.ibm.ua.activeinfo.CallWindowsHelp</b>&lt;/className&gt;&lt;initiializationString&gt;<b>MRI.hlp</b>&lt;/initiializationString&gt;&lt;/execute&gt;&lt;/otherRef&gt;&lt;/linkTarget&gt;
 *</pre>
 *</ul>
 */
public class CallWindowsHelp implements ILiveHelpAction {
	
	private String helpTopic = "";
	private String helpFile = "";

	// Initialization string from the target reference being used to identify
	// the Windows help file and optional topic to be opened
	public void setInitializationString(String initString) {
		// A comma at index 0 does not count, so ",topic" falls to the else branch and the whole
		// string becomes the file name.
		if (initString.indexOf(",") > 0) {
			String[] parts = initString.trim().split(",");
			// split drops trailing empty strings, so "MRI.hlp," yields one part and neither the
			// file nor the topic is changed. Parts after the second are ignored.
			if (parts.length >= 2) {
				setHelpFile(parts[0].trim());
				setTopic(parts[1].trim());
			}
		}
		else
		{
			setHelpFile( initString.trim() );
			setTopic( "" );
		}
	}

	// Set/Get Windows HLP file name
	public void setHelpFile(String helpFile) {
		this.helpFile = helpFile;
	}
	public String getHelpFile() {
		return helpFile;
	}
	
	// Set/Get Windows HLP file topic
	public void setTopic(String helpTopic) {
		this.helpTopic = helpTopic;
	}
	public String getTopic() {
		return helpTopic;
	}

	// Run winhlp32.exe for the HLP file, opening the topic if one is set.
	public void run() {
		try {
			String exe = "winhlp32.exe";
			// An empty topic opens the file without the -i option.
			if ("".equals(getTopic())) {
				String[] command = { exe, MRIDir() + "\\" + getHelpFile() };
			    Runtime.getRuntime().exec(command);			      
			}
			else {
				// The -i option and its topic go before the file name. For example,
				// "MRI.hlp,topic" runs winhlp32.exe -i topic ..\mri2924\MRI.hlp.
				String[] command = { exe,"-i", getTopic(), MRIDir() + "\\" + getHelpFile() };
			    Runtime.getRuntime().exec(command);			      
			}
		}
		catch (Throwable e)
		{ e.printStackTrace(); }
	}
	
	// Directory holding the MRI help files
	private String MRIDir() { return "..\\mri2924"; }
}
