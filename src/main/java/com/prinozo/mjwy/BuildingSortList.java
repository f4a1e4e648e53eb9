package com.prinozo.mjwy;

class BuildingSortList extends BuildingSortNodeList {

    BuildingSortList()
    {
        super();
    }

    /**
     * Sorts ascending by orders; equal orders compare as 0.
     */
    @Override
    public final int compare(BuildingSortNode a,BuildingSortNode b)
    {
        return a.orders - b.orders;
    }
}
