/*
 * Drives the app's update timer on Robolectric's paused main looper and fake clock, checking that
 * a stall is caught up with a bounded burst of updates and that suspending stops further updates.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	int updates;

	@Test
	public void catchesUpAtMostSevenUpdatesThenResyncs() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		dmeGame.view = new dmeView(host, null);
		host.setContentView(dmeGame.view);
		new xdApp() {
			int OnUpdate() {
				updates += 1;
				// the first update stalls for a second
				if (updates == 1) ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
				return 0;
			}
		};
		dmeGame.app.created = true;
		// At 25 updates a second the period is 40 ms; the first update's 1000 ms stall leaves 25
		// periods owed, yet the asserts expect seven updates, then only one per further 40 ms.
		dmeGame.app.SetUpdateRate(25);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(7, updates);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		assertEquals(8, updates);
		dmeGame.app.InvokeOnSuspend();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(8, updates);
	}
}
