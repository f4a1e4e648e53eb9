package com.prinozo.mjwy;

import com.anysdk.framework.java.AnySDK;
import com.anysdk.framework.java.AnySDKIAP;
import com.anysdk.framework.java.AnySDKListener;
import com.anysdk.framework.java.AnySDKParam;
import com.anysdk.framework.java.AnySDKUser;
import com.anysdk.framework.java.ToolBarPlaceEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Static bridge from game code to the channel user and payment plugins. Optional functions run
 * only when the current channel reports support for them; otherwise the call does nothing.
 */
class ANYSDK_ANDROID{
    
    static void accountSwitch(){
        if (AnySDKUser.getInstance().isSupportFunction("accountSwitch")) {
            AnySDKUser.getInstance().callFunction("accountSwitch");
        }
    }

    static void antiAddictionQuery(){
        if (AnySDKUser.getInstance().isSupportFunction("antiAddictionQuery")) {
            AnySDKUser.getInstance().callFunction("antiAddictionQuery");
        }
    }

    static void enterPlatform(){
        if (AnySDKUser.getInstance().isSupportFunction("enterPlatform")) {
            AnySDKUser.getInstance().callFunction("enterPlatform");
        }
    }
    
    static void exit(){
        if (AnySDKUser.getInstance().isSupportFunction("exit")) {
            AnySDKUser.getInstance().callFunction("exit");
        }
    }
    
    static void exitApp(){
        // exit
        dmeGame.activity.finish();
        // Finishing the activity alone would leave the process running. exit(0) ends it at once.
        System.exit(0);        
    }

    static String getChannelId(){
        return AnySDK.getInstance().getChannelId();
    }

    static void getPaymentList(){
        ArrayList<String> arr = AnySDKIAP.getInstance().getPluginId();
        for (int i = 0; i < arr.size(); ++i) {
            String pluginName = "Channel" + arr.get(i);
            bb_anysdk_android.g_Anysdk_getPaymentListCallBack(arr.get(i), 0);
        }
        // Each plugin id gets one callback with code 0. A final callback with an empty id and -99
        // marks the end of the list.
        bb_anysdk_android.g_Anysdk_getPaymentListCallBack("",-99);
    }
    
    private static int getResourceId(String name, String type) {
        return dmeGame.activity.getResources().getIdentifier(name, type, dmeGame.activity.getPackageName());
    }  

    static void hideToolBar(){
        if (AnySDKUser.getInstance().isSupportFunction("hideToolBar")) {
            AnySDKUser.getInstance().callFunction("hideToolBar");
        }
    }    
    
    /**
     * Called once by dmeGame.onCreate: the user and payment plugins answer through these
     * listeners into the game, with flag 0 (-1 would be ignored).
     */
    static void initListeners(){
        AnySDKUser.getInstance().setListener(new AnySDKListener() {
            public void onCallBack(int code, String msg) {
                bb_anysdk_android.g_Anysdk_UserCallBack(code, msg, 0);
            }
        });
        AnySDKIAP.getInstance().setListener(new AnySDKListener() {
            public void onCallBack(int code, String msg) {
                bb_anysdk_android.g_Anysdk_PayCallBack(code, msg, 0);
            }
        });
    }

    static void initUserData(String[] keysArray,String[] valuesArray,String[] keys,String[] values){
        dmeGame.activity._anysdk_initUserData(keysArray,valuesArray,keys,values);
    }

    static boolean isLogined()
    {
        return AnySDKUser.getInstance().isLogined();
    }

    static boolean isSupportFunction(String feature){
        return AnySDKUser.getInstance().isSupportFunction(feature);
    }
    
    static void login(String str){
        AnySDKUser.getInstance().login(str);
    }
    
    static void logout(){
        if (AnySDKUser.getInstance().isSupportFunction("logout")) {
            AnySDKUser.getInstance().callFunction("logout");
        }
    }
        
    /**
     * Arguments map by position, not by name: productName fills Product_Id, productDesc fills
     * Product_Name and productID fills Product_Count. key fills Role_Id; s0, s1 and s2 fill the
     * role name, grade and balance; key_str fills Server_Id and tmpl fills EXT.
     */
    static void payForProduct(String order, String productName, String productDesc, String price, String productID, String key, String s0, String s1, String s2, String key_str,String tmpl){
        Map<String,String> tmap = new HashMap<String,String>();
        tmap.put("Product_Id",productName);
        tmap.put("Product_Name", productDesc);
        tmap.put("Product_Price", price);
        tmap.put("Product_Count", productID);
        tmap.put("Role_Id", key);
        tmap.put("Role_Name", s0);
        tmap.put("Role_Grade", s1);
        tmap.put("Role_Balance", s2);
        tmap.put("Server_Id", key_str);
        tmap.put("EXT", tmpl);
        AnySDKIAP.getInstance().payForProduct(order,tmap);
    }
    
    static void realNameRegister(){
        if (AnySDKUser.getInstance().isSupportFunction("realNameRegister")) {
            AnySDKUser.getInstance().callFunction("realNameRegister");
        }
    }

    static void showToolBar(){
        if (AnySDKUser.getInstance().isSupportFunction("showToolBar")) {
            // Asks the plugin to place its toolbar at the top left.
            AnySDKParam obj = new AnySDKParam(ToolBarPlaceEnum.kToolBarTopLeft.getPlace());
            AnySDKUser.getInstance().callFunction("showToolBar",obj);
        }
    }

    /**
     * roleTmp holds alternating keys and values. An odd length throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
     */
    static void submitLoginGameRole(String roleTmp[]){
        if (AnySDKUser.getInstance().isSupportFunction("submitLoginGameRole")) {
            Map<String,String> obj = new HashMap<String,String>();
            for(int i=0; i<roleTmp.length;i+=2) {
                obj.put(roleTmp[i], roleTmp[i+1]);
            }
            AnySDKParam param = new AnySDKParam(obj);
            AnySDKUser.getInstance().callFunction("submitLoginGameRole",param);
        }
    }
}
