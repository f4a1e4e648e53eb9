package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prinozo.mjwy.server.Billing;
import com.prinozo.mjwy.server.Holdings;
import com.prinozo.mjwy.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-recharge award from the city's activity button 4: FirstRechargeAward.json's award
 * (ten of item 302) is taken only once the player has recharged and not taken it yet; the player
 * holds 50 CP before.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		server = GameDriver.server();
		city = GameDriver.returningPlayer(server, cid -> Holdings.property(server, cid, "CP", 50));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theAwardIsTakenOnlyOnceAPaymentWasMade() throws Exception {
		// nothing recharged: the form's button leads to the recharge form instead
		c_FirstRechargeFormByCocos form = open();
		assertEquals(1000, form.m_rechargeBtn.m_id);
		int cid = GameGlobals.g_gamenet.m_CharacterId;
		// the billing's word that 60 CP were paid for; the server tells the game with its next
		// reply, the recharge form's request
		Billing.paid(server, cid, "cp60");
		form.m_scene_event.p_OnClick(form.m_rechargeBtn, 0, 0, 0);
		GameDriver.frames(() -> GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("TotalRecharge") == 60);
		assertEquals(110, GameGlobals.g_gamecity.m_GameProperty.p_GetIntValue("CP"));
		assertEquals("充值成功，获得60元宝", GameDriver.shownMessage());
		c_sLv2BaseForm recharge = city.p_GetFormByNameId(118, true);
		recharge.m_formEvent.p_OnClick(((c_sRechargeFormByCocos) recharge).m_cancelBtn, 0, 0, 0);
		GameDriver.frames(() -> city.p_GetFormByNameId(118, true) == null);

		// now due: the button takes the award (GetFirstRechargeAward), and the activity button goes
		c_FirstRechargeFormByCocos due = open();
		assertEquals(1003, due.m_rechargeBtn.m_id);
		due.m_scene_event.p_OnClick(due.m_rechargeBtn, 0, 0, 0);
		GameDriver.frames(() -> city.p_GetFormByNameId(116, true) == null);
		assertEquals(10, ((c_sItem) GameGlobals.g_gamecity.m_CardsBag.p_FindUnit(1, 302)).m_Count);
		assertEquals("首充礼包领取成功", GameDriver.shownMessage());
		assertFalse(city.m_activeMgr.p_Btn("btFirstRecharge").m_visible);
		assertEquals(1, Holdings.property(server, cid, "FirstRechargeAward"));
	}

	/** The activity button 4 and the form it opens. */
	private c_FirstRechargeFormByCocos open() throws Exception {
		c_sObject button = city.m_activeMgr.p_Btn("btFirstRecharge");
		city.m_activeMgr.m_btEvent.p_OnClick(button, 0, 0, 0);
		return GameDriver.awaitForm(116);
	}
}
