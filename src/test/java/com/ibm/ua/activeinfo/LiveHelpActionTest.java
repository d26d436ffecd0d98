/*
 * Checks that live help actions, each created and run through LiveHelpHost from a class name and
 * initialization string, start the expected external program or reject bad input. The launch tests
 * read the one line a started program writes to a file, wait for it with awaitLine and delete the
 * file so no later test reads it. The refusal test captures System.err to look for the reported
 * exception.
 */
package com.ibm.ua.activeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

// Runs in "target/work dir" (a path with a space), with the winhlp32.exe stand-in from stubs/ on PATH (see pom.xml).
public class LiveHelpActionTest {

	// run() starts the process and returns at once: wait for the line it writes.
	private static String awaitLine(Path file) throws Exception {
		// Polls at most 100 times at 50 ms, about 5 seconds, until the file exists and ends in a
		// newline, so a half-written line is not read.
		for (int i = 0; i < 100 && !(Files.exists(file) && Files.readString(file).endsWith("\n")); i++) {
			Thread.sleep(50);
		}
		String text = Files.readString(file);
		Files.delete(file);
		return text;
	}

	private static String windowsHelpRun(String initString) throws Exception {
		LiveHelpHost.main(new String[] { CallWindowsHelp.class.getName(), initString });
		return awaitLine(Path.of("winhlp32.log"));
	}

	@Test
	public void windowsHelpOpensTopicWithOption() throws Exception {
		assertEquals("winhlp32.exe -i topic ..\\mri2924\\MRI.hlp\n", windowsHelpRun("MRI.hlp,topic"));
	}

	@Test
	public void windowsHelpOpensFileWithoutTopic() throws Exception {
		assertEquals("winhlp32.exe ..\\mri2924\\MRI.hlp\n", windowsHelpRun("MRI.hlp"));
	}

	@Test
	public void windowsHelpInitializationStringRules() {
		CallWindowsHelp action = new CallWindowsHelp();
		action.setInitializationString(" MRI.hlp , topic ");
		assertEquals("MRI.hlp", action.getHelpFile());
		assertEquals("topic", action.getTopic());
		// A string ending in a comma keeps the help file and topic set by the earlier call.
		action.setInitializationString("Other.hlp,");
		assertEquals("MRI.hlp", action.getHelpFile());
		assertEquals("topic", action.getTopic());
		// A leading comma leaves the whole string as the help file and an empty topic.
		action.setInitializationString(",topic");
		assertEquals(",topic", action.getHelpFile());
		assertEquals("", action.getTopic());
	}

	@Test
	public void localExeRunsProgramWithArguments() throws Exception {
		Path script = Files.writeString(Path.of("args.sh"), "#!/bin/sh\necho \"$@\" > args.txt\n");
		// Without the execute bit the script could not be started as a program.
		script.toFile().setExecutable(true);
		LiveHelpHost.main(new String[] { CallLocalExe.class.getName(), "args.sh one two" });
		assertEquals("one two\n", awaitLine(Path.of("args.txt")));
	}

	@Test
	public void localExeRefusesProgramOutsideWorkingDirectory() throws Exception {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			LiveHelpHost.main(new String[] { CallLocalExe.class.getName(), "../x.sh" });
		} finally {
			// Restored in finally so a failing launch cannot leave System.err redirected for later
			// tests.
			System.setErr(old);
		}
		assertTrue(err.toString(), err.toString().contains("SecurityException: Program is not located in"));
	}
}
