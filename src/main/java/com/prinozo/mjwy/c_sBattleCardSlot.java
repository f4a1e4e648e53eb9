/*
 * Drives one battle card slot: a card built from the slot's hero data, a cooldown overlay that
 * slides as the cooldown fills, and an army-count label. p_Init47 builds the hero, card and
 * overlay, then starts the slot fully cooled down. Each p_RunCD tick advances the cooldown and
 * animates the overlay. p_OnCreateArmy lowers the card, restarts the cooldown and spends one army.
 * p_CheckState turns army count, the scene's shared global cooldown and this slot's cooldown into
 * the card's colour and state, so any change to those three values should be followed by
 * p_CheckState.
 */
package com.prinozo.mjwy;

class c_sBattleCardSlot {
	c_sBattleCard m_card = null;
	c_sImage m_imgBottomBg = null;
	c_sTextfield m_lbSoldier = null;
	c_sImage m_soldierTypeImg = null;
	c_sSprite m_cdLight = null;
	c_sImage m_cdPosImg = null;
	c_sGroup m_cdGroup = null;
	c_sHero m_hero = null;
	c_sBattleScene m_scene = null;
	c_sGroup m_group = null;
	c_sSlot m_slot = null;
	/**
	 * Distance in pixels the overlay travels from empty to full cooldown, set to 101 in p_Init47.
	 */
	int m_cdHeight = 0;
	/**
	 * Ticks of cooldown gathered so far, kept between 0 and the slot's m_CD.
	 */
	int m_currentCD = 0;
	int m_armyNum = 0;
	/**
	 * True while the card is raised by p_OnPressDown(true).
	 */
	boolean m_isFocus = false;
	boolean m_cdFinish = false;

	public final c_sBattleCardSlot m_sBattleCardSlot_new() {
		return this;
	}

	/**
	 * Colour priority is no army, then global cooldown, then own cooldown, then ready; e.g.
	 * armyNum 3, m_currentGCD 0, m_currentCD 2 of 5 gives the lock colour and state 0.
	 */
	public final int p_CheckState() {
		if (m_armyNum == 0) {
			m_card.p_SetFixColor(GameGlobals.g_gameconfig.m_lockColor);
		} else if (m_scene.m_currentGCD != 0) {
			m_card.p_SetFixColor(GameGlobals.g_gameconfig.m_lightBlueColor);
		} else if (m_currentCD < m_slot.m_Attribute.m_CD) {
			m_card.p_SetFixColor(GameGlobals.g_gameconfig.m_lockColor);
		} else {
			m_card.p_SetFixColor(bb_color.g_Colors.p_White());
		}
		// State 1 means usable and needs all three conditions clear; a negative army count also
		// gives state 0.
		if (m_armyNum <= 0 || m_scene.m_currentGCD != 0
				|| m_currentCD < m_slot.m_Attribute.m_CD) {
			m_card.p_SetState(0);
		} else {
			m_card.p_SetState(1);
		}
		return 0;
	}

	/**
	 * Card, hero and scene references are cleared, but the other widget fields keep their
	 * discarded objects.
	 */
	public final int p_Discard() {
		if (m_card != null) {
			m_card.p_Discard();
			m_card = null;
		}
		if (m_imgBottomBg != null) {
			m_imgBottomBg.p_Discard();
		}
		if (m_lbSoldier != null) {
			m_lbSoldier.p_Discard();
		}
		if (m_soldierTypeImg != null) {
			m_soldierTypeImg.p_Discard();
		}
		if (m_cdLight != null) {
			m_cdLight.p_Discard();
		}
		if (m_cdPosImg != null) {
			m_cdPosImg.p_Discard();
		}
		if (m_cdGroup != null) {
			m_cdGroup.p_Discard();
		}
		if (m_hero != null) {
			m_hero.p_Discard();
			m_hero = null;
		}
		m_scene = null;
		return 0;
	}

