/*
 * Declares an empty public class with no state or behaviour.
 */
package com.zenvoro.helmets;

public class Contact_US_View {

}
