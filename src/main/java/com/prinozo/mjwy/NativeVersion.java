package com.prinozo.mjwy;

class NativeVersion{
    /**
     * Both values are fixed: the build 491 and the version 0.96.
     */
    static int GetBuildVersion(){
        return Integer.parseInt( dmeConfig.PROJECT_BUILD );
    }
    static float GetMainVersion(){
        return Float.parseFloat( dmeConfig.PROJECT_VERSION );
    }
}
