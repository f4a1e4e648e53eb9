package com.prinozo.mjwy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES11;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * Native graphics device on GL ES 1.1. Rectangles, lines and image quads are gathered into one
 * vertex buffer as runs (RenderOp) of the same kind, surface and blending, and drawn when the
 * state changes or the frame ends. Coordinates are device pixels from the top left, moved by the
 * matrix set through SetMatrix. Images are uploaded with premultiplied alpha. It also writes
 * native font glyphs into images.
 */
class xdGraphics
{
    static final int LINES = 2;
    static final int QUADS = 4;
    static final int MAX_QUADS = 4096;
    static final int MAX_VERTS = MAX_QUADS * 4;
    // x, y, u, v as floats, then the colour as 4 bytes
    static final int STRIDE = 20;

    int width, height;

    float ix = 1, iy = 0, jx = 0, jy = 1, tx = 0, ty = 0;
    boolean tformed = false;
    float colorR = 255, colorG = 255, colorB = 255, alpha = 1;
    int color = -1;
    int blend = 0;
    boolean scissorOn = false;

    ByteBuffer vertexBytes;
    FloatBuffer vertexFloats;
    IntBuffer vertexInts;
    ShortBuffer quadIndices;
    int vertexCount = 0;
    ArrayList<RenderOp> ops = new ArrayList<RenderOp>();
    int opCount = 0;

    // texture names are made here; GL ES 1.1 makes the texture when a new name is first bound
    static int lastTextureId = 0;

    Paint fontPaint = new Paint();
    int fontOutline = 0;

    xdGraphics()
    {
        vertexBytes = ByteBuffer.allocateDirect(MAX_VERTS * STRIDE).order(ByteOrder.nativeOrder());
        vertexFloats = vertexBytes.asFloatBuffer();
        vertexInts = vertexBytes.asIntBuffer();
        ByteBuffer ib = ByteBuffer.allocateDirect(MAX_QUADS * 6 * 2).order(ByteOrder.nativeOrder());
        quadIndices = ib.asShortBuffer();
        for (int i = 0; i < MAX_QUADS; i++)
        {
            int v = i * 4;
            quadIndices.put((short) v).put((short) (v + 1)).put((short) (v + 2));
            quadIndices.put((short) v).put((short) (v + 2)).put((short) (v + 3));
        }
        quadIndices.position(0);
        fontPaint.setAntiAlias(true);
    }

    int Width()
    {
        return width;
    }

    int Height()
    {
        return height;
    }

    void BeginRender()
    {
        GLES11.glViewport(0, 0, width, height);
        GLES11.glMatrixMode(GLES11.GL_PROJECTION);
        GLES11.glLoadIdentity();
        GLES11.glOrthof(0, width, height, 0, -1, 1);
        GLES11.glMatrixMode(GLES11.GL_MODELVIEW);
        GLES11.glLoadIdentity();
        GLES11.glDisable(GLES11.GL_DEPTH_TEST);
        GLES11.glDisable(GLES11.GL_CULL_FACE);
        GLES11.glEnableClientState(GLES11.GL_VERTEX_ARRAY);
        GLES11.glEnableClientState(GLES11.GL_TEXTURE_COORD_ARRAY);
        GLES11.glEnableClientState(GLES11.GL_COLOR_ARRAY);
        GLES11.glTexEnvf(GLES11.GL_TEXTURE_ENV, GLES11.GL_TEXTURE_ENV_MODE, GLES11.GL_MODULATE);
        vertexCount = 0;
        opCount = 0;
    }

    void EndRender()
    {
        Flush();
    }

