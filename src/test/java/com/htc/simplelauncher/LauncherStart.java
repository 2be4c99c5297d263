/*
 * Runs the launcher activity under Robolectric on a 360x640dp xhdpi screen, after
 * LauncherHost.installWeather has been called, and lets the main looper run for two seconds. It
 * then prints the decor view tree through print, which recurses depth first and indents two more
 * spaces per level. Last it draws the laid-out decor into a bitmap and writes it as a PNG to the
 * path in the launcher.screenshot system property.
 */
package com.htc.simplelauncher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the launcher under Robolectric: `mvn -q test -Dtest=LauncherStart`. It prints the view
 * tree and saves a screenshot to the path in -Dlauncher.screenshot (target/launcher.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart {
	@Test
	public void start() throws IOException {
		LauncherHost.installWeather("com.htc.simplelauncher", "city", 14, "https://weather.example.com/TPE");
		Launcher launcher = LauncherHost.start().get();
		// The weather scene plays its intro and goes on to its loop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View decor = launcher.getWindow().getDecorView();
		print(decor, "");
		// The bitmap takes the decor's laid-out size, and Bitmap.createBitmap throws if either
		// side is 0.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("launcher.screenshot", "target/launcher.png"));
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		int[] at = new int[2];
		// Screen coordinates make each printed rectangle absolute: a child at left 10 inside a
		// parent at left 20 prints left 30.
		view.getLocationOnScreen(at);
		Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// One line per view: class, "#entry" id, quoted text, then bounds as
		// "[left,top][right,bottom]".
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + bounds.toShortString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
