/*
 * Drives the map view that MapActivity's layout builds, under Robolectric, and checks tiles,
 * panning, zooming, moves and projection against the map core bg. The tests read its fields
 * directly: h.j is the centre, h.g the level and h.h[h.g] the Mercator metres per pixel. Animated
 * steps run only when a test idles the main looper.
 */
package com.amap.api.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.example.maptest.MapActivity;
import com.zalrivia.MyEvent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The map view as MapActivity's layout creates it, laid out at 512 x 512. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	private MapActivity activity;
	private b map;
	private bg core;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		map = (b) activity.findViewById(R.id.map);
		// Laying out the view runs onSizeChanged, which centres the projection at (256, 256) and
		// lays out the tiles, so each test starts with a full grid.
		map.layout(0, 0, 512, 512);
		core = map.a;
	}

	private static List<m_2.a> list(br<m_2.a> tiles) {
		List<m_2.a> all = new ArrayList<m_2.a>();
		for (Iterator<m_2.a> it = tiles.iterator(); it.hasNext();) {
			all.add(it.next());
		}
		return all;
	}

	/** The tile layer holds exactly the grid's tiles for the centre and zoom, at their places. */
	private void assertTilesFollow() {
		List<m_2.a> expected = core.h.a(core.h.j, core.h.g, 512, 512);
		List<m_2.a> shown = list(core.f.o);
		assertEquals(expected.size(), shown.size());
		for (m_2.a tile : expected) {
			// Tiles are equal by column, row and level alone, so indexOf finds the held tile, and
			// its screen place must still match.
			m_2.a held = shown.get(shown.indexOf(tile));
			assertEquals(tile.f, held.f);
			assertEquals(core.h.g, held.c);
		}
	}

	private double resolution() {
		return core.h.h[core.h.g];
	}

	/** Records what is drawn. */
	static class Drawn extends Canvas {
		final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		final List<PointF> places = new ArrayList<PointF>();

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			bitmaps.add(bitmap);
			places.add(new PointF(left, top));
		}
	}

	@Test
	public void showsEachTileOfTheViewOnce() {
		assertTilesFollow();
		Drawn canvas = new Drawn();
		map.draw(canvas);
		// The test expects nine tiles for the 512-pixel view, and with nothing cached the first
		// one drawn is the shared placeholder.
		assertEquals(9, canvas.places.size());
		for (m_2.a tile : list(core.f.o)) {
			assertTrue(canvas.places.contains(tile.f));
		}
		assertSame(m_2.c(), canvas.bitmaps.get(0));
	}

	@Test
	public void rowsCountedUpwardAreTheSameTilesAtTheSamePlaces() {
		ac centre = core.h.j;
		List<m_2.a> down = core.h.a(centre, core.h.g, 512, 512);
		core.h.i = new bb();
		core.h.i.d = 1;
		// Row origin 1, reread by h.a(), counts rows from the other end: at level 3, row 2 becomes
		// 8 - 1 - 2 = 5, while columns and screen places stay the same.
		core.h.a();
		List<m_2.a> up = core.h.a(centre, core.h.g, 512, 512);
		assertEquals(down.size(), up.size());
		for (m_2.a tile : down) {
			int i = up.indexOf(new m_2.a(tile.a, (1 << tile.c) - 1 - tile.b, tile.c, -1));
			assertEquals(tile.f.x, up.get(i).f.x, 1e-3);
			assertEquals(tile.f.y, up.get(i).f.y, 1e-3);
		}
	}

	@Test
	public void dpadPansTenPixelsAndOtherKeysAreNotHandled() {
		double x = core.h.j.e();
		double y = core.h.j.f();
		assertTrue(map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
		// Each press moves the centre by 10 pixels' worth of metres: left lowers Mercator x, and
		// up raises Mercator y, which grows northward.
		assertEquals(x - 10 * resolution(), core.h.j.e(), 1e-3);
		assertTrue(map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
		assertEquals(y + 10 * resolution(), core.h.j.f(), 1e-3);
		assertTilesFollow();
		assertFalse(map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(y + 10 * resolution(), core.h.j.f(), 1e-3);
	}

	@Test
	public void scrollPastTheWorldsEdgeWrapsAround() {
		map.t().c(3);
		map.t().a(new ac(0, 179.5, true));
		map.t().c(10, 0);
		// The scroll carries the centre about 1.76 degrees east of 179.5, to 181.26, which reads
		// back wrapped as 181.26 - 360 = -178.74.
		assertEquals(-178.74, y.a(map.s().a(256, 256).c()), 0.01);
	}

	@Test
	public void zoomLevelsAreClampedToTheMapsRange() {
		// Requests clamp to 18 and 3, the values in x.c and x.d, and at each end a further step in
		// that direction returns false.
		assertEquals(18, map.t().c(99));
		assertEquals(18, core.h.g);
		assertTilesFollow();
		assertFalse(map.t().c());
		assertEquals(3, map.t().c(-5));
		assertFalse(map.t().d());
		assertEquals(7, map.a(7));
	}

	@Test
	public void zoomStepsAnimateToTheNewLevelAndItsTiles() {
		assertTrue(map.t().c());
		assertEquals(10, core.h.g);
		// The new level lands only once the main looper has run the zoom animation.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(11, core.h.g);
		assertTilesFollow();
		assertTrue(map.t().d());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(10, core.h.g);
	}

	@Test
	public void zoomAtAPointKeepsThatPointUnderIt() {
		ac before = map.s().a(100, 100);
		assertTrue(map.t().b(100, 100));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(11, core.h.g);
		// h.a of two points gives their distance in metres: the point stays within 1.5 pixels'
		// worth of its pixel, while the centre ends more than 100 pixels' worth away.
		assertTrue(core.h.a(before, map.s().a(100, 100)) < 1.5 * resolution());
		assertTrue(core.h.a(map.s().a(256, 256), before) > 100 * resolution());
		assertTilesFollow();
	}

	@Test
	public void zoomToSpanPicksTheLevelThatShowsIt() {
		int lat = core.a.a();
		int lon = core.a.b();
		map.t().a(lat * 4, lon * 4);
		assertEquals(7, core.h.g);
		// A fifth of level 7's span lands on level 9: two levels in show a quarter of it, which
		// still holds a fifth, but a third level would show only an eighth.
		map.t().a(core.a.a() / 5, core.a.b() / 5);
		assertEquals(9, core.h.g);
		map.t().a(core.a.a() * 3 / 4, core.a.b() * 3 / 4);
		assertEquals(9, core.h.g);
	}

	@Test
	public void zoomToSpanOnlyStoresBeforeTheViewHasASize() {
		b unsized = (b) LayoutInflater.from(activity).inflate(R.layout.activity_map, null);
		// With no size, the request is only stored, readable through a() and b(), and the level
		// stays at 10.
		unsized.t().a(1000, 2000);
		assertEquals(1000, unsized.t().a());
		assertEquals(2000, unsized.t().b());
		assertEquals(10, unsized.a.h.g);
	}

	@Test
	public void movesCentreAndAnimatesToAPoint() {
		ac shanghai = new ac(31.2304, 121.4737, true);
		map.t().a(shanghai);
		assertTrue(core.h.a(shanghai, map.s().a(256, 256)) < resolution());
		ac beijing = new ac(39.9042, 116.4074, true);
		map.t().a(beijing, 1000);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(core.c_2.a);
		double lat = y.a(map.s().a(256, 256).d());
		// Steps are even in Mercator metres rather than degrees, so the halfway latitude is only
		// bounded between the two cities' latitudes.
		assertTrue(lat > 32 && lat < 39);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(core.c_2.a);
		// The last step hands over the target itself, so the centre matches it exactly, with no
		// tolerance.
		assertEquals(core.h.a(beijing).e(), core.h.j.e(), 0);
		assertEquals(core.h.a(beijing).f(), core.h.j.f(), 0);
		assertTilesFollow();
	}

	@Test
	public void stoppingLeavesTheMoveWhereItIs() {
		ac beijing = new ac(39.9042, 116.4074, true);
		map.t().a(new ac(31.2304, 121.4737, true), 1000);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		// t().a(true) stops the move, and later looper time must not shift the centre.
		map.t().a(true);
		ac stopped = map.s().a(256, 256);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(stopped.d(), map.s().a(256, 256).d());
		assertNotEquals(beijing.d(), stopped.d());
	}

	@Test
	public void projectsDegreesToScreenAndBack() {
		ac point = new ac(39.95, 116.45, true);
		PointF pixel = core.h.b(point, core.h.j, core.h.l, resolution());
		ac back = map.s().a(Math.round(pixel.x), Math.round(pixel.y));
		assertTrue(core.h.a(point, back) < resolution());
		// About 1068 km, within 5, between the two cities confirms that h.a's distance is in
		// metres.
		assertEquals(1068, core.h.a(new ac(39.9042, 116.4074, true), new ac(31.2304, 121.4737, true)) / 1000, 5);
	}

	@Test
	public void drawsTheCachedBitmapElseThePlaceholderWhenSet() {
		Bitmap loaded = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		core.f.m.put(0, loaded);
		List<m_2.a> tiles = list(core.f.o);
		tiles.get(0).g = 0;
		Drawn canvas = new Drawn();
		core.f.a(canvas);
		assertSame(loaded, canvas.bitmaps.get(canvas.places.indexOf(tiles.get(0).f)));
		assertSame(m_2.c(), canvas.bitmaps.get(canvas.places.indexOf(tiles.get(1).f)));
		// With the layer's e cleared, only one bitmap is expected: that of the tile whose bitmap
		// is loaded.
		core.f.e = false;
		canvas = new Drawn();
		core.f.a(canvas);
		assertEquals(1, canvas.bitmaps.size());
	}

	@Test
	public void tileSetAddsATileOnceAndRemovesIt() {
		ar tiles = new ar();
		assertTrue(tiles.b(new m_2.a(1, 2, 3, -1)));
		// g is left out of equality, so the same column, row and level with g 5 is refused, while
		// level 4 makes a distinct tile.
		assertFalse(tiles.b(new m_2.a(1, 2, 3, 5)));
		assertTrue(tiles.b(new m_2.a(1, 2, 4, -1)));
		tiles.a(new m_2.a(1, 2, 3, -1));
		assertFalse(tiles.contains(new m_2.a(1, 2, 3, -1)));
		assertEquals(1, list(tiles).size());
	}
}
