/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.zenvoro.helmets;

public class Notification_View {

}
