/*
 * Hands out a TimeConverter instance through get().
 */
package com.pridedor.platform.api.time;

public interface TimeConverterSource {
    TimeConverter get();
}
