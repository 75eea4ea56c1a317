/*
 * Empty utility class that declares no members and holds no state.
 */
package com.belbetix.brainsounds;

public class StringUtils {
}
