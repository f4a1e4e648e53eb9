/*
 * Unchecked exception whose message is always "Uncaught Exception"; it carries no cause and no
 * extra data.
 */
package com.prinozo.mjwy;

class ThrowableObject extends RuntimeException
{
	ThrowableObject()
	{
		super( "Uncaught Exception" );
	}
}
