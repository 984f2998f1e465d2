/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.mikhaellopez.circularimageview;

public final class Manifest
{
    
    public static final class permission
    {
        
        public static final String C2D_MESSAGE = "com.zenvoro.helmets.permission.C2D_MESSAGE";

    }

}
