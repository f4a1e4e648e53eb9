/*
 * A bullet in a battle scene. p_AddToScene2 records the shooter, target, id and camp, then
 * attaches the bullet to the scene's bullet stage and creates a sprite from the scene's effect
 * resource. It places the bullet at the shooter's shoot offset, plays the animation and tweens it
 * toward the target. Camp 2 is mirrored horizontally. Without a target the bullet is discarded at
 * once.
 */
package com.prinozo.mjwy;

class c_BulletObj extends c_sGroup
{
	c_sBattleScene m_m_scene=null;
	c_sBattleUnitObj m_m_father=null;
	c_sBattleUnitObj m_m_target=null;
	int m_m_id=-1;
	int m_m_camp=1;
	c_sSprite m_m_sprite=null;
	/**
	 * Only this constructor sets m_m_scene, which p_AddToScene2 dereferences. A bullet built with
	 * m_BulletObj_new2 has a null scene and cannot be added to one.
	 */
	public final c_BulletObj m_BulletObj_new(c_sBattleScene t_scene){
		super.m_sGroup_new();
		m_m_scene=t_scene;
		return this;
	}
	public final c_BulletObj m_BulletObj_new2(){
		super.m_sGroup_new();
		return this;
	}
	public final int p_AddToScene2(int t_id,int t_camp,int t_actionid,c_sBattleUnitObj t_target,c_sBattleUnitObj t_father,int t_moveTime){
		m_m_father=t_father;
		m_m_target=t_target;
		m_m_id=t_id;
		m_m_camp=t_camp;
		p_CreateGroup(m_m_scene.m_stageBullet);
		m_m_scene.m_stageBullet.p_AddChild(this);
		m_m_sprite=bb_display.g_Display.p_NewSprite(this,0,0,m_m_scene.m_effectRes,-1,-1);
		// Camp 2 faces left, so it flips the group and negates the shoot X offset. Example: father
		// x 100 with ShootX 30 starts the bullet at 70 instead of 130.
		if(m_m_camp==2){
			p_FlipH();
		}
		m_m_sprite.p_SetScaleXY(0.8f,0.8f);
		int t_x2=t_father.m_armyAddonCfg.m_ShootX;
		if(m_m_camp==2){
			t_x2=-t_x2;
		}
		int t_x3=t_father.m_x+t_x2;
		p_SetXY(t_x3,t_father.m_y+t_father.m_armyAddonCfg.m_ShootY);
		// The action id is offset by 5000. The frame time is 50 divided by the scene tick scale,
		// truncated to int; a tick scale of 2 gives 25.
		m_m_sprite.p_SetAction(t_actionid+5000,(int)((float)(50)/m_m_scene.m_tickScale),1);
		m_m_sprite.p_SetFrame(0);
		m_m_sprite.p_Play();
		p_AddCallback(bb_battle_bullet.g_bulletGroupEvent);
		if(t_target!=null){
			int t_x4=t_target.m_x+t_target.m_armyAddonCfg.m_X;
			// The end y is the shooter's shoot height, so the flight is level and ignores the
			// target's y.
			int t_y2=t_father.m_y+t_father.m_armyAddonCfg.m_ShootY;
			// This keeps the bullet from flying backward. For camp 2 starting at 200 with the
			// target at 250, the end x becomes 150; camp 1 is the mirror case, using +50.
			if(m_m_camp==2 && t_x4>t_x3){
				t_x4=t_x3-50;
			}else{
				if(m_m_camp==1 && t_x4<t_x3){
					t_x4=t_x3+50;
				}
			}
			// Army base id 107 flies over the full move time; every other army uses a quarter of
			// it, by integer division (e.g. 400 becomes 100, 3 becomes 0).
			if(t_father.m_Attribute.m_Army.m_BaseId==107){
				p_TransMove(c_Tween.m_Linear,t_x4,t_y2,t_moveTime,true);
			}else{
				p_TransMove(c_Tween.m_Linear,t_x4,t_y2,t_moveTime/4,true);
			}
		}else{
			p_RemoveObj();
		}
		return 0;
	}
	/**
	 * Discards the sprite before the group that holds it.
	 */
	public final int p_RemoveObj(){
		m_m_sprite.p_Discard();
		p_Discard();
		return 0;
	}
}
