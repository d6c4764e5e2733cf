/*
 * Supplies the current system time as a Joda DateTime.
 */
package com.pridedor.platform.api.time;

import org.joda.time.DateTime;

public interface SystemTime {
    DateTime currentSystemTime();
}
