/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.user.energymicrogym;

public class SaveServiceData {
}
