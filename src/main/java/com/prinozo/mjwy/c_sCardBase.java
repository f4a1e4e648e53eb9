/*
 * Builds and positions the on-screen view of one card. The view is a root group under a parent
 * layer, or under the form's cards view when no parent is given, with background, content and
 * front groups inside it. p_InitBase2 must run first, because the other methods use the groups and
 * the form it stores. It sets the background and type icon and works out the card's start scale
 * and start position from the form's size mode and the card's index. Move, scale and alpha
 * transitions all act on the root group, and p_Discard tears the tree down after the p_OnDiscard
 * hook.
 */
package com.prinozo.mjwy;

class c_sCardBase extends c_sCallback{
    /**
     * Either a fully transparent rectangle (background type 0) or a background image; it is
     * replaced only when the background type changes.
     */
    c_sObject m_cardBgImg = null;
    c_sImage m__waitingSprite = null;
    c_sImage m_imgFlag = null;
    c_sImage m_imgDisableFlag = null;
    c_sImage m_imgType = null;

    c_sGroup m_bgGroup = null;
    c_sGroup m_contentGroup = null;
    c_sGroup m_frontGroup = null;
    c_sGroup m_rootGroup = null;

    /**
     * When null, no start position is computed and no click callback is attached; a parent layer
     * must then be passed to p_InitBase2, and p_SetCardFlag cannot be used.
     */
    c_sCardBaseForm m_form = null;
    int m_index = -1;

    /**
     * Top-left corner relative to the root group's origin, which is the card centre: half of
     * 324x430 gives (-162, -215).
     */
    int m_cardLeft = 0;
    int m_cardTop = 0;

    int m_width = 0;
    int m_height = 0;

    /**
     * Starts at -1 so that the first p_SetCardBg call always builds a background.
     */
    int m_cardBgTypeId = -1;

