/*
 * Holds one instance's configuration and builds display text from it: the localized name, a
 * name-plus-difficulty label, and a readable list of the perfect-clear awards for each of three
 * difficulties. Init2 must run before m_Levels is read, because the array starts with three null
 * slots. NameLevel and PerfectAwardGetMsg both write the same m_text field and return it, so a
 * result should be used before the other method is called on the same object.
 */
package com.prinozo.mjwy;

class c_sInstanceCfg extends Object{
    boolean m_IsShow = false;
    boolean m_IsOpened = true;
    /**
     * Three slots, one per difficulty; Init2 fills indexes 0 to 2 and Discard swaps in an empty
     * array.
     */
    c_sInstanceLevel[] m_Levels = new c_sInstanceLevel[3];
    String m_text = "";
    int m_Id = 0;
    int m_CityLevel = 0;
    int m_FinalLevel = 0;
    String m_Client = "";
    String m_PerfectAward1 = "";
    String m_PerfectAward2 = "";
    String m_PerfectAward3 = "";
    String[] m__textinfo = bb_std_lang.emptyStringArray;
    public final c_sInstanceCfg m_sInstanceCfg_new(){
        return this;
    }
    public final int p_Discard(){
        this.m_Levels = new c_sInstanceLevel[0];
        return 0;
    }
    public final int p_Init2(){
        for(int i = 0;i<=2;i = i + 1){
            this.m_Levels[i] = new c_sInstanceLevel().m_sInstanceLevel_new();
        }
        return 0;
    }
    public final String p_Name(){
        return GameGlobals.g_langmgr.p_Get3("Instance",String.valueOf(this.m_Id),"Name",false);
    }
    public final String p_NameLevel(int idx){
        this.m_text = GameGlobals.g_langmgr.p_Get3("UI","Instance","InstanceLevelText",false);
        this.m_text = bb_std_lang.replace(this.m_text,"{NAME}",this.p_Name());
        // The difficulty label key is "Difficulty" followed by idx, so idx 2 looks up
        // "Difficulty2".
        this.m_text = bb_std_lang.replace(this.m_text,"{LEVEL}",GameGlobals.g_langmgr.p_Get3("UI","Common","Difficulty" + String.valueOf(idx),false));
        return this.m_text;
    }
    /**
     * Accepts only 1, 2 or 3; any other idx returns an empty string.
     */
    public final String p_PerfectAward(int idx){
        if(idx==3){
            return this.m_PerfectAward3;
        }else if(idx==2){
            return this.m_PerfectAward2;
        }else if(idx==1){
            return this.m_PerfectAward1;
        }
        return "";
    }
    /**
     * Each comma-separated entry is loaded into one reused icon item and rendered. The results are
     * joined with single spaces, with no space before the first.
     */
    public final String p_PerfectAwardGetMsg(int idx){
        this.m__textinfo = bb_std_lang.split(this.p_PerfectAward(idx),",");
        this.m_text = "";
        c_sIconItem _iconItem = new c_sIconItem().m_sIconItem_new();
        for(int i = 0;i<=bb_std_lang.length(this.m__textinfo) - 1;i = i + 1){
            _iconItem.p_InitWithInfoTxt(this.m__textinfo[i],1,100);
            if(this.m_text.length()!=0){
                this.m_text = this.m_text + " ";
            }
            this.m_text = this.m_text + _iconItem.p_ToString();
        }
        return this.m_text;
    }
}
