/*
 * Keeps downloaded resource files in step with a server file list and can fetch a new app package.
 * p_Init2 parses the local list into m_ClientFileMap; once the server list is downloaded and
 * saved, p_ShouldUpdate parses it into m_ServerFileMap and p_CalUpdateFileList queues differing
 * files in m_UpdateFileMap. One download at a time runs in m_DataBuf: p_RequestDownFile starts it,
 * p_OnLoop polls and validates it, and p_OnDownloadComplete saves it and requests the next,
 * rewriting the client list once the queue empties. Errors go through p_OnDownloadError to the
 * login or update scene.
 */
package com.prinozo.mjwy;

class c_sFileMgr{
    c_StringMap2 m_ClientFileMap=new c_StringMap2().m_StringMap_new();
    /**
     * p_Init2 puts m_ClientFileMap at index 0 and m_ServerFileMap at index 1; p_ParseListFile
     * indexes this array by filetype, so p_Init2 must run before any parse.
     */
    c_StringMap2 m_FileMap[]=new c_StringMap2[2];
    c_StringMap2 m_ServerFileMap=new c_StringMap2().m_StringMap_new();
    /**
     * -1 means p_ShouldUpdate has not decided yet; after that it holds the cached result.
     */
    int m_UpdateFlag=-1;
    /**
     * Any nonzero value stops p_OnLoop from polling: 1 is a size mismatch at completion or a
     * failed next request, 2 a stall, 3 a length mismatch, 4 a bad list header, and 5 is set after
     * the last file or the app package completes.
     */
    int m_CurrentError=0;
    String m_NewAppFnTag="";
    String m_text="";
    String m_textinfo[]=new String[0];
    String m_txtinfo[]=new String[0];
    /**
     * Indexed by filetype like m_FileMap, with 0 from the client list and 1 from the server list;
     * m_FileVer and m_FileNetPath use the same indexing.
     */
    int m_AppVer[]=new int[]{0,0};
    String m_FileVer[]=new String[]{"",""};
    int m_NewAppOpen=0;
    String m_NewAppLink="";
    int m_NewAppSize=0;
    String m_FileNetPath[]=new String[]{"",""};
    /**
     * The single download in flight; each new request discards the previous buffer first.
     */
    c_DataBuffer m_DataBuf=null;
    String m_CurrentDownName="";
    String m__last_basepath="";
    String m__last_rpath="";
    /**
     * Bytes seen at the last poll; m_LastDownTick is the tick of the last growth, and
     * m_CurrentFileSize is the expected size, or 0 when unknown.
     */
    int m_CurrentProgress=0;
    int m_LastDownTick=0;
    int m_CurrentFileSize=0;
    c_StringMap2 m_UpdateFileMap=new c_StringMap2().m_StringMap_new();
    int m_lastTick=0;
    /**
     * Bytes counted across the whole update for the progress display, while m_UpdateTotalSize is
     * the sum of queued sizes from p_CalUpdateFileList.
     */
    int m_UpdateCurrentSize=0;
    int m_UpdateTotalSize=0;
    /**
     * Storage prefixes: index 0 for downloaded files and the client list, index 1 for the saved
     * server list.
     */
    String m_FileTag[]=new String[]{"@internal:","@internal:"};
    c_DataBuffer m_SaveListBuf=null;
    String m_text1="";
    public final c_sFileMgr m_sFileMgr_new(){
        return this;
    }
    // Collects server files that are missing locally or whose check value differs
    public final int p_CalUpdateFileList(){
        int count=0;
        c_sFileNode sfile=null;
        c_sFileNode cfile=null;
        c_sFileNode updatefile=null;
        this.m_UpdateFileMap.p_Clear2();
        this.m_UpdateTotalSize=0;
        // The queue is filled only when the server list's app version is at least 23; otherwise
        // the cleared map and a count of 0 are returned.
        if(23<=this.m_AppVer[1]){
            c_ValueEnumerator enumerator=this.m_ServerFileMap.p_Values().p_ObjectEnumerator();
            while(enumerator.p_HasNext()){
                sfile=enumerator.p_NextObject();
                cfile=this.p_GetFileNode(sfile.m_Name);
                // Example: client a.png with check x1 against server a.png with x2, plus b.png
                // listed only on the server, queues both files and sets m_UpdateTotalSize to their
                // two server sizes added together.
                if(cfile==null || (cfile!=null && cfile.m_Check.compareTo(sfile.m_Check)!=0)){
                    updatefile=new c_sFileNode().m_sFileNode_new();
                    updatefile.p_AssignFrom(sfile);
                    this.m_UpdateFileMap.p_Add(updatefile.m_Name,updatefile);
                    this.m_UpdateTotalSize+=sfile.m_Size;
                }
            }
            count=this.m_UpdateFileMap.p_Count();
        }
        return count;
    }
    /**
     * Looks only in the client map and returns null when the file is not listed locally.
     */
    public final c_sFileNode p_GetFileNode(String name){
        c_sFileNode t_file=null;
        t_file=this.m_ClientFileMap.p_Get(name);
        return t_file;
    }
    public final int p_Init2(){
        this.m_FileMap[0]=this.m_ClientFileMap;
        this.m_FileMap[1]=this.m_ServerFileMap;
        this.m_UpdateFlag=-1;
        this.m_CurrentError=0;
        // Checked in this order, so external storage wins when both are available; with neither,
        // the tag keeps its previous value.
        if(bb_app.g_CheckStorage("internal")){
            this.m_NewAppFnTag="@internal:";
        }
        if(bb_app.g_CheckStorage("external")){
            this.m_NewAppFnTag="@external:";
        }
        // p_ParseListFile reads m_text rather than its argument, so the list text is stored there
        // before the call.
        this.m_text=bb_app.g_LoadString("_filelist.json");
        if(this.m_text.length()!=0){
            this.p_ParseListFile(this.m_text,0);
            // A client list whose app version is not 23 has every listed file and the list itself
            // deleted, and then the list is loaded and parsed again.
            if(this.m_AppVer[0]!=23){
                c_ValueEnumerator enumerator=this.m_ClientFileMap.p_Values().p_ObjectEnumerator();
                while(enumerator.p_HasNext()){
                    c_sFileNode cfile=enumerator.p_NextObject();
                    APK.deleteInternalFile(cfile.m_Name);
                }
                this.m_ClientFileMap.p_Clear2();
                APK.deleteInternalFile("_filelist.json");
                this.m_text=bb_app.g_LoadString("_filelist.json");
                this.p_ParseListFile(this.m_text,0);
            }
        }else{
            GameGlobals.g_WriteLog("client filelist error!!!!!!!!:");
        }
        return 0;
    }
    public final int p_OnDownloadComplete(){
        c_sFileNode updatefile=null;

        GameGlobals.g_WriteLog("OnDownloadComplete:"+this.m_CurrentDownName);
        // Chooses the save path: ordinary files go under m_FileTag[0] by name, the list goes under
        // m_FileTag[1] with a _server prefix, and the app package goes to mj_inst.apk under
        // m_NewAppFnTag.
        this.m_text=this.m_FileTag[0]+this.m_CurrentDownName;
        if(this.m_CurrentDownName.compareTo("_filelist.json")==0){
            this.m_text=this.m_FileTag[1]+"_server"+this.m_CurrentDownName;
        }else if(this.m_CurrentDownName.compareTo(this.m_NewAppLink)==0){
            this.m_text=this.m_NewAppFnTag+"mj_inst.apk";
        }else{
            // An ordinary file must have received exactly m_CurrentFileSize bytes; otherwise error
            // 1 is reported and nothing is saved.
            if(this.m_DataBuf.Progress()!=this.m_CurrentFileSize){
                this.m_CurrentError=1;
                p_OnDownloadError(this.m_CurrentError);
                return 0;
            }
        }
        // Moving the node from the update map into the client map lets p_RequestNextFile move on
        // and lets p_SaveNewFileList record the file.
        updatefile=this.m_UpdateFileMap.p_Get(this.m_CurrentDownName);
        if(updatefile!=null){
            this.m_UpdateFileMap.p_Remove(this.m_CurrentDownName);
            this.m_ClientFileMap.p_Remove(this.m_CurrentDownName);
            this.m_ClientFileMap.p_Add(this.m_CurrentDownName,updatefile);
        }
        this.m_DataBuf.p_Save(this.m_text);
        // In the login scene the new list is handed to the login scene; elsewhere p_ShouldUpdate
        // decides, and any nonzero result discards the buffer and returns early, switching to the
        // update scene only for result 1.
        if(this.m_CurrentDownName.compareTo("_filelist.json")==0){
            if(GameGlobals.g_game.m_gameSceneId==2){//c_sGsLogin
                bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene).p_OnDownListComplete();
            }else{
                int tt=p_ShouldUpdate();
                if(tt!=0){
                    if(this.m_DataBuf!=null){
                        this.m_DataBuf.Discard();
                        this.m_DataBuf=null;
                        this.m_CurrentDownName="";
                    }
                    if(tt==1){
                        if(GameGlobals.g_game.m_gameSceneId!=10){//c_sGsUpdate
                            GameGlobals.g_game.p_ChangeScene(10,-1,-1);//c_sGsUpdate
                        }
                    }
                    return 0;
                }
            }
            if(this.m_DataBuf!=null){
                this.m_DataBuf.Discard();
                this.m_DataBuf=null;
                this.m_CurrentDownName="";
            }
        }else{
            // Code 5 keeps p_OnLoop from polling again; if the package was saved, it is installed,
            // the cached files and client list are deleted, and bb_std_lang.error is raised.
            if(this.m_CurrentDownName.compareTo(this.m_NewAppLink)==0){
                this.m_CurrentError=5;
                if(this.m_DataBuf!=null){
                    this.m_DataBuf.Discard();
                    this.m_DataBuf=null;
                    this.m_CurrentDownName="";
                }
                if(bb_app.g_IsFileExist(this.m_NewAppFnTag+"mj_inst.apk")!=0){
                    APK.install(this.m_NewAppFnTag+"mj_inst.apk");
                    c_ValueEnumerator enumerator=this.m_ClientFileMap.p_Values().p_ObjectEnumerator();
                    while(enumerator.p_HasNext()){
                        c_sFileNode cfile=enumerator.p_NextObject();
                        APK.deleteInternalFile(cfile.m_Name);
                    }
                    this.m_ClientFileMap.p_Clear2();
                    APK.deleteInternalFile("_filelist.json");
                    bb_std_lang.error("");
                }else{
                    bb_std_lang.error("not found mj_inst.apk");
                }
            }else{
                // Example: with a.png and b.png queued, finishing a.png starts b.png; finishing
                // b.png leaves the map empty, so n is 0, the server file version is adopted, the
                // client list is saved and scene 0 is entered.
                int n=p_RequestNextFile();
                if(n==0){
                    this.m_CurrentError=5;
                    this.m_FileVer[0]=this.m_FileVer[1];
                    this.p_SaveNewFileList();
                    GameGlobals.g_game.p_ChangeScene(0,-1,-1);
                }else if(n==-1){
                    this.m_CurrentError=1;
                    p_OnDownloadError(this.m_CurrentError);
                }
            }
        }
        return 0;
    }
    /**
     * The failing buffer, if any, is written to Error.txt under m_NewAppFnTag before the active
     * scene is told.
     */
    public final int p_OnDownloadError(int errCode){
        GameGlobals.g_WriteLog("OnDownloadError:"+String.valueOf(errCode)+" File:"+this.m_CurrentDownName);
        if(this.m_DataBuf!=null){
            this.m_DataBuf.p_Save(this.m_NewAppFnTag+"Error.txt");
        }
        if(GameGlobals.g_game.m_gameSceneId==2){//c_sGsLogin
            bb_std_lang.as(c_sGsLogin.class,GameGlobals.g_game.m_gameScene).p_OnDownloadError(errCode);
        }else if(GameGlobals.g_game.m_gameSceneId==10){//c_sGsUpdate
            // Removes the bytes this buffer had received from m_UpdateCurrentSize before the
            // progress display is refreshed.
            if(m_DataBuf!=null){
                m_UpdateCurrentSize-=m_DataBuf.Progress();
            }
            bb_std_lang.as(c_sGsUpdate.class,GameGlobals.g_game.m_gameScene).p_OnProgress();
            bb_std_lang.as(c_sGsUpdate.class,GameGlobals.g_game.m_gameScene).p_OnDownloadError(errCode);
        }
        return 0;
    }
    public final int p_OnLoop(int tick){
        int progress=0;
        // m_lastTick is set only on the first call, so polling starts once 100 ticks have passed
        // since then.
        if(this.m_lastTick==0){
            this.m_lastTick=tick;
        }
        if(tick<this.m_lastTick+100){
            return 0;
        }
        // Returns early when no download is named, an error or completion code is set, or no
        // buffer exists.
        if(this.m_CurrentDownName.length()==0){
            return 0;
        }
        if(m_CurrentError!=0){
            return 0;
        }
        if(m_DataBuf==null){
            return 0;
        }
        progress=m_DataBuf.Progress();
        // Example: progress rising from 100 to 300 adds 200 to m_UpdateCurrentSize; bytes of the
        // list download itself are not counted.
        if(progress>m_CurrentProgress){
            if(m_CurrentDownName.compareTo("_filelist.json")!=0){
                m_UpdateCurrentSize+=(progress-m_CurrentProgress);
                if(GameGlobals.g_game.m_gameSceneId==10){//c_sGsUpdate
                    bb_std_lang.as(c_sGsUpdate.class,GameGlobals.g_game.m_gameScene).p_OnProgress();
                }
            }
            this.m_CurrentProgress=progress;
            this.m_LastDownTick=tick;
        }else if(progress==m_CurrentProgress){
            if(tick>m_LastDownTick+30000){// no progress for 30 seconds
                this.m_CurrentError=2;
                this.p_OnDownloadError(this.m_CurrentError);
                return 0;
            }
        }
        // Once loaded, the list must hold more than five bytes that start with @flst, and any
        // other file must be exactly m_CurrentFileSize long, or else error 4 or 3 is reported.
        if(m_DataBuf.Loaded()!=0){
            if(m_CurrentDownName.compareTo("_filelist.json")==0){
                int t_buf[]=new int[0];
                if(m_DataBuf.Progress()<=5){
                    m_CurrentError=4;
                    p_OnDownloadError(m_CurrentError);
                    return 0;
                }
                t_buf=m_DataBuf.p_ReadBytes2(0,5);
                this.m_text="";
                for(int i=0;i<=4;i=i+1){
                    this.m_text=this.m_text+String.valueOf((char)t_buf[i]);
                }
                if(m_text.compareTo("@flst")!=0){
                    m_CurrentError=4;
                    p_OnDownloadError(m_CurrentError);
                    return 0;
                }
            }else{
                if(m_DataBuf.Length()!=m_CurrentFileSize){
                    GameGlobals.g_WriteLog("@@err----CurrentName:"+m_CurrentDownName+" CurrentFileSize:"+String.valueOf(this.m_CurrentFileSize)+" DataBufLength:"+String.valueOf(this.m_DataBuf.Length()));
                    m_CurrentError=3;
                    p_OnDownloadError(m_CurrentError);
                    return 0;
                }
            }
            this.p_OnDownloadComplete();
        }
        return 0;
    }
    // Parses the list text in m_text into m_FileMap[filetype]; 0 is the client list, 1 the server list
    public final boolean p_ParseListFile(String text,int filetype){
        boolean ret=false;
        c_sFileNode filenode=null;
        GameGlobals.g_WriteLog(" ParseListFile filetype:"+String.valueOf(filetype));
        // The map is cleared first, so any failed parse leaves it empty.
        this.m_FileMap[filetype].p_Clear2();
        this.m_textinfo=bb_std_lang.split(this.m_text,"\n");
        if(bb_std_lang.length(this.m_textinfo)<=1){
            GameGlobals.g_WriteLog("ERROR!!ParseListFile Failed: "+"textinfo.Length="+String.valueOf(bb_std_lang.length(this.m_textinfo)));
        }else{
            this.m_txtinfo=bb_std_lang.split(this.m_textinfo[0],",");
            if(this.m_txtinfo[0].compareTo("@flst")!=0){
                GameGlobals.g_WriteLog("ERROR!!ParseListFile Failed: "+"flag="+this.m_textinfo[0]);
            }else{
                // Integer.parseInt throws NumberFormatException on a non-numeric field, so a
                // malformed header ends parsing with an exception.
                int formatver=Integer.parseInt(this.m_txtinfo[1].trim());
                if(formatver!=1){
                    GameGlobals.g_WriteLog("ERROR!!ParseListFile Failed: "+"formatver="+String.valueOf(formatver));
                }else{
                    this.m_AppVer[filetype]=Integer.parseInt(this.m_txtinfo[2].trim());
                    this.m_FileVer[filetype]=this.m_txtinfo[3];
                    if(filetype==1){
                        this.m_txtinfo=bb_std_lang.split(this.m_textinfo[1],",");
                        this.m_NewAppOpen=Integer.parseInt(this.m_txtinfo[0].trim());
                        this.m_NewAppLink=this.m_txtinfo[1];
                        if(bb_std_lang.length(this.m_txtinfo)>2 && this.m_txtinfo[2].length()!=0){
                            this.m_NewAppSize=Integer.parseInt(this.m_txtinfo[2].trim());
                        }else{
                            this.m_NewAppSize=0;
                        }
                        GameGlobals.g_WriteLog("NewAppLink:"+this.m_NewAppLink);
                    }
                    this.m_FileNetPath[filetype]=this.m_textinfo[2];
                    GameGlobals.g_WriteLog("FileNetPath="+this.m_textinfo[2]);
                    // A server list with an app version above 23 keeps its header values but reads
                    // no file entries and returns false.
                    if(filetype==1 && this.m_AppVer[filetype]>23){
                        GameGlobals.g_WriteLog("Need Update App!!!! AppVer\uff1a"+String.valueOf(this.m_AppVer[filetype]));
                    }else{
                        this.m_txtinfo=bb_std_lang.split(this.m_textinfo[3],",");
                        // Example: a.png,120,k1,b.png,40,k2 gives 6 fields and so 2 nodes; fields
                        // left over past a multiple of three are ignored.
                        int filecount=bb_std_lang.length(this.m_txtinfo)/3;
                        for(int i=0;i<=filecount-1;i=i+1){
                            filenode=new c_sFileNode().m_sFileNode_new();
                            filenode.m_Name=this.m_txtinfo[i*3+0];
                            filenode.m_Size=Integer.parseInt(this.m_txtinfo[i*3+1].trim());
                            filenode.m_Check=this.m_txtinfo[i*3+2];
                            this.m_FileMap[filetype].p_Add(filenode.m_Name,filenode);
                        }
                        ret=true;
                    }
                }
            }
        }
        return ret;
    }
    /**
     * Starts one download, replacing any buffer in flight; returns false when no buffer could be
     * created.
     */
    public final boolean p_RequestDownFile(String basepath,String rpath,String savepath){
        boolean ret=false;
        if(m_DataBuf!=null){
            m_DataBuf.Discard();
            m_DataBuf=null;
            m_CurrentDownName="";
        }
        // Remembered so that p_RequestFileRetry can repeat the request.
        this.m__last_basepath=basepath;
        this.m__last_rpath=rpath;
        m_CurrentError=0;
        m_CurrentProgress=0;
        m_CurrentDownName=rpath;
        m_LastDownTick=NativeTime.GetTickCount();
        // The expected size comes from the update map, or from m_NewAppSize for the app link;
        // otherwise it stays 0.
        m_CurrentFileSize=0;
        c_sFileNode filenode=m_UpdateFileMap.p_Get(rpath);
        if(filenode!=null){
            m_CurrentFileSize=filenode.m_Size;
        }else{
            if(rpath.compareTo(m_NewAppLink)==0){
                m_CurrentFileSize=m_NewAppSize;
            }
        }
        // A non-empty savepath uses c_DataBuffer.m_Save with that path; otherwise
        // c_DataBuffer.m_Load is used and p_OnDownloadComplete saves the buffer.
        if(savepath.length()!=0){
            GameGlobals.g_WriteLog("RequestDownFile:"+basepath+rpath+" fileSize:"+String.valueOf(m_CurrentFileSize)+" save:"+savepath);
            m_DataBuf=c_DataBuffer.m_Save(basepath+rpath,savepath);
        }else{
            GameGlobals.g_WriteLog("RequestDownFile:"+basepath+rpath+" fileSize:"+String.valueOf(this.m_CurrentFileSize));
            m_DataBuf=c_DataBuffer.m_Load(basepath+rpath);
        }
        if(m_DataBuf==null){
            GameGlobals.g_WriteLog("RequestDownFile Error, DataBuf = Null");
        }else{
            ret=true;
        }
        return ret;
    }
    /**
     * Repeats the last request with an empty save path, whatever save path the first request used.
     */
    public final boolean p_RequestFileRetry(){
        GameGlobals.g_WriteLog("Retry Down.....");
        return p_RequestDownFile(m__last_basepath,m__last_rpath,"");
    }
    // -1: request failed, 0: nothing left to download, 1: next download started
    public final int p_RequestNextFile(){
        int ret=1;
        c_sFileNode filenode=null;
        c_ValueEnumerator enumerator=this.m_UpdateFileMap.p_Values().p_ObjectEnumerator();
        // Takes whichever node the enumerator yields first; finished files leave the map in
        // p_OnDownloadComplete, so repeated calls work through the whole queue from the server
        // list's base path.
        if(enumerator.p_HasNext()){
            filenode=enumerator.p_NextObject();
            if(this.p_RequestDownFile(this.m_FileNetPath[1],filenode.m_Name,"")==false){
                ret=-1;
            }
        }else{
            ret=0;
        }
        return ret;
    }
    /**
     * Fetches the server list from the base path stored in the client list.
     */
    public final boolean p_RequestSFileList(){
        return p_RequestDownFile(this.m_FileNetPath[0],"_filelist.json","");
    }
    public final int p_SaveNewFileList(){
        c_sFileNode cfile=null;
        c_ValueEnumerator enumerator;
        this.m_text="@flst,1,23,"+this.m_FileVer[0]+",\n";
        this.m_text=this.m_text+String.valueOf(this.m_NewAppOpen)+","+this.m_NewAppLink+"\n";
        this.m_text=this.m_text+this.m_FileNetPath[1]+"\n";
        int count=0;
        enumerator=this.m_ClientFileMap.p_Values().p_ObjectEnumerator();
        while(enumerator.p_HasNext()){
            cfile=enumerator.p_NextObject();
            // A comma goes before every entry but the first, so all name,size,check triples share
            // one line.
            if(count!=0){
                this.m_text=this.m_text+",";
            }
            this.m_text=this.m_text+cfile.m_Name+","+String.valueOf(cfile.m_Size)+","+cfile.m_Check;
            count+=1;
        }
        this.m_text=this.m_text+"\n";
        if(this.m_SaveListBuf!=null){
            this.m_SaveListBuf.Discard();
            this.m_SaveListBuf=null;
        }
        // Each character is written as one byte at its index, followed by a trailing 0, so the
        // buffer is one byte longer than the text.
        int buflen=this.m_text.length();
        this.m_SaveListBuf=new c_DataBuffer().m_DataBuffer_new(buflen+1);
        for(int i=0;i<=buflen-1;i=i+1){
            this.m_SaveListBuf.WriteByte(i,this.m_text.charAt(i));
        }
        this.m_SaveListBuf.WriteByte(buflen,0);
        this.m_text1=this.m_FileTag[0]+"_filelist.json";
        this.m_SaveListBuf.p_Save(this.m_text1);
        GameGlobals.g_WriteLog("save client list:"+this.m_text1);
        return 0;
    }
    // Result is cached in m_UpdateFlag: 0 no update, 1 file update, 2 or 3 app update
    public final int p_ShouldUpdate(){
        int ret=0;
        // Returns the cached decision once one has been made.
        if(m_UpdateFlag!=-1){
            return m_UpdateFlag;
        }
        // Reads the server list that p_OnDownloadComplete saved; if it is missing, m_AppVer[1]
        // keeps its earlier value, which starts at 0 and leads to result 0.
        this.m_text=bb_app.g_LoadString(this.m_FileTag[1]+"_server"+"_filelist.json");
        if(this.m_text.length()!=0){
            this.p_ParseListFile(m_text,1);
        }else{
            GameGlobals.g_WriteLog("LoadString _server_filelist.json Failed");
        }
        if(this.m_AppVer[1]>23){
            GameGlobals.g_WriteLog("need update app......"+String.valueOf(this.m_AppVer[1]));
            // An m_NewAppOpen of 0 gives 3; any other value gives 2.
            if(this.m_NewAppOpen==0){
                ret=3;
            }else{
                ret=2;
            }
            m_UpdateFlag=ret;
        }else{
            ret=this.p_CalUpdateFileList();
            if(ret!=0){
                GameGlobals.g_WriteLog("need update......");
                m_UpdateFlag=1;
            }else{
                GameGlobals.g_WriteLog("not need update......");
                m_UpdateFlag=0;
            }
        }
        return m_UpdateFlag;
    }
}
