/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.elsanix.littlelive.beans;

public class HhBean {
}
