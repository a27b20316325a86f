/*
 * Declares an empty public class with no fields or methods.
 */
package com.sellabex.atl.naomi.api.context;

public class Relationship {
}