	/**
	 * The card is placed 30 pixels up, the same resting offset p_OnPressDown uses when not
	 * focused.
	 */
	public final int p_Init47(c_sLayer layer, int x, int y,
			c_sSlot slot) {
		this.m_scene = bb_std_lang
				.as(c_sBattleScene.class, bb_display.g_Display.p_GetScene());
		this.m_group = bb_display.g_Display.p_NewGroup(layer);
		this.m_group.p_SetXY(x, y);
		this.m_slot = slot;
		this.m_hero = new c_sHero().m_sHero_new();
		this.m_hero.m_NameId = this.m_slot.m_HeroId;
		this.m_hero.m_Level = this.m_slot.m_HeroLevel;
		this.m_hero.m_Rare = this.m_slot.m_HeroRare;
		this.m_hero.m_ArmyId = this.m_slot.m_Attribute.m_Army.m_Id;
		this.m_hero.m_ArmyNum = this.m_slot.m_ArmyNum;
		this.m_hero.p_AddonUpdate(false);
		this.m_card = new c_sBattleCard().m_sBattleCard_new();
		this.m_card.m_cardSlot = this;
		this.m_card.p_Init50(this.m_group, this.m_hero, 0);
		this.m_card.p_TransMove5(0, -30, 0);
		if (this.m_hero != null) {
			// The overlay group gets ID 110 and a name carrying the slot's GId, and the scene's
			// event handler is registered on it.
			this.m_cdGroup = bb_display.g_Display.p_NewGroup(this.m_group);
			this.m_cdGroup.p_SetID(110);
			this.m_cdGroup.p_SetName(String.valueOf("slot_")
					+ String.valueOf(this.m_slot.m_GId));
			this.m_cdGroup.p_AddCallback(this.m_scene.m_sceneEvent);
			this.m_cdPosImg = bb_display.g_Display.p_NewImageFromSprite(
					this.m_cdGroup, 0, 0, this.m_scene.m_battleGuiRes, 240, 2);
			this.m_cdPosImg.p_SetReferencePoint(3);
			this.m_cdLight = bb_display.g_Display.p_NewSprite(this.m_cdGroup,
					0, 0, this.m_scene.m_battleGuiRes, -1, -1);
			this.m_cdLight.p_SetAction(674, 100, 1);
			this.m_cdLight.p_SetReferencePoint(3);
			this.m_cdHeight = 101;
			// Both overlay images sit 101 pixels up inside the group, so when the group moves down
			// by the full m_cdHeight they return to the group's origin.
			this.m_cdPosImg.p_SetXY(0, -this.m_cdHeight);
			this.m_cdLight.p_SetXY(0, -this.m_cdHeight);
			this.m_cdLight.p_Play();
			// Ends with the cooldown full, so a new slot starts ready.
			p_SetMaxCD();
		}
		return 0;
	}

	/**
	 * Widgets are created only on the first call; later calls just refresh the label text. The
	 * label copies size and reference mode from the card's own label, so p_Init47 must run first.
	 */
	public final int p_OnAfterUpdateMiniHero(c_sHero hero) {
		if (hero == null) {
			return 0;
		}
		if (this.m_imgBottomBg == null) {
			this.m_imgBottomBg = bb_display.g_Display.p_NewImageFromSprite(
					this.m_group, 0, 8,
					GameGlobals.g_game.m_gameScene.m_baseResource, 417, 4);
			this.m_imgBottomBg.p_SetReferencePoint(7);
		}
		this.m_armyNum = hero.m_ArmyNum;
		if (this.m_lbSoldier == null) {
			this.m_lbSoldier = bb_display.g_Display.p_NewTextfield(
					this.m_group, 0, 0, GameGlobals.g_game.m_fontBtn,
					String.valueOf(this.m_armyNum),
					this.m_card.m_lbSoldier.m_width,
					this.m_card.m_lbSoldier.m_height, 18);
			this.m_lbSoldier.p_SetReferencePoint(this.m_card.m_lbSoldier.m_refPointMode);
			this.m_lbSoldier.p_SetXY(51, 0);
		} else {
			this.m_lbSoldier.p_SetValue(String.valueOf(this.m_armyNum));
		}
		if (this.m_soldierTypeImg == null) {
			this.m_soldierTypeImg = bb_display.g_Display.p_NewImageFromSprite(
					this.m_group, 0, 0,
					GameGlobals.g_game.m_gameScene.m_iconRes, 220, 36);
			this.m_soldierTypeImg.p_SetReferencePoint(8);
			this.m_soldierTypeImg.p_SetXY(-51, 0);
			// Scales the icon to 38 pixels wide; e.g. a 76-pixel image gets 0.5.
			float scale = 38.0F / this.m_soldierTypeImg.m_width;
			this.m_soldierTypeImg.p_LockScale(scale, scale);
		}
		return 0;
	}

