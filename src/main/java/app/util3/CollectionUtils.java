package app.util3;

import androidx.room.util.TableInfo;
import java.util.HashMap;
import java.util.HashSet;

public final class CollectionUtils {

    public static StringBuilder createBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Puts the value under the key and returns a new set with the given initial capacity.
     */
    public static HashSet putAndCreateSet(
            HashMap<String, TableInfo.Column> hashMap,
            String key,
            final TableInfo.Column value,
            int size
    ) {
        // Replaces any column already under the key; the returned set is empty and separate from
        // the map.
        hashMap.put(key, value);
        return new HashSet(size);
    }
}
