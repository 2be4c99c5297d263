/*
 * Builds every weather scene, in day and night form where the scene takes that flag. It plays each
 * scene's intro, loop and outro through a TimelineView on the main looper, checking that each
 * phase reports its end and leaves something drawn. playThrough drives one scene. opaquePixels
 * counts what a drawing leaves on a 133 dp square bitmap.
 */
package com.htc.lib1.masthead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.htc.lib1.masthead.R$drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Every scene builds, plays intro, loop and outro through a TimelineView and draws.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherScenesTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void everySceneBuildsPlaysAndDraws() {
		final Context c = mContext;
		final List<Weather> scenes = new ArrayList<Weather>();
		for (boolean day : new boolean[] { true, false }) {
			scenes.add(new Hazy(c, day));
			scenes.add(new IntermittentClouds(c, day));
			scenes.add(new MostlySunny(c, day));
			scenes.add(new MostlyCloudy(c, day, 2));
			scenes.add(new Dreary(c, day)); // fog and solid clouds
			scenes.add(new SandDust(c, day)); // dust and sand
			// Every Dripping type goes into MostlyShowers in both passes, but into Showers only in
			// the day pass, since Showers takes no day flag.
			for (Dripping.Type type : Dripping.Type.values()) {
				scenes.add(new MostlyShowers(c, type, day));
				if (day)
					scenes.add(new Showers(c, type));
			}
			// PartlySunny is built with just these four Dripping types.
			for (Dripping.Type type : new Dripping.Type[] { Dripping.Type.NONE, Dripping.Type.SHOWER,
					Dripping.Type.THUNDER, Dripping.Type.FLURRIES })
				scenes.add(new PartlySunny(c, type, day));
		}
		scenes.add(new Sunny(c));
		scenes.add(new Hot(c));
		scenes.add(new Clear(c));
		scenes.add(new Cloudy(c));
		scenes.add(new Cold(c));
		scenes.add(new Windy(c));
		scenes.add(new Tornado(c));
		scenes.add(new Moon(c));
		scenes.add(new PlaceHolder(c, R$drawable.sun_code));

		for (Weather scene : scenes)
			playThrough(scene);
	}

	private void playThrough(Weather scene) {
		final String what = scene.getClass().getSimpleName();
		final List<String> ended = new ArrayList<String>();
		final TimelineView view = new TimelineView(mContext);
		// The view is laid out as a 133 dp square, the same size opaquePixels draws into.
		final int size = Math.round(Timeline.dpToPx(133));
		view.layout(0, 0, size, size);
		view.setTimeline(scene, new TimelineView.PlayCallbacks() {
			@Override
			public void onEnd(String name) {
				ended.add(name);
			}
		});
		assertNotNull(what, scene.getAnimations().get("intro"));
		assertNotNull(what, scene.getAnimations().get("outro"));
		// intro and outro are required, while loop is optional and skipped when absent. Phases
		// play in order, each without repeat.
		for (String phase : new String[] { "intro", "loop", "outro" }) {
			if (scene.getAnimations().get(phase) == null)
				continue;
			view.play(phase, false);
			// Advances simulated time one second at a time, up to 60 s, and stops as soon as onEnd
			// has named this phase.
			for (int s = 0; s < 60 && !ended.contains(phase); s++)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The most recent end reported must be this phase.
			assertEquals(what, phase, ended.get(ended.size() - 1));
			// After outro the scene may have faded out, so only intro and loop must leave opaque
			// pixels.
			if (!phase.equals("outro"))
				assertTrue(what + " draws after " + phase, opaquePixels(view::draw) > 0);
			// Its drops settle where they stay shown.
			if (phase.equals("loop") && scene instanceof Shower && ((Shower) scene).mDripping != null)
				assertTrue(what + " drip", opaquePixels(((Shower) scene).mDripping.getContent()::draw) > 0);
		}
	}

	private int opaquePixels(Consumer<Canvas> drawing) {
		final int size = Math.round(Timeline.dpToPx(133));
		final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		drawing.accept(new Canvas(bitmap));
		int count = 0;
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				if (bitmap.getPixel(x, y) >>> 24 != 0)
					count++;
		return count;
	}
}
