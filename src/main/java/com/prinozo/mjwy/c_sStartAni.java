/*
 * Plays the battle-start intro: a shield sprite drops in from above while two text sprites slide
 * in from the sides, all three pulse in scale, pause, then slide out and are hidden. After
 * p_Init14 builds the sprites, a caller must call p_RunAni(1), since nothing in this class does.
 * From then on, the shield's move-end and scale-end events advance m_aniStep, and p_Loop supplies
 * the timed wait that ends step 5.
 */
package com.prinozo.mjwy;

class c_sStartAni extends c_sCallback{
	c_sSprite m_imgShield=null;
	c_sSprite m_txtZhandou=null;
	c_sSprite m_txtKaishi=null;
	c_sLayer m_layer=null;
	
	//************定义变量
	int m_centerX=bb_display.g_Display.m_width/2;
	int m_centerY=bb_display.g_Display.m_height/2;
	/**
	 * Distance each sprite travels from the centre. On a 960-wide display it is 680, so the left
	 * text starts at x=-200 and the right one at x=1160, each 200 pixels past the edge. It is read
	 * once at construction, so later display size changes are not picked up.
	 */
	int m_len=bb_display.g_Display.m_width/2+200;
	int m_aniStep=0;
	int m_aniStepStartTime=0;
	int m_lastTick=0;
	/**
	 * Indexed by step number; p_Loop reads the step-5 entry, a 200-tick pause before the exit.
	 */
	int[] m_aniTime=new int[]{0,150,50,50,500,200,0};
	
	public final c_sStartAni m_sStartAni_new(){
		super.m_sCallback_new();
		return this;
	}
	
	/**
	 * The fields keep pointing at the discarded sprites afterwards.
	 */
	public final int p_Discard(){
		if(this.m_imgShield!=null)this.m_imgShield.p_Discard();
		if(this.m_txtZhandou!=null)this.m_txtZhandou.p_Discard();
		if(this.m_txtKaishi!=null)this.m_txtKaishi.p_Discard();
		return 0;
	}
	
	public final int p_Init14(c_sLayer layer){
		this.m_layer=layer;
		c_sSpriteResource t_effectRes=bb_std_lang.as(c_sBattleScene.class,GameGlobals.g_game.m_gameScene).m_effectRes;
		this.m_imgShield=bb_display.g_Display.p_NewSprite(layer,0,0,t_effectRes,-1,-1);
		this.m_imgShield.p_SetAction(672,100,1);
		this.m_imgShield.p_SetXY(this.m_centerX,this.m_centerY-this.m_len);
		this.m_imgShield.p_SetID(100);
		// Only the shield gets ID 100 and this callback, so its events alone drive every step
		// change. The text sprites stay in step only because they use the same durations.
		this.m_imgShield.p_AddCallback(this);
		//**battle start
		this.m_txtKaishi=bb_display.g_Display.p_NewSprite(layer,0,0,t_effectRes,-1,-1);
		this.m_txtKaishi.p_SetAction(671,100,1);
		this.m_txtKaishi.p_SetXY(this.m_centerX+this.m_len,this.m_centerY);
		//******zhandou
		this.m_txtZhandou=bb_display.g_Display.p_NewSprite(layer,0,0,t_effectRes,-1,-1);
		this.m_txtZhandou.p_SetAction(670,100,1);
		this.m_txtZhandou.p_SetXY(this.m_centerX-this.m_len,this.m_centerY);
		return 0;
	}
	
	public final int p_Loop(int t_ticks){
		if(this.m_aniStep==7){
			return 0;	
		}
		// Allows at most one pass per 10 ticks; step 7 has already stopped all work above.
		if(t_ticks<this.m_lastTick+10){
			return 0;	
		}
		this.m_lastTick=t_ticks;
		if(this.m_aniStep==5){//等待一段时间后，移出，进入战斗
			if(t_ticks>this.m_aniStepStartTime+this.m_aniTime[this.m_aniStep]){
				this.p_RunAni(this.m_aniStep+1);	
			}
		}
		return 0;
	}
	
	@Override
	public final int p_OnTransMoveEnd(c_sObject obj){
		if(obj.m_id==100){
			// Events are acted on only when m_aniStep matches, so an event arriving in any other
			// step changes nothing.
			if(this.m_aniStep==1){
				this.p_RunAni(2);
			}
			else if(this.m_aniStep==6){
				this.p_RunAni(7);
			}
		}
		return 0;
	}
	
	@Override
	public final int p_OnTransScaleEnd(c_sObject obj){
		if(obj.m_id==100){
			if(this.m_aniStep==2){
				this.p_RunAni(3);
			}
			else if(this.m_aniStep==3){
				this.p_RunAni(4);	
			}
			else if(this.m_aniStep==4){
				this.p_RunAni(5);						
			}
		}
		return 0;
	}
	
	public final boolean p_RunAni(int step){
		if(step==0){
		
		}
		else if(step==1){//开始运动
			this.m_imgShield.p_TransMove2(this.m_centerX,this.m_centerY,150,true);	
			this.m_txtZhandou.p_TransMove2(this.m_centerX,this.m_centerY,150,true);
			this.m_txtKaishi.p_TransMove2(this.m_centerX,this.m_centerY,150,true);
			GameGlobals.g_mediamgr.p_PlaySnd("battlestart",-1,0);
		}
		else if(step==2){//开始变大
			this.m_txtZhandou.p_SetFrame(1);
			this.m_txtKaishi.p_SetFrame(1);
			this.m_imgShield.p_TransScale2(1.2f,0.8f,50);
			this.m_txtZhandou.p_TransScale2(1.2f,0.8f,50);
			this.m_txtKaishi.p_TransScale2(1.2f,0.8f,50);	
		}
		else if(step==3){//开始变小
			this.m_imgShield.p_TransScale2(0.8f,1.2f,50);
			this.m_txtZhandou.p_TransScale2(1.0f,1.0f,50);
			this.m_txtKaishi.p_TransScale2(1.0f,1.0f,50);	
		}
		else if(step==4){//标准大小
			this.m_imgShield.p_TransScale2(1.0f,1.0f,50);//缩放结束后会发生一个事件
		}
		else if(step==5){//等待
		
		}
		else if(step==6){//移出屏幕
			this.m_imgShield.p_TransMove2(this.m_centerX,this.m_centerY-this.m_len,200,true);	
			this.m_txtZhandou.p_TransMove2(this.m_centerX-this.m_len,this.m_centerY,200,true);
			this.m_txtKaishi.p_TransMove2(this.m_centerX+this.m_len,this.m_centerY,200,true);	
			GameGlobals.g_mediamgr.p_PlayBgm("battle",1);
		}
		else if(step==7){//移除
			this.m_imgShield.p_Hidden();
			this.m_txtZhandou.p_Hidden();
			this.m_txtKaishi.p_Hidden();	
		}
	
		
		// Set after the step's actions begin; the step-5 wait in p_Loop counts from this start
		// time.
		this.m_aniStep=step;
		this.m_aniStepStartTime=NativeTime.GetTickCount();
		return false;
	}
}
