package com.prinozo.mjwy;

class PopTip extends c_sCallback{
public final PopTip init() {
	super.init();
	return this;
}
/**
 * Each part is null-checked so discard also works before init has run.
 */
public final int discard() {
if(this.textinfo!=null){
this.textinfo.discard();
}
if(this.infoBg!=null){
this.infoBg.discard();
}
if(this.infoRectangle!=null){
this.infoRectangle.discard();
}
if(this.stateLayer!=null){
this.stateLayer.discard();
}
return 0;
}
public final int init(c_sLayer layer,int x,int y,int direction,String text) {
// The tip is its own callback, so taps on the rectangle reach onClick.
this.formEvent=this;
this.layer=layer;
this.stateLayer=new c_sLayer().init();
// The tip gets its own layer placed right after the given one.
GameGlobals.g_game.gameScene.layerList.insertAfter(this.layer, this.stateLayer);
this.stateLayer.createLayer(GameGlobals.g_game.gameScene, bb_display.g_Display.m_width, bb_display.g_Display.m_height, 0);
// Full-screen transparent rectangle catches a tap anywhere; its id 1002 is what onClick checks to
// close the tip.
this.infoRectangle=bb_display.g_Display.p_NewRectangle(this.stateLayer,bb_display.g_Display.m_width/2,bb_display.g_Display.m_height/2,bb_display.g_Display.m_width,bb_display.g_Display.m_height,c_Color.colors.transparent(),1);
this.infoRectangle.enableTouch();
this.infoRectangle.setId(1002);
this.infoRectangle.addCallback(formEvent);
c_Font fontm=GameGlobals.g_game.fontM;
// direction: 0 text below the point, 1 above, 2 to the right, otherwise to the left
if(direction==0){
this.infoBg=bb_display.g_Display.p_NewImageFromSprite(this.stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.gameScene).resMgr.gameSysRes,461,0);
this.infoBg.setReferencePoint(3);
// Text centre sits 16 below y plus half the rest: background height 116 gives y+66.
this.textinfo=bb_display.g_Display.p_NewTextfield(this.stateLayer,x,y+16+(this.infoBg.height-16)/2,fontm,text,this.infoBg.width-20,this.infoBg.height-20-16,36);
}else if(direction==1){
this.infoBg=bb_display.g_Display.p_NewImageFromSprite(this.stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.gameScene).resMgr.gameSysRes,461,0);
this.infoBg.flipV();
this.infoBg.setReferencePoint(3);
// Same layout mirrored upward; the text centre is above y.
this.textinfo=bb_display.g_Display.p_NewTextfield(this.stateLayer,x,y-16-(this.infoBg.height-16)/2,fontm,text,this.infoBg.width-20,this.infoBg.height-20-16,36);
}else if(direction==2){
this.infoBg=bb_display.g_Display.p_NewImageFromSprite(this.stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.gameScene).resMgr.gameSysRes,461,1);
this.infoBg.setReferencePoint(9);
// Horizontal layouts take the 16 from the text width instead of its height.
this.textinfo=bb_display.g_Display.p_NewTextfield(this.stateLayer,x+16+(this.infoBg.width-16)/2,y,fontm,text,this.infoBg.width-20-16,this.infoBg.height-20,36);
}
else{
this.infoBg=bb_display.g_Display.p_NewImageFromSprite(this.stateLayer,x,y,bb_std_lang.as(c_sGsMap.class,GameGlobals.g_game.gameScene).resMgr.gameSysRes,461,1);
this.infoBg.flipH();
this.infoBg.setReferencePoint(9);
this.textinfo=bb_display.g_Display.p_NewTextfield(this.stateLayer,x-16-(this.infoBg.width-16)/2,y,fontm,text,this.infoBg.width-20-16,this.infoBg.height-20,36);
}
this.textinfo.setReferencePoint(1);
this.infoBg.enableTouch();
return 0;
}
@Override
public final int onClick(c_sObject obj,int pointNumber,int x,int y){
// Only the full-screen rectangle closes the tip.
if(obj.id==1002){
discard();
}
return 0;
}
c_sCallback formEvent=null;
c_sLayer layer=null;
c_sLayer stateLayer=null;
c_sRectangle infoRectangle=null;
c_sImage infoBg=null;
c_sTextfield textinfo=null;
}
