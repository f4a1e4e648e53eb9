package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Player info: the head in the top bar opens the player's own info form with its name and its
 * army group (GetPlayerArmyGroups: the beginner's group and its soldiers); the player sets its
 * sign (SetSign). A name in the rankings opens another player's info: its properties, its sign and
 * its guild's name (GetPublicGuildInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	@Test
	public void playerSeesItsOwnInfoSetsItsSignAndSeesAnotherPlayer() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			GameDriver.start(server);
			String name = "p1";
			int[] bobs = new int[1];
			c_sGsCity city = GameDriver.enterWith(server, id -> {
				bobs[0] = GameDriver.otherPlayer(server, 20002, "Bob");
				GameDriver.request(server, "SetSign", "cid=" + bobs[0] + "&s=Sailing");
				GameDriver.request(server, "CreateGuild", "cid=" + bobs[0] + "&n=Alpha&f=A&c=1");
			});
			int bob = bobs[0];
			int me = GameGlobals.g_gamenet.m_CharacterId;

			c_sGsMapBottomBar bar = city.m_mapBottomBar;
			city.m_mapTopBar.m_mainBtEvent.p_OnClick(city.m_mapTopBar.m_imgHead, 0, 0, 0);
			// The form can exist before its list is filled, so the wait also needs at least one
			// row before the strength row is read.
			GameDriver.frames(() -> city.p_GetFormByNameId(11, true) != null && rows((c_sInfoPlayerForm) city.p_GetFormByNameId(11, true)) > 0);
			c_sInfoPlayerForm own = (c_sInfoPlayerForm) city.p_GetFormByNameId(11, true);
			assertEquals(name, own.m_nameTextField.p_GetValue());
			// the beginner's one group, its first hero's full army as its strength; empty rows to seven
			c_sPlayer player = GameGlobals.g_gamecity.p_FindPlayer(me);
			c_sArmyBase group = player.m_ArmyList.p_ObjectEnumerator().p_NextObject();
			// Column 8 of the first GetHeros row is read as that hero's soldier count, the value
			// the group's combat strength and the first row's first column must both show.
			int soldiers = GameDriver.request(server, "GetHeros", "cid=" + me).getJSONArray("Heros").getJSONArray(0).getInt(8);
			assertEquals(soldiers, group.m_detectCombat);
			assertEquals(7, rows(own));
			assertEquals(String.valueOf(soldiers), own.m_mainListView.p_ObjectEnumerator().p_NextObject().m_lbCol1.p_GetValue());

			own.m_formEvent.p_OnClick(own.m_signBg, 0, 0, 0);
			own.m_signEditor.p_SetValue("Hold the line");
			// After the editor's value is set, the focus handler is what sends the sign. The wait
			// on m__isWaiting then covers the round trip before the label and server are checked.
			own.p_OnInputFieldGetFocus(null);
			GameDriver.frames(() -> !own.m__isWaiting);
			assertEquals("Hold the line", own.m_SignTextfield.p_GetValue());
			// lst=18 asks for one property, so the stored sign is the first and only entry of
			// Properties.
			assertEquals("Hold the line", GameDriver.request(server, "GetProperty", "cid=" + me + "&lst=18").getJSONArray("Properties").getString(0));
			own.m_formEvent.p_OnClick(own.m__btClose, 0, 0, 0);
			GameDriver.frames(() -> city.p_GetFormByNameId(11, false) == null);

			// Bob's name in the rankings
			bar.m_mainBtEvent.p_OnClick(bar.m_btRank, 0, 0, 0);
			// Two ranking rows, the player and Bob, mean the list has loaded. RankTest.rows is
			// reused for the count.
			GameDriver.frames(() -> city.p_GetFormByNameId(17, true) != null && RankTest.rows((c_sLv2RankForm) city.p_GetFormByNameId(17, true)).size() == 2);
			c_sLv2RankForm rank = (c_sLv2RankForm) city.p_GetFormByNameId(17, true);
			for (c_Enumerator67 e = rank.m_rankItemList.p_ObjectEnumerator(); e.p_HasNext();) {
				c_RankItem row = e.p_NextObject();
					// Rows without a player are skipped by the null check; only Bob's name button
					// is clicked.
					if (row.m_player != null && row.m_player.m_Id == bob) {
					rank.m_formEvent.p_OnClick(row.m_nameBtn, 0, 0, 0);
				}
			}
			// The guild name arrives later than the form, so the wait also needs the league
			// button's text to read "Alpha".
			GameDriver.frames(() -> city.p_GetFormByNameId(11, true) != null && ((c_sInfoPlayerForm) city.p_GetFormByNameId(11, true)).m_playerId == bob
					&& ((c_sInfoPlayerForm) city.p_GetFormByNameId(11, true)).m_btLeague.m_textImage.p_GetValue().equals("Alpha"));
			c_sInfoPlayerForm other = (c_sInfoPlayerForm) city.p_GetFormByNameId(11, true);
			assertEquals("Bob", other.m_nameTextField.p_GetValue());
			assertEquals("Sailing", other.m_SignTextfield.p_GetValue());
			assertEquals("100,100", other.m_lbCityPosText.p_GetValue());
			GameDriver.frames(() -> rows(other) == 7);
			assertEquals(1, count(GameGlobals.g_gamecity.p_FindPlayer(bob).m_ArmyList));
		} finally {
			server.stop();
		}
	}

	/**
	 * The list is counted by walking its enumerator to the end, one step per element.
	 */
	static int count(c_List19 list) {
		int count = 0;
		for (var e = list.p_ObjectEnumerator(); e.p_HasNext(); e.p_NextObject()) {
			count++;
		}
		return count;
	}

	static int rows(c_sInfoPlayerForm form) {
		int count = 0;
		for (var e = form.m_mainListView.p_ObjectEnumerator(); e.p_HasNext(); e.p_NextObject()) {
			count++;
		}
		return count;
	}
}
