/*
 * Crops a bitmap to a circle. It draws a filled circle, then draws the bitmap's central square
 * through a SRC_IN transfer mode, which keeps only the pixels that fall inside the circle.
 */
package com.fendetia.muslim_ramadan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Crops pictures to a circle, as the splash screen shows the user picture.
 */
public class GraphicsUtil {

	public Bitmap getRoundedShape(Bitmap bitmap) {
		return getCircleBitmap(bitmap, 0);
	}

	/**
	 * The circle fills the largest centred square of the bitmap, less a transparent margin of the
	 * given pixels on each side.
	 */
	public Bitmap getCircleBitmap(Bitmap bitmap, int pixels) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Math.max keeps the radius at 0 when the margin is larger than half the size.
		canvas.drawCircle(size / 2f, size / 2f, Math.max(0, size / 2f - pixels), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centres the square: a 100 by 60 bitmap gives size 60, left 20 and top 0, so source
		// columns 20 to 80 fill the output.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}
}
