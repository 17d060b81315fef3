/*
 * Checks generated build constants and resource identifiers through reflection: BuildConfig fields
 * must agree with each other, and every field of each R inner class must hold a distinct id whose
 * type byte belongs to one inner class.
 */
package com.galverel.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class GeneratedTest {
  @Test
  public void buildConfigIsConsistent() {
    assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
    assertEquals(BuildConfig.BUILD_TYPE.equals("release"), !BuildConfig.DEBUG);
    String[] v = BuildConfig.VERSION_NAME.split("\\.");
    // Version 1.2.3 must give code 1*10000 + 2*100 + 3 = 10203.
    assertEquals(Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100
        + Integer.parseInt(v[2]), BuildConfig.VERSION_CODE);
  }

  @Test
  public void resourceIdsAreUniqueAndTyped() throws Exception {
    Map<Integer, String> ids = new HashMap<>();
    Map<Integer, Class<?>> types = new HashMap<>();
    for (Class<?> c : R.class.getDeclaredClasses()) {
      for (Field f : c.getFields()) {
        int id = f.getInt(null);
        assertEquals(f.getName(), 0x7f, id >>> 24);
        assertNull(f.getName(), ids.put(id, f.getName()));
        // Bits 16 to 23 of the id give its type; the first class seen for a type is stored, so a
        // second class using that type fails.
        assertEquals(f.getName(), types.computeIfAbsent(id >> 16 & 0xff, t -> c), c);
      }
    }
    // Equal counts mean no inner class spans two type bytes.
    assertEquals(R.class.getDeclaredClasses().length, types.size());
  }
}
