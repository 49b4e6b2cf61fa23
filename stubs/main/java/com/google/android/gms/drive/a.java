package com.google.android.gms.drive;

/**
 * Stand-in for the Drive entry point: the names of its API and of its file scope.
 */
public final class a {
	public static final String g = "drive";
	public static final String c = "drive.file";
}
