/* Base continuation that keeps the completion it resumes when done. */
package app.coroutine;

import x5.d_2;

public abstract class a_2 implements d_2 {
  public final d_2 completion;

  public a_2(d_2 completion) {
    this.completion = completion;
  }
}
