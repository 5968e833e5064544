/*
 * An empty public class with no fields or methods.
 */
package com.dorratia;

public class DataBindingTriggerClass {}
