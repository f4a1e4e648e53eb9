/*
 * Declares an empty holder class with no fields or methods.
 */
package com.prinozo.mjwy;

class bb_battle_camp {


}
