/*
 * Tests the game's list, map and enumerator types only through their own methods: zero-based
 * indexing with a failing read past the end, enumeration while the list changes, walking
 * backwards, a stable sort, and an int map that stays a valid red-black tree through shuffled
 * inserts and removals. The helpers point and walk build elements and turn a list into a digit
 * string, so an order check is one string compare.
 */
package com.prinozo.mjwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class ContainersTest {
	/**
	 * Sets only x on a point made by m_sPoint_new, since walk reads nothing else.
	 */
	private static c_sPoint point(int x) {
		c_sPoint p = new c_sPoint().m_sPoint_new();
		p.m_x = x;
		return p;
	}

	/**
	 * Joins each element's x in enumeration order, so a list holding 1, 2, 3 reads "123" and an
	 * empty one reads "".
	 */
	private static String walk(c_List49 list) {
		StringBuilder s = new StringBuilder();
		c_Enumerator49 e = list.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			s.append(e.p_NextObject().m_x);
		}
		return s.toString();
	}

	@Test
	public void listKeepsInsertionOrderAndRejectsBadIndex() {
		c_List49 list = new c_List49().m_List_new();
		c_sPoint b = point(2);
		list.p_AddLast49(point(1));
		list.p_AddLast49(b);
		list.p_AddLast49(point(3));
		assertEquals("123", walk(list));
		// Indexes count from zero, so 1 gives the second element added; 3 is one past the last
		// index, 2.
		assertSame(b, list.p_Get2(1));
		try {
			list.p_Get2(3);
			fail("index past the end must fail");
		} catch (RuntimeException expected) {
		}
		list.p_Clear2();
		assertEquals("", walk(list));
	}

	@Test
	public void enumeratorSurvivesRemovalAndSeesAppends() {
		c_List49 list = new c_List49().m_List_new();
		c_sPoint b = point(2), c = point(3);
		list.p_AddLast49(point(1));
		list.p_AddLast49(b);
		list.p_AddLast49(c);
		list.p_AddLast49(point(4));
		StringBuilder seen = new StringBuilder();
		// Trace: the enumerator yields 1, then b (2); b and c are then removed and 5 appended, and
		// it goes on to 4 and then 5, giving "1245" and leaving 1, 4, 5 in the list.
		c_Enumerator49 e = list.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			c_sPoint p = e.p_NextObject();
			seen.append(p.m_x);
			if (p == b) {
				// the current one and the next one go, a new one comes at the end
				list.p_Remove36(b);
				list.p_Remove36(c);
				list.p_AddLast49(point(5));
			}
		}
		assertEquals("1245", seen.toString());
		assertEquals("145", walk(list));
	}

	@Test
	public void backwardsWalkStartsAtTheLastElement() {
		c_List76 list = new c_List76().m_List_new();
		for (int i = 1; i <= 3; i++) {
			c_ReqRankHis h = new c_ReqRankHis();
			h.m_rank = i;
			list.p_AddLast76(h);
		}
		StringBuilder s = new StringBuilder();
		// The view from p_Backwards has an enumerator that starts at the last element added, so
		// ranks 1 to 3 read "321".
		c_BackwardsEnumerator5 e = list.p_Backwards().p_ObjectEnumerator();
		while (e.p_HasNext()) {
			s.append(e.p_NextObject().m_rank);
		}
		assertEquals("321", s.toString());
	}

	@Test
	public void sortOrdersByTheSubclassCompareAndKeepsTies() {
		c_sFaceSortList list = new c_sFaceSortList().m_sFaceSortList_new();
		// The duplicates 5 and 2 test whether ties keep the order they were added in.
		int[] ids = {5, 2, 5, 1, 9, 0, 2};
		c_sFace[] faces = new c_sFace[ids.length];
		for (int i = 0; i < ids.length; i++) {
			faces[i] = new c_sFace();
			faces[i].m_Id = ids[i];
			list.p_AddLast85(faces[i]);
		}
		list.p_Sort(1);
		List<c_sFace> seen = new ArrayList<c_sFace>();
		c_Enumerator76 e = list.p_ObjectEnumerator();
		while (e.p_HasNext()) {
			seen.add(e.p_NextObject());
		}
		// Indices into faces in the sorted order: Ids 0, 1, 2, 2, 5, 5, 9, where the equal Ids
		// keep index 1 before 6 and index 0 before 2.
		int[] order = {5, 3, 1, 6, 0, 2, 4};
		for (int i = 0; i < order.length; i++) {
			assertSame(faces[order[i]], seen.get(i));
		}
	}

	/** Returns the black height; fails on a red node with a red child, unequal black heights or keys out of order. */
	private static int blackHeight(c_Node122 n, c_Node122 parent, int lo, int hi) {
		if (n == null) {
			return 1;
		}
		assertSame(parent, n.m_parent);
		// The bounds are strict, so a duplicate key also fails here.
		assertTrue(n.m_key > lo && n.m_key < hi);
		if (n.m_color == -1) {
			assertTrue((n.m_left == null || n.m_left.m_color == 1) && (n.m_right == null || n.m_right.m_color == 1));
		}
		int l = blackHeight(n.m_left, n, lo, n.m_key);
		assertEquals(l, blackHeight(n.m_right, n, n.m_key, hi));
		return l + (n.m_color == 1 ? 1 : 0);
	}

	@Test
	public void intMapStaysOrderedAndBalancedThroughInsertAndRemove() {
		c_IntMap43 map = new c_IntMap43().m_IntMap_new();
		List<Integer> keys = new ArrayList<Integer>();
		for (int i = 0; i < 200; i++) {
			keys.add(i);
		}
		// A fixed seed makes the shuffled insert order repeatable, so any failure can be run
		// again.
		Collections.shuffle(keys, new Random(7));
		c_sArmyMarchInfo[] info = new c_sArmyMarchInfo[200];
		for (int k : keys) {
			info[k] = new c_sArmyMarchInfo();
			assertTrue(map.p_Add55(k, info[k]));
		}
		// Add leaves a present key alone
		assertFalse(map.p_Add55(5, new c_sArmyMarchInfo()));
		assertSame(info[5], map.p_FindNode2(5).p_Value());
		List<Integer> left = new ArrayList<Integer>();
		for (int k = 0; k < 200; k++) {
			left.add(k);
		}
		// Removes the first 150 keys in shuffled order; left was built in ascending order and only
		// loses values (remove by Integer, not by index), so its 50 keys stay sorted.
		for (int k : keys.subList(0, 150)) {
			assertEquals(1, map.p_Remove13(k));
			left.remove(Integer.valueOf(k));
		}
		// The root must be black once the removals are done.
		assertEquals(1, map.m_root.m_color);
		blackHeight(map.m_root, null, Integer.MIN_VALUE, Integer.MAX_VALUE);
		assertEquals(left.size(), map.p_Count());
		List<Integer> seenKeys = new ArrayList<Integer>();
		c_KeyEnumerator7 k = map.p_Keys().p_ObjectEnumerator();
		while (k.p_HasNext()) {
			seenKeys.add(k.p_NextObject());
		}
		// Keys come back in ascending order, matching left exactly.
		assertEquals(left, seenKeys);
		int i = 0;
		c_ValueEnumerator37 v = map.p_Values().p_ObjectEnumerator();
		while (v.p_HasNext()) {
			// Values come in the same key order as left, so each must be the very object added for
			// that key.
			assertSame(info[left.get(i++)], v.p_NextObject());
		}
		assertEquals(left.size(), i);
		map.p_Clear2();
		assertEquals(0, map.p_Count());
	}

	@Test
	public void missingKeysAndUpdatesInStringMaps() {
		c_StringMap8 map = new c_StringMap8().m_StringMap_new();
		assertTrue(map.p_Add27("b", 2));
		assertTrue(map.p_Add27("a", 1));
		// Set6 returns false when it replaces a present key and true when it adds a new one.
		assertFalse(map.p_Set6("b", 5));
		assertTrue(map.p_Set6("c", 3));
		assertEquals(5, map.p_Get("b"));
		// A missing key reads as 0 and has no node.
		assertEquals(0, map.p_Get("zz"));
		assertNull(map.p_FindNode("zz"));
		StringBuilder s = new StringBuilder();
		c_KeyEnumerator3 k = map.p_Keys().p_ObjectEnumerator();
		while (k.p_HasNext()) {
			s.append(k.p_NextObject());
		}
		// Keys come out sorted even though they went in as b, a, c.
		assertEquals("abc", s.toString());
		c_IntMap43 im = new c_IntMap43().m_IntMap_new();
		assertNull(im.p_FindNode2(4));
		// Removing from an empty map returns 0, not 1.
		assertEquals(0, im.p_Remove13(4));
		c_IntMap2 mails = new c_IntMap2().m_IntMap_new();
		assertNull(mails.p_Get2(4));
	}
}
