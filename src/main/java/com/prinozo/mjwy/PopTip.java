/*
 * Shows a tooltip-style popup: a bubble image with word-wrapped text, anchored at a screen point,
 * on a new layer placed after a caller's layer. A full-screen transparent rectangle on that layer
 * catches touches. Init40 builds all of it and registers this object as the rectangle's callback,
 * so a click on the rectangle reaches OnClick, which calls Discard to remove each created piece.
 */
package com.prinozo.mjwy;

class PopTip extends c_sCallback{
public final PopTip m_PopTip_new() {
	super.m_sCallback_new();
	return this;
}
/**
 * Each part is null-checked, so this can run before Init40 has created anything; the fields keep
 * their references afterwards.
 */
public final int p_Discard() {
if(this.m_textinfo!=null){
this.m_textinfo.p_Discard();
}
if(this.m_infoBg!=null){
this.m_infoBg.p_Discard();
}
if(this.m_infoRectangle!=null){
this.m_infoRectangle.p_Discard();
}
if(this.m_stateLayer!=null){
this.m_stateLayer.p_Discard();
}
return 0;
}
/**
 * x and y are the point the bubble's tip sits on; the sprite is read through the game scene cast
 * to c_sGsMap.
 */
public final int p_Init40(c_sLayer layer,int x,int y,int direction,String text) {
this.m_formEvent=this;
this.m_layer=layer;
this.m_stateLayer=new c_sLayer().m_sLayer_new();
// The new layer goes directly after the caller's layer in the scene's list and is then sized to
// the full display.
GameGlobals.g_game.m_gameScene.m_layerList.p_InsertAfter(this.m_layer, this.m_stateLayer);
this.m_stateLayer.p_CreateLayer(GameGlobals.g_game.m_gameScene, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 0);
// Centred at half the display size with full width and height, so it covers the whole screen and
// any touch closes the popup.
this.m_infoRectangle=bb_display.g_Display.p_NewRectangle(this.m_stateLayer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,bb_display.g_Display.m_height,bb_color.g_Colors.p_Transparent(),1);
this.m_infoRectangle.p_EnableTouch();
this.m_infoRectangle.p_SetID(1002);
this.m_infoRectangle.p_AddCallback(m_formEvent);
c_Font fontm=GameGlobals.g_game.m_fontM;
// direction: 0 text below the point, 1 above, 2 to the right, otherwise to the left
if(direction==0){
this.m_infoBg=bb_display.g_Display.p_NewImageFromSprite(this.m_stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,461,0);
this.m_infoBg.p_SetReferencePoint(3);
// The text box skips the 16 pixels at the anchored edge: a 200x100 background gives text centred
// at y+58, 180 wide and 64 tall.
this.m_textinfo=bb_display.g_Display.p_NewTextfield(this.m_stateLayer,x,y+16+(this.m_infoBg.m_height-16)/2,fontm,text,this.m_infoBg.m_width-20,this.m_infoBg.m_height-20-16,36);
}else if(direction==1){
this.m_infoBg=bb_display.g_Display.p_NewImageFromSprite(this.m_stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,461,0);
this.m_infoBg.p_FlipV();
this.m_infoBg.p_SetReferencePoint(3);
this.m_textinfo=bb_display.g_Display.p_NewTextfield(this.m_stateLayer,x,y-16-(this.m_infoBg.m_height-16)/2,fontm,text,this.m_infoBg.m_width-20,this.m_infoBg.m_height-20-16,36);
}else if(direction==2){
// Sideways variants use frame 1 of sprite 461 and reserve the 16 pixels horizontally instead.
this.m_infoBg=bb_display.g_Display.p_NewImageFromSprite(this.m_stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,461,1);
this.m_infoBg.p_SetReferencePoint(9);
this.m_textinfo=bb_display.g_Display.p_NewTextfield(this.m_stateLayer,x+16+(this.m_infoBg.m_width-16)/2,y,fontm,text,this.m_infoBg.m_width-20-16,this.m_infoBg.m_height-20,36);
}
else{
this.m_infoBg=bb_display.g_Display.p_NewImageFromSprite(this.m_stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.m_gameScene).m_resMgr.m_gameSysRes,461,1);
this.m_infoBg.p_FlipH();
this.m_infoBg.p_SetReferencePoint(9);
this.m_textinfo=bb_display.g_Display.p_NewTextfield(this.m_stateLayer,x-16-(this.m_infoBg.m_width-16)/2,y,fontm,text,this.m_infoBg.m_width-20-16,this.m_infoBg.m_height-20,36);
}
this.m_textinfo.p_SetReferencePoint(1);
this.m_infoBg.p_EnableTouch();
return 0;
}
@Override
public final int p_OnClick(c_sObject obj,int x,int y,int pointNumber){
// Only the full-screen rectangle carries ID 1002.
if(obj.m_id==1002){
p_Discard();
}
return 0;
}
c_sCallback m_formEvent=null;
c_sLayer m_layer=null;
c_sLayer m_stateLayer=null;
c_sRectangle m_infoRectangle=null;
c_sImage m_infoBg=null;
c_sTextfield m_textinfo=null;
}
