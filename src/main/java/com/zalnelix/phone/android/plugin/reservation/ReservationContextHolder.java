/*
 * Any class can read or replace appContext, so readers need to handle null.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Context;

/**
 * A shared static context that stays null until some code assigns it.
 */
public class ReservationContextHolder
{
	public static Context appContext = null;
}
