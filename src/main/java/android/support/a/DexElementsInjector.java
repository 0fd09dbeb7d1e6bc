/*
 * Rebuilds the dex element array of a class loader's internal path list through reflection.
 * injectDexElements reads the loader's pathList field and asks that object's makeDexElements
 * method to build elements from the given files and optimized directory. It then hands the result
 * to HouseMainClickListener.setField for the dexElements field.
 */
package android.support.a;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class DexElementsInjector {
    /**
     * The method is looked up with exactly ArrayList and File as parameter types, so callers must
     * pass an ArrayList; the reflective result is cast to Object[].
     */
    private static Object[] invokeMakeDexElements(Object pathList, ArrayList files, File optimizedDirectory)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Object[]) HouseMainClickListener.findMethod(pathList, "makeDexElements", new Class<?>[]{ArrayList.class, File.class}).invoke(pathList, new Object[]{files, optimizedDirectory});
    }

    static void injectDexElements(ClassLoader loader, List files, File optimizedDirectory)
            throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Object pathList = HouseMainClickListener.findField(loader, "pathList").get(loader);
        // Copying into a new ArrayList lets callers pass any List while still matching the
        // ArrayList parameter the lookup names.
        HouseMainClickListener.setField(pathList, "dexElements", invokeMakeDexElements(pathList, new ArrayList(files), optimizedDirectory));
    }
}
