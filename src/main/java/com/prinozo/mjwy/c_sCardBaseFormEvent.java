/*
 * Handles events raised inside a card form, choosing the action by the source object's ID and
 * reaching the form through m_form, which must be a c_sCardBaseForm. Clicks go to the subclass's
 * p_OnCardFormClick first, and the built-in handling runs only if that returns false. The built-in
 * handling covers a view-mode toggle, page scrolling, focus return, the snap and focus after
 * scrolling, the end of card entry and the arrow fade. Move-end, drag-up and alpha-end events also
 * pass on to the form or subclass hooks.
 */
package com.prinozo.mjwy;

class c_sCardBaseFormEvent extends c_sLv2FormEvent{
    public final c_sCardBaseFormEvent m_sCardBaseFormEvent_new(){
        super.m_sLv2FormEvent_new();
        return this;
    }

    /**
     * Default hooks do nothing; subclasses override them.
     */
    public int p_OnCardFormDragUp(c_sObject so, int x, int y, int endX, int endY, int groupId){
        return 0;
    }

    public boolean p_OnCardFormClick(c_sObject so, int x, int y, int groupId){
        return false;
    }

    public int p_OnCardFormTransAlphaEnd(c_sObject so){
        return 0;
    }

    @Override
    public final boolean p_OnFormClick(c_sObject so, int x, int y, int groupId){

       boolean rtnVal = false;

       c_sCardBaseForm cardForm = bb_std_lang.as(c_sCardBaseForm.class, this.m_form);

       // A true result from the subclass hook consumes the click.
       if( this.p_OnCardFormClick(so, x, y, groupId) == true)
       {
           rtnVal = true;
       }
       else
       {
            switch(so.m_id){
                case 53:
                    // The checked state picks view mode 2 (150) or view mode 0 (200).
                    if( so.m_checked == true){
                        cardForm.p_SetViewMode( 2, 150, true, 0);
                    }else{
                        cardForm.p_SetViewMode( 0, 200, true, 0);
                    }
                    rtnVal = true;
                    break;
                // Scrolls one view width toward x = 0, clamped at 0. With x -1500 and width 1000,
                // the target is -500 and the time is 1500-500 = 1000, times 300/1000, which gives
                // 300 ms; from x -400 it clamps to 0 and takes 120 ms.
                case 55:
                {
                    int tx = 0;
                    int ty = 0;

                    tx = cardForm.m_cardsView.m_x;
                    ty = cardForm.m_cardsView.m_y;

                    int nX =  cardForm.m_cardsView.m_x + cardForm.m_cardsView.m_viewWidth;
                    if( nX > 0 ) { nX = 0; };
                    int time = 0;

                    // The time scales so that a full view width takes 300 ms; m_viewWidth must be
                    // non-zero because it is the divisor.
                    time = bb_math.g_Abs(tx - nX) * 300 / cardForm.m_cardsView.m_viewWidth;

                    cardForm.m_cardsView.p_TransMove2(nX, ty, time, true);
                }
                    rtnVal = true;
                    break;

                // Scrolls one view width the other way, clamped at -width + viewWidth so the
                // content end stays in view. With width 3000, view 1000 and x -1500, the target
                // -2500 clamps to -2000 over 150 ms.
                case 56:
                {    int tx = 0;
                     int ty = 0;

                     tx = cardForm.m_cardsView.m_x;
                     ty = cardForm.m_cardsView.m_y;

                     int nX = -cardForm.m_cardsView.m_width +  cardForm.m_cardsView.m_viewWidth;
                     int nX2 = tx - cardForm.m_cardsView.m_viewWidth;
                     if( nX2 < nX ) { nX2 = nX; };

                     int time = 0;

                     time = bb_math.g_Abs(tx - nX2) * 300 / cardForm.m_cardsView.m_viewWidth;

                     cardForm.m_cardsView.p_TransMove2(nX2, ty, time, true);
                 }
                  rtnVal = true;
                  break;

                case 60:
                    cardForm.p_OnClickFocusBack();
                    rtnVal = true;
                    break;
            }
        }

        return rtnVal;
    }

