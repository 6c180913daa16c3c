/*
 * Tests a subclass of a that keeps its own time and counter, checking what a(null) answers around
 * calls to b(null) and the text toString gives.
 */
package cn.smssdk.statistics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class aTest {

	/** Two requests a minute, as a caller defines it. */
	static class PerMinute extends a {
		/**
		 * b() gives 60000 and c() gives 2, while a(long) stores a time and zeroes the counter that
		 * f() raises.
		 */
		long last = System.currentTimeMillis();
		long count;

		protected String a() { return "perMinute"; }
		protected void a(long time) { last = time; count = 0; }
		protected int b() { return 60000; }
		protected int c() { return 2; }
		protected long d() { return last; }
		protected long e() { return count; }
		protected void f() { count++; }
	}

	@Test
	public void refusesPastTheCountWithinTheWindowAndResetsAfterIt() {
		PerMinute limit = new PerMinute();
		assertTrue(limit.a(null));
		limit.b(null);
		assertTrue(limit.a(null));
		limit.b(null);
		assertFalse(limit.a(null));
		// Moving the stored time back 60000 ms is expected to let a(null) pass again, zero the
		// counter and store a fresh time.
		limit.last -= 60000;
		assertTrue(limit.a(null));
		assertEquals(0, limit.count);
		assertTrue(System.currentTimeMillis() - limit.last < 60000);
	}

	@Test
	public void toStringGivesKeyAndFields() {
		PerMinute limit = new PerMinute();
		limit.a = 5;
		limit.c = "x";
		assertEquals("perMinute:5|null|x|null|0|null|0|null", limit.toString());
	}
}
