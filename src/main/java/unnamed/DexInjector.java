/*
 * Uses reflection on a class loader's internal pathList object to build dex elements from extra
 * files through its makeDexElements method, then writes the result into the dexElements field. Any
 * reflection failure, such as a loader lacking those members, surfaces as one of the declared
 * checked exceptions passed to the caller.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

final class DexInjector {
	
	/**
	 * Builds dex elements from the given files through the loader's pathList and adds them to
	 * its dexElements array.
	 */
	static void inject(ClassLoader loader, List<File> extraApkFiles, File optimizedDirectory) throws
			IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException{
		Field pathListField = ReflectionHelper.getField(loader, "pathList");
		Object dexPathList = pathListField.get(loader);
		// The field is set to the array makeDexElements returns for the copied file list.
		ReflectionHelper.setField(dexPathList, "dexElements", invokeMakeDexElements(dexPathList, new ArrayList<File>(extraApkFiles), optimizedDirectory));
	}
	
	private static Object[] invokeMakeDexElements(Object dexPathList, ArrayList<File> files, File optimizedDirectory)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
		// Looked up with the (ArrayList, File) signature; a pathList whose makeDexElements takes
		// other parameters makes this throw NoSuchMethodException.
		Method makeDexElement = ReflectionHelper.getMethod(dexPathList, "makeDexElements", ArrayList.class, File.class);
		return (Object[]) makeDexElement.invoke(dexPathList, files, optimizedDirectory);
	}
}
