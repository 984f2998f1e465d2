/*
 * Exposes the package's C2D_MESSAGE permission name as one static string constant.
 */
package com.zenvoro.helmets;

public final class Manifest {
 	public static final class permission {
		 public static final String C2D_MESSAGE="com.zenvoro.helmets.permission.C2D_MESSAGE";
	};
}
