/*
 * Builds the two-sided army comparison table inside a battle email. p_getAttackingArmyInfo parses
 * the mail text into our and enemy army lists and both power totals, then sets the row count.
 * p_initTablePos stores the table origin and finds the email form, and p_RenderTable draws a title
 * strip and one row per army entry from that state. p_RenderTable uses m_emailForm, so
 * p_initTablePos must run first. Because p_initTablePos also overwrites m_rowCount, calling it
 * after parsing replaces the computed count with the one passed in.
 */
package com.prinozo.mjwy;

class c_sTableLayer extends c_sLayer{

	/**
	 * Each list holds one c_ArmyInfo per army entry in mail order; row i draws entry i-1 of each
	 * list.
	 */
	c_List125 m_ourArmyLists=new c_List125().m_List_new();
	c_List125 m_enemyArmyLists=new c_List125().m_List_new();
	int m_ourPower=0;
	int m_enemyPower=0;
	int m_rowCount=0;
	int m_StartX=0;
	int m_StartY=0;
	int m_tableW=0;
	int m_tableH=0;
	c_sLv2EmailForm m_emailForm=null;
	
	public final c_sTableLayer m_sTableLayer_new(){
		super.m_sLayer_new();
		return this;
	}
	
	@Override
	public final int p_Discard(){
		super.p_Discard();
		
		if(m_ourArmyLists!=null){
			c_Enumerator119 enumer=m_ourArmyLists.p_ObjectEnumerator();
			while(enumer.p_HasNext()){
				enumer.p_NextObject();
			}
			// Both lists are nulled after the layer itself is discarded, so parsing or rendering
			// again on this object would fail.
			this.m_ourArmyLists=null;
		}
		
		if(m_enemyArmyLists!=null){
			c_Enumerator119 enumer=m_enemyArmyLists.p_ObjectEnumerator();
			while(enumer.p_HasNext()){
				enumer.p_NextObject();
			}
			this.m_enemyArmyLists=null;
		}
		
		
		
		return 0;
	}
	
	
	public final int p_RenderTable(){
		
		//***TableTib
		c_sImage tibImg=bb_display.g_Display.p_NewImageFromSprite(this,0,this.m_StartY,this.m_emailForm.m_emailRes,392,0);
		int tableW=tibImg.m_width;
		tibImg.p_SetReferencePoint(2);
		// The power labels sit at a quarter and three quarters of the strip width, 20 pixels below
		// its top.
		bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/4,this.m_StartY+20,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","TableTibOur",false),"{VAL}",String.valueOf(m_ourPower)),-1,-1,36);
		bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/4*3,this.m_StartY+20,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Email","TableTibEnemy",false),"{VAL}",String.valueOf(m_enemyPower)),-1,-1,36);	
	
		c_sImage tableItem=null;
		
		//***count column value 
	
		for(int i=1;i<=this.m_rowCount;i+=1){

			if(i==1){
				// The first row sits directly under the title strip.
				tableItem=bb_display.g_Display.p_NewImageFromSprite(this.m_emailForm.m_content,0,m_StartY+tibImg.m_height,this.m_emailForm.m_emailRes,392,1);	
				tableItem.p_SetReferencePoint(2);
			}
			else{
				// Later rows use the previous row's height. With a 40-high title and 30-high rows,
				// row 3 starts at m_StartY+100.
				tableItem=bb_display.g_Display.p_NewImageFromSprite(this.m_emailForm.m_content,0,this.m_StartY+tibImg.m_height+tableItem.m_height*(i-1),this.m_emailForm.m_emailRes,392,1);	
				tableItem.p_SetReferencePoint(2);
			}
			c_sTextfield ourlbname=null;
			c_sTextfield enemylbname=null;
			// A side with fewer entries leaves its half of the lower rows empty.
			if(this.m_ourArmyLists.p_Count()>=i){
				
				// A level of "0" shows the hero name alone; otherwise level 7 gives "<name> Lv7".
				if(this.m_ourArmyLists.p_Get2(i-1).m_Lv.compareTo("0")==0){
					ourlbname=bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/8,this.m_StartY+18+tibImg.m_height+tableItem.m_height*(i-1),GameGlobals.g_game.m_fontS,this.m_ourArmyLists.p_Get2(i-1).m_hero,-1,-1,36);	
				}
				else{
					ourlbname=bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/8,this.m_StartY+18+tibImg.m_height+tableItem.m_height*(i-1),GameGlobals.g_game.m_fontS,this.m_ourArmyLists.p_Get2(i-1).m_hero+" Lv"+this.m_ourArmyLists.p_Get2(i-1).m_Lv,-1,-1,36);	
				}
				// Columns fall at 1/8, 3/8, 5/8 and 7/8 of the width using integer division, so a
				// 500-wide strip puts this one at 62*3=186.
				bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/8*3,this.m_StartY+18+tibImg.m_height+tableItem.m_height*(i-1),GameGlobals.g_game.m_fontS,this.m_ourArmyLists.p_Get2(i-1).m_armyKind+"x"+String.valueOf(this.m_ourArmyLists.p_Get2(i-1).m_armyNum),-1,-1,36);	
				// Rarity 0 keeps the default colour; higher values index m_rareColor.
				if(this.m_ourArmyLists.p_Get2(i-1).m_rarity>0){
					GameGlobals.g_gameconfig.m_rareColor[this.m_ourArmyLists.p_Get2(i-1).m_rarity].p_CopyTo(ourlbname.m_color);	
				}
			}
			if(this.m_enemyArmyLists.p_Count()>=i){
				if(this.m_enemyArmyLists.p_Get2(i-1).m_Lv.compareTo("0")==0){
					enemylbname=bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/8*5,this.m_StartY+18+tibImg.m_height+tableItem.m_height*(i-1),GameGlobals.g_game.m_fontS,this.m_enemyArmyLists.p_Get2(i-1).m_hero,-1,-1,36);	
				}
				else{
					enemylbname=bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/8*5,this.m_StartY+18+tibImg.m_height+tableItem.m_height*(i-1),GameGlobals.g_game.m_fontS,this.m_enemyArmyLists.p_Get2(i-1).m_hero+" Lv"+this.m_enemyArmyLists.p_Get2(i-1).m_Lv,-1,-1,36);	
				}
				bb_display.g_Display.p_NewTextfield(this.m_emailForm.m_content,tableW/8*7,this.m_StartY+18+tibImg.m_height+tableItem.m_height*(i-1),GameGlobals.g_game.m_fontS,this.m_enemyArmyLists.p_Get2(i-1).m_armyKind+"x"+String.valueOf(this.m_enemyArmyLists.p_Get2(i-1).m_armyNum),-1,-1,36);
				if(this.m_enemyArmyLists.p_Get2(i-1).m_rarity>0){
					GameGlobals.g_gameconfig.m_rareColor[this.m_enemyArmyLists.p_Get2(i-1).m_rarity].p_CopyTo(enemylbname.m_color);	
				}				
			}
		
		}
		return 0;
	}
	
	public final int p_getAttackingArmyInfo(c_sEmail mail){
		String messageCount[]=bb_std_lang.split(mail.m_message,"\n");
		String ourpower[]=bb_std_lang.split(messageCount[0],",");
		c_ArmyInfo armyinfo=null;
		String ourarmys[]=bb_std_lang.emptyStringArray;
		String enemyarmys[]=bb_std_lang.emptyStringArray;
		// An empty army line leaves that side's list empty instead of producing a blank entry.
		if(messageCount[1].length()>0){
			ourarmys=bb_std_lang.split(messageCount[1],"|");//接受|分割
		}
		if(messageCount[2].length()>0){
			enemyarmys=bb_std_lang.split(messageCount[2],"|");//接受|分割
		}
		for(int i=0;i<=bb_std_lang.length(ourarmys)-1;i+=1){
			String armys[]=bb_std_lang.split(ourarmys[i],",");
			armyinfo=new c_ArmyInfo().m_ArmyInfo_new();
			c_sHeroCfg ourheroCfg=GameGlobals.g_gameconfig.p_GetHeroCfg(Integer.parseInt(armys[0].trim()));
			armyinfo.m_id=Integer.parseInt(armys[0].trim());
			armyinfo.m_hero=GameGlobals.g_langmgr.p_Get3("Hero",String.valueOf(armyinfo.m_id),"Name",false);
			armyinfo.m_rarity=ourheroCfg.m_Rare;
			// The level goes through parseInt and back, so " 05" becomes "5" and "00" becomes "0",
			// matching the "0" test in p_RenderTable.
			armyinfo.m_Lv=String.valueOf(Integer.parseInt(armys[1].trim()));
			// The troop type name comes from the hero config's army id, not from the mail.
			armyinfo.m_armyKind=GameGlobals.g_langmgr.p_Get3("Army",String.valueOf(ourheroCfg.m_ArmyId),"Name",false);
			armyinfo.m_armyNum=Integer.parseInt(armys[2].trim());
			m_ourArmyLists.p_AddLast125(armyinfo);
		}
		for(int i=0;i<=bb_std_lang.length(enemyarmys)-1;i+=1){
			String armys[]=bb_std_lang.split(enemyarmys[i],",");	
			armyinfo=new c_ArmyInfo().m_ArmyInfo_new();
			c_sHeroCfg ourheroCfg=GameGlobals.g_gameconfig.p_GetHeroCfg(Integer.parseInt(armys[0].trim()));
			armyinfo.m_id=Integer.parseInt(armys[0].trim());
			armyinfo.m_hero=GameGlobals.g_langmgr.p_Get3("Hero",String.valueOf(armyinfo.m_id),"Name",false);
			armyinfo.m_rarity=ourheroCfg.m_Rare;
			armyinfo.m_Lv=String.valueOf(Integer.parseInt(armys[1].trim()));
			armyinfo.m_armyKind=GameGlobals.g_langmgr.p_Get3("Army",String.valueOf(ourheroCfg.m_ArmyId),"Name",false);
			armyinfo.m_armyNum=Integer.parseInt(armys[2].trim());
			m_enemyArmyLists.p_AddLast125(armyinfo);
		}
		int offencePower=Integer.parseInt(ourpower[bb_std_lang.length(ourpower)-2].trim());
		int defencePower=Integer.parseInt(ourpower[bb_std_lang.length(ourpower)-1].trim());
		// Mail kinds 1003 and 1004 put offencePower on our side; every other kind swaps the two.
		if(mail.m_mailKind==1004||mail.m_mailKind==1003){
			this.m_ourPower=offencePower;
			this.m_enemyPower=defencePower;	
		}
		else{
			this.m_ourPower=defencePower;
			this.m_enemyPower=offencePower;		
		}
			
		p_getRowcount();
		return 0;

	}
	public final int p_getRowcount(){
		// The row count is the longer list's size; on a tie the enemy count is used, which is
		// equal.
		if(this.m_ourArmyLists.p_Count()>this.m_enemyArmyLists.p_Count()){
			this.m_rowCount =this.m_ourArmyLists.p_Count();
			return this.m_rowCount;	
		}
		else{
			this.m_rowCount =this.m_enemyArmyLists.p_Count();	
			return this.m_rowCount ;
		}
	}

	public final int p_initTablePos(int startX,int startY,int tableW,int tableH,int rowCount){
		this.m_StartX=startX;
		this.m_StartY=startY;
		this.m_tableW=tableW;
		this.m_tableH=tableH;
		this.m_rowCount=rowCount;
		// The form found by id 102 supplies the sprite resource and content group that
		// p_RenderTable draws into.
		this.m_emailForm=bb_std_lang.as(c_sLv2EmailForm.class,GameGlobals.g_game.m_gameScene.p_GetFormByNameId(102,true));
		return 0;	
	}
}
