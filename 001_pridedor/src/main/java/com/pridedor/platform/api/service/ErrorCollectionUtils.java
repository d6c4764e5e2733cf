/*
 * Static helpers around Jira's ErrorCollection: they build empty, single-message and forbidden
 * collections, flatten a collection's field errors and general messages into one list, and turn a
 * collection into JSON with Gson. The error collections built here are meant to travel inside
 * ServiceOutcome results or to be reported as one list of strings.
 */
package com.pridedor.platform.api.service;

import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.pridedor.platform.api.i18n.I18nResources;

import java.util.List;

public class ErrorCollectionUtils {
    /**
     * Use this method only when validation was fine but the service wants to return data along with ServiceOutcome.
     * If validation failed you must use corresponding ErrorCollection reason.
     */
    public static ErrorCollection noErrors() {
        return new SimpleErrorCollectionSerializerFix();
    }

    public static ErrorCollection anErrorMessage(String errorMessage, ErrorCollection.Reason reason) {
        ErrorCollection errorCollection = new SimpleErrorCollectionSerializerFix();
        errorCollection.addErrorMessage(errorMessage, reason);
        return errorCollection;
    }

    /**
     * Field-error texts come first, without their field keys, and general messages follow.
     * Duplicates are kept and an empty collection gives an empty list.
     */
    public static List<String> allErrorMessagesOf(ErrorCollection errors) {
        List<String> allErrorMessages = Lists.newArrayList();
        for (String error : errors.getErrors().values()) {
            allErrorMessages.add(error);
        }
        for (String errorMessage : errors.getErrorMessages()) {
            allErrorMessages.add(errorMessage);
        }
        return allErrorMessages;
    }

    /**
     * The same translated text is stored twice, as a field error under "permission" and as a
     * general message, both with FORBIDDEN. So allErrorMessagesOf returns that text twice.
     */
    public static ErrorCollection forbidden(String key, I18nResources resources) {
        ErrorCollection errors = new SimpleErrorCollection();
        errors.addError("permission", resources.getText(key), ErrorCollection.Reason.FORBIDDEN);
        errors.addErrorMessage(resources.getText(key), ErrorCollection.Reason.FORBIDDEN);
        return errors;
    }

    public static String asJson(ErrorCollection errors) {
        // A new Gson is made on each call; the JSON comes from Gson's reflection over the
        // collection object's fields.
        return new Gson().toJson(errors);
    }
}
