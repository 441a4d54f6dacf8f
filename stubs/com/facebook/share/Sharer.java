// Stand-in for the Facebook SDK's Sharer (the result type of a share).
package com.facebook.share;

public interface Sharer {
    /**
     * Carries no post id, unlike the real Result's getPostId.
     */
    final class Result {
    }
}
