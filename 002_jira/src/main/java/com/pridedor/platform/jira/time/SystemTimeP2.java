/*
 * Supplies the current time as a Joda DateTime in the JVM's default time zone.
 */
package com.pridedor.platform.jira.time;

import com.pridedor.platform.api.time.SystemTime;

import org.joda.time.DateTime;

public class SystemTimeP2 implements SystemTime {

	@Override
	public DateTime currentSystemTime() {
		return DateTime.now();
	}

}
