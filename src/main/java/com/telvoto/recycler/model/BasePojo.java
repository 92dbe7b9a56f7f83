/*
 * Reflection helpers shared by model classes. setAllFields2List gathers the declared fields of a
 * class and all its superclasses. getFieldAscMap and toString use that list to show an instance's
 * fields as a name-sorted map or as text. Fields whose names contain "$" are left out, and null
 * values become empty strings.
 */
package com.telvoto.recycler.model;

import com.android.tools.fd.runtime.IncrementalChange;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BasePojo implements Serializable {
    // Set by the Instant Run runtime to redirect calls to hot-swapped code
    public static transient volatile IncrementalChange $change;

    public BasePojo() {
        super();
    }

    /**
     * Recursion goes up the superclass chain until getSuperclass returns null (after Object), so
     * subclass fields are added before those of parents. Static fields are included, because
     * getDeclaredFields returns them too.
     */
    public static void setAllFields2List(final Class<?> clz, final List<Field> fieldList) {
        final IncrementalChange incrementalChange = BasePojo.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setAllFields2List.(Ljava/lang/Class;Ljava/util/List;)V",
                    clz, fieldList);
        }
        else {
            for (final Field field : clz.getDeclaredFields()) {
                fieldList.add(field);
            }
            if (clz.getSuperclass() != null) {
                setAllFields2List(clz.getSuperclass(), fieldList);
            }
        }
    }

    public TreeMap<String, Object> getFieldAscMap() {
        final ArrayList<Field> fieldList = new ArrayList<Field>();
        setAllFields2List(this.getClass(), fieldList);
        final Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        // The comparator orders names by String.compareTo, which compares character codes, so
        // uppercase sorts before lowercase. For a BaseModel the keys come out as Data,
        // DetailError, ErrCode, ErrMsg, IsError, Message, RecordCount, since 'a' (97) < 'e' (101)
        // and 'C' (67) < 'M' (77).
        final TreeMap<String, Object> parmsMap = new TreeMap<String, Object>((lhs, rhs) -> {
                final IncrementalChange incrementalChange = BasePojo.$change;
                return (incrementalChange != null) ? ((Number) incrementalChange._access$dispatch("lambda$getFieldAscMap$1.(Ljava/lang/String;Ljava/lang/String;)I", lhs, rhs)).intValue() : lhs.compareTo(rhs);
            });
        Field[] array;
        for (int length = (array = fields).length, i = 0; i < length; ++i) {
            final Field field = array[i];
            // setAccessible lets field.get read private or protected fields of any class in the
            // hierarchy.
            field.setAccessible(true);
            final String key = field.getName();
            // Skip synthetic fields such as $change
            if (!key.contains("$")) {
                try {
                    Object objValue = field.get(this);
                    if (objValue == null) {
                        // Null becomes "", so the map never holds null values; a null String and
                        // an empty one cannot be told apart in the result.
                        objValue = "";
                    }
                    // If a subclass and a superclass declare fields with the same name, the
                    // superclass field comes later in the list, so its value overwrites the
                    // subclass's entry.
                    parmsMap.put(key, objValue);
                }
                catch (IllegalAccessException e) {
                    // A field that cannot be read is left out of the map; the method still returns
                    // the other entries.
                    e.printStackTrace();
                }
            }
        }
        return parmsMap;
    }

    @Override
    public String toString() {
        final ArrayList<Field> fieldList = new ArrayList<Field>();
        setAllFields2List(this.getClass(), fieldList);
        final Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        final StringBuilder strBd = new StringBuilder();
        Field[] array;
        // The output follows field-list order, not name order: subclass fields come first, and
        // within one class the order is whatever getDeclaredFields returns, which is not
        // guaranteed.
        for (int length = (array = fields).length, i = 0; i < length; ++i) {
            final Field field = array[i];
            final String key = field.getName();
            if (!key.contains("$")) {
                try {
                    final Object objValue = field.get(this);
                    // Each field produces one "name = value" line ending in a newline; a null
                    // value prints as an empty string after "= ".
                    strBd.append(key).append(" = ").append((objValue == null) ? "" : objValue.toString()).append("\n");
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return strBd.toString();
    }
}
