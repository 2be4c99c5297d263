package com.htc.lib1.masthead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the Layer tree and Timeline that every scene rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineEngineTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void alphaMultipliesDownTheTreeAndSpritesCentreOnTheirPosition() {
		final Bitmap white = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		final Layer.Group root = new Layer.Group();
		final Layer.Sprite sprite = new Layer.Sprite(new BitmapDrawable(mContext.getResources(), white));
		root.addChild(sprite);
		root.setX(10).setY(10).setAlpha(0.5f);
		sprite.setAlpha(0.5f);

		final Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(out));
		assertEquals(64, Color.alpha(out.getPixel(9, 9)), 1);
		assertEquals(0, Color.alpha(out.getPixel(12, 12)));
	}

	@Test
	public void getChildAtOutOfRangeIsNull() {
		final Layer.Group group = new Layer.Group();
		group.addChild(new Layer.Group());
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

		cloud.setAlpha(0.5f);
		cloud.setX(3f);
		assertEquals(1, invalidated[0]);
		view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		cloud.setRotate(10f);
		assertEquals(2, invalidated[0]);
	}

	@Test
	public void resumedCloudStartsWhereItIs() {
		final Cloud cloud = Cloud$Type.MIDDLE.create(mContext, Cloud$Anim.CLOUDY_SOLID_M);
		cloud.reset();
		final Layer content = cloud.getContent();
		final float drawnX = content.mPosition.x;
		final AnimatorSet resume = (AnimatorSet) cloud.makeIntroResume(cloud.getControl());
		resume.setCurrentPlayTime(0);
		assertEquals(drawnX, content.mPosition.x, 0.01f);
	}

	@Test
	public void keyframeTimesIncreaseWithinTheLoop() {
		assertEquals(1f, Dripping.normalizeTime(8, 0), 0f);
		final Keyframe[][] tables = { Constants$ShowerProp.POSITIONS, Constants$ShowerProp.OPACITIES,
				Constants$ShowerProp.POSITIONS_RAIN, Constants$ShowerProp.OPACITIES_RAIN,
				Constants$ThunderProp.M_POSITIONS, Constants$ThunderProp.M_OPACITIES,
				Constants$ThunderProp.S1_POSITIONS, Constants$ThunderProp.S1_OPACITIES,
				Constants$ThunderProp.S2_POSITIONS, Constants$ThunderProp.S2_OPACITIES };
		for (Keyframe[] table : tables) {
			for (int i = 1; i < table.length; i++)
				assertTrue(table[i].getFraction() > table[i - 1].getFraction());
			assertTrue(table[table.length - 1].getFraction() <= 1f);
		}
	}
}
