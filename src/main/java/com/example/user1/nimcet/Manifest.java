/*
 * Holds one permission-name string under a nested permission class for code to reference.
 */
package com.example.user1.nimcet;

public final class Manifest
{

    public static final class permission
    {

        public static final String C2D_MESSAGE = "com.rajat.nimcet.permission.C2D_MESSAGE";
    }

}
