/*
 * Handles input on the instance card form. Clicks select, browse, assist, show perfect-clear
 * rewards or enter instances, while animation-end callbacks keep the arrow controls moving and
 * hide faded controls. Instance ids, difficulties and flags come from the clicked control's name,
 * split on underscores into m_textinfo. The perfect-clear box uses the form's m_msgBoxEvent, whose
 * wparam and lparam are filled before its OK button is created.
 */
package com.prinozo.mjwy;

class c_sLv2InstanceEvent extends c_sCardBaseFormEvent
{
	public final c_sLv2InstanceEvent m_sLv2InstanceEvent_new(){
		super.m_sCardBaseFormEvent_new();
		return this;
	}
	@Override
	public final boolean p_OnCardFormClick(final c_sObject obj, int mx, int my, int button){
	    c_sInstanceForm form = bb_std_lang.as(c_sInstanceForm.class, m_form);
	    switch (obj.m_id){
	    	case 100:
		    	m_textinfo = bb_std_lang.split(obj.m_name, "_");
	        		int theInstanceId = Integer.parseInt(m_textinfo[1].trim());
	        		form.p_SetFocusInstance(theInstanceId,-1,150);
	        		return true;
	        		
	    	case 55://btLeft
	    		// Left and right move the focus by one index only when an instance is focused.
	    		// With a negative index the case breaks and the click returns false.
	    		if (form.m_focusIdx>=0){
	    			form.p_SetFocusInstance(form.m_focusIdx-1,-1,150);
	    			return true;
	    		}
	    		break;
	    	case 56://btRight
	    		if (form.m_focusIdx>=0){
	    			form.p_SetFocusInstance(form.m_focusIdx+1,-1,150);
	    			return true;
	    		}
	    		break;
	   
	    	case 102://btAssist
	    		m_textinfo = bb_std_lang.split(obj.m_name, "_");
	    		int instanceId = Integer.parseInt(m_textinfo[1].trim());
	        		// For the name "bt_8_3", instance 8 and award 3 are passed to
	        		// p_OnSetFocusFinish, which takes the award first.
	        		int assistaward = Integer.parseInt(m_textinfo[2].trim());
	        		form.p_OnSetFocusFinish(assistaward, instanceId);	
	    		return true;    		


	    	case 104://btInstancePerfect,完美通关奖励
	    	    m_textinfo = bb_std_lang.split(obj.m_name, "_");
	    		instanceId = Integer.parseInt(m_textinfo[1].trim());
		    	c_sInstanceMap instanceMap = form.p_FindInstanceMap(instanceId);
				// An unknown instance id is logged and the click is still consumed, with no box
				// opened.
				if (instanceMap==null){
					GameGlobals.g_WriteLog("@@@not found instanceMap:"+String.valueOf(instanceId));
					return true;
				}
				c_sCommonMessageBox instancePerfectBox = bb_std_lang.as(c_sCommonMessageBox.class,
						GameGlobals.g_game.m_gameScene.p_MessageBox(new c_sInstancePerfectBox().m_sInstancePerfectBox_new(),
							form.m_msgBoxEvent,0));
				bb_std_lang.as(c_sInstancePerfectBox.class, instancePerfectBox).p_SetBoxInfo2(instanceMap.m_cfg.p_Name(),
							instanceMap.m_difficulty,instanceMap.m_cfg.p_PerfectAward(instanceMap.m_difficulty));
				GameGlobals.g_WriteLog("id"+String.valueOf(instanceId)+"instanceMap.difficulty"+String.valueOf(instanceMap.m_difficulty)); 
				c_sInstanceData sav = GameGlobals.g_gamecity.p_GetInstanceSav(instanceMap.m_difficulty, instanceId);
				// Only a save that exists, is passed and has award flag 0 gets the OK button, with
				// wparam and lparam carrying the instance id and difficulty to the box's event.
				// Any other case gets only a cancel button.
				if (sav!=null&&sav.p_IsPass()&&sav.m_awardFlag==0){
					//获得资格
					form.m_msgBoxEvent.m_wparam = instanceId;
					form.m_msgBoxEvent.m_lparam = instanceMap.m_difficulty;
					instancePerfectBox.p_CreateOkButton("btInstancePerfectOk", 501,
							GameGlobals.g_langmgr.p_Get3("UI","MsgBox","InstancePerfectOk",false), null,0,0);

				}else{//未得到资格					
					instancePerfectBox.p_CreateCancelButton("btCancel", 72/*MSGBOX_Cancel*/,
					GameGlobals.g_langmgr.p_Get3("UI","MsgBox","InstancePerfectCancel",false),null,0,0);
				}
				instancePerfectBox.p_Show();
				return true;
							
	    	case 103://btInstance,点击进入战斗
	    		m_textinfo = bb_std_lang.split(obj.m_name, "_");
		        	instanceId = Integer.parseInt(m_textinfo[1].trim());		        	
		        	// Parts 1 to 3 hold the instance id, the difficulty and an open flag. A flag
		        	// of 0 shows the localized not-open error; any other value opens the enter
		        	// form, which is kept on form.m_enterForm.
		        	int difficulty = Integer.parseInt(m_textinfo[2].trim());
		        	int instanceOpen = Integer.parseInt(m_textinfo[3].trim());
		        	if (instanceOpen==0){
		        		GameGlobals.g_game.m_gameScene.p_ShowMessage(GameGlobals.g_langmgr.
		        			p_Get3("Error","Game.InstanceBattle","InstanceNotOpen",false), 2000, 0, 100);
					}else{
		        		form.m_enterForm = new c_sEnterStageForm().m_sEnterStageForm_new(instanceId,difficulty,form);
						form.m_enterForm.p_Init22(form.m_cardsViewTopLayer, form.m_imageRes,
							GameGlobals.g_langmgr.p_Get3("InstanceLevel",String.valueOf(instanceId),"Name",false), 0.5f, 10, "", 0, false);
					}
	    		return true;
	    		
	    	
	    }
	    return false;
	}

