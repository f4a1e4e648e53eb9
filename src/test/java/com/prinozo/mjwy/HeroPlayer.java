package com.prinozo.mjwy;

/** CardGambleTest's names for GameDriver's form and pending packet, until that file's own edits elsewhere are merged. */
class HeroPlayer {
	static <T extends c_sLv2BaseForm> T form(int nameId) throws Exception {
		return GameDriver.awaitForm(nameId);
	}

	static c_sPktObj pending(String op) {
		return GameDriver.pending(op);
	}
}
