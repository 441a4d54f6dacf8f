package com.wellaren;

import java.lang.reflect.Field;

/**
 * Clears the app's process-wide singletons between tests, as a new process would start them.
 */
public class TestStatics {

    public static void clear(Class<?> type, String... fields) throws Exception {
        for (String name : fields) {
            // An unknown name throws NoSuchFieldException.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The null target works only for static fields; each named field goes back to null.
            field.set(null, null);
        }
    }
}
