package com.google.android.gms.drive;

/**
 * Stand-in for the Drive entry point: the names of its API and of its file scope.
 */
public final class Drive {
	public static final String API = "drive";
	public static final String SCOPE_FILE = "drive.file";
}
