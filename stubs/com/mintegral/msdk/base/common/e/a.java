// Stand-in for Mintegral's internal background task (com.mintegral.msdk.base.common.e.a): a() does
// the work, b() cancels it; b is told the task's state, a_2.e being "finished".
package com.mintegral.msdk.base.common.e;

public abstract class a {

    public abstract void a();

    public abstract void b();

    public interface b {
        void a(int status);
    }

    public static final class a_2 {
        public static final int e = 5;
    }
}
