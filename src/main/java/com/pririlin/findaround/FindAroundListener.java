/*
 * Callback that receives a find-around result, or null when the request fails.
 */
package com.pririlin.findaround;

import com.ixlezo.entity.FindAround;

public interface FindAroundListener{

    void onFindAround(FindAround findAround);
}
