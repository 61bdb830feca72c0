/*
 * Declares one permission name string constant, nested under a permission class.
 */
package com.cydeno.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cydeno.app.permission.JPUSH_MESSAGE";
    }
}
