package com.prinozo.mjwy;

class NativeVersion{
    /**
     * Both values are fixed literals: 491 and 0.96.
     */
    static int GetBuildVersion(){
        return Integer.parseInt( "491" );
    }
    static float GetMainVersion(){
        return Float.parseFloat( "0.96" );
    }
}