    @Override
    public final int p_OnFormTransMoveEnd(c_sObject so){

        c_sCardBaseForm cardForm = bb_std_lang.as(c_sCardBaseForm.class, m_form);

        // With a focus card the focus is completed; otherwise the description and controls are
        // hidden.
        if( so.m_id == 59)
        {
            if( cardForm.m_focusCard != null )
            {
                cardForm.p_OnSetFocusCardFinish2();
            }
            else
            {
                cardForm.m_desCard.m_group.p_Hidden();
                cardForm.m_ctrlsGroup.p_Hidden();
            }
        }
        else
        {   if( so.m_id == 57 )
            { int posX = 0;
              int nodeIndex = 0;

              // In mode 1 the card nearest the scroll offset gets focus. With width 200 and space
              // 20 (step 220) and x -500, -x/220 = 2.27, plus 0.5, truncates to index 2.
              cardForm.p_FixArrow();

              if( cardForm.m_cardSizeMode == 1 )
              {
                  posX = cardForm.m_lv2_cardlist_node_width_large + cardForm.m_lv2_cardlist_node_space_large;

                  nodeIndex = (int)((float)(-cardForm.m_cardsView.m_x) / posX + 0.5f);
                  if( nodeIndex < cardForm.m_cardList.p_Count() )
                  {   cardForm.p_SetFocusCard(cardForm.m_cardList.p_Get2(nodeIndex), 0);
                  }
              }

            }
            else
            { if( so.m_id == 58 )
              {
                  // Touch is enabled and entry is finished only when no card's root group is more
                  // than 3 px from its start in x or y; an empty list does nothing.
                  if( cardForm.m_cardList.p_Count() > 0 )
                  {
                      int moveEnd = 1;

                      for( c_Enumerator72 cardItem = cardForm.m_cardList.p_ObjectEnumerator(); cardItem.p_HasNext(); )
                      { c_sCardBase card = cardItem.p_NextObject();

                        if( bb_math.g_Abs(card.m_rootGroup.m_x - card.m_startX) > 3 || bb_math.g_Abs(card.m_rootGroup.m_y - card.m_startY) > 3 )
                        {   moveEnd = 0;
                            break;
                        }
                      }

                      if( moveEnd == 1 )
                      { cardForm.m_cardsView.p_EnableTouch();
                        cardForm.p_OnCardsEnterFinish();
                      }
                  }

              }
            }
        }

        // The form hook runs after the built-in handling for every move end.
        cardForm.p_OnCardFormTransMoveEnd(so);

        return 0;
    }

    @Override
    public final int p_OnDragUp(c_sObject so, int x, int y, int moveX, int moveY, int gid){

        c_sCardBaseForm cardForm = bb_std_lang.as(c_sCardBaseForm.class, this.m_form);

        if( so.m_id == 57){

           cardForm.p_FixArrow();

        }else{

            this.p_OnCardFormDragUp(so, x, y, moveX, moveY, gid);
        }

        return 0;
    }

    @Override
    public final int p_OnFormTransAlphaEnd(c_sObject so)
    { c_sCardBaseForm cardForm = bb_std_lang.as(c_sCardBaseForm.class, this.m_form);

      // Each alpha end on ID 55 flips the state between -1 and 1, fading both arrows to 1.0 or 0.5
      // over 500 ms; any other state leaves the arrows alone.
      if( so.m_id == 55 )
      { if( cardForm.m__arrowFlashState == -1 )
        { cardForm.m__arrowFlashState = 1;
          cardForm.m__btLeftArrow.m_normalImage.p_TransAlpha2(1.0f, 500);
          cardForm.m__btRightArrow.m_normalImage.p_TransAlpha2(1.0f, 500);
        }
        else
        { if( cardForm.m__arrowFlashState == 1 )
          { cardForm.m__arrowFlashState = -1;
            cardForm.m__btLeftArrow.m_normalImage.p_TransAlpha2(0.5f, 500);
            cardForm.m__btRightArrow.m_normalImage.p_TransAlpha2(0.5f, 500);
          }
        }
      }

      this.p_OnCardFormTransAlphaEnd(so);

      return 0;
    }

}
