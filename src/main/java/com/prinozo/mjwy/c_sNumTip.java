package com.prinozo.mjwy;

class c_sNumTip extends c_sCallback{
	
	c_sGroup group = null ;
	
	c_Color normalColor = bb_color.g_Colors.p_White() ;
	
	c_Color flashFromColor = null ;
	c_Color flashToColor = null ;
	c_Color flashColor = new c_Color().init5() ;
	int flashTweenTime = 0 ;
	int flashCount = 0 ;
	int flashDir = 1 ;
	
	c_sGroup numGroup = null ;
	
	boolean visible = true ;
	
	c_sImage tipBg = null ;
	List numNodes = new List().init();
	String text = "" ;
	int val = -1;
	int minVal = 0 ;
	int maxVal = 0 ;
	boolean minVisible = false ;
	
	public c_sNumTip()
	{
		
	}
	public final c_sNumTip init()	{
		super.init();
		return this ;
	}
	public final int discard(){
		if(tipBg != null)tipBg.discard();
		EnumeratorFroyo1 enumNumNodes = numNodes.objectEnumerator() ;
		while(	enumNumNodes.hasNext()		)	{
			c_sObject node = enumNumNodes.nextObject();
			node.discard();
		}
		numNodes.clear();
		numNodes = null ;
		if(numGroup != null)	numGroup.discard();
		if(group != null)group.discard();
		return 0 ;
	}
	public final int flashColor( c_Color color , int tweenTime , int count ){
		if(color != null)
		{
			color.copyTo( flashColor );
			flashTweenTime = tweenTime ;
			flashCount = count ;
			flashDir = 1 ;
			
			// At or above a positive max, start on the flash colour and settle back to normal.
			// Otherwise go from normal to the flash colour.
			if(maxVal > 0 && val >= maxVal)
			{
				flashFromColor = flashColor ;
				flashToColor = normalColor ;
			}
			else
			{
				flashFromColor = normalColor ;
				flashToColor = flashColor ;
			}
			// A zero-time tween snaps to the start colour, so the flash doesn't blend from
			// whatever colour was showing.
			tipBg.transColor2( flashFromColor , 0 );
			tipBg.transColor2( flashToColor , flashTweenTime );
		}
		return 0 ;
	}
	public final int init(c_sLayer layer , int x , int y , int frameId , boolean minVisible , int min , int max , int val){
		group = bb_display.g_Display.p_NewGroup( layer );
		group.setXY(x, y);
		tipBg = bb_display.g_Display.p_NewImageFromSprite( group , 0 , 0 , GameGlobals.g_game.gameScene.baseResource ,  412 , frameId );
		tipBg.setID(203);
		tipBg.addCallback(this) ;
		
		numGroup = bb_display.g_Display.p_NewGroup( group );
		
		this.minVisible = minVisible ;
		// Range and minVisible must be set before the first value, because visibility is decided
		// from minVal.
		this.setRange(min, max);
		this.setValue3(val , null , 250 , 6);
		return 0 ;
	}
	// Bounces the background colour back and forth until flashCount runs out
	@Override
	public final int onTransColorEnd(c_sObject obj){
		if(flashDir == 1)
		{
			tipBg.transColor2( flashFromColor , flashTweenTime );
			flashDir = 0 ;
		}
		else
		{
			// The count drops only on the return leg, so count n gives n+1 out-and-back cycles,
			// ending on flashFromColor.
			if(flashCount > 0)
			{
				tipBg.transColor2( flashToColor , flashTweenTime );
				flashDir = 1 ;
			}
			flashCount -- ;
		}
		return 0;
	}
	
	public final int setRange(int min , int max)	{
		this.minVal = min ;
		this.maxVal = max ;
		return 0 ;
	}
	public final int setValue3(int val , c_Color color , int tweenTime , int tweenCount)
	{
		// Values are capped at 99, and the sign is dropped below, so positive input shows at most
		// two digits.
		if(val >= 100)val = 99 ;
		// An unchanged value skips both the rebuild and the flash.
		if(val != this.val)
		{
			this.val = val ;
			EnumeratorFroyo1 enumNumNodes = numNodes.objectEnumerator() ;
			while(	enumNumNodes.hasNext()		)	{
				c_sObject node = enumNumNodes.nextObject();
				numGroup.remove6(node);
			}
			numNodes.clear();
			int totalW = 0 ;
			text = String.valueOf( bb_math.g_Abs( val ) );
			int len = text.length();
			// one digit sprite per character, then centred on the group
			for( int i = 0 ; i < len ; i ++ )
			{
				int numVal = text.charAt(i) - '0' ;
				c_sImage num = bb_display.g_Display.p_NewImageFromSprite( numGroup , 0 , 0 , GameGlobals.g_game.gameScene.baseResource ,  411 , numVal );
				totalW += num.width ;
				numNodes.addLast( num );
			}
			// With digit widths 10 and 12, totalW is 22 and xs starts at -11. The centres land at
			// -6 and 5.
			int xs = - totalW / 2 ;
			enumNumNodes = numNodes.objectEnumerator() ;
			while(	enumNumNodes.hasNext()		)	{
				c_sObject node = enumNumNodes.nextObject();
				node.setXY( xs + node.width/2 , 0 );
				xs += node.width ;
			}
			if(val <= minVal && !minVisible)
			{
				group.hidden();
			}
			else
			{
				if(visible)group.show();
			}
			
			this.flashColor(color , tweenTime , tweenCount );
		}
		return 0 ;
	}
	public final int show(){
		visible = true ;
		boolean valid = true ;
		if(val <= minVal && !minVisible)
		{
			valid = false ;
		}
		if(valid)group.show();
		return 0 ;
	}
	
}
