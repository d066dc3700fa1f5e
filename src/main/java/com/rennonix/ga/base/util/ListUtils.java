/*
 * Static list helpers. They turn map values into sorted lists, in natural, cloned or pinyin order.
 * They join lists into strings and parse strings back into integer lists. They give null-tolerant
 * size, emptiness and equality checks, and remove duplicates in place. Most helpers treat a null
 * list as empty, but toPlanString and the map converters dereference their argument directly.
 */
package com.rennonix.ga.base.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * LIST相关操作
 */
public class ListUtils {
    private static final String TAG = "ListUtils";

    public static final String DEFAULT_JOIN_SEPARATOR = ",";

    /**
     * <B>方法名称：</B>Map转LIST并克隆<BR>
     * <B>概要说明：</B>Map转LIST并克隆<BR>
     *
     * @param map            映射
     * @param <T>            T 类型
     * @return List
     */
    public static <T extends GenericTypeCloneable & Comparable<? super T>> List<T> cloneSortedListFromMap(Map<String, T> map) {
        // Null values are skipped, and a value whose clone throws is logged and dropped, so the
        // list can be shorter than the map. Only the clones are sorted; the map's objects are
        // untouched.
        List<T> list = new ArrayList<T>(map.size());
        for (Map.Entry<String, T> entry : map.entrySet()) {
            T entity = entry.getValue();
            if (entity != null) {
                try {
                    T sc = (T) entity.doClone();
                    list.add(sc);
                } catch (CloneNotSupportedException e) {
                    Log.e(TAG, e);
                }
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * <B>方法名称：</B>Map转LIST<BR>
     * <B>概要说明：</B>Map转LIST<BR>
     *
     * @param map            映射
     * @param <T>            T 类型
     */
    public static <T extends Comparable<? super T>> List<T> transMapToSortedList(Map<String, T> map) {
        // The list holds the map's own objects, not copies, so changes to them show through the
        // map.
        List<T> list = new ArrayList<T>(map.size());
        for (T t : map.values()) {
            if (t != null) {
                list.add(t);
            }
        }
        Collections.sort(list);
        return list;
    }

    /**
     * 拼音排序
     */
    public static <T extends PinyinComparable> List<T> transMapToPinyinSortedList(Map<String, T> map) {
        List<T> list = new ArrayList<T>(map.size());
        for (T t : map.values()) {
            if (t != null) {
                list.add(t);
            }
        }
        // Ordered by PinyinComparator instead of compareTo.
        Collections.sort(list, new PinyinComparator());
        return list;
    }

    /**
     * The separator is always ",", whatever DEFAULT_JOIN_SEPARATOR says. A null element appears as
     * "null", and a null list throws.
     */
    public static String toPlanString(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }

        String ret = sb.toString();
        sb.setLength(0);
        return ret;
    }

    /**
     * <B>方法名称：</B>获取集合大小<BR>
     * <B>概要说明：</B>列表为空则返回0，否则返回列表LIST的COUNT<BR>
     */
    public static <V> int getSize(List<V> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * <B>方法名称：</B>获取集合是否为空<BR>
     */
    public static <V> boolean isEmpty(List<V> list) {
        return (list == null || list.size() == 0);
    }

    /**
     * <B>方法名称：</B>比较两个集合是否相等<BR>
     */
    public static <V> boolean isEquals(List<V> list, List<V> otherList) {
        // Order-sensitive: two null lists are equal, one null list is not, and [a, b] differs from
        // [b, a]. Elements are compared with ObjectUtils.isEquals.
        boolean result = false;
        if (list == null) {
            result = (otherList == null);
        } else if (otherList != null) {
            if (list.size() == otherList.size()) {
                for (int i = 0; i < list.size(); i++) {
                    if (!ObjectUtils.isEquals(list.get(i), otherList.get(i))) {
                        return result;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * <B>方法名称：</B>将列表拼成字符串<BR>
     */
    public static String join(List<String> list) {
        return join(list, DEFAULT_JOIN_SEPARATOR);
    }

    /**
     * <B>方法名称：</B>将列表拼成字符串<BR>
     */
    public static String join(List<String> list, char splitchar) {
        // Converts the char into a one-character separator string.
        return join(list, new String(new char[]{splitchar}));
    }

    /**
     * <B>方法名称：</B>将列表拼成字符串<BR>
     */
    public static String join(List<String> list, String splitString) {

        // A null or empty list gives "", never null. For example, ["a","b"] with "; " gives "a;
        // b".
        if (isEmpty(list)) {
            return "";
        }

        if (splitString == null) {
            splitString = DEFAULT_JOIN_SEPARATOR;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append(splitString);
            }
        }
        return sb.toString();
    }

    /**
     * <B>方法名称：</B>增加唯一的节点<BR>
     */
    public static <V> boolean addDistinctEntry(List<V> list, V v) {
        // Duplicates are detected with contains, that is with equals. A null list yields false.
        if (list == null || list.contains(v)) {
            return false;
        } else {
            return list.add(v);
        }
    }

    /**
     * <B>方法名称：</B>与另一个LIST进行合并并去重<BR>
     */
    public static <V> int addDistinctList(List<V> list, List<V> list2) {
        int addCount = 0;
        // contains also checks items added earlier in this loop, so duplicates inside list2 are
        // added once. For example, [a] merged with [a, b, b] becomes [a, b] and returns 1.
        if (list != null && !isEmpty(list2)) {
            int firstSize = list.size();
            for (V v : list2) {
                if (!list.contains(v)) {
                    list.add(v);
                }
            }
            addCount = list.size() - firstSize;
        }
        return addCount;
    }

    /**
     * <B>方法名称：</B>去除重复的链表节点<BR>
     * <B>概要说明：</B>去除重复的链表节点<BR>
     */
    public static <V> int distinctList(List<V> list) {
        int t = 0;
        if (!isEmpty(list)) {
            int firstSize = list.size();
            int size = list.size();
            // Keeps the first occurrence of each value. After a removal, j-- rechecks the element
            // that shifted into j, and size is refreshed. For example, [a, b, a, a] becomes [a, b]
            // and returns 2. The earlier element's equals is called, so it must be non-null.
            for (int i = 0; i < size; i++) {
                for (int j = i + 1; j < size; j++) {
                    if (list.get(i).equals(list.get(j))) {
                        list.remove(j);
                        size = list.size();
                        j--;
                    }
                }
            }
            t = firstSize - list.size();
        }
        return t;
    }

    /**
     * <B>方法名称：</B>在集合中增加非空参数<BR>
     * <B>概要说明：</B>在集合中增加非空参数<BR>
     */
    public static <V> boolean addListNotNullValue(List<V> list, V v) {
        // Returns false without adding when either the list or the value is null.
        return list != null && v != null ? list.add(v) : false;
    }

    /**
     * <B>方法名称：</B>获取集合中的上一个元素<BR>
     * <B>概要说明：</B>获取集合中的上一个元素<BR>
     */
    public static <V> V getLast(List<V> list, V k) {
        // Works on an array copy of the list, so the list is never modified. A null list returns
        // null.
        return list == null ? null : (V) ArrayUtils.getLast(list.toArray(), k, true);
    }

    /**
     * <B>方法名称：</B>获取集合中的后一位的元素<BR>
     * <B>概要说明：</B>获取集合中的后一位的元素<BR>
     */
    public static <V> V getNext(List<V> list, V k) {
        return list == null ? null : (V) ArrayUtils.getNext(list.toArray(), k, true);
    }

    /**
     * <B>方法名称：</B>反转列表<BR>
     * <B>概要说明：</B>反转列表<BR>
     */
    public static <V> List<V> invertList(List<V> list) {
        // A null or empty input is returned as it is. Otherwise a new reversed list is built and
        // the input stays unchanged.
        if (isEmpty(list)) {
            return list;
        }
        List<V> result = new ArrayList<V>(list.size());
        for (int i = list.size() - 1; i >= 0; i--) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * <B>方法名称：</B>将整型列表拼成字符串<BR>
     * <B>概要说明：</B>将整型列表拼成字符串<BR>
     */
    public static String integerListToString(List<Integer> lstAreas, String separator) {
        String strAreas = "";
        if (!isEmpty(lstAreas)) {
            for (int i = 0; i < lstAreas.size(); i++) {
                // String.valueOf turns a null element into "null". For example, [1, 2, 3] with "-"
                // gives "1-2-3".
                strAreas = strAreas + String.valueOf(lstAreas.get(i)); // 把集合中的每个元素转换为字符串
                if (i < lstAreas.size() - 1) {
                    strAreas = strAreas + separator; // 集合中的元素之间用separator隔开
                }
            }
        }
        return strAreas;
    }

    /**
     * <B>方法名称：</B>将字符串按符号拆分成整型列表<BR>
     * <B>概要说明：</B>将字符串按符号拆分成整型列表<BR>
     */
    public static List<Integer> stringForIntegerList(String strAreas, String separator) {
        List<Integer> lstAreas = new ArrayList<Integer>();
        if (!StringUtils.isBlank(strAreas)) {
            // String.split treats the separator as a regular expression, so "|" or "." must be
            // escaped by the caller. Trailing empty pieces are dropped.
            String[] strlist = strAreas.split(separator);
            for (int i = 0; i < strlist.length; i++) {
                try {
                    // Blank pieces are skipped, and a non-numeric piece is logged and skipped. For
                    // example, "1,,x,3" with "," gives [1, 3].
                    if (!StringUtils.isBlank(strlist[i]) && !strlist[i].equals(separator)) {
                        int value = Integer.parseInt(strlist[i]);
                        lstAreas.add(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e);
                }
            }
        }


        return lstAreas;
    }

}
