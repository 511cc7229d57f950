/*
 * An empty class that carries no data beyond its own type.
 */
package com.selmeza.vehiclemanager.event;

public class TaskRefresh {
}
