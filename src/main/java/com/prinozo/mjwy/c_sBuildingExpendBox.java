/*
 * Shows the cost of a build or level-up in a message box, and only in scenes 6 and 7. The
 * constructor fills parallel arrays that describe five entries. p_SetExpendInfo creates the
 * optional title and tip, two section labels, a divider, and an icon and value textfield for each
 * entry, with background frames in m_bgGroup. It then fills the values from a condition list using
 * the same rules as the description card, but with two color tags and double-space separators.
 * p_OnDiscard discards the value textfields before the base discard runs.
 */
package com.prinozo.mjwy;

class c_sBuildingExpendBox extends c_sCommonMessageBox{


	public final c_sBuildingExpendBox m_sBuildingExpendBox_new()
	{
		super.m_sCommonMessageBox_new();
		return this;
	}
	public c_sBuildingExpendBox(){
		// These are parallel arrays indexed by key position. Offsets are relative to the form
		// background's center, and an icon id of -1 means no icon.
		m_keys = new String[]{"NeedTime","Wood","Food","BP","Depend"};
		m_iconid = new int[]{6,1,3,4,-1};

		m_posX = new int[]{78,-90,78,-90,0};
		m_posY = new int[]{-16,-70,-70,-16,30};
		m_valOffX  = new int[]{164,-8,164,-8,-100};
		m_valOffY = new int[]{0,0,0,0,-12};

		// Index 0 is for a condition that passes and index 1 for one that fails. The same index
		// selects the background frame in m_valbgs.
		m_ctags = new String[]{"<C1>","<C3>"};
		m_valw = new int[]{-1,-1,-1,-1,330};
		m_valh = new int[]{-1,-1,-1,-1,100};
		m_valflag = new int[]{36,36,36,36,9};
		m_valrefer = new int[]{1,1,1,1,2};
		m_lbValueMap = (new c_StringMap15()).m_StringMap_new();

		m_valbgs = new int[]{1,2};
		m_dependText = "";
		m_dependFuncText = "";
	}
	String[] m_keys;
	int[] m_iconid;
	int[] m_posX;
	int[] m_posY;
	int[] m_valOffX;
	int[] m_valOffY;
	String[] m_ctags;
	int[] m_valw;
	int[] m_valh;
	int[] m_valflag;
	int[] m_valrefer;
	c_StringMap15 m_lbValueMap;
	int[] m_valbgs;
	String m_dependText;
	String m_dependFuncText;
	@Override
	public final int p_OnDiscard()
	{
		// Only the value textfields are discarded here; the other widgets are left to the base
		// discard.
		c_ValueEnumerator46 ts = this.m_lbValueMap.p_Values().p_ObjectEnumerator();
		while(ts.p_HasNext())
		{
			c_sTextfield t = ts.p_NextObject();
			t.p_Discard();
		}
		m_lbValueMap.p_Clear2();
		m_lbValueMap = null;
		super.p_OnDiscard();
		return 0;
	}
	public final int p_SetExpendInfo(String title,String tip,c_sConditionList condition,int needtime,String lbValetxt,String lbDependtxt)
	{
		if(GameGlobals.g_game.m_gameSceneId != 6 && GameGlobals.g_game.m_gameSceneId != 7){
			// Any other scene id raises an error, and the box gets no content.
			bb_std_lang.error("ERROR : sExpendMessageBox used in sceneid-" + String.valueOf(GameGlobals.g_game.m_gameSceneId));
		}else{
			// An empty title or tip skips that textfield.
			if(title.length()!=0){
				this.m_lbCaption = bb_display.g_Display.p_NewTextfield(this.m_group, m_formBg.m_x, m_formBg.m_y - 152, GameGlobals.g_game.m_fontLabel, title, -1, -1, 36);
			}
			if(tip.length()!=0){
				this.m_lbText = bb_display.g_Display.p_NewTextfield(this.m_group, m_formBg.m_x, m_formBg.m_y - 112, GameGlobals.g_game.m_fontLabel, tip, -1, -1, 36);
			}

			c_sTextfield lbCondition = bb_display.g_Display.p_NewTextfield(this.m_group, m_formBg.m_x - 120, m_formBg.m_y - 70, GameGlobals.g_game.m_fontLabel, lbValetxt, 200, 40, 34);
			lbCondition.p_SetReferencePoint(5);
			c_sTextfield lbDepent = bb_display.g_Display.p_NewTextfield(this.m_group, m_formBg.m_x - 120, m_formBg.m_y + 30, GameGlobals.g_game.m_fontLabel, lbDependtxt, 200, 40, 34);
			lbDepent.p_SetReferencePoint(5);
			bb_display.g_Display.p_NewImageFromSprite(this.m_group, m_formBg.m_x, m_formBg.m_y + 10, m_scene.m_baseResource, 418, 0);

			//sprites
			c_sSpriteResource sprites = GameGlobals.g_game.m_gameScene.m_iconRes;
			for(int i=0;i<=bb_std_lang.length(this.m_keys)-1;i++)
			{
				if(this.m_iconid[i]!=-1){
					c_sObject icon = bb_display.g_Display.p_NewImageFromSprite(m_group,this.m_formBg.m_x + m_posX[ i], this.m_formBg.m_y + m_posY[ i], sprites, 220, this.m_iconid[ i]);
					icon.p_SetReferencePoint(1);
				}
				int valX = m_formBg.m_x + m_valOffX[i];
				int valY = m_formBg.m_y + m_posY[ i] + m_valOffY[i];
				// Each value starts as "----" in the pass color, inside the width, height and flag
				// limits for its entry.
				c_sTextfield t = bb_display.g_Display.p_NewTextfield(this.m_group, valX, valY, GameGlobals.g_game.m_fontS, this.m_ctags[0]+"----"+"<CE>", m_valw[i], m_valh[ i], m_valflag[ i]);
				t.p_SetReferencePoint(this.m_valrefer[ i]);
				this.m_lbValueMap.p_Add68(this.m_keys[ i], t);

				// Depend gets no background frame. The other entries get a pass-color frame, which
				// p_SetExpendInfo may later cover with a second frame.
				if(this.m_keys[ i].compareTo("Depend")!= 0){
					bb_display.g_Display.p_NewImageFromSprite(m_bgGroup,t.m_x,t.m_y, this.m_scene.m_baseResource, 417, m_valbgs[0]);
				}
			}
			//设置表值
			m_dependText = "";
			c_Enumerator50 conditions = condition.m_list.p_ObjectEnumerator();
			while(conditions.p_HasNext())
			{
				c_sConditionNode c = conditions.p_NextObject();
				//colortag
				int colortag = 0;
				if(c.p_JudgeRet()==false){
					colortag = 1;
				}
				// A matched Property sets its value, resets the textfield's reference point, and
				// adds a frame in the result color over the earlier one. An unmatched Property or
				// a Building condition joins the depend text, and a Function condition joins the
				// function text.
				if(c.m_dataType.compareTo("Property")==0){
					c_Node150 node = m_lbValueMap.p_FindNode(c.m_key);
					if(node!=null){
						c_sTextfield node_t = node.p_Value();
						node_t.p_SetValue(m_ctags[colortag]+String.valueOf(c.m_value)+"<CE>");
						node_t.p_SetReferencePoint(1);//reset ref point of node_t
						bb_display.g_Display.p_NewImageFromSprite(m_bgGroup,node_t.m_x,node_t.m_y, this.m_scene.m_baseResource, 417, m_valbgs[colortag]);

					}else{
						if(m_dependText.length()>0){
							m_dependText += "  ";
						}
						m_dependText += (m_ctags[colortag] + c.p_GetDes() + "<CE>");
					}
				}else if(c.m_dataType.compareTo("Function")==0){
					if(m_dependFuncText.length()>0){
						m_dependFuncText += " ";
					}
					m_dependFuncText += (m_ctags[colortag] + c.p_GetDes() + "<CE>");
				}else if(c.m_dataType.compareTo("Building")==0){
					if(m_dependText.length()>0){
						m_dependText += "  ";
					}
					m_dependText += (m_ctags[colortag] + c.p_GetDes() + "<CE>");
				}

			}
			if(m_dependText.length()>0){
				c_Node150 dependnode = m_lbValueMap.p_FindNode("Depend");
				if(dependnode!=null){
					c_sTextfield depend_t = dependnode.p_Value();
					if(m_dependFuncText.length()!=0){
						// 330 px is the same width given to the Depend value textfield.
						if(GameGlobals.g_game.m_fontS.p_GetWidth2(m_dependText, -1, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true) + GameGlobals.g_game.m_fontS.p_GetWidth2(" "+m_dependFuncText, -1, bb_display.g_Display.m_xScale, bb_display.g_Display.m_yScale, true) <=330){
							m_dependText += (" " +m_dependFuncText);
						}else{
							m_dependText +=("\n" +m_dependFuncText);
						}

					}
					depend_t.p_SetValue(m_dependText);
				}
			}

			// NeedTime always shows the formatted time in the config value color, whatever any
			// condition set. The method raises an error if the entry is missing.
			c_Node150 needtimenode = this.m_lbValueMap.p_FindNode("NeedTime");
			if(needtimenode== null){
				bb_std_lang.error("not found needtime item");
			}
			c_sTextfield needtimeitem = needtimenode.p_Value();
			needtimeitem.p_SetValue(GameGlobals.g_game.p_Sec2TimeString(needtime,false));
			GameGlobals.g_gameconfig.m_valueColor.p_CopyTo(needtimeitem.m_color);
			//time
			bb_display.g_Display.p_NewImageFromSprite(m_bgGroup,needtimeitem.m_x,needtimeitem.m_y,m_scene.m_baseResource, 417, m_valbgs[0]);
		}
		return 0;
	}
}
