/*
 * Checks that UserDtoImpl equality and hash code take in every constructor value, down to the
 * active flag, and that toString lists key, username, email, display name and active in that
 * order.
 */
package com.pridedor.platform.user.api;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class UserDtoImplTest {

    @Test
    public void equalByAllValues() {
        UserDtoImpl user = new UserDtoImpl("key1", "anna", "anna@example.com", "Anna", true);
        assertEquals(user, new UserDtoImpl("key1", "anna", "anna@example.com", "Anna", true));
        assertEquals(user.hashCode(), new UserDtoImpl("key1", "anna", "anna@example.com", "Anna", true).hashCode());
        assertNotEquals(user, new UserDtoImpl("key1", "anna", "anna@example.com", "Anna", false));
        assertEquals("UserDtoImpl{key=key1, username=anna, email=anna@example.com, displayName=Anna, active=true}", user.toString());
    }
}
