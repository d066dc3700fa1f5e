/*
 * Bundles the tag, class, creation arguments and live instance that describe one child fragment.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;

public final class FragmentInfo {

    /** 用于标识子Fragment的TAG **/
    private String tag;
    /** 子Fragment的类 **/
    private Class<?> clazz;
    /** Activity创建Fragment时携带的Agruments **/
    private Bundle args;
    /** 该Info对象对应的子Fragment实例 **/
    private Fragment fragment;
}
