package com.htc.lib1.masthead.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Node of the scene graph a Timeline animates. A layer is drawn at its position, rotated (degrees)
 * and scaled about that position, with its alpha multiplied by the alpha of every parent. The
 * setters are public and return the layer, so ObjectAnimator finds them by property name ("X",
 * "Alpha", "Rotate"...) and calls can be chained. Every change is reported to the listener of this
 * layer and of each ancestor.
 */
public abstract class Layer {

	/**
	 * Told about every property change of a layer or of one of its descendants.
	 */
	public interface PropertyCListener {
		void onPropertyChanged();
	}

	protected final PointF mPosition = new PointF(0, 0);
	protected final PointF mScale = new PointF(1, 1);
	private float mAlpha = 1f;
	private float mRotate = 0f;
	/**
	 * Alpha of this layer times that of its parents, valid while onDraw runs.
	 */
	float mDrawAlpha = 1f;
	/**
	 * Set by Group.addChild; notifyChanged walks up through it.
	 */
	private Group mParent;
	private PropertyCListener mListener;

	public void setPropertyListener(PropertyCListener listener) {
		mListener = listener;
	}

	void notifyChanged() {
		// Notifies this layer, then each ancestor up to the root; a layer with no parent notifies
		// only itself.
		for (Layer layer = this; layer != null; layer = layer.mParent) {
			if (layer.mListener != null)
				layer.mListener.onPropertyChanged();
		}
	}

	public Layer setX(float x) {
		mPosition.x = x;
		notifyChanged();
		return this;
	}

	public Layer setY(float y) {
		mPosition.y = y;
		notifyChanged();
		return this;
	}

	public float getX() {
		return mPosition.x;
	}

	public float getY() {
		return mPosition.y;
	}

	public Layer setAlpha(float alpha) {
		mAlpha = alpha;
		notifyChanged();
		return this;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public Layer setScaleX(float scale) {
		mScale.x = scale;
		notifyChanged();
		return this;
	}

	public Layer setScaleY(float scale) {
		mScale.y = scale;
		notifyChanged();
		return this;
	}

	public float getScaleX() {
		return mScale.x;
	}

	public Layer setRotate(float degrees) {
		mRotate = degrees;
		notifyChanged();
		return this;
	}

	public void draw(Canvas canvas) {
		draw(canvas, 1f);
	}

	private void draw(Canvas canvas, float parentAlpha) {
		mDrawAlpha = parentAlpha * mAlpha;
		// A combined alpha of zero or less skips this layer and its whole subtree, children
		// included.
		if (mDrawAlpha <= 0f)
			return;
		// Saved and restored so this transform does not reach siblings. Translating first makes
		// rotation and scale act about the position.
		final int saved = canvas.save();
		canvas.translate(mPosition.x, mPosition.y);
		canvas.rotate(mRotate);
		canvas.scale(mScale.x, mScale.y);
		onDraw(canvas);
		canvas.restoreToCount(saved);
	}

	/**
	 * Draws the layer with its origin at its position; the alpha to use is in mDrawAlpha.
	 */
	protected abstract void onDraw(Canvas canvas);

	/**
	 * Draws its children in the order they were added, in its own coordinates.
	 */
	public static class Group extends Layer {
		private final ArrayList<Layer> mChildren = new ArrayList<Layer>();

		public Group() {
		}

		public void addChild(Layer child) {
			child.mParent = this;
			mChildren.add(child);
			notifyChanged();
		}

		/**
		 * @return the child at index, or null when there is none.
		 */
		public Layer getChildAt(int index) {
			return index >= 0 && index < mChildren.size() ? mChildren.get(index) : null;
		}

		public int getChildCount() {
			return mChildren.size();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Passing mDrawAlpha as the parent alpha makes alphas multiply down the tree.
			for (Layer child : mChildren)
				child.draw(canvas, mDrawAlpha);
		}
	}

	/**
	 * Draws a drawable at its intrinsic size, centred on the layer position. Sprites may share a
	 * drawable, so the alpha is set just before each draw.
	 */
	public static class Sprite extends Layer {
		private final Drawable mDrawable;

		public Sprite(Drawable drawable) {
			mDrawable = drawable;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			final int w = mDrawable.getIntrinsicWidth();
			final int h = mDrawable.getIntrinsicHeight();
			// Example: w = 5 gives -2 to 3, so an odd size keeps its full width.
			mDrawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
			// Maps 0..1 to 0..255; 0.5 becomes 128.
			mDrawable.setAlpha(Math.round(mDrawAlpha * 255));
			mDrawable.draw(canvas);
		}
	}

	/**
	 * A bitmap drawn with a Porter-Duff mode, as a mask over the layers drawn before it.
	 */
	public static class XferDrawable extends BitmapDrawable {
		public XferDrawable(Resources res, Bitmap bitmap, PorterDuff.Mode mode) {
			super(res, bitmap);
			// The mode rides on the drawable's paint, so it composites with whatever is already in
			// the current layer.
			getPaint().setXfermode(new PorterDuffXfermode(mode));
		}
	}
}
