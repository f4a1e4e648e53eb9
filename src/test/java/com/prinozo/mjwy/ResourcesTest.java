/*
 * Checks that each field of each nested class of R equals the id the application's resources
 * resolve for that name and type.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The committed R keeps the ids that aapt gives the packaged resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void committedIdsMatchThePackage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getDeclaredFields()) {
				// getIdentifier gives 0 when no such resource exists, so the assert names the
				// field.
				int id = context.getResources().getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName());
				assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
				checked++;
			}
		}
		// The fixed count fails when R gains or loses fields.
		assertEquals(36, checked);
	}
}
