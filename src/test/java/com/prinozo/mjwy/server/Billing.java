package com.prinozo.mjwy.server;

/** A test's own call on the billing side of the stand-in server: the word that a payment was made. */
public class Billing {
	public static void paid(StandInServer server, int cid, String productId) throws Exception {
		server.area(ShopOps.class).paid(cid, productId);
	}
}
