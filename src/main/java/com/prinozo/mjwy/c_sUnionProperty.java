/*
 * c_sKVData set up with the data name "UnionProperty" and data format 1.
 */
package com.prinozo.mjwy;

class c_sUnionProperty extends c_sKVData {
    public final c_sUnionProperty m_sUnionProperty_new() {
        super.m_sKVData_new();
        this.m_dataName = "UnionProperty";
        this.m_dataFormat = 1;
        return this;
    }
}
