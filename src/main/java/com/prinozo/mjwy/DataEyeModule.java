package com.prinozo.mjwy;

import com.dataeye.DCAccount;
import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCTask;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;

/**
 * Thin static wrappers that forward each game call unchanged to the analytics classes. Argument
 * order always matches the callee's.
 */
class DataEyeModule {
    
    // #DataEyeAccount
    static void DCAccount_login(String s){
         DCAccount.login(s);
     }
     
    static void DCAccount_logout(){
         DCAccount.logout();
    }

    static void DCAccount_setAccountType(int life){
         DCAccount.setAccountType(life);
    }

    static void DCAccount_setAge(int age_0){
         DCAccount.setAge(age_0);
    }
    
    static void DCAccount_setGameServer(String s){
         DCAccount.setGameServer(s);
    }

    static void DCAccount_setGender(int sex){
         DCAccount.setGender(sex);
    }
    
    static void DCAccount_setLevel(int level){
         DCAccount.setLevel(level);
    }

    // #DataEyeCoin
    static void DCCoin_gain(String s,String s1,int coin, int balance ){
         DCCoin.gain(s,s1,coin,balance);
    }
    
    static void DCCoin_lost(String s,String s1,int coin, int balance ){
         DCCoin.lost(s,s1,coin,balance);
    }

    static void DCCoin_setCoinNum(int balance, String s ){
         DCCoin.setCoinNum(balance,s);
    }

    // #DataEyeEvent
    static void DCEvent_onEventBegin(String eventID){
         DCEvent.onEventBegin(eventID);
    }
         
    static void DCEvent_onEventEnd(String eventID){
         DCEvent.onEventEnd(eventID);
    }

    // #DataEyeItem
    static void DCItem_buy(String s,String s1,int life,int balance,String s2,String s3 ){
         DCItem.buy(s,s1,life,balance,s2,s3);
    }
         
    static void DCItem_consume(String s,String s1,int life, String s2 ){
         DCItem.consume(s,s1,life,s2);
    }

    static void DCItem_get(String s,String s1,int life, String s2 ){
         DCItem.get(s,s1,life,s2);
    }

    // #DataEyeLevelInfo
    static void DCLevels_begin(int grade, String s){
         DCLevels.begin(grade,s);
    }
         
    static void DCLevels_complete(String s){
         DCLevels.complete(s);
    }

    static void DCLevels_fail(String s,String s1){
         DCLevels.fail(s,s1);
    }         

    // #DataEyeTask
    static void DCTask_begin(String s,int level){
         DCTask.begin(s,level);
    }
         
    static void DCTask_complete(String s){
         DCTask.complete(s);
    }

    static void DCTask_fail(String s,String s1){
         DCTask.fail(s,s1);
    }

    // #DataEyeVirtualCurrency
    static void DCVirtualCurrency_paymentSuccess0(String s,float b, String currency,String s2 ){
         DCVirtualCurrency.paymentSuccess(s,b,currency,s2);
    }
         
    static void DCVirtualCurrency_paymentSuccess1(float b, String currency,String s2 ){
         DCVirtualCurrency.paymentSuccess(b,currency,s2);
    }
         
}
