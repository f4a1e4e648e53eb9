/*
 * Turns a reward description string into display text. m_iconText gets image or coloured-name
 * markup, m_text gets the amount, and p_ToString passes both through the config's text-image
 * substitution. The first field picks the format, and strings with fewer than three fields leave
 * the item unchanged.
 */
package com.prinozo.mjwy;

class c_sIconItem
{
	String[] m__txtInfo = bb_std_lang.emptyStringArray;
	String m_text = "";
	int m__cntNum = 1;
	String m_iconText = "";
	int m_iconId = -1;
	public final c_sIconItem m_sIconItem_new(){
		return this;
	}
	// infoTxt has the form "<Type>:<id>:<count>"
	public final int p_InitWithInfoTxt(String p_infoTxt,int p_cntNum,int p_percent){
		this.m__txtInfo = bb_std_lang.split(p_infoTxt,":");
		if(bb_std_lang.length(this.m__txtInfo)>2){
			int p_cfgId = 0;
			this.m_text = "";
			// Integer math: 3 × 2 × 50 / 100 = 3, while 1 × 1 × 50 / 100 = 0, which the next check
			// raises to 1.
			this.m__cntNum = Integer.parseInt(this.m__txtInfo[2].trim()) * p_cntNum * p_percent / 100;
			if(this.m__cntNum==0){
				this.m__cntNum = 1;
			}
			String t_name = this.m__txtInfo[0];
			if(t_name.compareTo("Property")==0){
				this.m_iconText = "{img:"+this.m__txtInfo[1]+"}";
				// When no text-image config exists for the tag, the localized property name is
				// used instead.
				if(GameGlobals.g_gameconfig.p_GetTextImageCfg(this.m_iconText)==null){
					this.m_iconText = GameGlobals.g_langmgr.p_Get3("UI","Property",this.m__txtInfo[1],false);
				}
				this.m_text = String.valueOf("x"+String.valueOf(this.m__cntNum));
			}else{
				if(t_name.compareTo("Item")==0){
					this.m_iconText = "{img:Item}";
					p_cfgId = Integer.parseInt(this.m__txtInfo[1].trim());
					// Ids 101 to 104 get their own image tag built from the id; any other item
					// uses the generic item image.
					if(p_cfgId>=101 && p_cfgId<=104){
						this.m_iconText = "{img:Shenbing"+String.valueOf(String.valueOf(p_cfgId))+"}";
					}
					this.m_text = String.valueOf(GameGlobals.g_langmgr.p_Get3("Item",this.m__txtInfo[1],"Name",false)+"x"+String.valueOf(this.m__cntNum));
				}else{
					if(t_name.compareTo("Hero")==0){
						c_sHeroCfg cfg = GameGlobals.g_gameconfig.p_GetHeroCfg(Integer.parseInt(this.m__txtInfo[1].trim()));
						if(cfg!=null){
							// The colour index is rare plus 3, so rare 2 gives <C5>. Hero leaves
							// m_text empty, and a missing config leaves m_iconText unchanged.
							this.m_iconText = "{img:Army"+String.valueOf(cfg.m_Rare)+String.valueOf(cfg.m_ArmyId)+"}<C"+String.valueOf(cfg.m_Rare+4-1)+">"+cfg.m_Name+"<CE>";
						}
					}else{
						if(t_name.compareTo("Face")==0){
							// Face uses the unscaled p_cntNum and sets no m_text.
							this.m_iconText = String.valueOf(GameGlobals.g_langmgr.p_Get3("UI","Shop","tabFace",false)+"x"+String.valueOf(p_cntNum));
						}else{
							if(t_name.compareTo("Skill")==0){
								int skillLevel = 1;
								int skillColor = 0;
								// The colour comes from the last digit of the skill id plus 3, so
								// id 1023 gives <C6>. The shown amount is the third field times
								// p_cntNum.
								skillColor = Integer.parseInt(this.m__txtInfo[1].trim()) % 10 + 4 - 1;
								if(bb_std_lang.length(this.m__txtInfo)>1){
									skillLevel = Integer.parseInt(this.m__txtInfo[2].trim());
								}
								this.m_iconText = "<C"+String.valueOf(skillColor)+">"+GameGlobals.g_langmgr.p_Get3("Skill",this.m__txtInfo[1],"Name",false)+"<CE>x"+String.valueOf(skillLevel*p_cntNum);
							}else{
								if(t_name.compareTo("WeaponStuff")==0){
									c_sWeaponStuffCfg cfg2 = GameGlobals.g_gameconfig.p_GetWeaponStuffCfg(Integer.parseInt(this.m__txtInfo[1].trim()));
									if(cfg2!=null){
										// The colour index is the trait plus 4.
										this.m_iconText = "<C"+String.valueOf(cfg2.m_Trait+5-1)+">"+GameGlobals.g_langmgr.p_Get3("WeaponStuff",this.m__txtInfo[1],"Name",false)+"<CE>x"+String.valueOf(this.m__cntNum);
									}
								}
							}
						}
					}
				}
			}
			// The icon id is looked up from the final m_iconText; for an unknown type this is
			// whatever m_iconText held before.
			this.m_iconId = GameGlobals.g_gameconfig.p_Text2IconId(this.m_iconText);
		}
		return 0;
	}
	public final String p_ToString(){
		return GameGlobals.g_gameconfig.p_TextImageApply(this.m_iconText+" "+this.m_text,"");
	}
}
