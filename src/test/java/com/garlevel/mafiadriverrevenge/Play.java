package com.garlevel.mafiadriverrevenge;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The start command: mvn -q test -Dtest=Play [-Dplay.script=FILE]. It runs the game on a
 * 480x800 portrait screen and follows a plain-text script, one command a line:
 * wait MS, tap X Y, press X Y, drag X Y, release X Y, back, home, resume, dialog LABEL,
 * shot NAME (saved as target/play/NAME.png). After each command it prints the game state, each
 * Intent the game started, and the game's log. With no script it boots, waits for the main menu
 * and saves one shot of it. The app's preferences are kept in target/play/data between runs;
 * removing that folder is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHost.QUALIFIERS, shadows = GameHost.ScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		File out = new File("target/play");
		String script = System.getProperty("play.script", "");
		GameHost host = new GameHost(new File(out, "data"), true);
		try {
			if (script.isEmpty() || script.startsWith("${")) {
				host.toMainMenu();
				host.waitMs(500);
				host.shot(new File(out, "menu.png"));
				report(host, "boot");
				return;
			}
			List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
			for (String line : lines) {
				String[] w = line.trim().split("\\s+", 2);
				if (w[0].isEmpty() || w[0].startsWith("#")) {
					continue;
				}
				int[] xy = w.length > 1 && w[1].matches("-?\\d+\\s+-?\\d+")
						? Arrays.stream(w[1].split("\\s+")).mapToInt(Integer::parseInt).toArray() : null;
				switch (w[0]) {
				case "wait": host.waitMs(Long.parseLong(w[1])); break;
				case "tap": host.tap(xy[0], xy[1]); break;
				case "press": host.press(xy[0], xy[1]); break;
				case "drag": host.drag(xy[0], xy[1]); break;
				case "release": host.release(xy[0], xy[1]); break;
				case "back": host.back(); break;
				case "home": host.home(); break;
				case "resume": host.resume(); break;
				case "dialog":
					if (!host.dialog(w[1])) {
						System.out.println("no dialog button " + w[1]);
					}
					break;
				case "shot": host.shot(new File(out, w[1] + ".png")); break;
				default: throw new IllegalArgumentException("unknown command: " + line);
				}
				host.save();
				report(host, line.trim());
				if (host.activity.isFinishing()) {
					System.out.println("the game has closed");
					break;
				}
			}
		} finally {
			host.close();
		}
	}

	private static void report(GameHost host, String command) {
		for (Intent intent : host.startedIntents()) {
			System.out.println("intent " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
		}
		System.out.println("> " + command + "   state " + host.state());
	}
}
