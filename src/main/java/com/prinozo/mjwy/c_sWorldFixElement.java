package com.prinozo.mjwy;

/**
 * Plain record of a fixed map element: its layer, its cell cx and cy, and its element id.
 */
class c_sWorldFixElement {
	int m_layerId=0;
	int m_cx=0;
	int m_cy=0;
	int m_eleId=0;
}
