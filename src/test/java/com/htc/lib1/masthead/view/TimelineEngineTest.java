/*
 * Checks the rules the Layer tree and Timeline keep, under Robolectric. It covers alpha that
 * multiplies from a group into its children, sprites drawn centred on their position, and bounds
 * on child lookup. It also covers view invalidation batched to once per frame, intro resumes that
 * start from the current state and end with the scene fully shown, and repeat that replays until
 * stop. The last tests check the ordering of the shared keyframe tables. Each test builds its own
 * layers or scenes, so no state passes from one test to the next.
 */
package com.htc.lib1.masthead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.htc.lib1.masthead.R$drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of the Layer tree and Timeline that every scene rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineEngineTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void alphaMultipliesDownTheTreeAndSpritesCentreOnTheirPosition() {
		// A 4 by 4 opaque white bitmap, so the alpha of any drawn pixel comes only from the layer
		// alphas.
		final Bitmap white = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		final Layer.Group root = new Layer.Group();
		final Layer.Sprite sprite = new Layer.Sprite(new BitmapDrawable(mContext.getResources(), white));
		root.addChild(sprite);
		// Root alpha 0.5 times sprite alpha 0.5 gives 0.25 × 255 = 63.75, about 64. Centred on the
		// root's point (10,10), the 4-pixel sprite covers pixels 8 to 11 on each axis.
		root.setX(10).setY(10).setAlpha(0.5f);
		sprite.setAlpha(0.5f);

		final Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(out));
		// Pixel (9,9) lies inside the sprite, and the tolerance of 1 absorbs the rounding of
		// 63.75.
		assertEquals(64, Color.alpha(out.getPixel(9, 9)), 1);
		// Pixel (12,12) is just past the sprite's right and bottom edge, so nothing is drawn
		// there.
		assertEquals(0, Color.alpha(out.getPixel(12, 12)));
	}

	@Test
	public void getChildAtOutOfRangeIsNull() {
		final Layer.Group group = new Layer.Group();
		group.addChild(new Layer.Group());
		// With one child, index 0 exists, while 1 and -1 both return null rather than throwing.
		assertNotNull(group.getChildAt(0));
		assertNull(group.getChildAt(1));
		assertNull(group.getChildAt(-1));
	}

	@Test
	public void propertyChangeDeepInTheTreeRedrawsTheViewOncePerFrame() {
		final int[] invalidated = { 0 };
		final TimelineView view = new TimelineView(mContext) {
			@Override
			public void invalidate() {
				invalidated[0]++;
				super.invalidate();
			}
		};
		final Cloudy cloudy = new Cloudy(mContext);
		view.setTimeline(cloudy, null);
		// A sprite of a Cloud, a timeline of its own whose content Cloudy holds.
		final Layer cloud = ((Layer.Group) cloudy.getControl().getChildAt(1)).getChildAt(0);

		// Two changes made before any draw must invalidate the view only once. After the draw, the
		// next change invalidates it again.
		cloud.setAlpha(0.5f);
		cloud.setX(3f);
		assertEquals(1, invalidated[0]);
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		cloud.setRotate(10f);
		assertEquals(2, invalidated[0]);
	}

	@Test
	public void resumedCloudStartsWhereItIs() {
		final Cloud cloud = Cloud.Type.MIDDLE.create(mContext, Cloud.Anim.CLOUDY_SOLID_M);
		cloud.reset();
		final Layer content = cloud.getContent();
		// Where reset leaves the content. The resume animation at play time 0 must not move it, so
		// a resumed cloud does not jump.
		final float drawnX = content.mPosition.x;
		final AnimatorSet resume = (AnimatorSet) cloud.makeIntroResume(cloud.getControl());
		resume.setCurrentPlayTime(0);
		assertEquals(drawnX, content.mPosition.x, 0.01f);
	}

	@Test
	public void resumedIntrosEndWithTheirSceneShown() {
		for (Weather scene : new Weather[] { new Clear(mContext), new PlaceHolder(mContext, R$drawable.sun_code) }) {
			final Layer shown = scene.getControl().getChildAt(0);
			// Half-fades the control's first child, as an interrupted intro could leave it. After
			// the resume runs to its end, the alpha must be exactly 1.
			shown.setAlpha(0.5f);
			final Animator resume = scene.makeIntroResume(scene.getControl());
			resume.start();
			// end() jumps the animator to its final values at once, so no frames have to run.
			resume.end();
			assertEquals(scene.getClass().getSimpleName(), 1f, shown.getAlpha(), 0f);
		}
	}

	@Test
	public void anAnimationPlayedWithRepeatStartsAgainUntilStopped() {
		final List<String> ended = new ArrayList<String>();
		final PlaceHolder scene = new PlaceHolder(mContext, R$drawable.sun_code);
		final TimelineView view = new TimelineView(mContext);
		view.setTimeline(scene, new TimelineView.PlayCallbacks() {
			@Override
			public void onEnd(String name) {
				ended.add(name);
			}
		});
		// Frames run only as the clock moves, so that idling ends while the animation still runs.
		ShadowChoreographer.setPaused(true);
		// 188 steps of 16 ms cover about 3 s. With repeat on, the intro never reports its end,
		// however many passes it makes.
		view.play("intro", true);
		for (int t = 0; t < 3000; t += 16)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		assertTrue(ended.isEmpty());
		assertTrue(view.isPlaying() && scene.getAnimations().get("intro").isStarted());
		// Stopping reports the end exactly once, under the animation's name.
		view.stop();
		assertEquals(Arrays.asList("intro"), ended);
	}

	@Test
	public void boltsHoldTheirLastPointUntilTheyJumpBack() {
		// ms holds the reciprocal of calculateTime(8, 0). Two keyframes closer than 2 * ms in
		// fraction count as a jump.
		final float ms = 1f / Timeline.calculateTime(8, 0);
		for (Keyframe[] table : new Keyframe[][] { Constants.ThunderProp.M_POSITIONS,
				Constants.ThunderProp.S1_POSITIONS, Constants.ThunderProp.S2_POSITIONS }) {
			// i runs from 1 to length - 2, so each checked keyframe has both a previous and a next
			// one. Before a jump, the keyframe must hold the same value object as the one before
			// it, since assertSame checks identity, not equality.
			for (int i = 1; i + 1 < table.length; i++)
				if (table[i + 1].getFraction() - table[i].getFraction() < 2 * ms)
					assertSame(table[i - 1].getValue(), table[i].getValue());
		}
	}

	@Test
	public void keyframeTimesIncreaseWithinTheLoop() {
		assertEquals(1f, Dripping.normalizeTime(8, 0), 0f);
		final Keyframe[][] tables = { Constants.ShowerProp.POSITIONS, Constants.ShowerProp.OPACITIES,
				Constants.ShowerProp.POSITIONS_RAIN, Constants.ShowerProp.OPACITIES_RAIN,
				Constants.ThunderProp.M_POSITIONS, Constants.ThunderProp.M_OPACITIES,
				Constants.ThunderProp.S1_POSITIONS, Constants.ThunderProp.S1_OPACITIES,
				Constants.ThunderProp.S2_POSITIONS, Constants.ThunderProp.S2_OPACITIES };
		for (Keyframe[] table : tables) {
			// Fractions must rise strictly, so no two keyframes share a time, and the last may not
			// pass 1.
			for (int i = 1; i < table.length; i++)
				assertTrue(table[i].getFraction() > table[i - 1].getFraction());
			assertTrue(table[table.length - 1].getFraction() <= 1f);
		}
	}
}
