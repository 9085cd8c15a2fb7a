/*
 * Null-tolerant emptiness checks and a List-to-array copy for Uri lists.
 */
package com.galvavo.supai.utils;

import android.net.Uri;

import java.util.Collection;
import java.util.List;

public class CollectionUtil {

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns a new empty array rather than null for a null or empty list, so callers can use the
     * result without a null check.
     */
    public static Uri[] toUriArray(List<Uri> list) {
        if (isCollectionEmpty(list)) {
            return new Uri[0];
        } else {
            Uri[] uris = new Uri[list.size()];

            for (int i = 0; i < list.size(); ++i) {
                uris[i] = list.get(i);
            }
            return uris;
        }
    }


}
