/*
 * Declares the public class ItemConstants, which has no members.
 */
package com.velvora.ars.core;

 public class ItemConstants{
 }
