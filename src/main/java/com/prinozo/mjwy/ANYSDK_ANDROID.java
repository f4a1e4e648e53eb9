/*
 * Static bridge between the game and the AnySDK user and payment plugins. Most user actions follow
 * one pattern: ask AnySDKUser whether the current channel supports a named function, and call it
 * only if it does, so unsupported features are silently skipped. Results go back to the game
 * through bb_anysdk_android callbacks, either from the listeners set in initListeners or, for
 * getPaymentList, directly during the call. Payment and role submission repack the game's flat
 * string arguments into the maps the SDK takes.
 */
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
    
    /**
     * Finishes the activity and then ends the whole process with status 0, so nothing after this
     * call runs.
     */
    static void exitApp(){
        // exit
        dmeGame.activity.finish();
        System.exit(0);        
    }

    static String getChannelId(){
        return AnySDK.getInstance().getChannelId();
    }

    static void getPaymentList(){
        // Reports each plugin id with code 0, then always makes one last call with an empty id and
        // -99. With no plugins, that last call is the only one.
        ArrayList<String> pluginIds = AnySDKIAP.getInstance().getPluginId();
        for (int i = 0; i < pluginIds.size(); ++i) {
            bb_anysdk_android.g_Anysdk_getPaymentListCallBack(pluginIds.get(i), 0);
        }
        bb_anysdk_android.g_Anysdk_getPaymentListCallBack("",-99);
    }
    
    /**
     * Looks up a resource id by name and type in the activity's own package.
     * Resources.getIdentifier returns 0 when no such resource exists.
     */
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
        // Hands all four arrays unchanged to the activity, which does the actual work.
        dmeGame.activity._anysdk_initUserData(keysArray,valuesArray,keys,values);
    }

    static boolean isLogined()
    {
        return AnySDKUser.getInstance().isLogined();
    }

    static boolean isSupportFunction(String feature){
        return AnySDKUser.getInstance().isSupportFunction(feature);
    }
    
    /**
     * Unlike the callFunction wrappers, login is called without first checking that the function
     * is supported.
     */
    static void login(String str){
        AnySDKUser.getInstance().login(str);
    }
    
    static void logout(){
        if (AnySDKUser.getInstance().isSupportFunction("logout")) {
            AnySDKUser.getInstance().callFunction("logout");
        }
    }
        
    static void payForProduct(String pluginId, String productId, String productName, String price, String productCount, String roleId, String roleName, String roleGrade, String roleBalance, String serverId,String ext){
        // Each argument goes under a fixed key, and every value is a string, so the caller must
        // pass price and count already formatted as text.
        Map<String,String> tmap = new HashMap<String,String>();
        tmap.put("Product_Id",productId);
        tmap.put("Product_Name", productName);
        tmap.put("Product_Price", price);
        tmap.put("Product_Count", productCount);
        tmap.put("Role_Id", roleId);
        tmap.put("Role_Name", roleName);
        tmap.put("Role_Grade", roleGrade);
        tmap.put("Role_Balance", roleBalance);
        tmap.put("Server_Id", serverId);
        tmap.put("EXT", ext);
        AnySDKIAP.getInstance().payForProduct(pluginId,tmap);
    }
    
    static void realNameRegister(){
        if (AnySDKUser.getInstance().isSupportFunction("realNameRegister")) {
            AnySDKUser.getInstance().callFunction("realNameRegister");
        }
    }

    static void showToolBar(){
        if (AnySDKUser.getInstance().isSupportFunction("showToolBar")) {
            // The toolbar is placed at the top-left corner through ToolBarPlaceEnum.
            AnySDKParam obj = new AnySDKParam(ToolBarPlaceEnum.kToolBarTopLeft.getPlace());
            AnySDKUser.getInstance().callFunction("showToolBar",obj);
        }
    }

    /**
     * roleInfo holds alternating keys and values. An odd length throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
     */
    static void submitLoginGameRole(String roleInfo[]){
        if (AnySDKUser.getInstance().isSupportFunction("submitLoginGameRole")) {
            Map<String,String> obj = new HashMap<String,String>();
            // For example, {"k1","a","k2","b"} becomes a map with k1→a and k2→b.
            for(int i=0; i<roleInfo.length;i+=2) {
                obj.put(roleInfo[i], roleInfo[i+1]);
            }
            AnySDKParam param = new AnySDKParam(obj);
            AnySDKUser.getInstance().callFunction("submitLoginGameRole",param);
        }
    }
}
