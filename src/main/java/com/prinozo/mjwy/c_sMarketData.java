/*
 * Forwards account, coin, item and payment events to DataEyeModule and writes a matching line to
 * the game log. The only state is m__effect_reason, which p_OnApplyEffectReason overwrites. Every
 * method returns 0, and several drop empty or zero values before reporting.
 */
package com.prinozo.mjwy;

class c_sMarketData extends c_sCallback{
	String m__effect_reason;
	public c_sMarketData() {
		super();
		m__effect_reason="";
	}
	public final c_sMarketData m_sMarketData_new() {
		super.m_sCallback_new();
		return this;
	}
	public final int p_OnApplyEffectReason(String _key) {
		m__effect_reason=_key;
		return 0;
	}
	public final int p_OnCoinGain(String _reason,String _coinType,int _gain,int _state) {
		// An empty reason or a zero amount skips both the report and the log line. Negative
		// amounts pass through.
		if(_reason.length()!=0&&_gain!=0){
			DataEyeModule.DCCoin_gain(_reason,_coinType,_gain,_state);
			GameGlobals.g_WriteLog("market.OnCoinGain: reason:"+_reason+" _coinType:"+_coinType+" _gain_cnt:"+String.valueOf(_gain));
		}
		return 0;
	}
	public final int p_OnCoinLost(String _reason,String _coinType,int _lost,int _state) {
		if(_reason.length()!=0&&_lost!=0){
			DataEyeModule.DCCoin_lost(_reason,_coinType,_lost,_state);
			GameGlobals.g_WriteLog("market.OnCoinLost: reason:"+_reason+" _coinType:"+_coinType+" _lost_cnt:"+String.valueOf(_lost));
		}
		return 0;
	}
	public final int p_OnCoinUpdate(int _coinNum,String _coinType) {
		// A zero count is not reported, but the log line below is written on every call.
		if(_coinNum!=0){
			DataEyeModule.DCCoin_setCoinNum(_coinNum,_coinType);
		}
		GameGlobals.g_WriteLog("market.OnCoinUpdate: coinNum:"+String.valueOf(_coinNum)+" _coinType:"+_coinType);
		return 0;
	}
	public int p_OnGameEntered(String _serverId,int _gender,int _age) {
		// Each attribute is sent only when set, so an empty server id, a zero gender or a zero age
		// is not sent.
		if(_serverId.length()!=0){
			DataEyeModule.DCAccount_setGameServer(_serverId);
		}
		if(_gender!=0){
			DataEyeModule.DCAccount_setGender(_gender);
		}
		if(_age!=0){
			DataEyeModule.DCAccount_setAge(_age);
		}
		GameGlobals.g_WriteLog("market.OnGameEntered serverId:"+_serverId+" gender:"+String.valueOf(_gender)+" age:"+String.valueOf(_age));
		return 0;
	}
	public final int p_OnIAPSuccess(float _amount,String _currencyType,String _orderID) {
		DataEyeModule.DCVirtualCurrency_paymentSuccess1(_amount,_currencyType,_orderID);
		// The log truncates the amount, so 9.99 is logged as 9 while the full float goes to the
		// payment call.
		GameGlobals.g_WriteLog("market.OnIAPSuccess: _amount:"+String.valueOf((int)_amount)+" _currencyType:"+_currencyType);
		return 0;
	}
	public final int p_OnItemBuy(String _itemId,String _itemType,int _buy_cnt,int _item_cnt,String _coinType,String _reason) {
		DataEyeModule.DCItem_buy(_itemId,_itemType,_buy_cnt,_item_cnt,_coinType,_reason);
		GameGlobals.g_WriteLog("market.OnItemBuy: _itemId"+_itemId+" _itemType:"+_itemType+" _itemCnt:"+String.valueOf(_buy_cnt));
		return 0;
	}
	public final int p_OnLoginSuccess(String _userID) {
		DataEyeModule.DCAccount_login(_userID);
		GameGlobals.g_WriteLog("market.OnLoginSuccess "+_userID);
		return 0;
	}
	public final int p_OnLogout() {
		DataEyeModule.DCAccount_logout();
		GameGlobals.g_WriteLog("market.OnLogout");
		return 0;
	}
	public final int p_OnSetLevel(int _level) {
		// Levels of zero or below are not reported.
		if(_level>0){
			DataEyeModule.DCAccount_setLevel(_level);
		}
		return 0;
	}
}
