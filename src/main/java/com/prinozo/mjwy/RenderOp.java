/*
 * Data holder with a type code, an xdSurface, an alpha and a count. It has no behaviour; code in
 * the same package reads and writes the fields directly.
 */
package com.prinozo.mjwy;

class RenderOp{
    int type;
    xdSurface surf;
    int alpha;
    int count;
}
