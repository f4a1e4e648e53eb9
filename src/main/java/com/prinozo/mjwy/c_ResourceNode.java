/*
 * Tracks one image path and up to two surfaces: slot 0 is loaded from the path, and slot 1 is made
 * on demand as a blank surface the size of slot 0. A slot is mounted when its surface exists and
 * ready when it is both loaded and bound. The reference count drives unmounting, which happens
 * when it reaches zero. p_Mount and p_Use2 set m__existtimer 30000 timer units ahead.
 */
package com.prinozo.mjwy;

class c_ResourceNode{
    String m__path="";
    int m__refCount=0;
    /**
     * Indexed by t_state; only 0 and 1 exist, so any other state throws
     * ArrayIndexOutOfBoundsException.
     */
    xdSurface[] m__surface=new xdSurface[2];
    boolean m__rootDir=false;
    int m__existtimer=-1;
    boolean m__unMount=false;
    public final c_ResourceNode m_ResourceNode_new(String t_path){
        m__path=t_path;
        return this;
    }
    public final c_ResourceNode m_ResourceNode_new2(){
        return this;
    }
    public final xdSurface p_GetSurface(int t_state){
        return m__surface[t_state];
    }
    public final boolean p_IsMounted(int t_state){
        return m__surface[t_state]!=null;
    }
    public final boolean p_IsLoaded(int t_state){
        return m__surface[t_state]!=null && m__surface[t_state].Loaded()!=0;
    }
    public final boolean p_IsBinded(int t_state){
        return m__surface[t_state]!=null && m__surface[t_state].Binded()!=0;
    }
    public final boolean p_IsReady(int t_state){
        return m__surface[t_state]!=null && m__surface[t_state].Loaded()!=0 && m__surface[t_state].Binded()!=0;
    }
    public final int p_Mount(int t_timer){
        // Paths starting with "http", and root-dir nodes, load as given; others are prefixed, e.g.
        // "ui/a.png" with directory "img/" and an empty URL loads "img/ui/a.png".
        if(m__path.startsWith("http")){
            m__surface[0]=bb_graphics.g__LoadSurface(m__path);
        }else{
            if(m__rootDir){
                m__surface[0]=bb_graphics.g__LoadSurface(m__path);
            }else{
                m__surface[0]=bb_graphics.g__LoadSurface(bb_resource.g_resmanager.m__remoteURL+bb_resource.g_resmanager.m__imageDirectory+m__path);
            }
        }
        m__existtimer=t_timer+30000;
        // Clearing the flag lets a later p_UnMount release the new surface.
        m__unMount=false;
        return 0;
    }
    public final int p_UnMount(){
        // The flag makes repeated unmounts do nothing until the next p_Mount.
        if(!m__unMount){
            for(int t_i=0;t_i<=1;t_i=t_i+1){
                if(m__surface[t_i]!=null){
                    m__surface[t_i].Discard();
                    m__surface[t_i]=null;
                }
            }
            m__unMount=true;
        }
        return 0;
    }
    public final boolean p_ToBind(int t_state){
        // Asks the surface to bind only once it is loaded and not yet bound, and reports whether
        // it asked.
        if(m__surface[t_state]!=null && m__surface[t_state].Loaded()!=0 && m__surface[t_state].Binded()!=1){
            m__surface[t_state].ToBindImage();
            return true;
        }
        return false;
    }
    /**
     * State 0 returns the loaded surface itself. Any other state creates a blank surface sized
     * from slot 0 once and reuses it afterwards, so slot 0 must already be mounted.
     */
    public final xdSurface p_CreateCopy(int t_state){
        xdSurface t_tmp=null;
        if(t_state==0){
            t_tmp=m__surface[0];
        }else{
            if(m__surface[t_state]!=null){
                t_tmp=m__surface[t_state];
            }else{
                m__surface[t_state]=bb_graphics.g_context.m_device.CreateSurface(m__surface[0].Width(),m__surface[0].Height());
                t_tmp=m__surface[t_state];
            }
        }
        return t_tmp;
    }
    public final int p_AddRef(){
        // A negative count restarts at 1 instead of counting up from below zero; -2 becomes 1.
        if(m__refCount<0){
            m__refCount=1;
        }else{
            m__refCount+=1;
        }
        return 0;
    }
    public final int p_RemoveRef(){
        // Unmounts at zero or below; extra removals can push the count negative, which the next
        // p_AddRef resets.
        m__refCount-=1;
        if(m__refCount<=0){
            p_UnMount();
        }
        return 0;
    }
    public final int p_Discard(){
        p_RemoveRef();
        return 0;
    }
    public final int p_Use2(int t_timer){
        m__existtimer=t_timer+30000;
        return 0;
    }
}
