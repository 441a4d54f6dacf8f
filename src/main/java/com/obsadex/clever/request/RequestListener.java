package com.obsadex.clever.request;

/**
 * Listener a KeywordRequest keeps.
 */
public interface RequestListener {
}
