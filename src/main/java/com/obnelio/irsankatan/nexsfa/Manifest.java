/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
package com.obnelio.irsankatan.nexsfa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obnelio.irsankatan.nexsfa.permission.C2D_MESSAGE";
    }
}
