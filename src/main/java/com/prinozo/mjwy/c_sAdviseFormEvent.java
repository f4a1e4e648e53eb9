/*
 * Handles clicks for c_sAdviseForm. ID 101 sends the chosen index and the editor text, ID 102
 * records the picked radio button, and ID 103 opens the BBS address held in the sender's name.
 */
package com.prinozo.mjwy;

class c_sAdviseFormEvent extends c_sLv2FormEvent {

    public final c_sAdviseFormEvent m_sAdviseFormEvent_new() {
        super.m_sLv2FormEvent_new();
        return this;
    }

    @Override public final boolean p_OnFormClick(c_sObject sender, int x, int y, int button) {
        c_sAdviseForm form;

        form = bb_std_lang.as(c_sAdviseForm.class, m_form);

        switch (sender.m_id) {

            case 101 : {//send button

                // The comment is sent before the form is put into its waiting state.
                GameGlobals.g_gamenet.p_SendComment(form.m_rdCheckIdx, form.m_contentEditor.p_GetValue());

                form.p_SetWaitingState2(true);

                return true;

            }

            case 102 : {//radio button checked

                // Radio buttons are named "1" to "4", so this yields the one-based index later
                // sent with the comment.
                form.m_rdCheckIdx = Integer.parseInt(sender.m_name.trim());

                return true;

            }

            case 103 : {//BBS link
                form = (bb_std_lang.as(c_sAdviseForm.class, m_form));
                if (sender.m_name.length() != 0) {
                    // Control falls out of the switch, so this case returns false.
                    GameGlobals.g_game.p_OpenWeb(sender.m_name);
                }
            }
        }

        return false;
    }
}
