/*
 * Groups image paths that load together through the global resource manager. The constructor
 * registers the queue with the manager. p_PushFile gathers paths and expands .json descriptors
 * (sprite batch, sprite sheet or image batch) into the images they name. p_Start takes one
 * reference per path and marks the queue started, after which the manager calls p_Update to set
 * m__finished once every path is ready. p_Unload gives the references back and marks the queue
 * deleted.
 */
package com.prinozo.mjwy;

class c_ResourceQueue{
    c_List4 m__LoadingList=(new c_List4()).m_List_new();
    boolean m__start=false;
    String m__name="";
    boolean m__deleted=false;
    int m__deleteCount=0;
    boolean m__finished=false;
    public final c_ResourceQueue m_ResourceQueue_new(String t_name){
        m__name=t_name;
        bb_resource.g_resmanager.m__resQueue.p_AddLast3(this);
        return this;
    }
    public final c_ResourceQueue m_ResourceQueue_new2(){
        return this;
    }
    public final int p_PushFile(String t_path){
        // Any path containing ".json" anywhere is treated as a descriptor, not just one ending in
        // it.
        if(t_path.indexOf(".json",0)!=-1){
            p_PushJson(t_path);
        }else{
            m__LoadingList.p_AddLast4(t_path);
        }
        return 0;
    }
    public final int p_PushJson(String t_path){
        // Tries the path as given, then under the image directory; if both are empty it reports an
        // error and queues nothing.
        String t_sourceString=bb_app.g_LoadString(t_path);
        if(t_sourceString.length()==0){
            t_sourceString=bb_app.g_LoadString(bb_resource.g_resmanager.m__imageDirectory+t_path);
            if(t_sourceString.length()==0){
                bb_std_lang.error("[sResourceQueue._LoadJson] load "+bb_resource.g_resmanager.m__imageDirectory+t_path+" failed.");
                return 0;
            }
        }
        // Keys are checked in order spritelist, frames, imagelist, and the first one present
        // decides; a file with none of them queues nothing.
        c_JSONObject f_resJson=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_sourceString));
        if(f_resJson.p_GetItem("spritelist")!=null){
            p__IsSpriteBatchJson(t_sourceString);
        }else{
            if(f_resJson.p_GetItem("frames")!=null){
                p__IsSpriteSheetJson(t_sourceString,t_path);
            }else{
                if(f_resJson.p_GetItem("imagelist")!=null){
                    p__IsBatchJson(t_sourceString);
                }
            }
        }
        return 0;
    }
    public final int p__IsSpriteBatchJson(String t_sourceString){
        c_JSONObject f_resJson=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_sourceString));
        if(f_resJson.p_GetItem("spritelist")!=null){
            c_JSONArray f_Images=bb_std_lang.as(c_JSONArray.class,f_resJson.p_GetItem("spritelist"));
            c_Enumerator8 t_=f_Images.p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_JSONObject f_Info=bb_std_lang.as(c_JSONObject.class,t_.p_NextObject());
                String t_sourceString2="";
                // Every entry needs a "source"; a missing or unloadable one stops the loop with an
                // error, leaving earlier entries already queued.
                if(f_Info.p_GetItem("source")!=null){
                    t_sourceString2=bb_app.g_LoadString(f_Info.p_GetItem("source").p_ToString());
                    if(t_sourceString2.length()==0){
                        t_sourceString2=bb_app.g_LoadString(bb_resource.g_resmanager.m__imageDirectory+f_Info.p_GetItem("source").p_ToString());
                        if(t_sourceString2.length()==0){
                            bb_std_lang.error("[sResourceQueue._IsSpriteBatchJson] load "+f_Info.p_GetItem("source").p_ToString()+" failed.");
                            return 0;
                        }
                    }
                }else{
                    bb_std_lang.error("[sResourceQueue._IsSpriteBatchJson] subkey source failed");
                    return 0;
                }
                // The source path is passed as the sheet name so the sheet's image resolves
                // relative to the source's folder.
                p__IsSpriteSheetJson(t_sourceString2,f_Info.p_GetItem("source").p_ToString());
            }
        }
        return 0;
    }
    // queues the sheet image, resolved relative to the sheet's folder
    public final int p__IsSpriteSheetJson(String t_sourceString,String t_sheetName){
        c_JSONObject f_resJson=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_sourceString));
        if(f_resJson.p_GetItem("meta")!=null){
            c_JSONObject f_sheetInfo=bb_std_lang.as(c_JSONObject.class,f_resJson.p_GetItem("meta"));
            // Example: sheet "ui/main.json" with meta image "main.png" queues "ui/main.png"; a
            // sheet name without "/" queues the image name as is.
            int t_ch=t_sheetName.lastIndexOf("/");
            String t_dir="";
            if(t_ch!=-1){
                t_dir=bb_std_lang.slice(t_sheetName,0,t_ch+1);
            }
            p_PushFile(t_dir+f_sheetInfo.p_GetItem("image").p_ToString());
        }else{
            bb_std_lang.error("[sResourceQueue._IsSpriteSheetJson] no meta key");
        }
        return 0;
    }
    public final int p__IsBatchJson(String t_sourceString){
        c_JSONObject f_resJson=bb_std_lang.as(c_JSONObject.class,c_JSONData.m_ReadJSON(t_sourceString));
        // Each entry's "name" goes through p_PushFile, so a nested .json name is expanded in turn.
        c_JSONArray f_Images=bb_std_lang.as(c_JSONArray.class,f_resJson.p_GetItem("imagelist"));
        c_Enumerator8 t_=f_Images.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_JSONObject f_Info=bb_std_lang.as(c_JSONObject.class,t_.p_NextObject());
            String t_path=f_Info.p_GetItem("name").p_ToString();
            p_PushFile(t_path);
        }
        return 0;
    }
    public final int p_Start(){
        c_Enumerator4 t_=m__LoadingList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            String t_path=t_.p_NextObject();
            // References are taken only here, so paths pushed after p_Start get none from this
            // queue.
            bb_resource.g_resmanager.p_AddImage(t_path);
        }
        m__start=true;
        return 0;
    }
    public final int p_Update(){
        if(m__finished || m__deleted){
            return 0;
        }
        // Finished is set only when the ready count reaches the list size during the loop, so an
        // empty list never finishes.
        int t_allcount=m__LoadingList.p_Count();
        int t_loadedCount=0;
        c_Enumerator4 t_=m__LoadingList.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            String t_path=t_.p_NextObject();
            c_ResourceNode t_rn=bb_resource.g_resmanager.p_Find(t_path);
            // p_Find also searches the loading list, but only a node that is mounted, loaded and
            // bound counts as ready.
            if(t_rn!=null && t_rn.p_IsReady(0)){
                t_loadedCount+=1;
            }
            if(t_loadedCount==t_allcount){
                m__finished=true;
            }
        }
        return 0;
    }
    public final int p_Clear2(){
        m__LoadingList.p_Clear2();
        return 0;
    }
    /**
     * Releases the one reference per path that Start took; a queue never started holds none. The
     * manager keeps the queue for about 100 more updates before removing it.
     */
    public final int p_Unload(){
        // The m__deleted flag makes this run once.
        if(!m__deleted){
            c_Enumerator4 t_=m__LoadingList.p_ObjectEnumerator();
            while(m__start && t_.p_HasNext()){
                String t_path=t_.p_NextObject();
                bb_resource.g_resmanager.p_RemoveImage(t_path);
            }
            m__deleted=true;
            // Discard nulls the list, so p_PushFile or p_Start after unloading would fail;
            // p_Update returns early because m__deleted is set.
            p_Discard();
        }
        return 0;
    }
    public final int p_Discard(){
        p_Clear2();
        m__LoadingList=null;
        return 0;
    }
}
