package com.belrivel.adsdk.support.utils;

public class ClassUtils {
    /**
     * Whether the class is on the classpath, that is, its library is compiled in.
     */
    public static boolean isLibraryCompile(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
