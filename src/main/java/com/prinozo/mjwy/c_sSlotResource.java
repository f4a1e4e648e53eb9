/*
 * Loads the soldier sprite and army addon config for a slot. Bosses use the army's own id with
 * faction 0, while others use the base id and a faction looked up for the hero. Faction 2 with
 * army 15 loads "soldiers/2_15.json".
 */
package com.prinozo.mjwy;

class c_sSlotResource
{
	c_sSpriteResource m_SoldierImgRes = null;
	c_sSlot m_Slot = null;
	String m_text = "";
	c_sArmyAddonCfg m_AddonCfg = null;
	public final c_sSlotResource m_sSlotResource_new(){
		return this;
	}
	/**
	 * Only the sprite resource is freed; the slot and addon config are left as they are.
	 */
	public final int p_Discard(){
		if(m_SoldierImgRes!=null){
			m_SoldierImgRes.p_Discard();
			m_SoldierImgRes=null;
		}
		return 0;
	}
	public final int p_Init45(c_sSlot t_pSlot){
		this.m_Slot=t_pSlot;
		int t_faction=0;
		int t_army=0;
		if(m_Slot.m_Attribute.m_IsBoss){
			t_army=m_Slot.m_Attribute.m_Army.m_Id;
		}else{
			t_faction=GameGlobals.g_game.m_battleCfg.p_GetSoldierFaction(m_Slot.m_HeroId,m_Slot.m_Attribute.m_Army.m_BaseId);
			t_army=m_Slot.m_Attribute.m_Army.m_BaseId;
		}
		m_SoldierImgRes=new c_sSpriteResource().m_sSpriteResource_new();
		m_text="soldiers/"+String.valueOf(t_faction)+"_"+String.valueOf(t_army)+".json";
		m_SoldierImgRes.p_LoadSprite(m_text,true);
		m_AddonCfg=GameGlobals.g_gameconfig.p_GetArmyAddonCfg(t_faction,t_army);
		return 0;
	}
}
