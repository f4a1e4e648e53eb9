package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.SocialOps;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Mail: another player's mail and a system mail with an attachment are in the mail list the
 * city asks for (ReceiveMail), a later one comes with ReceiveLastMail; the player reads a mail
 * (ReadMail), takes the attachment into its property (GetMailAttach), writes to the other player
 * (SendMail), deletes one mail and then all (DeleteMail, DeleteAllMail).
 */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
	@Test
	public void playerReadsTakesWritesAndDeletesMail() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.start(server);
			String name = "p1";
			int other = GameDriver.otherPlayer(server, 20002, "Bob");
			c_sGsCity city = GameDriver.enterWith(server, id -> GameDriver.request(server, "SendMail", "cid=" + other + "&to=" + name + "&body=hello"));
			int me = GameGlobals.g_gamenet.m_CharacterId;
			int gift = server.area(SocialOps.class).mail(me, 0, 0, "", "gift", "for you", "Property:CP:30");
			GameGlobals.g_gamenet.m_lastEmailRecvTick -= 60000;
			c_sEmailMap mails = GameGlobals.g_gamecity.m_emailMap;
			GameDriver.frames(() -> mails.m_emailCount == 2);
			GameGlobals.g_mediamgr.p_SetSoundEnable(false);

			city.m_sceneEvent.p_OnClick(city.m_btEmail, 0, 0, 0);
			c_sLv2EmailForm form = GameDriver.awaitForm(102);
			// the newest first: the gift, then the other player's mail
			assertEquals(gift, form.m_emailItemList.p_Get2(0).m_mail.m_id);
			c_sEmail letter = form.m_emailItemList.p_Get2(1).m_mail;
			assertEquals("Bob", letter.m_addresser);
			assertEquals(other, letter.m_addresserId);

			form.m_formEvent.p_OnClick(form.m_emailItemList.p_Get2(1).m_bg, 0, 0, 0);
			GameDriver.frames(() -> (letter.m_mailState & 2) != 0);
			assertEquals("hello", form.m_recvContent.p_GetValue());
			// back to the list, then the gift, opened by a tap at its row's point on the screen: its attachment goes into the player's property
			form.m_formEvent.p_OnClick(form.m__btClose, 0, 0, 0);
			c_sEmailItem row = form.m_emailItemList.p_Get2(0);
			c_sEmail giftMail = row.m_mail;
			GameDriver.frames(() -> row.m_bg.m_boundImage != null && row.m_bg.m_boundImage.m_bound.p_width() > 0);
			GameDriver.tap(row.m_bg.m_boundImage.m_bound);
			GameDriver.frames(() -> form.m_recvGetGiftBtn.m_visible);
			form.m_formEvent.p_OnClick(form.m_recvGetGiftBtn, 0, 0, 0);
			GameDriver.frames(() -> giftMail.m_mailState == 2);
			assertEquals(30, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
			assertEquals(30, Holdings.property(server, me, "CP"));
			assertTrue(form.m_recvedBtn.m_visible);

			// a mail to the other player
			form.m_formEvent.p_OnClick(form.m__btClose, 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_btnWrite, 0, 0, 0);
			form.m_addresserEditor.p_SetValue("Bob");
			form.m_contentEditor.p_SetValue("thanks");
			form.m_formEvent.p_OnClick(form.m_btnSend, 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting);
			JSONArray sent = GameDriver.request(server, "ReceiveMail", "cid=" + other + "&p=1").getJSONArray("Mails");
			assertEquals(name, sent.getJSONArray(0).getString(5));
			assertEquals("thanks", GameDriver.request(server, "ReadMail", "cid=" + other + "&mid=" + sent.getJSONArray(0).getInt(0))
					.getJSONArray("Mail").getString(0));

			// a minute on, the next poll asks only for the mails after the last one held
			GameDriver.request(server, "SendMail", "cid=" + other + "&to=" + name + "&body=again");
			GameGlobals.g_gamenet.m_lastEmailRecvTick -= 60000;
			GameDriver.frames(() -> mails.m_emailCount == 3);

			// one deleted, then all
			form.m_formEvent.p_OnClick(item(form, letter.m_id).m_delBtn, 0, 0, 0);
			GameDriver.frames(() -> mails.m_emailCount == 2);
			assertEquals(null, mails.p_Get2(letter.m_id));
			form.m_formEvent.p_OnClick(form.m_btnClear, 0, 0, 0);
			city.m__gameMessageBox.m_formEvent.p_OnClick(((c_sCommonMessageBox) city.m__gameMessageBox).m_btOk, 0, 0, 0);
			GameDriver.frames(() -> mails.m_emailCount == 0);
			assertEquals(0, GameDriver.request(server, "ReceiveMail", "cid=" + me + "&p=1").getJSONArray("Mails").length());
		} finally {
			server.stop();
		}
	}

	@Test
	public void anEmptyMailIsRefusedAndNotSent() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			int other = GameDriver.otherPlayer(server, 20002, "Bob");
			city.m_sceneEvent.p_OnClick(city.m_btEmail, 0, 0, 0);
			c_sLv2EmailForm form = GameDriver.awaitForm(102);
			form.m_formEvent.p_OnClick(form.m_btnWrite, 0, 0, 0);
			form.m_addresserEditor.p_SetValue("Bob");
			form.m_formEvent.p_OnClick(form.m_btnSend, 0, 0, 0);
			assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "Email", "MsgContentIsNull", false), GameDriver.shownMessage());
			assertNull(GameDriver.pending("SendMail"));
			assertEquals(201, form.m_formId);
			assertEquals(0, GameDriver.request(server, "ReceiveMail", "cid=" + other + "&p=1").getJSONArray("Mails").length());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aLongLetterOpensAndTheReplyGoesToItsSender() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.start(server);
			int bob = GameDriver.otherPlayer(server, 20002, "Bob");
			int cid = GameDriver.otherPlayer(server, 20003, "Cid");
			String letter = "news from the border\n".repeat(20);
			c_sGsCity city = GameDriver.enterWith(server, id -> {
				server.area(SocialOps.class).mail(id, 0, bob, "Bob", "", "hi", "");
				server.area(SocialOps.class).mail(id, 0, cid, "Cid", "", letter, "");
			});
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_emailMap.m_emailCount == 2);
			city.m_sceneEvent.p_OnClick(city.m_btEmail, 0, 0, 0);
			c_sLv2EmailForm form = GameDriver.awaitForm(102);
			// Cid's long letter, then Bob's, each read from the list; the reply is to Bob
			form.m_formEvent.p_OnClick(form.m_emailItemList.p_Get2(0).m_bg, 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting);
			assertEquals(letter, form.m_recvContent.p_GetValue());
			form.m_formEvent.p_OnClick(form.m__btClose, 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_emailItemList.p_Get2(1).m_bg, 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting);
			form.m_formEvent.p_OnClick(form.m_recvReturnBtn, 0, 0, 0);
			assertEquals("Bob", form.m_addresserEditor.p_GetValue());
		} finally {
			server.stop();
		}
	}

	static c_sEmailItem item(c_sLv2EmailForm form, int mailId) {
		for (int i = 0; i < form.m_emailItemList.p_Count(); i++) {
			if (form.m_emailItemList.p_Get2(i).m_mail.m_id == mailId) {
				return form.m_emailItemList.p_Get2(i);
			}
		}
		return null;
	}
}
