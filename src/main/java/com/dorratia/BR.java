/*
 * Declares one integer id, _all, which DataBinderMapperImpl maps back to its name.
 */
package com.dorratia;

public class BR {
  public static final int _all = 0;
}
