package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import com.anysdk.framework.java.AnySDKIAP;
import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The recharge: the CP products of recharge_qihoo.json, which the game loads only when
 * _Debug.json gives no Debug block. So the game keeps its own login URL, and the run's hosts file
 * (src/test/resources/hosts, pom's jdk.net.hosts.file) names its host as this machine, where the
 * stand-in listens on the URL's port. The AnySDK billing stand-in answers unpaid. The player holds
 * 50 CP.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private StandInServer server;

	@Before
	public void startWithTheGamesOwnLoginUrl() throws Exception {
		server = new StandInServer(Paths.get("src/main/assets/dmeproject/Property.json"), 17, 8004);
		GameDriver.launch();
		GameDriver.frames(() -> GameGlobals.g_game.m_gameScene instanceof c_sGsLogin && GameGlobals.g_game.m_gameScene.m_isLoaded);
		GameDriver.enterWith(server, cid -> Holdings.property(server, cid, "CP", 50));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theRechargeFormListsTheProductsAndABuyIsSentToTheSdkWhichAnswersUnpaid() throws Exception {
		c_sGsCity city = (c_sGsCity) GameGlobals.g_game.m_gameScene;
		city.m_mapTopBar.m_mainBtEvent.p_OnClick(city.m_mapTopBar.m_btBuyCP, 0, 0, 0);
		GameDriver.frames(() -> GameDriver.form(118) != null
				&& !GameDriver.form(118).m__isWaiting);
		c_sRechargeFormByCocos form = GameDriver.form(118);
		// a product a row: its buy button with the price, and (nothing recharged yet) its CP twice
		assertEquals(3, form.m_btn_list.p_Count());
		assertEquals("6元购买", form.m_btn_list.p_Get2(0).m_textImage.m_valueS);
		assertEquals("98元购买", form.m_btn_list.p_Get2(2).m_textImage.m_valueS);
		StringBuilder cp = new StringBuilder();
		for (c_Enumerator53 e = form.m_text_list.p_ObjectEnumerator(); e.p_HasNext();) {
			cp.append(e.p_NextObject().m_valueS).append(' ');
		}
		assertEquals("60元宝 60元宝 300元宝 300元宝 980元宝 980元宝 ", cp.toString());

		// a tap at the second product's card (layout node 10029) goes to the SDK with the order
		// the game builds: product, price CP/10, the player, and its type with "$0"; the billing
		// answers unpaid and nothing is granted
		GameDriver.frames(() -> form.m_imgRoll == null);
		GameDriver.tap(form.m_cocos_scene.p_GetObjById(10029).m_bound);
		GameDriver.frames(() -> city.m__gameMessage.m_tipList.p_Count() > 0);
		ArrayList<Map<String, String>> orders = AnySDKIAP.getInstance().orders();
		Map<String, String> order = orders.get(orders.size() - 1);
		assertEquals("cp300", order.get("Product_Id"));
		assertEquals("300元宝", order.get("Product_Name"));
		assertEquals("30", order.get("Product_Price"));
		assertEquals(String.valueOf(GameGlobals.g_gamenet.m_CharacterId), order.get("Role_Id"));
		assertEquals("50CP", order.get("Role_Balance"));
		assertEquals("1$0", order.get("EXT"));
		assertEquals("支付失败", city.m__gameMessage.m_tipList.p_Get2(0).m_Text);
		assertEquals(50, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals(50, Holdings.property(server, GameGlobals.g_gamenet.m_CharacterId, "CP"));
	}
}
