/*
 * Shows a skill thumbnail in the cards bag form, with its own border frames (set 282, frames 2 and
 * 3). Its tip check lets a tip open only when task "5" is open and, if a form is attached, a gem
 * with a non-zero name is set. Otherwise it either clicks the form's combine button through the
 * form event or shows a disabled message, and suppresses the tip in both cases.
 */
package com.prinozo.mjwy;

class c_sCardSkill extends c_sSkillThumbnail
{
    /**
     * When null, the gem check is skipped and only the task check applies.
     */
    c_sCardsBagForm m_form = null;

    public final c_sCardSkill m_sCardSkill_new(c_sLayer pageLayer_, int cx, int cy, c_sSpriteResource spriteRes, boolean bSilhouette, boolean bShowBorder)
    {
        super.m_sSkillThumbnail_new(pageLayer_, cx, cy, spriteRes, bSilhouette, bShowBorder);

        this.m_defaultBorderSet = 282;
        this.m_defaultBorderId0 = 2;
        this.m_defaultBorderId1 = 3;

        return this;
    }

    public final c_sCardSkill m_sCardSkill_new2()
    {
        super.m_sSkillThumbnail_new2();
        return this;
    }

    @Override
    public final boolean p_OnCanPopTip()
    { boolean bCanPopTips = true;

      if( GameGlobals.g_gamecity.m_TaskMgr.p_IsOpen("5",-1) == false )
      {
          bCanPopTips = false;
      }
      else
      { if( this.m_form != null && (this.m_skillGem == null || this.m_skillGem.m_NameId == 0) )
        { if( this.m_form.m_btCombin != null )
          { c_sCardsBagFormEvent formEvent = bb_std_lang.as(c_sCardsBagFormEvent.class, this.m_form.m_formEvent);
            // The combine button is clicked as if at (0,0) in group 0.
            formEvent.p_OnClick(this.m_form.m_btCombin, 0,0,0);
            bCanPopTips = false;
          }
          else
          { GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.p_Get3("UI","MsgPop","EquipGemDisable",false), 2000, 0, 100);
            bCanPopTips = false;
          }
        }

      }

      return bCanPopTips;
    }
}
