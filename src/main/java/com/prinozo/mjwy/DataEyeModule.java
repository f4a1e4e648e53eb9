/*
 * Static entry points that forward game analytics calls one-to-one to the DataEye SDK: account
 * details, coin gains and losses, events, items, levels, tasks and payments. The methods add
 * nothing except a prefixed name, so argument order and meaning are whatever the matching DataEye
 * method expects. Ints and floats are passed as they are, with no range checks here, so any
 * validation happens in the SDK.
 */
package com.prinozo.mjwy;

import com.dataeye.DCAccount;
import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCTask;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;

class DataEyeModule {
    
    // #DataEyeAccount
    static void DCAccount_login(String accountId){
         // Account calls carry no account id after login; the setters here pass only the single
         // value.
         DCAccount.login(accountId);
     }
     
    static void DCAccount_logout(){
         DCAccount.logout();
    }

    static void DCAccount_setAccountType(int accountType){
         DCAccount.setAccountType(accountType);
    }

    static void DCAccount_setAge(int age){
         DCAccount.setAge(age);
    }
    
    static void DCAccount_setGameServer(String gameServer){
         DCAccount.setGameServer(gameServer);
    }

    static void DCAccount_setGender(int sex){
         DCAccount.setGender(sex);
    }
    
    static void DCAccount_setLevel(int level){
         DCAccount.setLevel(level);
    }

    // #DataEyeCoin
    static void DCCoin_gain(String reason,String coinType,int coin, int balance ){
         DCCoin.gain(reason,coinType,coin,balance);
    }
    
    static void DCCoin_lost(String reason,String coinType,int coin, int balance ){
         DCCoin.lost(reason,coinType,coin,balance);
    }

    /**
     * Takes balance before coinType, the reverse of gain and lost, where the coin type comes
     * before the amounts.
     */
    static void DCCoin_setCoinNum(int balance, String coinType ){
         DCCoin.setCoinNum(balance,coinType);
    }

    // #DataEyeEvent
    static void DCEvent_onEventBegin(String eventID){
         DCEvent.onEventBegin(eventID);
    }
         
    static void DCEvent_onEventEnd(String eventID){
         DCEvent.onEventEnd(eventID);
    }

    // #DataEyeItem
    static void DCItem_buy(String itemId,String itemType,int itemCount,int coinCount,String coinType,String reason ){
         DCItem.buy(itemId,itemType,itemCount,coinCount,coinType,reason);
    }
         
    static void DCItem_consume(String itemId,String itemType,int itemCount, String reason ){
         DCItem.consume(itemId,itemType,itemCount,reason);
    }

    static void DCItem_get(String itemId,String itemType,int itemCount, String reason ){
         DCItem.get(itemId,itemType,itemCount,reason);
    }

    // #DataEyeLevelInfo
    static void DCLevels_begin(int levelId, String levelName){
         DCLevels.begin(levelId,levelName);
    }
         
    static void DCLevels_complete(String levelName){
         DCLevels.complete(levelName);
    }

    static void DCLevels_fail(String levelName,String reason){
         DCLevels.fail(levelName,reason);
    }         

    // #DataEyeTask
    static void DCTask_begin(String taskId,int taskType){
         DCTask.begin(taskId,taskType);
    }
         
    static void DCTask_complete(String taskId){
         DCTask.complete(taskId);
    }

    static void DCTask_fail(String taskId,String reason){
         DCTask.fail(taskId,reason);
    }

    // #DataEyeVirtualCurrency
    static void DCVirtualCurrency_paymentSuccess0(String orderId,float amount, String currency,String paymentType ){
         DCVirtualCurrency.paymentSuccess(orderId,amount,currency,paymentType);
    }
         
    static void DCVirtualCurrency_paymentSuccess1(float amount, String currency,String paymentType ){
         DCVirtualCurrency.paymentSuccess(amount,currency,paymentType);
    }
         
}