    void Flush()
    {
        if (opCount == 0) return;
        vertexBytes.position(0);
        GLES11.glVertexPointer(2, GLES11.GL_FLOAT, STRIDE, vertexBytes);
        vertexBytes.position(8);
        GLES11.glTexCoordPointer(2, GLES11.GL_FLOAT, STRIDE, vertexBytes);
        vertexBytes.position(16);
        GLES11.glColorPointer(4, GLES11.GL_UNSIGNED_BYTE, STRIDE, vertexBytes);
        vertexBytes.position(0);
        int first = 0;
        for (int i = 0; i < opCount; i++)
        {
            RenderOp op = ops.get(i);
            if (op.surf != null)
            {
                GLES11.glEnable(GLES11.GL_TEXTURE_2D);
                GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, op.surf.textureId);
            }
            else
            {
                GLES11.glDisable(GLES11.GL_TEXTURE_2D);
            }
            if (op.alpha != 0)
            {
                GLES11.glEnable(GLES11.GL_BLEND);
            }
            else
            {
                GLES11.glDisable(GLES11.GL_BLEND);
            }
            if (op.type == QUADS)
            {
                quadIndices.position(first / 4 * 6);
                GLES11.glDrawElements(GLES11.GL_TRIANGLES, op.count * 6, GLES11.GL_UNSIGNED_SHORT, quadIndices);
            }
            else
            {
                GLES11.glDrawArrays(GLES11.GL_LINES, first, op.count * 2);
            }
            first += op.count * op.type;
        }
        quadIndices.position(0);
        vertexCount = 0;
        opCount = 0;
    }

    /**
     * Starts a new run when the kind, surface or blending changes, flushing first when the buffer
     * is full. Returns the index of the first vertex to write.
     */
    int Begin(int type, xdSurface surf)
    {
        int needAlpha = (alpha < 1 || blend != 0 || (surf != null && surf.hasAlpha)) ? 1 : 0;
        // quads are drawn by index from a multiple of 4, so a quad after lines may need a flush
        if (vertexCount + type > MAX_VERTS || (type == QUADS && vertexCount % 4 != 0)) Flush();
        RenderOp op = opCount > 0 ? ops.get(opCount - 1) : null;
        if (op == null || op.type != type || op.surf != surf || op.alpha != needAlpha)
        {
            if (opCount == ops.size()) ops.add(new RenderOp());
            op = ops.get(opCount++);
            op.type = type;
            op.surf = surf;
            op.alpha = needAlpha;
            op.count = 0;
        }
        op.count += 1;
        int v = vertexCount;
        vertexCount += type;
        return v;
    }

    void Vertex(int v, float x, float y, float u, float t)
    {
        if (tformed)
        {
            float x2 = x * ix + y * jx + tx;
            y = x * iy + y * jy + ty;
            x = x2;
        }
        int p = v * 5;
        vertexFloats.put(p, x);
        vertexFloats.put(p + 1, y);
        vertexFloats.put(p + 2, u);
        vertexFloats.put(p + 3, t);
        vertexInts.put(p + 4, color);
    }

    void SetMatrix(float ix, float iy, float jx, float jy, float tx, float ty)
    {
        this.ix = ix;
        this.iy = iy;
        this.jx = jx;
        this.jy = jy;
        this.tx = tx;
        this.ty = ty;
        tformed = ix != 1 || iy != 0 || jx != 0 || jy != 1 || tx != 0 || ty != 0;
    }

    /**
     * Red, green and blue from 0 to 255.
     */
    void SetColor(float r, float g, float b)
    {
        colorR = r;
        colorG = g;
        colorB = b;
        MakeColor();
    }

    void SetAlpha(float a)
    {
        alpha = a;
        MakeColor();
    }

    // the vertex colour, premultiplied by alpha, in GL's byte order R, G, B, A
    void MakeColor()
    {
        int a = (int) (alpha * 255);
        int r = (int) (colorR * alpha);
        int g = (int) (colorG * alpha);
        int b = (int) (colorB * alpha);
        int c = (a << 24) | (b << 16) | (g << 8) | r;
        color = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? c : Integer.reverseBytes(c);
    }

    /**
     * 0 alpha blending, 1 additive.
     */
    void SetBlend(int blend)
    {
        Flush();
        this.blend = blend;
        if (blend == 1)
        {
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE);
        }
        else
        {
            GLES11.glBlendFunc(GLES11.GL_ONE, GLES11.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    /**
     * In device pixels from the top left; the whole device turns the scissor off.
     */
    void SetScissor(int x, int y, int w, int h)
    {
        Flush();
        scissorOn = x != 0 || y != 0 || w != width || h != height;
        if (scissorOn)
        {
            GLES11.glEnable(GLES11.GL_SCISSOR_TEST);
            GLES11.glScissor(x, height - y - h, w, h);
        }
        else
        {
            GLES11.glDisable(GLES11.GL_SCISSOR_TEST);
        }
    }

    /**
     * Clears the whole screen, whatever the scissor.
     */
    void Cls(float r, float g, float b)
    {
        Flush();
        if (scissorOn) GLES11.glDisable(GLES11.GL_SCISSOR_TEST);
        GLES11.glClearColor(r / 255.0f, g / 255.0f, b / 255.0f, 1.0f);
        GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);
        if (scissorOn) GLES11.glEnable(GLES11.GL_SCISSOR_TEST);
    }

    void DrawRect(float x, float y, float w, float h)
    {
        int v = Begin(QUADS, null);
        Vertex(v, x, y, 0, 0);
        Vertex(v + 1, x + w, y, 0, 0);
        Vertex(v + 2, x + w, y + h, 0, 0);
        Vertex(v + 3, x, y + h, 0, 0);
    }

    void DrawLine(float x0, float y0, float x1, float y1)
    {
        int v = Begin(LINES, null);
        Vertex(v, x0, y0, 0, 0);
        Vertex(v + 1, x1, y1, 0, 0);
    }

    /**
     * The part srcx, srcy, srcw, srch of the surface at x, y. A surface not loaded yet draws
     * nothing; one not bound in this GL context, or changed since, is uploaded first.
     */
    void DrawSurface2(xdSurface surf, float x, float y, int srcx, int srcy, int srcw, int srch)
    {
        if (surf.Loaded() == 0) return;
        if (surf.textureId == 0 || surf.seq != dmeGame.app.seq || surf.dirty)
        {
            Flush();
            BindImage(surf);
        }
        float u0 = srcx * surf.uscale, v0 = srcy * surf.vscale;
        float u1 = (srcx + srcw) * surf.uscale, v1 = (srcy + srch) * surf.vscale;
        int v = Begin(QUADS, surf);
        Vertex(v, x, y, u0, v0);
        Vertex(v + 1, x + srcw, y, u1, v0);
        Vertex(v + 2, x + srcw, y + srch, u1, v1);
        Vertex(v + 3, x, y + srch, u0, v1);
    }

    /**
     * Uploads the surface's pixels to its texture, making a texture when it has none in this GL
     * context. A bitmap smaller than its texture is padded; an xdt surface's data goes up as
     * stored, compressType naming its GL format.
     */
    void BindImage(xdSurface surf)
    {
        if (surf.textureId == 0 || surf.seq != dmeGame.app.seq)
        {
            surf.textureId = ++lastTextureId;
            surf.seq = dmeGame.app.seq;
        }
        GLES11.glBindTexture(GLES11.GL_TEXTURE_2D, surf.textureId);
        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MIN_FILTER, GLES11.GL_LINEAR);
        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_MAG_FILTER, GLES11.GL_LINEAR);
        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_WRAP_S, GLES11.GL_CLAMP_TO_EDGE);
        GLES11.glTexParameterf(GLES11.GL_TEXTURE_2D, GLES11.GL_TEXTURE_WRAP_T, GLES11.GL_CLAMP_TO_EDGE);
        if (surf.xdtImage)
        {
            surf.uscale = 1.0f / surf.texWidth;
            surf.vscale = 1.0f / surf.texHeight;
            if (surf.rawData != null)
            {
                GLES11.glCompressedTexImage2D(GLES11.GL_TEXTURE_2D, 0, surf.compressType, surf.texWidth, surf.texHeight, 0, surf.rawData.capacity(), surf.rawData);
            }
        }
        else if (surf.bitmap != null)
        {
            if (surf.texWidth == surf.width && surf.texHeight == surf.height)
            {
                GLUtils.texImage2D(GLES11.GL_TEXTURE_2D, 0, surf.bitmap, 0);
            }
            else
            {
                Bitmap padded = Bitmap.createBitmap(surf.texWidth, surf.texHeight, surf.bitmap.getConfig());
                new Canvas(padded).drawBitmap(surf.bitmap, 0, 0, null);
                GLUtils.texImage2D(GLES11.GL_TEXTURE_2D, 0, padded, 0);
                padded.recycle();
            }
        }
        surf.dirty = false;
    }

    xdSurface CreateSurface(int width, int height)
    {
        return new xdSurface(null, null, width, height, false);
    }

    xdSurface CreateSurface4444(int width, int height)
    {
        return new xdSurface(null, null, width, height, true);
    }

    /**
     * Loads on the surface's own thread; Loaded() tells when it is done.
     */
    xdSurface LoadSurface(String path)
    {
        return new xdSurface(null, path, 0, 0, false);
    }

    /**
     * Makes the bitmap writable through bitmapCanvas.
     */
    void Native_ImageLock(xdSurface surf)
    {
        if (!surf.bitmap.isMutable())
        {
            surf.bitmap = surf.bitmap.copy(surf.bitmap.getConfig(), true);
        }
        surf.bitmapCanvas = new Canvas(surf.bitmap);
        surf.locked = 1;
    }

    /**
     * The texture is uploaded again when next drawn.
     */
    void Native_ImageUnlock(xdSurface surf)
    {
        surf.locked = 0;
        surf.dirty = true;
    }

    /**
     * Fills the whole image with the current colour and alpha.
     */
    void Native_ImageClear(xdSurface surf)
    {
        surf.bitmap.eraseColor(Color.argb((int) (alpha * 255), (int) colorR, (int) colorG, (int) colorB));
    }

    void Native_ImagePutPixel(xdSurface surf, int x, int y, int argb, boolean smooth)
    {
        surf.bitmap.setPixel(x, y, argb);
    }

    /**
     * A font file among the game's files, or the system's font when there is none.
     */
    static Typeface LoadTypeface(String name)
    {
        if (name.length() != 0 && dmeData.isFileExist(name) == 1)
        {
            return Typeface.createFromAsset(dmeGame.activity.getAssets(), dmeData.PathToFilePath(name));
        }
        return Typeface.DEFAULT;
    }

    void SetFont(String name, int size, int bold, int outline)
    {
        fontPaint.setTypeface(Typeface.create(LoadTypeface(name), bold != 0 ? Typeface.BOLD : Typeface.NORMAL));
        fontPaint.setTextSize(size);
        fontOutline = outline;
    }

    /**
     * The advance of the character, with one pixel each side for an outline.
     */
    int CharWidth(int ch)
    {
        return (int) Math.ceil(fontPaint.measureText(String.valueOf((char) ch))) + fontOutline * 2;
    }

    int CharHeight(int ch)
    {
        Paint.FontMetricsInt fm = fontPaint.getFontMetricsInt();
        return fm.descent - fm.ascent + fontOutline * 2;
    }

    /**
     * Draws the character into the locked surface with its top left at x, y, colour 0 to 255 and
     * alpha 0 to 1. An outline is a black ring of one pixel around the glyph.
     */
    void WriteChar(xdSurface surf, int x, int y, int ch, float r, float g, float b, float a, int outline)
    {
        String s = String.valueOf((char) ch);
        float baseline = y - fontPaint.getFontMetricsInt().ascent;
        if (outline != 0)
        {
            x += 1;
            baseline += 1;
            fontPaint.setStyle(Paint.Style.STROKE);
            fontPaint.setStrokeWidth(2);
            fontPaint.setColor(Color.argb((int) (a * 255), 0, 0, 0));
            surf.bitmapCanvas.drawText(s, x, baseline, fontPaint);
            fontPaint.setStyle(Paint.Style.FILL);
        }
        fontPaint.setColor(Color.argb((int) (a * 255), (int) r, (int) g, (int) b));
        surf.bitmapCanvas.drawText(s, x, baseline, fontPaint);
    }
}