	@Override
	public final int p_OnCardFormDragUp(c_sObject obj, int mx, int my, int data, int wheel, int button){
  		c_sInstanceForm form = bb_std_lang.as(c_sInstanceForm.class, m_form);
  		if (obj.m_id==101){
  			form.p_FixArrow();
  		}
  		return 0;
	}
	@Override
	public final int p_OnCardFormTransAlphaEnd(c_sObject obj){
		c_sInstanceForm form = bb_std_lang.as(c_sInstanceForm.class, m_form);
		if (obj.m_id == 101||obj.m_id == 57){//cards、ckArrow
			// A fade that ends at alpha 0 also hides the control.
			if (obj.m_color.m_a==0){
				obj.p_Hidden();
			}
		}else if (obj.m_id == 105){//btArrow
			// Each fade end starts the opposite fade, so the arrow pulses: from alpha 1 it fades
			// to 0.5 over 500, then back to 1, and so on. The test is an exact float equality.
			if(obj.m_color.m_a==1.f){
				obj.p_TransAlpha2(0.5f,500);
			}else{
				obj.p_TransAlpha2(1,500);
			}
		}
		return 0;			
	}
	@Override
	public final int p_OnFormTransRotationEnd(c_sObject obj){
		// Each rotation end starts the next one, so the arrow turns continuously, and every
		// 2000-long turn starts from angle 0.
		if (obj.m_id==105){//btArrow
			//.复位角度
			obj.p_TransRotation2(0.f,0);
			//.继续旋转
			obj.p_TransRotation2(-360.f,2000);
		}
		return 0;
	}
	/**
	 * Shared by all click cases; each case overwrites it with its latest split name.
	 */
	String m_textinfo[] = bb_std_lang.emptyStringArray;
}
