package com.prinozo.mjwy;

class c_TowerRankPlayer {
	String m_playerName;
	int m_passNum;

	public c_TowerRankPlayer() {
		m_playerName = "";
		m_passNum = 0;
	}

	public final c_TowerRankPlayer m_TowerRankPlayer_new() {
		return this;
	}
}
