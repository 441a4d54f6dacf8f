// Stand-in for Mintegral's Frame (only the type is used).
package com.mintegral.msdk.out;

public class Frame {
}
