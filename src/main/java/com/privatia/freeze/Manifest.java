/*
 * Defines one permission name as a string constant inside a nested permission class.
 */
package com.privatia.freeze;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.privatia.freeze.permission.C2D_MESSAGE";
    }
}
