package com.tellelia.make.me.old.face.aging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the photo with three markers, the eyes and the mouth, that the user drags onto the face;
 * swapface() lays the aging face over the photo where the markers are.
 */
public class MyImageView extends ImageView {
	/**
	 * The order is left eye, right eye, mouth. swapface() and setDisplayPoints() use these
	 * indexes.
	 */
	private final PointF[] markers = { new PointF(), new PointF(), new PointF() };
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private PointF dragged;
	private boolean swap;
	private Bitmap mask;
	private float maskAngle;
	private RectF maskRect;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		markerPaint.setColor(Color.YELLOW);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(3);
	}

	/**
	 * Places the markers around the face whose eyes' midpoint is (x, y): the eyes eyeDistance
	 * apart, the mouth one eye distance below.
	 */
	public void setDisplayPoints(int x, int y, int count, int angle, int eyeDistance) {
		// Example: x 540, y 480 and eyeDistance 216 put the markers at (432, 480), (648, 480) and
		// (540, 696).
		markers[0].set(x - eyeDistance / 2f, y);
		markers[1].set(x + eyeDistance / 2f, y);
		markers[2].set(x, y + eyeDistance);
		invalidate();
	}

	public boolean isSwap() {
		return swap;
	}

	public void setSwap(boolean swap) {
		this.swap = swap;
	}

	/**
	 * Fits the aging face to the markers: as wide as twice the eye distance, from one eye distance
	 * above the eyes to half of it below the mouth, turned with the line of the eyes.
	 */
	public void swapface() {
		// Decoded on first use and kept for later calls.
		if (mask == null) {
			mask = BitmapFactory.decodeResource(getResources(), R.drawable.facemask);
		}
		PointF left = markers[0], right = markers[1], mouth = markers[2];
		float eyeDistance = (float) Math.hypot(right.x - left.x, right.y - left.y);
		float centreX = (left.x + right.x) / 2, eyesY = (left.y + right.y) / 2;
		float mouthDistance = (float) Math.hypot(mouth.x - centreX, mouth.y - eyesY);
		// The eye line's angle in degrees. It is 0 when the eyes are level and positive when the
		// right eye is lower, since y grows downwards.
		maskAngle = (float) Math.toDegrees(Math.atan2(right.y - left.y, right.x - left.x));
		// With the markers from the setDisplayPoints example, mouthDistance is 216, so the rect
		// runs from (324, 264) to (756, 804): 480 + 216 + 108.
		maskRect = new RectF(centreX - eyeDistance, eyesY - eyeDistance, centreX + eyeDistance,
				eyesY + mouthDistance + eyeDistance / 2);
		swap = true;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Picks the marker nearest the touch. On a tie the earlier marker wins, because only a
			// strictly closer one replaces it.
			dragged = markers[0];
			for (PointF marker : markers) {
				if (Math.hypot(marker.x - event.getX(), marker.y - event.getY()) < Math
						.hypot(dragged.x - event.getX(), dragged.y - event.getY())) {
					dragged = marker;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			dragged.set(event.getX(), event.getY());
			invalidate();
			break;
		}
		// Returning true for ACTION_DOWN makes the view receive the following ACTION_MOVE events.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Markers show until swapface() runs, and after that only the mask. If swap is set without
		// swapface(), nothing is drawn over the photo.
		if (!swap) {
			for (PointF marker : markers) {
				canvas.drawCircle(marker.x, marker.y, 12, markerPaint);
			}
		} else if (maskRect != null) {
			// save() and restore() keep the rotation from reaching anything drawn afterwards.
			canvas.save();
			canvas.rotate(maskAngle, maskRect.centerX(), maskRect.centerY());
			canvas.drawBitmap(mask, null, maskRect, maskPaint);
			canvas.restore();
		}
	}
}
