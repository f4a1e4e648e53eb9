/*
 * Builds a card-combine form around a c_sLv2GemBox. Initialisation creates the main panel and
 * gives the gem box that panel's bounds and m_hid. Every skill reply from the server is then
 * passed to the gem box unchanged, and discarding the form discards the box. The form's own logic
 * covers only the waiting overlay, a rotating sprite over a transparent mask.
 */
package com.prinozo.mjwy;

class c_sLv2CardcombineForm extends c_sLv2BaseForm{
	/**
	 * Created together with the form, so it exists before p_OnInit. After p_OnDiscard sets it to
	 * null, the forwarding methods must not be called.
	 */
	c_sLv2GemBox m_gemBox = new c_sLv2GemBox().m_sLv2GemBox_new();
	/**
	 * Set this before p_OnInit. A nonzero value makes p_CreateMainPanel receive 210 instead of -1,
	 * and the value is copied into the gem box.
	 */
	int m_hid = 0;

	public final c_sLv2CardcombineForm m_sLv2CardcombineForm_new() {
		super.m_sLv2BaseForm_new();
		m_nameId = 4;
		m_privateResQueue = bb_resource.g_CreateResourceQueue_ByString("LV2FORM_CLASS_CARDCOMBINE","sheetCombine.png",false);
		return this;
	}
	public final int p_OnDiscard() {
		// The null check turns a second discard into a no-op.
		if (m_gemBox!=null) {
			this.m_gemBox.p_Discard();
			this.m_gemBox = null;
		}
		return 0;
	}
	public final int p_OnInit() {
		p_CreateMainPanel(true,false,false,(m_hid != 0 ? 210 : -1),-1,true,-1);
		m_gemBox.m_hid = m_hid;
		// Must come after p_CreateMainPanel, which fills the panel top, left, width and height
		// passed here.
		m_gemBox.p_Init38(this,m_mainPanelTop,m_mainPanelLeft,m_mainPanelWidth,m_mainPanelHeight);
		return 0;
	}
	public final int p_OnReceiveBatchBetSkill2(String name, String msg, int skillId, int count, c_List82 newSkills) {
		m_gemBox.p_OnReceiveBatchBetSkill2(name,msg,skillId,count,newSkills);
		return 0;
	}
	public final int p_OnReceiveBetSkill2(String name, String msg, int skillId, int count, c_sSkillGem newSkill, int lockId) {
		m_gemBox.p_OnReceiveBetSkill2(name,msg,skillId,count,newSkill,lockId);
		return 0;
	}
	public final int p_OnReceiveBuySkillMax2(String name, String msg, int skillId, int count, int maxCount) {
		m_gemBox.p_OnReceiveBuySkillMax2(name,msg,skillId,count,maxCount);
		return 0;
	}
	public final int p_OnReceiveDevourSkill2(String name, String msg, int count, c_JSONArray objs, int skillId) {
		m_gemBox.p_OnReceiveDevourSkill2(name,msg,count,objs,skillId);
		return 0;
	}
	public final int p_OnReceiveDevourSkillByHero2(String name, String msg, int count, c_JSONArray objs, int skillId, int skillCount) {
		m_gemBox.p_OnReceiveDevourSkillByHero2(name,msg,count,objs,skillId,skillCount);
		return 0;
	}
	public final int p_OnReceiveEquipSkill(String name, String msg, int heroId, int skillId, c_sSkillGem newSkill) {
		m_gemBox.p_OnReceiveEquipSkill(name,msg,heroId,skillId,newSkill);
		return 0;
	}
	public final int p_OnReceiveGetSkills2(String name, String msg, c_List82 skills) {
		m_gemBox.p_OnReceiveGetSkills2(name,msg,skills);
		return 0;
	}
	public final int p_OnReceiveLockSkill(String name, String msg, int count) {
		m_gemBox.p_OnReceiveLockSkill(name,msg,count);
		return 0;
	}
	public final int p_OnReceiveRemoveSkill2(String name, String msg, int heroId, int skillId, int bridgeId) {
		m_gemBox.p_OnReceiveRemoveSkill2(name,msg,heroId,skillId,bridgeId);
		return 0;
	}
	public final int p_OnReceiveUnlockSkill(String name, String msg, int count) {
		m_gemBox.p_OnReceiveUnlockSkill(name,msg,count);
		return 0;
	}
	public final int p_OnShow2() {
		m_gemBox.p_OnBoxShow();
		return 0;
	}
	public final int p_SetWaitingState2(boolean waiting) {
		if(waiting) {
			m__waitingLayer.p_Show();
			m__isWaiting = true;
			// The mask starts fully transparent. Registering m_formEvent sends the sprite's
			// rotation-end callbacks to the form's event handler, which can keep it spinning.
			m__waitingMask.m_color.p_SetAlpha(0);
			m__waitingSprite.p_AddCallback(m_formEvent);
			// Rotates the sprite by -360 with a duration of 1000.
			m__waitingSprite.p_TransRotation2(-360,1000);
		}else{
			// Unregistering the callback before hiding the layer stops any later rotation-end
			// event from restarting the spin.
			m__waitingSprite.p_AddCallback(null);
			m__waitingLayer.p_Hidden();
			m__isWaiting = false;
		}
		// The subclass hook runs after the layer and flag are updated, whether waiting starts or
		// ends.
		p_OnSetWaitingState(waiting);
		return 0;
	}
}
