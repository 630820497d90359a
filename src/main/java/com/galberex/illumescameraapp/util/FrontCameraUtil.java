/*
 * Declares a class that holds no fields or methods.
 */
package com.galberex.illumescameraapp.util;

public class FrontCameraUtil {
}
