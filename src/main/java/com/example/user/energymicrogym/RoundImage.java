/*
 * Makes a rounded-corner copy of a bitmap. It first draws a rounded rectangle as a mask, then
 * draws the source through that mask with SRC_IN.
 */
package com.example.user.energymicrogym;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class RoundImage {

    /** Returns a copy of the bitmap whose corners are rounded with the given radius. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        // ARGB_8888 gives the copy the alpha channel the mask relies on.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // pixels is used as both the x and y radius. For example, 20 rounds each corner with a
        // 20-pixel quarter circle.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), pixels, pixels, paint);
        // SRC_IN keeps source pixels only where the rectangle already painted, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
