/*
 * Declares an empty package-private class holding no fields or methods.
 */
package com.prinozo.mjwy;

class bb_sg_lv3_enterstage{
};
