/*
 * Exposes the JPUSH_MESSAGE permission name through a nested permission class.
 */
package com.selmeza.vehiclemanager;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.selmeza.vehiclemanager.permission.JPUSH_MESSAGE";
    }
}
