/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinozo.mjwy;

class bb_sg_lv2_union{
};
