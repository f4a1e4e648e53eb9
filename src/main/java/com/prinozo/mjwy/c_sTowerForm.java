/*
 * Builds the sprites for one tower floor marker inside its own group under the given layer: a
 * touchable tower image, a hidden selection highlight, a lock overlay, and a background plate with
 * a floor-number label. p_OnInit3 must run before p_HiddenLock or p_SelectTowerHidden, because
 * those calls dereference fields that start out null.
 */
package com.prinozo.mjwy;

class c_sTowerForm
{
	c_sImage m_towerImg=null;
	c_sImage m_lockImg=null;
	c_sTextfield m_layerNumText=null;
	c_sImage m_layerBgImg=null;
	c_sGroup m_towerGroup=null;
	c_sImage m_selectTower=null;
	public final c_sTowerForm m_sTowerForm_new()
	{
		return this;
	}
	public final int p_Discard()
	{
		// Each field is null-checked, so Discard can run before OnInit3 or after a partial init.
		if(m_towerImg!=null){
			m_towerImg.p_Discard();
		}
		if(m_lockImg!=null){
			m_lockImg.p_Discard();
		}
		if(m_layerNumText!=null){
			m_layerNumText.p_Discard();
		}
		if(m_layerBgImg!=null){
			m_layerBgImg.p_Discard();
		}
		return 0;
	}
	public final int p_HiddenLock()
	{
		m_lockImg.p_Hidden();
		return 0;
	}
	public final int p_OnInit3(c_sLv2Tower t_form,c_sLayer t_parent,int t_num,int t_base,int t_top,c_sSpriteResource t_cardRes)
	{
		m_towerGroup=bb_display.g_Display.p_NewGroup(t_parent);
		m_towerImg=bb_display.g_Display.p_NewImageFromSprite(m_towerGroup,t_base,t_top,t_cardRes,710,8);
		m_towerImg.p_SetReferencePoint(3);
		// The image is named with num minus one, giving the click callback a zero-based floor
		// index; for num 4 the name is "3".
		m_towerImg.p_SetName(String.valueOf(t_num-1));
		m_towerImg.p_SetID(1018);
		m_towerImg.p_EnableTouch();
		m_towerImg.p_AddCallback(t_form.m_formEvent);
		m_selectTower=bb_display.g_Display.p_NewImageFromSprite(m_towerGroup,t_base,t_top,t_cardRes,710,9);
		m_selectTower.p_SetReferencePoint(3);
		m_selectTower.p_Hidden();
		// The lock is placed a third of the way down the tower image, using its y and height, so
		// it must be created after m_towerImg. Its sprite comes from the game scene's resource
		// manager, which must be a c_sGsMap.
		m_lockImg=bb_display.g_Display.p_NewImageFromSprite(m_towerGroup,t_base,m_towerImg.m_y+m_towerImg.m_height/3,bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_cardRes,311,7);
		m_lockImg.p_SetReferencePoint(3);
		// The background and the label share the point just below the tower image (top plus its
		// height).
		m_layerBgImg=bb_display.g_Display.p_NewImageFromSprite(m_towerGroup,t_base,t_top+m_towerImg.m_height,t_cardRes,711,6);
		m_layerBgImg.p_SetReferencePoint(1);
		m_layerNumText=bb_display.g_Display.p_NewTextfield(m_towerGroup,t_base,t_top+m_towerImg.m_height,GameGlobals.g_game.m_fontS,bb_std_lang.replace(GameGlobals.g_langmgr.p_Get3("UI","Tower","layerNumText",false),"{VAL}",String.valueOf(t_num)),-1,-1,36);
		m_layerNumText.p_SetReferencePoint(1);
		return 0;
	}
	public final int p_SelectTowerHidden()
	{
		m_selectTower.p_Hidden();
		return 0;
	}
}
