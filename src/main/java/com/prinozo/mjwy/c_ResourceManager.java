/*
 * Reference-counted image loader. p_AddImage puts new or not-yet-ready paths into a loading list,
 * and p_Update2, called repeatedly, mounts and binds them a few at a time and moves ready nodes
 * into a path-keyed map. p_Find checks the map and then the loading list, so a path is found at
 * either stage. Registered resource queues are updated first on each call and are dropped about
 * 100 updates after being unloaded. c_ResourceNode prefixes m__remoteURL and m__imageDirectory to
 * relative paths when it mounts.
 */
package com.prinozo.mjwy;

class c_ResourceManager{
    public final c_ResourceManager m_ResourceManager_new(){
        return this;
    }
    /**
     * Holds only nodes that were ready when moved, keyed by path; nodes still loading stay in
     * m__resLoading.
     */
    c_StringMap m__resMap=(new c_StringMap()).m_StringMap_new();
    c_List m__resLoading=(new c_List()).m_List_new();
    String m__imageDirectory="";
    c_List3 m__resQueue=(new c_List3()).m_List_new();
    String m__remoteURL="";
    /**
     * Every call adds one reference. A node found but not ready, such as one unmounted after its
     * count reached zero, moves from the map back to the loading list so p_Update2 mounts it
     * again.
     */
    public final c_ResourceNode p_AddImage(String t_path){
        c_ResourceNode t_rn=p_Find(t_path);
        if(t_rn!=null){
            t_rn.p_AddRef();
            if(t_rn.p_IsReady(0)==false){
                if(p_FindInLoading(t_path)==false){
                    m__resMap.p_Remove(t_path);
                    m__resLoading.p_AddLast(t_rn);
                }
            }
        }else{
            t_rn=(new c_ResourceNode()).m_ResourceNode_new(t_path);
            // If no image directory is set when the node is created, the node loads its path as
            // given instead of prefixing the directory.
            if(m__imageDirectory.compareTo("")==0){
                t_rn.m__rootDir=true;
            }
            m__resLoading.p_AddLast(t_rn);
            t_rn.p_AddRef();
        }
        return t_rn;
    }
    public final boolean p_FindInLoading(String t_path){
        if(m__resLoading.p_IsEmpty()==false){
            c_Enumerator t_=m__resLoading.p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_ResourceNode t_rn=t_.p_NextObject();
                if(t_rn.m__path.compareTo(t_path)==0){
                    return true;
                }
            }
        }
        return false;
    }
    // looks in the loaded map first, then in the loading list
    public final c_ResourceNode p_Find(String t_path){
        c_ResourceNode t_rn=null;
        c_Node t_node=m__resMap.p_FindNode(t_path);
        if(t_node!=null){
            t_rn=t_node.m_value;
        }else{
            if(m__resLoading.p_IsEmpty()==false){
                c_Enumerator t_=m__resLoading.p_ObjectEnumerator();
                while(t_.p_HasNext()){
                    c_ResourceNode t_l=t_.p_NextObject();
                    if(t_l.m__path.compareTo(t_path)==0){
                        t_rn=t_l;
                        break;
                    }
                }
            }
        }
        return t_rn;
    }
    /**
     * Only drops a reference; the node stays in the map or loading list and is unmounted by the
     * node itself once its count reaches zero.
     */
    public final void p_RemoveImage(String t_path){
        c_ResourceNode t_rn=p_Find(t_path);
        if(t_rn!=null){
            t_rn.p_RemoveRef();
        }
    }
    public final int p_SetImageDirectory(String t_path){
        m__imageDirectory=t_path;
        return 0;
    }
    // mounts at most three images per call and binds at most one
    public final int p_Update2(int t_delay){
        if(m__resQueue.p_Count()!=0){
            p_UpdateQueue();
        }
        if(m__resLoading.p_IsEmpty()==false){
            // t_n counts mount and bind actions in this call; the loop returns once it reaches 3,
            // and any bind returns at once. Moving ready nodes does not count.
            int t_n=0;
            c_Enumerator t_=m__resLoading.p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_ResourceNode t_rn=t_.p_NextObject();
                if(t_n>=3){
                    return 0;
                }
                if(t_rn.p_IsReady(0)){
                    m__resLoading.p_Remove2(t_rn);
                    m__resMap.p_Set(t_rn.m__path,t_rn);
                    continue;
                }
                if(t_rn.p_IsMounted(0)==false){
                    if(t_n<3){
                        // The graphics timer is passed so the node can set its expiry time.
                        t_rn.p_Mount(bb_graphics.g_context.m_timer);
                        t_n+=1;
                    }
                    continue;
                }
                if(t_rn.p_IsLoaded(0) && t_rn.p_IsBinded(0)==false){
                    if(t_n<3){
                        t_rn.p_ToBind(0);
                        t_n+=1;
                        return 0;
                    }
                }
            }
        }
        return 0;
    }
    public final int p_UpdateQueue(){
        c_Enumerator3 t_=m__resQueue.p_ObjectEnumerator();
        while(t_.p_HasNext()){
            c_ResourceQueue t_q=t_.p_NextObject();
            if(t_q.m__start){
                if(t_q.m__deleted){
                    t_q.m__deleteCount+=1;
                    // A deleted queue is removed on the 101st update after deletion; until then it
                    // is skipped.
                    if(t_q.m__deleteCount>100){
                        m__resQueue.p_Remove5(t_q);
                    }
                    continue;
                }
                t_q.p_Update();
            }
        }
        return 0;
    }
}
