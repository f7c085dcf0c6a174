/*
 * Shows a short-duration toast with the given text in the given context.
 */
package com.lorbelor.exam.util;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

  public static void showToast(Context context, String str){
    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
  }

}
