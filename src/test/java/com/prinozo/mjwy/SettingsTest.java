package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinozo.mjwy.server.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city's settings: the sound switch of the settings panel and the top bar's value button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private StandInServer server;
	private c_sGsCity city;

	@Before
	public void enterCity() throws Exception {
		server = GameDriver.server();
		GameDriver.start(server);
		GameDriver.createCharacter();
		city = GameDriver.city();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theSoundSwitchTurnsSoundOffAndOnAndTheChoiceHoldsAtTheNextStart() throws Exception {
		c_SettingPanel panel = city.m_setPanel;
		panel.p_OnClick(panel.m_settingOpenBtn, 0, 0, 0);
		GameDriver.frames(() -> panel.m_openFlag);
		// a new game has the sound on: the button shown turns it off
		assertTrue(panel.m_soundOpenBtn.m_visible);
		panel.p_OnClick(panel.m_soundOpenBtn, 0, 0, 0);
		assertFalse(GameGlobals.g_mediamgr.m_enable);
		assertTrue(panel.m_soundCloseBtn.m_visible);
		assertEquals("0", savedSoundField());
		panel.p_OnClick(panel.m_soundCloseBtn, 0, 0, 0);
		assertTrue(GameGlobals.g_mediamgr.m_enable);
		assertEquals("1", savedSoundField());
		panel.p_OnClick(panel.m_soundOpenBtn, 0, 0, 0);

		// the next start reads the save state: the sound stays off
		GameDriver.start(server);
		assertFalse(GameGlobals.g_gamerecord.p_GetSoundEnable());
		assertFalse(GameGlobals.g_mediamgr.m_enable);
	}

	@Test
	public void theValueButtonSwitchesTheTopBarBetweenStocksAndYields() throws Exception {
		GameGlobals.g_mediamgr.p_SetSoundEnable(false);
		c_sGsMapTopBar bar = city.m_mapTopBar;
		c_sObject button = null;
		for (c_Enumerator7 e = bar.m_group.m_objectList.p_ObjectEnumerator(); e.p_HasNext();) {
			c_sObject o = e.p_NextObject();
			button = o.m_id == 201 ? o : button;
		}
		bar.m_mainBtEvent.p_OnClick(button, 0, 0, 0);
		assertEquals(1, bar.m_valueMode);
		// the values slide up out of the bar and the yields come into it
		GameDriver.frames(() -> bar.m_valGroup.m_y == -50);
		assertEquals("0/时", bar.m_lbYields[0].m_valueS);
		bar.m_mainBtEvent.p_OnClick(button, 0, 0, 0);
		assertEquals(0, bar.m_valueMode);
		GameDriver.frames(() -> bar.m_valGroup.m_y == 0);
	}

	/** Field 10 of the save state (.dmestate), the sound switch. */
	private static String savedSoundField() {
		return bb_app.g_LoadState().split(",")[10];
	}
}