    //   0,1,2,3,4, 5, 6, 7, 8, 9,10,   11     12
    int[] m_CARDTYPEBG = {0,1,2,3,4, 5, 6, 7, 8, 9,10,   11,    12};
    /**
     * Indexed by background type, as is m_CARDTYPEBG above, which gives the background file
     * number; a type outside 0..12 throws. Here 0 means no type icon (types 0, 11 and 12), and any
     * other value minus one is the base icon offset.
     */
    int[] m_CARDTYPEIMG = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9,10,   0,     0};

    /**
     * Set by p_InitScaleAndPos; the start position is only stored, and the form event counts a
     * card as arrived when its root group is within 3 px of it.
     */
    float m_startScale = 1.0f;
    int m_startX = 0;
    int m_startY = 0;

    int m_id = 0;

    public final c_sCardBase m_sCardBase_new(){
        super.m_sCallback_new();
        return this;
    }

    public int p_OnDiscard()
    { return 0;
    }


    /**
     * The subclass hook runs first, while every image and group still exists; then each non-null
     * image and group is discarded.
     */
    public final int p_Discard(){

        p_OnDiscard();

        if( m_cardBgImg != null ){
            m_cardBgImg.p_Discard();
        }

        if( m__waitingSprite != null )
        {
            m__waitingSprite.p_Discard();
        }

        if( m_imgFlag != null )
        {
            m_imgFlag.p_Discard();
        }

        if( m_imgDisableFlag != null )
        {
            m_imgDisableFlag.p_Discard();
        }

        if( m_imgType != null )
        {
            m_imgType.p_Discard();
        }

        if( m_bgGroup != null)
        {
            m_bgGroup.p_Discard();
        }

        if( m_contentGroup != null)
        {
            m_contentGroup.p_Discard();
        }

        if( m_frontGroup != null)
        {
            m_frontGroup.p_Discard();
        }

        if( m_rootGroup != null)
        {
            m_rootGroup.p_Discard();
        }

        return 0;
    }

    /**
     * The parent falls back to the form's cards view, which needs a non-null form.
     */
    public final int p_InitBase2(int cardBgType, c_sCardBaseForm cardForm, int index_, c_sLayer parent, int typeSub){

        this.m_form = cardForm;
        this.m_index = index_;
        if( parent == null)
        {   parent = this.m_form.m_cardsView;
        }

        this.m_rootGroup = bb_display.g_Display.p_NewGroup( parent );
        // The root starts one card width left of the origin, at y 215, half the card height.
        this.m_rootGroup.p_SetXY( -324, 215);

        this.m_bgGroup = bb_display.g_Display.p_NewGroup( this.m_rootGroup );
        this.m_contentGroup = bb_display.g_Display.p_NewGroup( this.m_rootGroup );
        this.m_frontGroup   = bb_display.g_Display.p_NewGroup( this.m_rootGroup );

        // Kept hidden while the children are built and shown again at the end.
        this.m_rootGroup.p_Hidden();

        this.m_cardLeft = -324 / 2;
        this.m_cardTop = -430 / 2;

        this.m_width = 324;
        this.m_height = 430;

        // m_width must already be set here, because p_InitScaleAndPos divides by it to get the
        // scale.
        p_SetCardBg(cardBgType, typeSub);

        this.p_InitScaleAndPos(false, true);

        // A time of 0 applies the start scale at once.
        this.m_rootGroup.p_TransScale2( this.m_startScale, this.m_startScale, 0);

        this.m__waitingSprite = bb_display.g_Display.p_NewImageFromSprite( this.m_frontGroup, 0, 0, GameGlobals.g_game.m_gameScene.m_baseResource, 416, 0 );
        this.m__waitingSprite.p_SetReferencePoint(1);
        this.m__waitingSprite.p_SetID(61);
        this.m__waitingSprite.p_SetXY(0, 0);
        this.m__waitingSprite.p_SetScaleXY(0.8f, 0.8f);
        this.m__waitingSprite.p_Hidden();

        if( this.m_form != null )
        {
            // ID 58 is what the form event checks on move end to tell when the cards have finished
            // entering.
            this.m_rootGroup.p_SetID(58);
            this.m_rootGroup.p_AddCallback(this.m_form.m_formEvent);
        }

        this.m_rootGroup.p_Show();

        return 0;
    }

    /**
     * Mode 0, index 2, not centred: x = 328*2 + 162 = 818; with a 600 px view and drag space, y =
     * 215 + (600-430-56)/2 = 272. Mode 2 uses half-size cards in two rows, with columns given by
     * index/2. With a 600 px view, spaceY2 = (600-486)/3 = 38, so even indexes sit at y 145 and
     * odd ones at 107+215+76+28 = 426. Mode 1 centres the card vertically, and any other mode
     * stores (0,0).
     */
    public final int p_InitScaleAndPos(boolean bCenter, boolean bDragViewEnable)
    { if( this.m_form != null )
      { int cardX = 0;
        int cardY = 0;
        int extHeight = 0;

        if( bDragViewEnable == true )
        {   extHeight = 2 * 28;
        }

        if( this.m_form.m_cardSizeMode == 0 )
        { this.m_startScale = (float)324 / this.m_width;


          int cardSpaceX = 328;
          int ofsx = 0;

          if( bCenter == true )
          {  ofsx = (bb_display.g_Display.m_width - 1024) / 2;
          }

          cardX = ofsx + cardSpaceX * this.m_index + 324 / 2;
          cardY = 215 + (this.m_form.m_cardsView.m_viewHeight - 430 - extHeight) / 2;
        }
        else if( this.m_form.m_cardSizeMode == 2 )
        { this.m_startScale = (float)(324 / 2) / this.m_width;

          int cardSpaceX = (324 / 2) + 8;
          int cardSpaceY = 215 + extHeight / 2;
          int offsetX = 6;

          cardX = offsetX + cardSpaceX * (this.m_index / 2) + (324 / 2) / 2;
          int cardSpaceY2 = ( 430 - cardSpaceY * 2 + this.m_form.m_cardsView.m_viewHeight - 430) / 3;

          if( (this.m_index % 2) == 0 )
          { cardY = 107 + cardSpaceY2;
          }
            else
          { cardY = 107 + 430 / 2 + cardSpaceY2 * 2 + extHeight / 2;
          }
        }
        else if( this.m_form.m_cardSizeMode == 1 )
        { this.m_startScale = (float)this.m_form.m_lv2_cardlist_node_width_large / this.m_width;

          int cardSpaceX = this.m_form.m_lv2_cardlist_node_width_large + this.m_form.m_lv2_cardlist_node_space_large;
          int ofsx = this.m_form.m_lv2_cardlist_node_space0_large + this.m_form.m_lv2_cardlist_node_width_large / 2;

          cardX = ofsx + cardSpaceX * this.m_index;
          cardY = this.m_form.m_cardsView.m_viewHeight / 2;
        }

        // Only records the position; the root group is not moved here.
        this.p_SetStartXY(cardX, cardY);
      }

      return 0;
    }

    /**
     * Overridable hook, called before the root group scales; the move hook below is final and does
     * nothing.
     */
    public int p_OnTransScale(float scaleX, float scaleY, int time)
    {
        return 0;
    }

    public final int p_OnTransMove(int x, int y, int time)
    {   return 0;
    }

    public final int p_TransScale2(float scaleX, float scaleY, int time){

        this.p_OnTransScale(scaleX, scaleY, time);
        this.m_rootGroup.p_TransScale2(scaleX, scaleY, time);

        return 0;
    }

    public final int p_TransMove5(int x, int y, int time){
        this.p_OnTransMove(x, y, time);
        this.m_rootGroup.p_TransMove2(x, y, time,true);
        return 0;
    }

    public final int p_TransAlpha2(float alpha, int time){
        this.m_rootGroup.p_TransAlpha2(alpha, time);
        return 0;
    }

    public final int p_SetStartXY(int cx, int cy)
    {
        this.m_startX = cx;
        this.m_startY = cy;

        return 0;
    }

    /**
     * The background is rebuilt only when the type changes, but the type icon is rebuilt on every
     * call because typeSub may differ.
     */
    public final int p_SetCardBg(int cardBgType, int typeSub){
        if( cardBgType != this.m_cardBgTypeId){
            if(this.m_cardBgImg != null){
                // The old image is removed from the background group before its replacement is
                // created.
                m_bgGroup.p_Remove6(this.m_cardBgImg);
                this.m_cardBgImg = null;
            }

            if( cardBgType == 0 )
            {   this.m_cardBgImg = bb_display.g_Display.p_NewRectangle( this.m_bgGroup , 0, 0,  324, 430, (new c_Color()).m_Color_new(0.0f, 0.0f, 0.0f, 0.0f), 1 );
            }
            else
            {   this.m_cardBgImg = bb_display.g_Display.p_NewImage(this.m_bgGroup, 0, 0, "sheetCard/card_bg_" + bb_objects_sprites.g_PackNumString(1 * m_CARDTYPEBG[cardBgType]) + ".png", 0, 0.0f );
            }

            this.m_cardBgTypeId = cardBgType;
        }

        this.p_SetCardTypeFlag(cardBgType, typeSub);

        return 0;
    }


    /**
     * Clears the previous flag pair, which is always created together. A weaponId above 0 adds a
     * disable marker (frame 0 of set 309) and the flag (frame weaponId-1 of set 500), both centred
     * on the card at (0,0); 0 or below only clears.
     */
    public final int p_SetCardFlag(int weaponId){

        if( this.m_imgFlag != null ){

            this.m_frontGroup.p_Remove6(this.m_imgFlag);
            this.m_imgFlag = null;

            this.m_frontGroup.p_Remove6(this.m_imgDisableFlag);
            this.m_imgDisableFlag = null;
        }

        if( weaponId > 0 ){

            this.m_imgDisableFlag = bb_display.g_Display.p_NewImageFromSprite( this.m_frontGroup, this.m_cardLeft + this.m_width  / 2,
                    this.m_cardTop + this.m_height / 2, this.m_form.m_imageRes, 309, 0 );

            this.m_imgFlag = bb_display.g_Display.p_NewImageFromSprite(this.m_frontGroup, 0, 0,
                    bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.m_gameScene).m_resMgr.m_langRes, 500, weaponId - 1);

            this.m_imgFlag.p_SetXY( this.m_cardLeft  + this.m_width  / 2, this.m_cardTop + this.m_height / 2);
            if( m_cardBgImg.m_type == 1 )
            {
            };
        }

        else
        {
            if( m_cardBgImg.m_type == 1 )
            {
            }
        }

        return 0;
    }

    /**
     * Types 5 to 10 use blocks of 11 frames from 97: type 7 with sub 103 gives 97 + 2*11 + 3 =
     * 122, and sub 0 counts as 100. Type 2 uses 44 + typeSub. Other types use 40 + table value -
     * 1, e.g. type 3 gives 42.
     */
    public final int p_SetCardTypeFlag(int cardBgType, int typeSub){
        if(this.m_imgType != null){
            this.m_frontGroup.p_Remove6(this.m_imgType);
            this.m_imgType = null;
        }

        if(  cardBgType > 0 )
        { if( this.m_CARDTYPEIMG[cardBgType] != 0 )
          { int imgId = 40;
            int imgIndex = this.m_CARDTYPEIMG[cardBgType] - 1;
            if( cardBgType >= 5 && cardBgType <= 10  )
            {     // a sub type of 0 counts as the first one (100)
                  if( typeSub == 0 )
                  {  typeSub = 100;
                  }
                  imgId = 97;
                  imgIndex = (cardBgType - 5) * 11 + (typeSub-100);
            }
            else
            {   if( cardBgType == 2 )
                { imgId = 44;
                  imgIndex = typeSub;
                }

            }

            this.m_imgType = bb_display.g_Display.p_NewImageFromSprite( this.m_frontGroup, 0, 0, GameGlobals.g_game.m_gameScene.m_iconRes, 220, imgId + imgIndex );
            // Placed 2 px inside the card's top-left corner, at (-160, -213).
            this.m_imgType.p_SetReferencePoint(2);
            this.m_imgType.p_SetXY( this.m_cardLeft + 2, this.m_cardTop + 2 );
          }
        }

        return 0;
    }

}
