/*
 * Reflects over R's nested classes and checks that every field's id has top byte 0x7f, one type
 * byte per class, and no repeats.
 */
package com.ralnerex.science10153;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    @Test
    public void idsLieInTheAppPackageAndAreUniquePerTypeByte() throws Exception {
        Map<Integer, String> types = new HashMap<>();
        Map<Integer, String> ids = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift isolates the top byte, so 0x7f0a0001 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's type byte, so 0x7f0a0001 gives 0x0a.
                    typeByte = (id >> 16) & 0xff;
                    String other = types.put(typeByte, name);
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name, (int) typeByte, (id >> 16) & 0xff);
                String other = ids.put(id, name);
                assertTrue(name + " shares its id with " + other, other == null);
            }
        }
        // Classes without fields register no type byte, so this counts only non-empty classes.
        assertEquals(8, types.size());
    }
}
