/*
 * Mutable holder for an image's width and height.
 */
package com.lorbelor.exam.util;

public class ImageSize {

  public int width;
  public int height;
}
