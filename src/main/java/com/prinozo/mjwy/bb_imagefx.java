/*
 * Copies one image onto another in grayscale. Both surfaces are locked, the source bitmap is drawn
 * at the top-left of the destination through a zero-saturation color filter, the destination is
 * marked dirty, and both surfaces are unlocked again.
 */
package com.prinozo.mjwy;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

class bb_imagefx{
    
    static int g_ImageToGray( c_Image src,c_Image dst ){
        dmeGame.app.graphics.Native_ImageLock( src.m_surface );
        dmeGame.app.graphics.Native_ImageLock( dst.m_surface );
        final Paint paint=new Paint();
        final ColorMatrix cm=new ColorMatrix();
        // Saturation 0 replaces each pixel's color with a gray of matching brightness and leaves
        // alpha unchanged.
        cm.setSaturation( 0.0f );
        final ColorMatrixColorFilter f=new ColorMatrixColorFilter( cm );
        paint.setColorFilter( f );
        dst.m_surface.bitmapCanvas.drawBitmap( src.m_surface.bitmap,0,0,paint );
        dst.m_surface.dirty=true;
        dmeGame.app.graphics.Native_ImageUnlock( src.m_surface );
        dmeGame.app.graphics.Native_ImageUnlock( dst.m_surface );
        // Always returns 1; there is no failure result.
        return 1;
    }
}
