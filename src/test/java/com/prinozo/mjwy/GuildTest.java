package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.SocialOps;
import com.prinozo.mjwy.server.StandInServer;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Guild: a player with no guild gets the create-or-join box from the bottom bar's union
 * button and creates a guild (CreateGuild); its properties, techs, members and news show; other
 * players apply and are accepted or rejected in the applications tab; in the members tab one is
 * promoted, demoted and another kicked; the notice and the flag are edited, resources donated, a
 * tech's level-up started and cancelled; the leadership goes to another member and the player
 * quits. Each step sends its packet and the form follows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {
	@Test
	public void playerCreatesAndRunsAGuild() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			int bob = GameDriver.otherPlayer(server, 20002, "Bob");
			int cid = GameDriver.otherPlayer(server, 20003, "Cid");
			int dan = GameDriver.otherPlayer(server, 20004, "Dan");
			int me = GameGlobals.g_gamenet.m_CharacterId;
			// wood to donate, from a gift the player took earlier
			int gift = server.area(SocialOps.class).mail(me, 0, 0, "", "gift", "", "Property:Wood:500");
			GameDriver.request(server, "GetMailAttach", "cid=" + me + "&mid=" + gift);

			c_sLv2UnionForm form = createGuild(city, "Oaks");
			int gid = form.m_gId;
			c_GuildInfo guild = GameGlobals.g_gamecity.m_GuildBaseInfo;
			GameDriver.frames(() -> guild.m_Name.equals("Oaks") && GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(108) != null
					&& GameGlobals.g_gamecity.m_GuildMemberList.p_Count() == 1);
			assertEquals(1, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass"));
			assertEquals(GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"), guild.m_Master);
			assertEquals("Oaks", form.m_textname.p_GetValue());

			// three applications: two accepted, one rejected
			for (int other : new int[] {bob, cid, dan}) {
				GameDriver.request(server, "ApplyForGuild", "cid=" + other + "&gid=" + gid);
			}
			tab(form, 5);
			GameDriver.frames(() -> applicant(form, dan) != null);
			form.m_formEvent.p_OnClick(applicant(form, bob).m_agreeBtn, 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting);
			form.m_formEvent.p_OnClick(applicant(form, cid).m_cancelBtn, 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting);
			form.m_formEvent.p_OnClick(applicant(form, dan).m_agreeBtn, 0, 0, 0);
			GameDriver.frames(() -> !form.m__isWaiting && GameGlobals.g_gamecity.m_GuildMemberList.p_Count() == 3);
			assertEquals(gid, Holdings.property(server, bob, "GuildId"));
			assertEquals(0, Holdings.property(server, cid, "GuildId"));
			assertEquals(0, GameDriver.request(server, "GetGuildApplys", "cid=" + me).getJSONArray("Applys").length());

			// Bob up to vice leader and down again, Dan kicked out
			tab(form, 2);
			GameDriver.frames(() -> member(form, bob) != null);
			confirm(city, form, member(form, bob).m_mgtupBtn);
			GameDriver.frames(() -> place(bob) == 2);
			confirm(city, form, member(form, bob).m_mgtdownBtn);
			GameDriver.frames(() -> place(bob) == 3);
			confirm(city, form, member(form, dan).m_mgtdownBtn);
			GameDriver.frames(() -> place(dan) == 0);
			assertEquals(0, Holdings.property(server, dan, "GuildId"));

			// the notice and the flag
			tab(form, 1);
			form.m_tech_noticeInput.p_SetValue("Meet at dawn");
			form.p_OnInputFieldGetFocus(null);
			confirm(city, form, null);
			GameDriver.frames(() -> guild.m_Notice.equals("Meet at dawn"));
			form.m_formEvent.p_OnClick(form.m_flag.m_imgFlag, 0, 0, 0);
			c_sCreateUnionBox flagBox = (c_sCreateUnionBox) city.m__gameMessageBox;
			flagBox.m_codeInput.p_SetValue("K");
			flagBox.p_OnInputFieldGetFocus(null);
			flagBox.m_formEvent.p_OnClick(flagBox.m_btOk, 0, 0, 0);
			GameDriver.frames(() -> GameDriver.pending("EditGuildFlag") == null);
			assertEquals("K", publicRow(server, me, gid).getString(4));

			// 500 wood donated: 5 to the guild's build value (Global.json's GuildResourceExpRate 100)
			GameGlobals.g_gamenet.m_lastGetResTick -= 60000;
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood") == 500);
			tab(form, 3);
			c_sSlider wood = form.m_donate_sliderList.p_ObjectEnumerator().p_NextObject();
			wood.p_SetCurrent(500);
			form.m_formEvent.p_OnDragUp(wood, 0, 0, 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_btnDonate, 0, 0, 0);
			GameDriver.frames(() -> guild.m_BuildVal == 5);
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("Wood"));
			assertEquals(5, publicRow(server, me, gid).getInt(10));

			// the first tech's level-up started and cancelled
			tab(form, 1);
			form.m_formEvent.p_OnClick(form.m_tech_List.p_Get2(0).m_imgBg, 0, 0, 0);
			form.m_formEvent.p_OnClick(form.m_tech_btn_lvup, 0, 0, 0);
			c_TechInfo tech = GameGlobals.g_gamecity.m_GuildTechMap.p_Get2(101);
			GameDriver.frames(() -> tech.m_LvupTime == 600);
			assertTrue(GameDriver.request(server, "GetGuildTechs", "cid=" + me).getJSONArray("Techs").getJSONArray(0).getInt(2) > 0);
			confirm(city, form, form.m_tech_btn_lvup);
			GameDriver.frames(() -> tech.m_LvupTime == 0);
			assertEquals(0, GameDriver.request(server, "GetGuildTechs", "cid=" + me).getJSONArray("Techs").getJSONArray(0).getInt(2));

			// the leadership to Bob, made vice leader first; then the player quits
			tab(form, 2);
			GameDriver.frames(() -> member(form, bob) != null);
			confirm(city, form, member(form, bob).m_mgtupBtn);
			GameDriver.frames(() -> place(bob) == 2);
			confirm(city, form, member(form, bob).m_mgtupBtn);
			GameDriver.frames(() -> place(bob) == 1);
			assertEquals(2, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass"));
			// as a vice leader, the reopened form offers to quit
			form.m_formEvent.p_OnClick(form.m__btClose, 0, 0, 0);
			c_sLv2UnionForm again = open(city);
			// the news of the guild, the newest first, in the news tab
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GuildNewsList.p_Count() == 7);
			String myName = GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name");
			assertEquals("GDEMISE:" + myName + ",Bob", GameGlobals.g_gamecity.m_GuildNewsList.p_ObjectEnumerator().p_NextObject());
			tab(again, 4);
			int rows = 0;
			for (var e = again.m_info_List.p_ObjectEnumerator(); e.p_HasNext(); e.p_NextObject()) {
				rows++;
			}
			assertEquals(7, rows);
			confirm(city, again, again.m_btnMgt);
			GameDriver.frames(() -> city.p_GetFormByNameId(15, true) == null);
			assertEquals(0, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId"));
			assertEquals(0, Holdings.property(server, me, "GuildId"));
			JSONArray news = GameDriver.request(server, "GetGuildNews", "cid=" + bob + "&lid=0").getJSONArray("News");
			assertEquals("GQUIT:" + GameGlobals.g_gamecity.m_GameProperty.p_GetStringValue("Name"), news.getString(news.length() - 1));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aNameTheFilterRefusesIsNotSentAndALeaderDissolvesTheGuild() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			// Global.json's GuildNameLength is 2 to 8, a letter counting 1 and any other character 2
			c_sGsMapBottomBar bar = city.m_mapBottomBar;
			bar.m_mainBtEvent.p_OnClick(bar.m_btUnion, 0, 0, 0);
			c_sCreateUnionBox box = (c_sCreateUnionBox) city.m__gameMessageBox;
			// the create and join buttons stand a quarter of the box's width left and right of its middle
			GameDriver.frames(() -> box.m_btCreate.m_boundImage != null && box.m_btCreate.m_boundImage.m_bound.p_width() > 0);
			GameDriver.tap(box.m_btCreate.m_boundImage.m_bound);
			box.m_codeInput.p_SetValue("橡树林之盟");
			box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
			assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "Guild", "ErrorNameLen", false), GameDriver.shownMessage());
			assertEquals(1, box.m_state);
			box.m_formEvent.p_OnClick(box.m_btCancel, 0, 0, 0);

			c_sLv2UnionForm form = createGuild(city, "橡树");
			int gid = form.m_gId;
			assertEquals("橡树", GameDriver.request(server, "GetGuilds", "cid=0&s=1&n=20").getJSONArray("Guilds").getJSONArray(0).getString(2));
			confirm(city, form, form.m_btnMgt);
			GameDriver.frames(() -> city.p_GetFormByNameId(15, true) == null);
			assertEquals(GameGlobals.g_langmgr.p_Get3("UI", "Guild", "lbDissolveGuild", false), GameDriver.shownMessage());
			assertEquals("GuildNotExist", GameDriver.request(server, "GetPublicGuildInfo", "cid=0&gid=" + gid).getString("Error"));
			// the game is told it left the guild with its next request: the union button offers to create or join one again
			GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") == 0);
			bar.m_mainBtEvent.p_OnClick(bar.m_btUnion, 0, 0, 0);
			assertTrue(city.m__gameMessageBox instanceof c_sCreateUnionBox);
		} finally {
			server.stop();
		}
	}

	@Test
	public void aMemberWithAnUnderscoreInItsNameIsKickedOut() throws Exception {
		StandInServer server = GameDriver.server();
		try {
			c_sGsCity city = GameDriver.returningPlayer(server, id -> { });
			int bob = GameDriver.otherPlayer(server, 20002, "Bo_b");
			c_sLv2UnionForm form = createGuild(city, "Oaks");
			GameDriver.request(server, "ApplyForGuild", "cid=" + bob + "&gid=" + form.m_gId);
			GameDriver.request(server, "AgreeGuildApply", "cid=" + GameGlobals.g_gamenet.m_CharacterId + "&tcid=" + bob);
			tab(form, 2);
			GameDriver.frames(() -> member(form, bob) != null);
			confirm(city, form, member(form, bob).m_mgtdownBtn);
			GameDriver.frames(() -> place(bob) == 0);
			assertEquals(0, Holdings.property(server, bob, "GuildId"));
		} finally {
			server.stop();
		}
	}

	/** The player creates a guild from the union button's box, then opens the union form. */
	static c_sLv2UnionForm createGuild(c_sGsCity city, String name) throws Exception {
		c_sGsMapBottomBar bar = city.m_mapBottomBar;
		bar.m_mainBtEvent.p_OnClick(bar.m_btUnion, 0, 0, 0);
		c_sCreateUnionBox box = (c_sCreateUnionBox) city.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btCreate, 0, 0, 0);
		box.m_codeInput.p_SetValue(name);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		box.m_codeInput.p_SetValue("O");
		box.p_OnInputFieldGetFocus(null);
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildId") != 0 && city.m__gameMessageBox == null
				&& GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("GuildClass") == 1);
		return open(city);
	}

	/** Opens the union form from the bottom bar, as a guild member. */
	static c_sLv2UnionForm open(c_sGsCity city) throws Exception {
		city.m_mapBottomBar.m_mainBtEvent.p_OnClick(city.m_mapBottomBar.m_btUnion, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(15) != null && ((c_sLv2UnionForm) GameDriver.form(15)).m_nowState == 1);
		return GameDriver.form(15);
	}

	static void tab(c_sLv2UnionForm form, int tab) {
		for (c_Enumerator13 e = form.m_tabBtns.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sButton button = e.p_NextObject();
			if (button.m_name.equals(String.valueOf(tab))) {
				form.m_formEvent.p_OnClick(button, 0, 0, 0);
			}
		}
	}

	/** Clicks the button (if any) and then the OK of the box it opens. */
	static void confirm(c_sGsCity city, c_sLv2UnionForm form, c_sButton button) throws Exception {
		if (button != null) {
			form.m_formEvent.p_OnClick(button, 0, 0, 0);
		}
		c_sCommonMessageBox box = (c_sCommonMessageBox) city.m__gameMessageBox;
		box.m_formEvent.p_OnClick(box.m_btOk, 0, 0, 0);
		GameDriver.frames(() -> !form.m__isWaiting);
	}

	static c_sApplyInfo applicant(c_sLv2UnionForm form, int id) {
		for (var e = form.m_apply_List.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sApplyInfo row = e.p_NextObject();
			if (row.m_pId == id) {
				return row;
			}
		}
		return null;
	}

	static c_sMemberInfo member(c_sLv2UnionForm form, int id) {
		for (var e = form.m_member_List.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sMemberInfo row = e.p_NextObject();
			if (row.m_pId == id) {
				return row;
			}
		}
		return null;
	}

	/** The member's place in the player's guild as the game holds it, 0 when not a member. */
	static int place(int id) {
		for (var e = GameGlobals.g_gamecity.m_GuildMemberList.p_ObjectEnumerator(); e.p_HasNext();) {
			c_MemberInfo member = e.p_NextObject();
			if (member.m_pId == id) {
				return member.m_Post;
			}
		}
		return 0;
	}

	static JSONArray publicRow(StandInServer server, int asker, int gid) throws Exception {
		return GameDriver.request(server, "GetPublicGuildInfo", "cid=" + asker + "&gid=" + gid).getJSONArray("Guild");
	}
}
