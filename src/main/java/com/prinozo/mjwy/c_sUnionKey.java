/*
 * Describes one key by its numeric id, its name and its value type, which defaults to "INT".
 */
package com.prinozo.mjwy;

class c_sUnionKey {
    int m_KeyId = 0;
    String m_KeyName = "";
    String m_ValueType = "INT";

    public final c_sUnionKey m_sUnionKey_new() {
        return this;
    }
}
