package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.prinozo.mjwy.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Anti-addiction: the AnySDK stand-in supports the query and the real-name registration, so
 * the player's own info form gets their buttons, and the query's answer (code 13) is shown. The
 * account is one of this test's own, so that no other run's registration stands in it.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		System.setProperty("anysdk.accountId", "10025");
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, id -> { });
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("anysdk.accountId");
	}

	@Test
	public void theOwnInfoFormQueriesTheAccountAndRegistersItsRealName() throws Exception {
		city.m_mapTopBar.m_mainBtEvent.p_OnClick(city.m_mapTopBar.m_imgHead, 0, 0, 0);
		GameDriver.awaitForm(11);
		c_sMarket market = GameGlobals.g_game.m_market;
		assertEquals("防沉迷查询", market.m_btAddictionInfo.m_textImage.m_valueS);
		assertEquals("实名注册", market.m_btRealnameReg.m_textImage.m_valueS);

		// no real-name record yet: the answer asks for one
		market.p_OnClick(market.m_btAddictionInfo, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.shownMessage().equals("请先进行实名注册"));

		// registered (born 2000-01-01): of age
		market.p_OnClick(market.m_btRealnameReg, 0, 0, 0);
		market.p_OnClick(market.m_btAddictionInfo, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.shownMessage().equals("查询结果:您已成年"));
	}
}
