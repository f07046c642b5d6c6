package com.renderedideas.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.GameEngine;

/**
 * Quits and starts the game again, each time in a JVM of its own, with the record store in files.
 */
public class RestartTest {

	/** One run of the game: "first" stores a name, a top score and a UUID; each run prints them. */
	public static void main(String[] args) throws Exception {
		// --rms file keeps the record store in files under user.home, so both runs share it.
		Phone.start("--resizableDevice", "240", "320", "--rms", "file");
		if (args[0].equals("first")) {
			Phone.tap(120, 45);
			Phone.tap(30, 200);
			Phone.tap(5, 5);
			Phone.tap(5, 5);
			Storage.set("userName", "Ann");
			Storage.set("topScore", "42");
		}
		System.out.println("STORED " + Storage.get("userName") + " " + Storage.get("topScore") + " "
				+ Storage.get("UUID"));
		// Exits outright, since the game loop's thread would keep the JVM running.
		System.exit(0);
	}

	private static String run(File home, String which) throws Exception {
		// Each run gets a JVM of its own, since startApp builds the game only once per JVM.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djava.awt.headless=true", "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
				RestartTest.class.getName(), which).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		String stored = null;
		// The child's stderr is merged in and read to the end, so the child cannot block on a full
		// pipe. The last STORED line is kept.
		while ((line = out.readLine()) != null) {
			if (line.startsWith("STORED ")) {
				stored = line;
			}
		}
		process.waitFor();
		return stored;
	}

	@Test
	public void theStoredNameTopScoreAndUuidOutlastARestart() throws Exception {
		File home = Files.createTempDirectory("phone").toFile();
		String first = run(home, "first");
		assertNotNull(first);
		assertEquals(first, run(home, "second"));
		assertEquals("STORED Ann 42 ", first.substring(0, 14));
		assertEquals(true, first.length() > 20);
	}
}
