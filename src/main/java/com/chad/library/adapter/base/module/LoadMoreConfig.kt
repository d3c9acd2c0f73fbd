/*
 * Declares an empty interface with no members, which implementing types only use as a marker.
 */
package com.chad.library.adapter.base.module

interface LoadMoreConfig
