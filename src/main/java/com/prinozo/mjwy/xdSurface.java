/*
 * Holds one image for the GL renderer. It is either a blank bitmap of a given size, made when path
 * is null, or an image loaded from path on a background thread; for xdt files that load yields raw
 * texture bytes rather than a Bitmap. SetBitmap derives the texture size and the uscale/vscale
 * reciprocals, rounding up to powers of two unless dmeGame.app.hw_npot is set. Binding is
 * delegated to dmeGame.app.graphics. When a bound surface is lost or discarded, its texture id
 * goes onto the static discarded queue, which FlushDiscarded deletes in one GL call. Callers poll
 * Loaded() because path loads finish asynchronously.
 */
package com.prinozo.mjwy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES11;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

class xdSurface
{
    String path;
    int    width,  height;
    /**
     * Texture dimensions; these can exceed width/height when rounded up to a power of two, or come
     * straight from an xdt header.
     */
    int    texWidth, texHeight;
    /**
     * Reciprocals of texWidth/texHeight, for example texWidth 128 gives uscale 0.0078125.
     */
    float  uscale, vscale;
    
    Bitmap bitmap;
    Canvas bitmapCanvas;
    ByteBuffer rawData;
    byte[] rawBytes;
    
    boolean createSelf;
    boolean hasAlpha;
    boolean dirty;
    
    /**
     * Volatile because the loading thread writes it while other threads poll Loaded().
     */
    volatile int loaded;
    int locked;
    int textureId = 0;
    
    /**
     * Filled from the xdt header in ReloadBitmap; compressType stays -1 for non-xdt surfaces.
     */
    int compressType = -1;
    int compressFlag = 0;
    int decodeSize = 0;
    int compressSize = 0;
    int rawDataLength; 
    
    boolean xdtImage = false;
    boolean texture4444 = false;
    boolean  assetCopy = false;
    
    /**
     * Snapshot of dmeGame.app.seq at construction; Lost queues the texture id for deletion only
     * while this still matches the app's current seq.
     */
    int seq = -1;
    
    /**
     * Shared by every surface: Integer texture ids waiting for FlushDiscarded; Lost adds to it and
     * FlushDiscarded drains it.
     */
    static Vector discarded = new Vector();
    
    /**
     * Smallest power of two not below n, found by doubling from 1; for example n=100 gives 128,
     * and n of 0 or 1 gives 1.
     */
    int Pow2Size(int n)
    {
        int i;
        
        for (i = 1; i < n; i *= 2) 
        {
        }
        return i;
    }
    
