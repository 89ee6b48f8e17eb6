/*
 * emptyInstance is built once at class load, while currentInstance stays null until some caller
 * assigns it.
 */
package app.coroutine;

import y1.f_2;

/**
 * Holds a shared empty {@link f_2} instance and a settable current one.
 */
public abstract class CoroutineDefaults {
  public static final f_2 emptyInstance = new f_2(null, null, null);

  public static f_2 currentInstance;
}
