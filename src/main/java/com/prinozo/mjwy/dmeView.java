package com.prinozo.mjwy;

import android.content.Context;
import android.opengl.GLES11;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game view (R.id.dmeview) and its renderer. It renders only when the update timer asks for a
 * frame; touches go to the input device.
 */
public class dmeView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    public dmeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        dmeGame.app.input.TouchEvent(event);
        return true;
    }

    /**
     * A new GL context: every texture made before is gone, so seq moves on and surfaces upload
     * again when next drawn.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        dmeGame.app.seq += 1;
        String ext = GLES11.glGetString(GLES11.GL_EXTENSIONS);
        dmeGame.app.hw_npot = ext != null && (ext.contains("GL_OES_texture_npot") || ext.contains("GL_ARB_texture_non_power_of_two"));
    }

    /**
     * The first size known starts the game: OnCreate runs on the UI thread, where updates run.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        dmeGame.app.graphics.width = width;
        dmeGame.app.graphics.height = height;
        if (!dmeGame.app.created)
        {
            post(new Runnable()
            {
                public void run()
                {
                    dmeGame.app.InvokeOnCreate();
                }
            });
        }
    }

    public void onDrawFrame(GL10 gl)
    {
        dmeGame.app.InvokeOnRender();
    }
}
