/*
 * Declares an empty class with no fields or methods.
 */
package com.prinozo.mjwy;

class c_sBPPriceNode{
};
