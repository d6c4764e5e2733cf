/*
 * Builds JAX-RS error responses whose bodies are Jira error collections and which are never
 * cached. The many overloads funnel into two builders: one picks the HTTP status from the worst
 * reason recorded in the collection, falling back to a given default, and the other takes an
 * explicit status code. All but the exception overload pass their body through safeErrorCollection
 * before building.
 */
package com.pridedor.platform.api.service;

import com.atlassian.jira.bc.ServiceResult;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;
import com.pridedor.core.rest.api.CacheControl;
import com.pridedor.platform.api.i18n.I18nResources;

import javax.ws.rs.core.Response;

public class RestUtil {
    /**
     * Reports any exception as a 500, with the exception message as the only general error
     * message.
     */
    public static Response createErrorResponse(Exception e) {
        ErrorCollection errors = new SimpleErrorCollectionSerializerFix();
        errors.addErrorMessage(e.getMessage());
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errors).cacheControl(CacheControl.never()).build();
    }

    public static Response createErrorResponse(ServiceResult result) {
        return createErrorResponse(result, ErrorCollection.Reason.NOT_FOUND);
    }

    public static Response createErrorResponse(ServiceResult result, ErrorCollection.Reason defaultReason) {
        return createErrorResponse(result.getErrorCollection(), defaultReason);
    }

    public static Response createErrorResponse(ErrorCollection errorCollection, ErrorCollection.Reason defaultReason) {
        // The most severe recorded reason decides the status; a collection with no reasons gets
        // defaultReason's status instead, e.g. 404 through the ServiceResult overload.
        ErrorCollection.Reason worstReason = ErrorCollection.Reason.getWorstReason(errorCollection.getReasons());
        if (worstReason == null) {
            // No reason could be found, fall back on default
            worstReason = defaultReason;
        }
        return Response.status(worstReason.getHttpStatusCode()).entity(safeErrorCollection(errorCollection)).cacheControl(CacheControl.never()).build();
    }

    /**
     * With a field, the message becomes an error on that field; without one, this falls through to
     * the general-message overload. msg is looked up as an i18n key when resources is given,
     * otherwise it is used as literal text.
     */
    public static Response error(I18nResources resources, Response.Status status, String field, String msg) {
        if (field != null) {
            ErrorCollection errors = new SimpleErrorCollectionSerializerFix();
            if (resources == null) {
                errors.addError(field, msg);
            } else {
                errors.addError(field, resources.getText(msg));
            }
            return createErrorResponse(errors, status);
        }
        return error(resources, status, msg);
    }

    public static Response error(I18nResources resources, Response.Status status, String msg) {
        ErrorCollection errors = new SimpleErrorCollectionSerializerFix();
        errors.addErrorMessage(resources == null ? msg : resources.getText(msg));
        return createErrorResponse(errors, status);
    }

    public static Response createErrorResponse(ErrorCollection errorCollection, Response.Status status) {
        // A null status becomes 500, and an extra message is appended to the caller's collection,
        // which is mutated in place.
        if (status == null) {
            status = Response.Status.INTERNAL_SERVER_ERROR;
            errorCollection.addErrorMessage("Wrong use of HTTP Code");
        }

        return createErrorResponse(errorCollection, status.getStatusCode());
    }

    public static Response createErrorResponse(ErrorCollection errorCollection, int statusCode) {
        return Response.status(statusCode).entity(safeErrorCollection(errorCollection)).cacheControl(CacheControl.never()).build();
    }

    /**
     * Only SimpleErrorCollection instances are copied into the serializer wrapper; other
     * implementations are returned as they are.
     */
    public static ErrorCollection safeErrorCollection(ErrorCollection errorCollection) {
        return (errorCollection instanceof SimpleErrorCollection)
                ? new SimpleErrorCollectionSerializerFix(errorCollection)
                : errorCollection;
    }
}
