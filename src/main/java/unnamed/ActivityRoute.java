package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识Activity的URI及参数的注解
 * Inherited 设置子类可继承ActivityRoute
 * 定义在类上 @Target(ElementType.TYPE)
 * 运行期有效果 @Retention(RetentionPolicy.RUNTIME)
 */
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityRoute {

	/**
	 * @return 当前Activity处理的URI
	 */
	String uri();

	/**
	 * 当前Activity定义参数列表
	 */
	String[] params() default {};

	/**
	 * 参数类型，与params一一对应
	 */
	int[] paramTypes() default {};
}
