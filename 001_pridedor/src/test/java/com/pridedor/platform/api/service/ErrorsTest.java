/*
 * Covers the error helpers built on JIRA error collections: collections made with messages and
 * reasons, their JSON form, REST error responses whose status comes from the reasons, and
 * ServiceException, which reduces errors to one message and one reason. The errors helper builds
 * collections whose messages are the reason names, so each reason shows up both as a message and
 * in getReasons().
 */
package com.pridedor.platform.api.service;

import com.atlassian.jira.bc.ServiceOutcomeImpl;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pridedor.platform.api.i18n.I18nResources;

import java.util.Locale;

import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.Response;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ErrorsTest {

    private static ErrorCollection errors(ErrorCollection.Reason... reasons) {
        ErrorCollection errors = new SimpleErrorCollection();
        for (ErrorCollection.Reason reason : reasons) {
            errors.addErrorMessage(reason.name(), reason);
        }
        return errors;
    }

    @Test
    public void errorCollections() {
        assertFalse(ErrorCollectionUtils.noErrors().hasAnyErrors());

        ErrorCollection notFound = ErrorCollectionUtils.anErrorMessage("gone", ErrorCollection.Reason.NOT_FOUND);
        assertEquals(Lists.newArrayList("gone"), notFound.getErrorMessages());
        assertEquals(Sets.newHashSet(ErrorCollection.Reason.NOT_FOUND), notFound.getReasons());

        notFound.addError("field", "bad");
        // Field errors come before general messages in the combined list, so "bad" precedes
        // "gone".
        assertEquals(Lists.newArrayList("bad", "gone"), ErrorCollectionUtils.allErrorMessagesOf(notFound));
        // The JSON holds errorMessages, errors and reasons in that order, with each reason written
        // by its name.
        assertEquals("{\"errorMessages\":[\"gone\"],\"errors\":{\"field\":\"bad\"},\"reasons\":[\"NOT_FOUND\"]}", ErrorCollectionUtils.asJson(notFound));
    }

    @Test
    public void forbiddenUsesTranslatedText() {
        // The translated text for the key goes into both the "permission" field error and the
        // general messages, and the reason is FORBIDDEN.
        ErrorCollection forbidden = ErrorCollectionUtils.forbidden("no.access", new I18nResources() {
            public String getText(String key, Object... parameters) {
                return "Denied: " + key;
            }

            public Locale getLocale() {
                return Locale.ENGLISH;
            }
        });
        assertEquals("Denied: no.access", forbidden.getErrors().get("permission"));
        assertEquals(Lists.newArrayList("Denied: no.access"), forbidden.getErrorMessages());
        assertEquals(Sets.newHashSet(ErrorCollection.Reason.FORBIDDEN), forbidden.getReasons());
    }

    @Test
    public void restErrorResponseStatus() {
        ErrorCollection errors = errors(ErrorCollection.Reason.VALIDATION_FAILED, ErrorCollection.Reason.FORBIDDEN);
        // With VALIDATION_FAILED and FORBIDDEN present and SERVER_ERROR as the fallback, the
        // status comes out as 403, FORBIDDEN's code, not 400 or 500.
        Response response = RestUtil.createErrorResponse(errors, ErrorCollection.Reason.SERVER_ERROR);
        assertEquals(403, response.getStatus());
        // The entity is a SimpleErrorCollectionSerializerFix that carries the same messages as the
        // given collection.
        assertTrue(response.getEntity() instanceof SimpleErrorCollectionSerializerFix);
        assertEquals(errors.getErrorMessages(), ((ErrorCollection) response.getEntity()).getErrorMessages());
        // Error responses must not be cached, so both no-cache and no-store are set.
        CacheControl cacheControl = (CacheControl) response.getMetadata().getFirst("Cache-Control");
        assertTrue(cacheControl.isNoCache() && cacheControl.isNoStore());

        // A failed outcome with no reasons maps to 404, a null collection with BAD_REQUEST gives
        // 400, and an exception gives 500.
        assertEquals(404, RestUtil.createErrorResponse(ServiceOutcomeImpl.from(errors())).getStatus());
        assertEquals(400, RestUtil.error(null, Response.Status.BAD_REQUEST, "name", "required").getStatus());
        assertEquals(500, RestUtil.createErrorResponse(new IllegalStateException("boom")).getStatus());
    }

    @Test
    public void nullStatusIsWrongUseOfHttpCode() {
        // A null status is itself treated as misuse: the response becomes 500 with the single
        // message "Wrong use of HTTP Code".
        Response response = RestUtil.createErrorResponse(errors(), (Response.Status) null);
        assertEquals(500, response.getStatus());
        assertEquals(Lists.newArrayList("Wrong use of HTTP Code"), ((ErrorCollection) response.getEntity()).getErrorMessages());
    }

    @Test
    public void serviceExceptionMessageAndReason() {
        ErrorCollection errors = errors(ErrorCollection.Reason.SERVER_ERROR, ErrorCollection.Reason.NOT_LOGGED_IN);
        errors.addError("name", "required");
        ServiceException exception = new ServiceException(errors);
        // The message lists the general messages first and then the field errors as "field:
        // message", one per line.
        assertEquals("SERVER_ERROR\nNOT_LOGGED_IN\nname: required", exception.getMessage());
        // The reason chosen is NOT_LOGGED_IN, the second reason added, not the first.
        assertEquals(ErrorCollection.Reason.NOT_LOGGED_IN, exception.getReason());

        // With no reason, and for an exception built from a plain message, the reason falls back
        // to SERVER_ERROR; an empty collection gives a null message.
        assertEquals(ErrorCollection.Reason.SERVER_ERROR, new ServiceException(errors()).getReason());
        assertEquals(ErrorCollection.Reason.SERVER_ERROR, new ServiceException("failed").getReason());
        assertNull(new ServiceException(errors()).getMessage());
    }

    @Test
    public void checkHelpersThrowOnErrors() {
        // A successful outcome, an empty collection and a non-null value all pass without
        // throwing.
        ServiceException.check(ServiceOutcomeImpl.ok("value"));
        ServiceException.check(errors());
        ServiceException.checkNotNull("a", 1);
        try {
            // The explicit reason FORBIDDEN replaces the outcome's NOT_FOUND in the thrown
            // exception.
            ServiceException.check(ServiceOutcomeImpl.from(errors(ErrorCollection.Reason.NOT_FOUND)), ErrorCollection.Reason.FORBIDDEN);
            fail();
        } catch (ServiceException e) {
            assertEquals(ErrorCollection.Reason.FORBIDDEN, e.getReason());
        }
        try {
            // A null value fails with reason VALIDATION_FAILED.
            ServiceException.checkNotNull("a", null);
            fail();
        } catch (ServiceException e) {
            assertEquals(ErrorCollection.Reason.VALIDATION_FAILED, e.getReason());
        }
    }
}