    xdSurface(Bitmap bitmap, String path, int width, int height, boolean is_4444)
    {
        
        this.path = path;
        this.bitmap = null;
        this.bitmapCanvas = null;
        this.rawData = null;
        this.rawBytes = null;
        locked = 0;
        seq = dmeGame.app.seq;
        
        // A null path means a blank, self-created bitmap that is usable at once; otherwise loading
        // runs on its own thread and loaded stays 0 until it finishes.
        if (this.path == null)
        {
            this.width = width;
            this.height = height;
            createSelf = true;
            texture4444 = is_4444;
            if (texture4444) 
            {
                this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_4444);
            } 
            else 
            {
                // DISPLAY_32BPP equal to "1" selects ARGB_8888, and any other value selects
                // ARGB_4444; hasAlpha ends up true in both cases.
                if (dmeConfig.DISPLAY_32BPP.equals("1")) 
                {
                	
                    this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                    hasAlpha = true;
                } else {
                    this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_4444);
                    hasAlpha = true;
                }
            }
            this.hasAlpha = true;
            this.SetBitmap(this.bitmap);
            loaded = 1;
        }
        else 
        {
            createSelf = false;
            loaded = 0;
            // loaded is set to 1 only after ReloadBitmap returns normally; if it throws an Error,
            // the thread dies and loaded stays 0.
            Thread loadingThread = new Thread() 
            {
                public void run() 
                {
                	xdSurface.this.ReloadBitmap();
                	xdSurface.this.loaded = 1;
                    
                }
            };
            loadingThread.start();
        }
    }
    
    /**
     * When the object is collected, Discard runs, and through Lost a still-bound texture id is
     * queued for deletion.
     */
    protected void finalize()
    {
        Discard();
    }
    
    int Width() 
    {
        return width;
    }

    int Height() 
    {
        return height;
    }

    int Loaded() 
    {
        return loaded;
    }

    int Locked() 
    {
        return locked;
    }

    /**
     * Drops only the GL texture binding through Lost; pixel data is kept unless the surface was
     * bound, in which case Lost also clears rawData/rawBytes.
     */
    int Dirty() 
    {
        Lost();
        return 0;
    }

    /**
     * Releases every pixel reference and resets loaded/locked, then lets Lost queue the texture
     * id, so the surface must be reloaded before it can be used again.
     */
    int Discard() 
    {
        loaded = 0;
        locked = 0;
        if (bitmap != null) 
        {
            bitmap = null;
        }
        if (bitmapCanvas != null) 
        {
            bitmapCanvas = null;
        }
        if (rawData != null) 
        {
            rawData = null;
        }
        if (rawBytes != null) 
        {
            rawBytes = null;
        }
        Lost();
        return 0;
    }

    int Binded() 
    {
        return textureId == 0 ? 0 : 1;
    }

    /**
     * Returns 1 no matter what BindImage does.
     */
    int ToBindImage() 
    {
        dmeGame.app.graphics.BindImage(this);
        return 1;
    }

    /**
     * Does nothing unless a texture is bound, so xdt raw data survives until the first bind and is
     * then dropped here along with the id.
     */
    void Lost() 
    {
        if (textureId != 0) 
        {
            if (rawData != null) 
            {
                rawData = null;
            }
            if (rawBytes != null) 
            {
                rawBytes = null;
            }
            // Ids from a surface whose seq no longer matches dmeGame.app.seq are cleared without
            // being queued for glDeleteTextures.
            if (seq == dmeGame.app.seq) 
            {
            	discarded.add((Integer) textureId);
            }
            textureId = 0;
        }
    }
    
    /**
     * Must run on the thread that owns the GL context; deletes every queued id in one call and
     * removes them from the queue.
     */
    static void FlushDiscarded()
    {
        // Only this snapshot count is deleted and removed, so ids added by other threads during
        // the GL call stay queued for the next flush.
        int count = discarded.size();
        if (count != 0) 
        {
            int[] ids = new int[count];
            for (int i = 0; i < count; i++) 
            {
                ids[i] = ((Integer) discarded.elementAt(i)).intValue();
            }
            GLES11.glDeleteTextures(count, ids, 0);
            synchronized (discarded) 
            {
                discarded.subList(0, count).clear();
            }
        }
    }
    
    /**
     * Loads pixel data only for path-based surfaces. Ordinary images become a Bitmap via
     * SetBitmap; xdt files are parsed into rawData, either stored or zlib-compressed.
     */
    void ReloadBitmap() 
    {
        if (path != null && createSelf == false) 
        {
            if (bitmap != null) 
            {
                bitmap = null;
            }
            if (bitmapCanvas != null) 
            {
            	bitmapCanvas = null;
            }
            if (rawData != null) 
            {
                rawData = null;
            }
            if (rawBytes != null) 
            {
                rawBytes = null;
            }
            // The match is case-sensitive on the two spellings shown; a path ending "Xdt", for
            // example, takes the Bitmap route.
            if (!path.endsWith("xdt") && !path.endsWith("XDT")) 
            {
                if (texture4444) 
                {
                    bitmap = dmeData.loadBitmap4444(path);
                } 
                else 
                {
                    bitmap = dmeData.loadBitmap(path);
                }
                if (bitmap == null) 
                {
                    Log.w("[dme]", "Error loading " + path);
                    throw new Error("Error loading " + path);
                }
                SetBitmap(bitmap);
            } 
            else 
            {
                InputStream fp = null;
                try 
                {
                    fp = dmeData.openStream(path);
                    if (fp == null) 
                    {
                        Log.w("[dme]", "Error loading " + path);
                        throw new Error("Error loading " + path);
                    }
                    // xdt files start with a 56-byte header followed by the texture data
                    rawBytes = new byte[fp.available() - 56];
                    byte[] headerBuf = new byte[56];
                    fp.read(headerBuf);
                    ByteBuffer headerData = ByteBuffer.allocate(56);
                    // Header integers are read in the device's native byte order, at fixed
                    // offsets: 8/12 image size, 16 compress type, 20/24 texture size, 28 flag, 32
                    // decoded size, 36 compressed size.
                    headerData.order(ByteOrder.nativeOrder());
                    System.arraycopy(headerBuf, 0, headerData.array(), 0, 56);
                    compressType = headerData.getInt(16);
                    texWidth = headerData.getInt(20);
                    texHeight = headerData.getInt(24);
                    width = headerData.getInt(8);
                    height = headerData.getInt(12);
                    rawDataLength = headerData.getInt(32);
                    compressFlag = headerData.getInt(28);
                    compressSize = headerData.getInt(36);
                    decodeSize = headerData.getInt(32);
                    
                    // Repeats read until rawBytes is full, because a single read may return fewer
                    // bytes than requested.
                    for (int i = 0; i != rawBytes.length; ) {
                        i += fp.read(rawBytes, i, rawBytes.length - i);
                    }
                    fp.close();
                    // A flag of 0 means the payload is stored uncompressed and is wrapped as is;
                    // otherwise it is inflated into a decodeSize-byte buffer.
                    if (compressFlag == 0) 
                    {
                        rawData = ByteBuffer.wrap(rawBytes);
                        ((Buffer) rawData).position(0);
                        rawBytes = null;
                    } 
                    else 
                    {
                        Inflater inflater = new Inflater();
                        try 
                        {
                            // Only the first compressSize bytes of the payload are given to the
                            // inflater.
                            inflater.setInput(rawBytes, 0, compressSize);
                            rawBytes = null;
                            byte[] data = new byte[decodeSize];
                            inflater.inflate(data);
                            inflater.end();
                            rawData = ByteBuffer.wrap(data);
                            ((Buffer) rawData).position(0);
                        } 
                        catch (DataFormatException d) 
                        {
                            inflater.end();
                            Log.w("[dme]", "unzip xdt failed " + path);
                            return;
                        }
                    }
                } 
                catch (IOException e) 
                {
                    Log.w("[dme]", "Error loading(xdt) " + path);
                    dmeData.closeQuietly(fp);
                    throw new Error("Error loading(xdt) " + path);
                }
                // Marks the surface as xdt so that SetBitmap leaves alone the sizes just taken
                // from the header.
                xdtImage = true;
            }
        }
    }
    
    void SetBitmap(Bitmap bitmap) 
    {
        if (!xdtImage) {
            this.bitmap = bitmap;
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            hasAlpha = bitmap.hasAlpha();
            // With hw_npot the texture is exactly the image size; without it, a 100x60 image
            // becomes a 128x64 texture.
            if ((dmeGame.app).hw_npot) 
            {
                texWidth = width;
                texHeight = height;
            } else {
                texWidth = Pow2Size(width);
                texHeight = Pow2Size(height);
            }
            uscale = 1.0f / ((float) (texWidth));
            vscale = 1.0f / ((float) (texHeight));
        }
    }
}
