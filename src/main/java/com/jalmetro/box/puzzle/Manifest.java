/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission as a constant.
 */
package com.jalmetro.box.puzzle;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalmetro.box.puzzle.permission.C2D_MESSAGE";
    }
}
