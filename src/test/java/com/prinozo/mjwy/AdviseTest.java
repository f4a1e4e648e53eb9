package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.SocialOps;
import com.prinozo.mjwy.server.StandInServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback: the settings panel's advise button opens the advise form; the player picks a kind,
 * writes a text longer than Global.json's CommentMaxLength (200), which the input cuts, and sends
 * it (SendComment on the chat server); the form closes with the game's thanks.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviseTest {
	@Test
	public void playerSendsFeedbackOfTheLimitedLength() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			c_SettingPanel settings = city.m_setPanel;
			settings.p_OnClick(settings.m_settingOpenBtn, 0, 0, 0);
			settings.p_OnClick(settings.m_adviseBtn, 0, 0, 0);
			c_sAdviseForm form = GameDriver.awaitForm(123);
			for (c_Enumerator7 e = form.m_rdGroup.m_objectList.p_ObjectEnumerator(); e.p_HasNext();) {
				c_sObject kind = e.p_NextObject();
				if (kind.m_name.equals("3")) {
					form.m_formEvent.p_OnClick(kind, 0, 0, 0);
				}
			}
			String text = "The map is slow & the chat too? " + new String(new char[200]).replace('\0', 'x');
			form.m_contentEditor.p_SetValue(text);
			form.m_formEvent.p_OnClick(form.m_btnSend, 0, 0, 0);
			GameDriver.frames(() -> city.p_GetFormByNameId(123, false) == null);
			assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.SendComment", "Success", false), GameDriver.shownMessage());
			List<String[]> feedback = server.area(SocialOps.class).feedback(GameGlobals.g_gamenet.m_CharacterId);
			assertEquals(1, feedback.size());
			assertEquals("3", feedback.get(0)[0]);
			// the game's special characters replaced ("?" by its full-width form), cut to 200
			assertEquals(text.substring(0, 200).replace("?", "？"), feedback.get(0)[1]);
		} finally {
			server.stop();
		}
	}
}
