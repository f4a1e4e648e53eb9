package com.prinozo.mjwy;

class c_sBuildingSortList extends BuildingSortNodeList {

    c_sBuildingSortList()
    {
        super();
    }

    /**
     * Sorts ascending by orders; equal orders compare as 0.
     */
    @Override
    public final int compare(c_sBuildingSortNode a,c_sBuildingSortNode b)
    {
        return a.orders - b.orders;
    }
}
