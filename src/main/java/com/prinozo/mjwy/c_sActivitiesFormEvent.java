/*
 * Routes clicks from the activities form: sender ID 100 selects an entry and ID 101 requests an
 * award. Both take the key after the underscore in the sender's name. m_lv2form starts null, so it
 * must be assigned before any click arrives.
 */
package com.prinozo.mjwy;

class c_sActivitiesFormEvent extends c_sLv2FormEvent {

    c_sActivitiesForm m_lv2form = null;
    String[] m__textInfo = bb_std_lang.emptyStringArray;

    public final c_sActivitiesFormEvent m_sActivitiesFormEvent_new() {
        super.m_sLv2FormEvent_new();

        return this;
    }

    @Override public final boolean p_OnFormClick(c_sObject sender, int x, int y, int button) {
        if (sender.m_id == 100) {
            // A name such as "btn_7" splits into two parts, and the second part "7" is the key
            // passed on.
            m__textInfo = bb_std_lang.split(sender.m_name, String.valueOf('_'));
            GameGlobals.g_WriteLog("_textInfo[1]" + m__textInfo[1]);

            if (bb_std_lang.length(m__textInfo) != 2) {
                bb_std_lang.error("UIID_ACTIVITIES_BTN name Error:" + sender.m_name);
            }

            m_lv2form.p_OnSelect2(m__textInfo[1]);

            return true;
        } else if (sender.m_id == 101) {
            m__textInfo = bb_std_lang.split(sender.m_name, String.valueOf('_'));

            if (bb_std_lang.length(m__textInfo) != 2) {
                bb_std_lang.error("UIID_ACTIVITIES_GETAWAED :" + sender.m_name);
            }

            // The waiting state is set before the award request goes out.
            m_lv2form.p_SetWaitingState2(true);
            GameGlobals.g_gamenet.p_SendGetActivityAward(m__textInfo[1]);

            return true;
        }

        // Any other sender ID is left unhandled and returns false.
        return false;
    }
}
