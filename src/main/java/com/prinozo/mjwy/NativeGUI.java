/*
 * Returns a new xdInputfield on each call; nothing is cached or reused.
 */
package com.prinozo.mjwy;

class NativeGUI{
    static xdInputfield Native_CreateInputField(){
        return new xdInputfield();
    }
}