	/**
	 * With no hero on the card or no army, it returns early and the overlay is left as it is.
	 */
	public final int p_OnCDFinish() {
		if (this.m_card.m_hero == null || this.m_armyNum <= 0) {
			return 0;
		}
		// Only moves state 0 to 1 while the global cooldown is zero; otherwise p_CheckState
		// decides later.
		if (this.m_card.m_state == 0
				&& this.m_scene.m_currentGCD == 0) {
			this.m_card.p_SetState(1);
		}
		this.m_cdGroup.p_Hidden();
		return 0;
	}

	public final int p_OnClickSlot() {
		return 0;
	}

	/**
	 * p_ResetCD runs p_CheckState with the old army count; the decrement after it does not call
	 * p_CheckState again.
	 */
	public final int p_OnCreateArmy() {
		p_OnPressDown(false);
		p_ResetCD();
		p_SetArmyNum(this.m_armyNum - 1);
		return 0;
	}

	public final int p_OnPressDown(boolean isFocus) {
		if (this.m_card != null) {
			this.m_card.p_TransMove5(0, isFocus ? -61 : -30, 0);
			this.m_isFocus = isFocus;
		}
		return 0;
	}

	public final int p_ResetCD() {
		this.m_currentCD = 0;
		p_SetCDProgress(0, 0);
		p_CheckState();
		return 0;
	}

	/**
	 * Past the limit the count is clamped without animating; otherwise the overlay slides over one
	 * frame's time scaled by the scene's tick scale.
	 */
	public final int p_RunCD() {
		this.m_currentCD++;
		if (this.m_currentCD > this.m_slot.m_Attribute.m_CD) {
			this.m_currentCD = this.m_slot.m_Attribute.m_CD;
		} else {
			p_SetCDProgress(
					this.m_currentCD,
					(int) (GameGlobals.g_gameconfig.m_BATTLESCENE_FRAME_MS * this.m_scene.m_tickScale));
		}
		p_CheckState();
		return 0;
	}

	/**
	 * Needs m_lbSoldier, which p_OnAfterUpdateMiniHero creates. Nothing happens if the count is
	 * unchanged, and reaching zero hides the overlay.
	 */
	public final int p_SetArmyNum(int armyNum) {
		if (this.m_armyNum != armyNum) {
			this.m_armyNum = armyNum;
			this.m_lbSoldier.p_SetValue(String.valueOf(this.m_armyNum));
			if (this.m_armyNum == 0) {
				p_SetCDProgress(-1, 0);
			}
		}
		return 0;
	}

	// A progress of -1 hides the CD overlay and detaches its callback.
	public final int p_SetCDProgress(int progress, int duration) {
		if (progress == -1) {
			this.m_cdGroup.p_Hidden();
			this.m_cdGroup.p_AddCallback(null);
		} else {
			// Progress above the slot's cooldown is clamped to it before the position is computed.
			int EffectCD = this.m_slot.m_Attribute.m_CD;
			if (progress > EffectCD) {
				progress = EffectCD;
			}
			// Integer division; e.g. cdHeight 101, progress 2 of 5 gives 202 / 5 = 40 pixels.
			int localy = this.m_cdHeight * progress / EffectCD;
			this.m_cdGroup.p_TransMove2(0, localy, duration, true);
			// Only an instant move to full progress calls p_OnCDFinish here; an animated move to
			// full just clears m_cdFinish and does not re-show the group.
			if (progress == this.m_slot.m_Attribute.m_CD
					&& duration == 0) {
				p_OnCDFinish();
			} else {
				this.m_cdFinish = false;
				if (progress < this.m_slot.m_Attribute.m_CD) {
					this.m_cdGroup.p_Show();
				}
			}
		}
		return 0;
	}

	public final int p_SetMaxCD() {
		this.m_currentCD = this.m_slot.m_Attribute.m_CD;
		p_SetCDProgress(this.m_currentCD, 0);
		p_CheckState();
		return 0;
	}
}
