/*
 * Carries no data: an empty class whose only meaning is its type.
 */
package com.selmeza.vehiclemanager.event;

public class AddTask {

}
