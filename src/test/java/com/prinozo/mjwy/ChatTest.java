package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.SocialOps;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat: from the chat panel's button the player opens the chat form, picks the world and then
 * the guild channel and says a line in each with a face picked by a tap on the face panel (Say on the chat server; the world costs
 * ChatWorldSpeakPrice CP from Global.json); the lines come back with ReadChat into the form and
 * the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Test
	public void playerSaysALineInTheWorldAndInTheGuild() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			int me = GameGlobals.g_gamenet.m_CharacterId;
			// the player took 25 CP out of a gift mail earlier
			int gift = server.area(SocialOps.class).mail(me, 0, 0, "", "gift", "", "Property:CP:25");
			GameDriver.request(server, "GetMailAttach", "cid=" + me + "&mid=" + gift);
			GuildTest.createGuild(city, "Oaks").p_Discard();

			c_sPcChatPanel panel = city.m_mapBottomBar.m_chatPanel;
			panel.m_formEvent.p_OnClick(panel.m_btPanelChat, 0, 0, 0);
			c_sLv2ChatForm form = GameDriver.awaitForm(16);
			// a face from the face button's panel, each by taps at their points on the screen: the
			// first face (Face_51) adds TextImage.json's tag of Str2 51, the middle one (Face_63) that of 63
			say(form, 1, "hello world" + face(form, 0));
			say(form, 3, "hello guild" + face(form, 12));
			GameDriver.frames(() -> form.m_chatItemMap.p_Count() == 2 && lines(panel) == 2);
			c_sChatBase world = GameGlobals.g_gamecity.m_ChatMgr.m_WorldList.p_Get2(0);
			assertEquals("hello world{img:Face51}", world.m_chatContent);
			assertEquals(me, world.m_fromId);
			assertEquals("hello guild{img:Face63}", GameGlobals.g_gamecity.m_ChatMgr.m_LeagueList.p_Get2(0).m_chatContent);
			// the form's line draws the tag as the face's frame (its Str1, the fonts' alias of frame 50)
			assertTrue(form.m_chatItemMap.p_Get2(world.m_chatId).m_chatContentText.m_valueS.endsWith(":<CE>hello world\ue051"));
			// the world line cost 10 CP, the guild line nothing
			assertEquals(15, Holdings.property(server, me, "CP"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aLongLineIsCutABlankOrUnpaidOneRefused() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			c_sPcChatPanel panel = city.m_mapBottomBar.m_chatPanel;
			panel.m_formEvent.p_OnClick(panel.m_btPanelChat, 0, 0, 0);
			c_sLv2ChatForm form = GameDriver.awaitForm(16);
			// the input holds at most Global.json's ChatMessageLengthLimit (60) characters
			form.m_contentInput.p_SetValue(new String(new char[61]).replace('\0', 'a'));
			assertEquals(60, form.m_contentInput.p_GetValue().length());
			// a blank line is not sent
			form.m_contentInput.p_SetValue("  ");
			form.m_formEvent.p_OnClick(form.m_sendBtn, 0, 0, 0);
			assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.Say", "IsEmpty", false), GameDriver.shownMessage());
			assertNull(GameDriver.pending("Say"));
			// the world costs 10 CP, which a new player does not have: the server refuses it
			say(form, 1, "hello world");
			assertEquals(GameGlobals.g_langmgr.p_Get3("Error", "Game.Say", "NotEnoughCP", false), GameDriver.shownMessage());
			assertEquals(0, GameDriver.request(server, "ReadChat", "cid=" + GameGlobals.g_gamenet.m_CharacterId + "&lId=0")
					.getJSONArray("Messages").length());
		} finally {
			server.stop();
		}
	}

	static int lines(c_sPcChatPanel panel) {
		int count = 0;
		for (c_Enumerator41 e = panel.m_itemList.p_ObjectEnumerator(); e.p_HasNext(); e.p_NextObject()) {
			count++;
		}
		return count;
	}

	/** Opens the face panel by a tap at the face button and taps the face of that index; returns the input's text. */
	static String face(c_sLv2ChatForm form, int index) throws Exception {
		GameDriver.frames(() -> form.m_faceBtn.m_normalImage.m_bound.p_width() > 0);
		GameDriver.tap(form.m_faceBtn.m_normalImage.m_bound);
		GameDriver.tap(form.m_faceImg[index].m_bound);
		return form.m_contentInput.p_GetValue();
	}

	/** Picks the channel (1 world, 2 nation, 3 guild) and sends the line. */
	static void say(c_sLv2ChatForm form, int channel, String text) throws Exception {
		form.m_formEvent.p_OnClick(form.m_channelBtn, 0, 0, 0);
		form.m_formEvent.p_OnClick(form.m_channelPanelBtn[channel - 1], 0, 0, 0);
		assertFalse(form.m_channelPanelIsShow);
		form.m_contentInput.p_SetValue(text);
		form.m_formEvent.p_OnClick(form.m_sendBtn, 0, 0, 0);
		GameDriver.frames(() -> !form.m__isWaiting);
	}
}
