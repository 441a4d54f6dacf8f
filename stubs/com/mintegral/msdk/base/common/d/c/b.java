// Stand-in for Mintegral's internal report callback (com.mintegral.msdk.base.common.d.c.b):
// a() hears a sent report's answer, b() a report that was not sent.
package com.mintegral.msdk.base.common.d.c;

public interface b {
    void a(String data);

    void b(String data);
}
